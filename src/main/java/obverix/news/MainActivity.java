/*
 * Hosts one WebView that loads a fixed news page with JavaScript on and caching off, keeping
 * followed links inside the view. An image button toggles three image views between visible and
 * gone, tracked by the static imagesShown flag, which onCreate resets to false. The back key walks
 * the WebView history and ends the process once none is left. Two handlers show fixed contact
 * dialogs, and a third copies the current page title and URL to the clipboard.
 */
package obverix.news;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

public class MainActivity extends AppCompatActivity {
    WebView webView;
    /**
     * Static, so it outlives this activity instance; onCreate resets it so the flag matches the
     * images it hides.
     */
    static boolean imagesShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        webView = (WebView) findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //设置在webView点击打开的新网页在当前界面显示,而不跳转到新的浏览器中
                view.loadUrl(url);
                // Returning true after loading the URL here keeps the link from being handed to an
                // external browser.
                return true;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every page load come from the network instead of the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl("http://news.example/");

        //初始化按钮状态
        imagesShown = false;
        ImageView ivbtn=(ImageView) findViewById(R.id.imageButton);
        ivbtn.setBackgroundResource(R.mipmap.eye);
        ImageView iv=(ImageView) findViewById(R.id.imageView3);
        iv.setVisibility(View.GONE);
        iv=(ImageView) findViewById(R.id.imageView2);
        iv.setVisibility(View.GONE);
        iv=(ImageView) findViewById(R.id.imageView);
        iv.setVisibility(View.GONE);


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //点击返回按钮的时候判断有没有上一页
            if (webView.canGoBack()) {
                webView.goBack();// 返回前一个页面
                return true;
            }else{
                // System.exit(0) ends the whole process rather than just finishing the activity,
                // so the super call below is not reached.
                System.exit(0);//退出程序
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    public void click(View v) {
        // Flips the flag and applies the matching visibility to all three images; GONE also frees
        // their layout space, unlike INVISIBLE.
        if (imagesShown == false) {
            imagesShown = true;
            ImageView iv=(ImageView) findViewById(R.id.imageView3);
            iv.setVisibility(View.VISIBLE);
            iv=(ImageView) findViewById(R.id.imageView2);
            iv.setVisibility(View.VISIBLE);
            iv=(ImageView) findViewById(R.id.imageView);
            iv.setVisibility(View.VISIBLE);
        }else{
            imagesShown=false;
            ImageView iv=(ImageView) findViewById(R.id.imageView3);
            iv.setVisibility(View.GONE);
            iv=(ImageView) findViewById(R.id.imageView2);
            iv.setVisibility(View.GONE);
            iv=(ImageView) findViewById(R.id.imageView);
            iv.setVisibility(View.GONE);
        }
    }

    public void bd(View v) {
        new AlertDialog.Builder(MainActivity.this).setTitle("寻求报道")
                .setMessage("微信：10000000002\n电话：10000000001\n或用电脑登录示例新闻自媒体平台")
                .create().show();
    }
    public void gy(View v) {
        new AlertDialog.Builder(MainActivity.this).setTitle("关于我们")
                .setMessage("示例新闻\n样例传媒集团\n商业合作:10000000001")
                .create().show();

    }

    public void fj(View v) {
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // getTitle and getUrl read the page shown now, so after following links the copied text
        // names that page, not the start page.
        cm.setText(webView.getTitle()+"详情请看链接："+webView.getUrl());
        Toast.makeText(this, "链接已经复制到剪切板了，可以发给朋友们了。",
                Toast.LENGTH_LONG).show();
    }
}

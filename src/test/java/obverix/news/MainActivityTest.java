/*
 * Robolectric tests that drive MainActivity's WebView screen by clicks and key events. They check
 * the initial page load and WebView settings, in-view link handling, back navigation, the toggle
 * of three hidden buttons, two dialogs and the clipboard share. Each test gets a fresh activity
 * from the field initialisers, and the asserts read Robolectric shadow state.
 */
package obverix.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit creates a new test instance per test method, so each test starts from its own freshly
     * set-up activity.
     */
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    WebView web = activity.findViewById(R.id.webview);

    /**
     * Clicks go through performClick, so the activity's real listeners run, not a direct call into
     * its methods.
     */
    void click(int id) {
        activity.findViewById(id).performClick();
    }

    void assertButtons(int visibility) {
        for (int id : new int[] {R.id.imageView, R.id.imageView2, R.id.imageView3}) {
            assertEquals(visibility, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void opensTheNewsSiteWithTheButtonsHidden() {
        // The static flag is set to true before a second activity is built, so the later GONE
        // check proves that startup hides the buttons even when the flag was left true.
        MainActivity.imagesShown = true;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        web = activity.findViewById(R.id.webview);
        assertEquals("http://news.example/", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals(WebSettings.LOAD_NO_CACHE, web.getSettings().getCacheMode());
        assertButtons(View.GONE);
        click(R.id.imageButton);
        assertButtons(View.VISIBLE);
    }

    @Test
    public void linksStayInTheWebView() {
        // A true return means the client consumed the URL, and the following assert shows it was
        // loaded into this same WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://news.example/a"));
        assertEquals("http://news.example/a", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void backGoesToTheEarlierPage() {
        shadowOf(web).pushEntryToHistory("http://news.example/1");
        shadowOf(web).pushEntryToHistory("http://news.example/2");
        // With two history entries the back key must be consumed and step back one entry rather
        // than close the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("http://news.example/1", web.getUrl());
    }

    @Test
    public void menuButtonTogglesTheThreeButtons() {
        // Startup leaves the buttons GONE, so the first click shows them and each further click
        // flips them again.
        click(R.id.imageButton);
        assertButtons(View.VISIBLE);
        click(R.id.imageButton);
        assertButtons(View.GONE);
        click(R.id.imageButton);
        assertButtons(View.VISIBLE);
    }

    @Test
    public void contactAndAboutDialogs() {
        click(R.id.imageView);
        assertDialog("寻求报道", "微信：10000000002\n电话：10000000001\n或用电脑登录示例新闻自媒体平台");
        click(R.id.imageView2);
        assertDialog("关于我们", "示例新闻\n样例传媒集团\n商业合作:10000000001");
    }

    void assertDialog(String title, String message) {
        // Only the most recent dialog is read, so each assertDialog call must directly follow the
        // click that opened it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void shareCopiesTheLink() {
        click(R.id.imageView3);
        String copied = activity.getSystemService(ClipboardManager.class).getText().toString();
        // The expected clipboard text is built from the WebView's current title and URL around a
        // fixed phrase.
        assertEquals(web.getTitle() + "详情请看链接：" + web.getUrl(), copied);
        assertEquals("链接已经复制到剪切板了，可以发给朋友们了。", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Checks where the help entry points lead: the help dialog on the house-status board, a static
 * help item on the Mine tab, and the privacy, register and help-centre links. Pages in
 * WebPageActivity are checked by the URL their web view last loaded. Pages in MGWebViewActivity
 * are checked by their address on the H5 host, and their content is then fetched from the test
 * server under the same path and checked by its title.
 */
package com.oblabex.partner.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.oblabex.partner.R;
import com.oblabex.partner.business.user.view.LoginActivity;
import com.oblabex.partner.business.webkit.WebPageActivity;
import com.oblabex.partner.widget.hybrid.MGWebViewActivity;

import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Help-centre articles from a screen's help button, the static help pages of the Mine tab, and the pages the shipped remote settings link to. */
public class HelpTest extends AccountAppTest {

    /**
     * Depth-first search in child order for the first TextView whose whole text equals the given
     * text; returns null when none does.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String loaded(WebPageActivity page) {
        return shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl();
    }

    /**
     * The help button appears only after the board has loaded, and the dialog's posts arrive later
     * still, so both are waited for.
     */
    private void openBoardHelp(Activity home) {
        View help = home.findViewById(R.id.btn_help);
        waitUntil("the board's help button", () -> help.getVisibility() == View.VISIBLE);
        click(help);
        waitUntil("the help posts", () -> lastDialog() != null && lastDialog().isShowing()
                && withText(lastDialog().getWindow().getDecorView(), "如何筛选房源") != null);
    }

    @Test
    public void helpArticlesAndStaticHelpPages() {
        Activity home = signIn();
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);  // the house-status board
        openBoardHelp(home);
        click(withText(lastDialog().getWindow().getDecorView(), "如何筛选房源"));
        WebPageActivity article = next(WebPageActivity.class);
        // The article is addressed on the test server with the channel of the clicked post.
        assertEquals(server.url() + "/minisite/helpCenter/helpDetail?postChannelId=302", loaded(article));

        // The dialog is opened again to reach its see-more link.
        openBoardHelp(home);
        click(withText(lastDialog().getWindow().getDecorView(), "查看更多"));
        WebPageActivity list = next(WebPageActivity.class);
        assertEquals(server.url() + "/minisite/helpCenter/helpList?moduleId=3&titleName=房态帮助", loaded(list));

        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(3);  // Mine
        click(home, R.id.item_accountProtect);
        // The account protection item loads a page bundled in the app's assets, not one from the
        // server.
        assertEquals("file:///android_asset/build/user/insurance.html", loaded(next(WebPageActivity.class)));
    }

    /** The page the kit opens next: its address on the H5 host, and the page the server gives for it (the host leads here). */
    private String webPage(String path) throws IOException {
        // The address must be the one on the H5 host before the same path is read from the test
        // server.
        String url = shadowOf((WebView) next(MGWebViewActivity.class).findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals("https://h5.rental-partner.example/minisite/" + path, url);
        try (InputStream in = new URL(server.url() + "/minisite/" + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Covers links reachable before sign-in, from the login screen's notice and register link, and
     * one after it from the Mine tab.
     */
    @Test
    public void theShippedLinksOpenTheirPages() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        // The notice dialog shows when the login screen opens, and its privacy link is clicked
        // before accepting it.
        View notice = lastDialog().getWindow().getDecorView();
        click(notice.findViewById(R.id.tvPrivacyPolicy));
        assertTrue(webPage("appStaticHtml/saasPrivacyPolicy.html").contains("<title>saasPrivacyPolicy.html</title>"));
        // The notice is accepted first so the login screen's own links can be clicked.
        click(notice.findViewById(R.id.btn_sure));
        click(login, R.id.tv_link_register);
        assertTrue(webPage("partnerApp/register").contains("<title>register</title>"));

        Activity home = signIn();
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(3);  // Mine
        click(home, R.id.item_helpCenter);
        assertTrue(webPage("helpCenter/index").contains("<title>index</title>"));
    }
}

/*
 * Exercises the in-app browser after Alice's PIN sign-in, driving the address bar, the toolbar
 * menu and the tabs screen. Robolectric's web view loads nothing. So the helpers push each address
 * into the shadow's history and call the web view client's onPageFinished themselves, which back
 * and forward depend on. The browser's ActivityController is kept across steps, so the test can
 * pause, stop and restart it as Android does when another screen covers it.
 */
package com.okta.android.mobile.oktamobile.ui.activities;

import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.okta.android.mobile.oktamobile.AppTestSupport;
import com.okta.android.mobile.oktamobile.sandbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AndroidJUnit4.class)
public class BrowserActivityTest {

    /** The browser from the drawer takes addresses, goes back and forward; an app opens a second tab; tabs switch and close. */
    @Test
    public void browserTabsOpenSwitchCloseAndGoBackAndForward() throws Exception {
        String org = AppTestSupport.server().getOrgUrl();
        MainTabHostActivity main = AppTestSupport.start(AppTestSupport.signInWithPin("alice@example.com", "Alice-pass-1", "2846"));
        AppTestSupport.chooseInDrawer(main, R.string.tabs_browser);
        ActivityController<BrowserActivity> browser = Robolectric.buildActivity(BrowserActivity.class, AppTestSupport.nextStarted(main)).setup();
        String wiki = org + "/home/stub_wiki/0oa1wiki/aln1wiki";
        String pay = org + "/home/stub_pay/0oa1pay/aln1pay";
        go(browser.get(), wiki);
        go(browser.get(), pay);
        // An address typed without its scheme goes to that host over https.
        EditText bar = browser.get().findViewById(R.id.edit_browser_url);
        bar.setText(wiki.substring("https://".length()));
        bar.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals(wiki, shadowOf(page(browser.get())).getLastLoadedUrl());
        // After wiki then pay, back must land on wiki and forward on pay. menu() reports each
        // finished page so the activity follows.
        menu(browser.get(), R.id.menu_browser_back);
        assertEquals(wiki, page(browser.get()).getUrl());
        menu(browser.get(), R.id.menu_browser_forward);
        assertEquals(pay, page(browser.get()).getUrl());

        // The browser goes to the background before Mail is tapped. Opening Mail starts a new
        // BrowserActivity carrying a second tab.
        browser.pause().stop();
        AppTestSupport.appList(main).getChildAt(0).performClick();
        browser = Robolectric.buildActivity(BrowserActivity.class, AppTestSupport.nextStarted(main)).setup();
        assertTrue(page(browser.get()).getUrl().startsWith(org + "/home/stub_mail/"));

        ListView tabs = tabs(browser);
        // One tab holds the wiki/pay history and the other holds Mail.
        assertEquals(2, tabs.getChildCount());
        // Tapping the first row's label picks that tab. Brought back to the front, the browser
        // must show pay, the tab's last page.
        tabs.getChildAt(0).findViewById(R.id.browserlist_row_label).performClick();
        browser.restart().start().resume();
        assertEquals(pay, page(browser.get()).getUrl());
        tabs = tabs(browser);
        // The second row's disclosure button closes the Mail tab. populateItems rebuilds the rows
        // so the count shows the closure.
        tabs.getChildAt(1).findViewById(R.id.browserlist_disclosure).performClick();
        shadowOf(tabs).populateItems();
        assertEquals(1, tabs.getChildCount());
    }

    /** Types the address in the bar and goes; the page loads (into the web view's history, as it does). */
    private static void go(BrowserActivity browser, String url) {
        EditText bar = browser.findViewById(R.id.edit_browser_url);
        bar.setText(url);
        bar.onEditorAction(EditorInfo.IME_ACTION_GO);
        WebView page = page(browser);
        // Without this history entry, getUrl and back/forward would have nothing to walk.
        shadowOf(page).pushEntryToHistory(url);
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
    }

    /** Taps the toolbar's item; a page it goes to loads. */
    private static void menu(BrowserActivity browser, int item) {
        ((Toolbar) browser.findViewById(R.id.browser_toolbar)).getMenu().performIdentifierAction(item, 0);
        WebView page = page(browser);
        // Reports the page at the view's current URL, so the activity's state follows the menu
        // action.
        shadowOf(page).getWebViewClient().onPageFinished(page, page.getUrl());
    }

    private static WebView page(BrowserActivity browser) {
        // The helpers assume the shown page is the container's first child.
        return (WebView) ((ViewGroup) browser.findViewById(R.id.browser_container)).getChildAt(0);
    }

    /** The tabs screen, opened from the browser's toolbar (which goes to the background); its list of tabs. */
    private static ListView tabs(ActivityController<BrowserActivity> browser) throws Exception {
        // Opening the tabs screen and then pausing and stopping the browser follows Android's
        // order. Callers bring the browser back with restart().start().resume().
        menu(browser.get(), R.id.menu_browser_tabs_list);
        BrowserTabsActivity screen = AppTestSupport.start(AppTestSupport.nextStarted(browser.get()));
        browser.pause().stop();
        ListView list = screen.findViewById(R.id.tabs_list);
        shadowOf(list).populateItems();
        return list;
    }
}

/*
 * Tests the main screen after a PIN sign-in: the tabbed app list with logos, opening an app in the
 * in-app browser with its site flow, native-app launch and install, credential editing, and
 * sign-out. The helpers read the screen through view ids and Robolectric shadows. They wait with
 * AppTestSupport.waitUntil, because tabs, rows, logos, dialogs and server writes arrive
 * asynchronously. Each test that uses row, labels or dialog calls signedIn first.
 */
package com.okta.android.mobile.oktamobile.ui.activities;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.okta.android.mobile.oktamobile.AppTestSupport;
import com.okta.android.mobile.oktamobile.framework.service.ClipboardService;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AndroidJUnit4.class)
public class MainTabHostTest {

    /**
     * The user's apps by the org's tabs, with their logos; an app with a sign-in form opens in the browser with its site
     * flow, whose page script gets the app's user name and password.
     */
    @Test
    public void appListByTabsOpensAnAppInTheBrowserWithItsSiteFlow() throws Exception {
        MainTabHostActivity main = signedIn();
        assertEquals("Work", tabLabel(main, "tab-work"));
        assertEquals("Tools", tabLabel(main, "tab-tools"));
        assertEquals("[Mail, Wiki, Chat]", labels(main).toString());
        // The logo loads asynchronously, so the wait ends once Mail's row image holds a
        // BitmapDrawable.
        AppTestSupport.waitUntil("the logo", () -> ((ImageView) row(main, "Mail").findViewById(R.id.applist_row_logo))
                .getDrawable() instanceof BitmapDrawable);
        // Tab 1 (Tools) lists only Expenses, and tab 0 lists three apps again. Each switch is
        // awaited while the list refills.
        tabs(main).setCurrentTab(1);
        AppTestSupport.waitUntil("the Tools apps", () -> labels(main).toString().equals("[Expenses]"));
        tabs(main).setCurrentTab(0);
        AppTestSupport.waitUntil("the Work apps", () -> labels(main).size() == 3);

        row(main, "Mail").performClick();
        BrowserActivity browser = AppTestSupport.start(AppTestSupport.nextStarted(main));
        WebView page = (WebView) ((ViewGroup) browser.findViewById(R.id.browser_container)).getChildAt(0);
        String org = AppTestSupport.server().getOrgUrl();
        // The path after /home/stub_mail/ is specific to the app, so only the prefix is checked.
        String link = shadowOf(page).getLastLoadedUrl();
        assertTrue(link, link.startsWith(org + "/home/stub_mail/"));
        // The page, as the web view loads it: the app's link goes on to its sign-in page, whose end the client hears of.
        String signInPage = AppTestSupport.pageStep(link, CookieManager.getInstance().getCookie(org), null);
        WebViewClient client = shadowOf(page).getWebViewClient();
        // Returning false keeps the sign-in page inside the web view. The history entry and
        // onPageFinished then report it as a real load would.
        assertFalse(client.shouldOverrideUrlLoading(page, signInPage));
        shadowOf(page).pushEntryToHistory(signInPage);
        client.onPageFinished(page, signInPage);
        // The site flow answers the finished page by loading a javascript: URL that contains
        // "#user". The wait ends when that URL is the last one loaded.
        AppTestSupport.waitUntil("the site flow script", () -> shadowOf(page).getLastLoadedUrl().contains("#user"));
        String script = shadowOf(page).getLastLoadedUrl();
        assertTrue(script.startsWith("javascript:"));
        // The script's request for the credentials, with the web view's cookies (withCredentials).
        Matcher callback = Pattern.compile("errorHandler, \"([^\"]+)\"").matcher(script);
        // The pattern captures the first quoted argument after "errorHandler, " in the script,
        // which is the credentials URL.
        assertTrue(script, callback.find());
        HttpURLConnection request = (HttpURLConnection) new URL(callback.group(1)).openConnection();
        // Sending the web view's cookies for that URL lets the server tie the request to Alice's
        // session.
        request.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(callback.group(1)));
        assertEquals(200, request.getResponseCode());
        JsonObject credentials = JsonParser.parseReader(
                new InputStreamReader(request.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        // The password is compared as a JSON element against the server's record for the Mail
        // assignment.
        JsonObject mail = AppTestSupport.server().appAssignment("0ua1mailA");
        assertEquals("alice", credentials.get("u").getAsString());
        assertEquals(mail.get("password"), credentials.get("p"));
    }

    /** Chat has a native app: installed, the chooser opens it; gone, the app offers its install. */
    @Test
    public void nativeAppOpensFromTheChooserOrIsOfferedForInstall() throws Exception {
        MainTabHostActivity main = signedIn();
        // install returns the launchable component that the chooser's positive button must start.
        ComponentName chat = AppTestSupport.install("com.example.chat");

        row(main, "Chat").performClick();
        dialog(main, "appOpenDialogFragment").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(chat, AppTestSupport.nextStarted(main).getComponent());

        // Still installed, but with no launcher activity: the tap starts nothing, and the app carries on.
        shadowOf(main.getPackageManager()).clearIntentFilterForActivity(chat);
        row(main, "Chat").performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        // With the package removed, the same tap shows the no-native-app dialog, whose positive
        // button opens the store page for that package id.
        shadowOf(main.getPackageManager()).removePackage("com.example.chat");
        row(main, "Chat").performClick();
        dialog(main, "noNativeAppDialogFragment").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.chat",
                AppTestSupport.nextStarted(main).getDataString());
    }

    /** A long press on an app edits its sign-in for it; the server keeps what was saved, also with a read-only user name. */
    @Test
    public void appCredentialsAreEditedAndSavedOnTheServer() throws Exception {
        StubServer server = AppTestSupport.server();
        MainTabHostActivity main = signedIn();
        row(main, "Wiki").performLongClick();
        // The edit dialog is tagged with the assignment id of the long-pressed app.
        AlertDialog edit = dialog(main, "0ua1wikiA");
        ((EditText) edit.findViewById(R.id.appassignment_username_input_editable)).setText("alice.wiki");
        ((EditText) edit.findViewById(R.id.appassignment_password_input)).setText("Wiki-pass-2");
        // save returns the record count before the click, which is the index of this save's
        // update.
        int before = save(main, edit);
        assertEquals("Wiki-pass-2", server.recorded("appAssignmentUpdate").get(before).get("password").getAsString());

        // Reopening shows the saved user name, so the edit was kept and not only sent.
        row(main, "Wiki").performLongClick();
        AlertDialog again = dialog(main, "0ua1wikiA");
        assertEquals("alice.wiki", ((TextView) again.findViewById(R.id.appassignment_username_input_editable)).getText().toString());

        // Mail's user name is left untouched (the read-only case). The update must still carry
        // "alice", and the server must keep it with the new password.
        row(main, "Mail").performLongClick();
        AlertDialog mail = dialog(main, "0ua1mailA");
        ((EditText) mail.findViewById(R.id.appassignment_password_input)).setText("Mail-pass-a2");
        int sent = save(main, mail);
        assertEquals("alice", server.recorded("appAssignmentUpdate").get(sent).get("username").getAsString());
        assertEquals("alice", server.appAssignment("0ua1mailA").get("username").getAsString());
        assertEquals("Mail-pass-a2", server.appAssignment("0ua1mailA").get("password").getAsString());
    }

    /** Also where device trust is on (Dana), so that the clipboard watcher runs while she signs out. */
    @Test
    public void signOutDeletesTheTokenAndReturnsToSignIn() throws Exception {
        StubServer server = AppTestSupport.server();
        MainTabHostActivity main = signedIn();
        // Counting first makes the check hold whatever deletions the server had already recorded.
        int deleted = server.deletedTokens().size();
        AppTestSupport.chooseInDrawer(main, R.string.account_signout);
        assertEquals(LoginActivity.class.getName(), AppTestSupport.nextStarted(main).getComponent().getClassName());
        // The deletion can land after the screen change, so it is awaited.
        AppTestSupport.waitUntil("the token deleted", () -> server.deletedTokens().size() == deleted + 1);

        Activity dana = AppTestSupport.start(AppTestSupport.signInWithPin("dana@example.com", "Dana-pass-1", "2468"));
        AppTestSupport.appList(dana);
        // Dana has device trust on, so her main screen asks Android to start the clipboard
        // watcher.
        Intent watcher = shadowOf(dana.getApplication()).getNextStartedService();
        assertEquals(ClipboardService.class.getName(), watcher.getComponent().getClassName());
        // Creating the service leaves the watcher live during sign-out, which must still reach the
        // login screen.
        Robolectric.buildService(ClipboardService.class, watcher).create();
        AppTestSupport.chooseInDrawer(dana, R.string.account_signout);
        assertEquals(LoginActivity.class.getName(), AppTestSupport.nextStarted(dana).getComponent().getClassName());
    }

    /** Alice signed in with her PIN set; the main screen shows her tabs, and the app has her native apps' list. */
    private static MainTabHostActivity signedIn() throws Exception {
        MainTabHostActivity main = AppTestSupport.start(AppTestSupport.signInWithPin("alice@example.com", "Alice-pass-1", "2846"));
        // Every test can read tabs, rows and the saved native-apps list right away, because all of
        // them must be present before this returns.
        AppTestSupport.waitUntil("the tabs and apps", () -> tabs(main) != null
                && shadowOf(tabs(main)).getSpecByTag("tab-tools") != null && labels(main).size() > 0
                && main.getSharedPreferences("OktaMobile_SharedPreferences", 0).contains("mobileconfigslist"));
        return main;
    }

    private static TabHost tabs(Activity main) {
        return main.findViewById(android.R.id.tabhost);
    }

    private static String tabLabel(Activity main, String id) {
        // The label sits in the indicator view that Robolectric keeps for the tab spec with this
        // tag.
        View tab = shadowOf(shadowOf(tabs(main)).getSpecByTag(id)).getIndicatorAsView();
        return ((TextView) tab.findViewById(R.id.tab_text)).getText().toString();
    }

    private static List<String> labels(Activity main) {
        List<String> labels = new ArrayList<>();
        AbsListView list = main.findViewById(R.id.applist_listview);
        // While the list isn't laid out yet, the result is an empty list, so waitUntil can keep
        // polling.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            labels.add(((TextView) list.getChildAt(i).findViewById(R.id.applist_row_label)).getText().toString());
        }
        return labels;
    }

    private static View row(Activity main, String label) {
        AbsListView list = main.findViewById(R.id.applist_listview);
        // An absent label gives indexOf -1, and getChildAt(-1) returns null.
        return list.getChildAt(labels(main).indexOf(label));
    }

    /** The app's dialog (a framework DialogFragment under this tag), once shown. */
    /** Saves the edited app sign-in and waits for the server's update; gives that update's index in its records. */
    private static int save(MainTabHostActivity main, AlertDialog edit) throws Exception {
        // Counting first gives this save's index even when earlier updates exist. The wait also
        // needs the progress dialog gone, so the next step sees a settled screen.
        StubServer server = AppTestSupport.server();
        int before = server.recorded("appAssignmentUpdate").size();
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil("the save", () -> server.recorded("appAssignmentUpdate").size() > before
                && !main.isProgressDialogueShowing());
        return before;
    }

    private static AlertDialog dialog(Activity main, String tag) {
        AppTestSupport.waitUntil("the dialog " + tag, () -> {
            // The dialogs are framework DialogFragments, so they are found through
            // getFragmentManager, not the support manager.
            DialogFragment f = (DialogFragment) main.getFragmentManager().findFragmentByTag(tag);
            return f != null && f.getDialog() != null && f.getDialog().isShowing();
        });
        // The lambda can't hand back what it found, so the fragment is looked up again after the
        // wait.
        return (AlertDialog) ((DialogFragment) main.getFragmentManager().findFragmentByTag(tag)).getDialog();
    }
}

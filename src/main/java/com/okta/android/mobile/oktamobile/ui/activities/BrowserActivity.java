/*
 * Shows web pages in an in-app browser with tabs. The tabs live in the injected
 * BrowserTabsStorage, so they outlive each instance of this screen. Only the web view held in
 * appWebView is placed in the mainContent container: showTab, createNewTab and updateView swap it,
 * and onPause detaches every tab's view so that onRestart can attach the current one again. A
 * launch intent that carries an AppLink opens a new app tab; otherwise the stored current tab or a
 * blank view is shown. Session and device identifier cookies are written for the base URL on
 * create and on resume.
 */
package com.okta.android.mobile.oktamobile.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import com.okta.android.mobile.oktamobile.callbackinterface.PageLoadCallback;
import com.okta.android.mobile.oktamobile.client.user.AppLink;
import com.okta.android.mobile.oktamobile.dagger.OktaComponent;
import com.okta.android.mobile.oktamobile.framework.OktaActivity;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.storage.BrowserTabsStorage;
import com.okta.android.mobile.oktamobile.storage.DeviceIdentifierStorage;
import com.okta.android.mobile.oktamobile.ui.login.VerifyPinActivity;
import com.okta.android.mobile.oktamobile.ui.widget.AppWebView;
import com.okta.android.mobile.oktamobile.ui.widget.BrowserTab;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.webview.App;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;
import com.okta.lib.android.networking.framework.storage.SessionStorage;
import com.okta.lib.android.networking.framework.token.SessionToken;
import com.okta.lib.android.networking.utility.WebUtils;

import java.net.MalformedURLException;
import java.net.URL;

import javax.inject.Inject;

/**
 * The two PageLoadCallback methods, pageLoadStarted and pageLoadFinished, update focus, toolbar
 * buttons, the tab title and the address bar.
 */
public class BrowserActivity extends OktaActivity implements PageLoadCallback {
    private static final String TAG = BrowserActivity.class.getSimpleName();
    /**
     * The web view on screen. It belongs to the current tab, or it is a blank view from
     * setEmptyTab that has no tab until a URL is opened.
     */
    private AppWebView appWebView;
    private EditText urlBar;
    /**
     * These menu items stay null until onCreateOptionsMenu inflates the menu;
     * setEnabledDisabledViewAppearance skips null items.
     */
    private MenuItem backButton;
    private MenuItem forwardButton;
    private MenuItem tabsMenuButton;
    private MenuItem refreshButton;
    /**
     * Holds the visible web view; updateView empties it before adding one.
     */
    private FrameLayout mainContent;
    /**
     * The pending file chooser callback. It is set through setFilePathCallback and completed, then
     * cleared, in onActivityResult.
     */
    private ValueCallback<Uri[]> filePathCallback = null;

    /**
     * Injected fields are package-private so that BrowserActivity_MembersInjector, in the same
     * package, can assign them directly.
     */
    @Inject
    SessionStorage sessionStorage;

    @Inject
    BrowserTabsStorage browserTabsStorage;

    @Inject
    BaseUrlStorage baseURLStorage;

    @Inject
    DeviceIdentifierStorage deviceIdentifierStorage;

    @Inject
    DeviceInfoCollector deviceInfoCollector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With an empty base URL the activity logs, attaching an exception only for its stack
        // trace, and finishes before initUI, so no view or tab is set up.
        if (TextUtils.isEmpty(baseURLStorage.getBaseURL())) {
            Log.i(TAG, "Browser activity created when base url is empty.",
                    new IllegalStateException("Browser activity started without a base url."));
            finish();
            return;
        }
        initUI();
        // Cookies are set before a tab is chosen. With no session token, setCookies starts the PIN
        // screen and calls finish, but onCreate still goes on to choose a tab.
        setCookies();

        // An intent with an appLink extra opens a new app tab; any other start shows the current
        // tab or a blank view.
        if (isNewTabIntent()) {
            openNewTab();
        } else {
            openExistingOrNoTab();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onPause detached the web views, so the current tab is attached and put back into the
        // container when the activity returns.
        openExistingOrNoTab();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Invalidating the menu makes onPrepareOptionsMenu run again, which refreshes the tabs,
        // back, forward and refresh buttons, for example after coming back from the tabs list.
        supportInvalidateOptionsMenu();
        // Cookies are written again on each resume, and this also checks again that a session
        // token exists.
        setCookies();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause removes the visible view and detaches every tab's view from this activity.
        detachWebViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Log.v(TAG, "Inflating menu items");
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.browser_menu, menu);

        // The items are cached here so they can be enabled and disabled later.
        backButton = menu.findItem(R.id.menu_browser_back);
        forwardButton = menu.findItem(R.id.menu_browser_forward);
        tabsMenuButton = menu.findItem(R.id.menu_browser_tabs_list);
        refreshButton = menu.findItem(R.id.menu_refresh);

        // The GO listener for the URL field is set each time the menu is created, replacing any
        // earlier listener.
        setupURLField();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Log.d(TAG, "Menu item selected: " + item.getItemId() + ":" + item.getTitle());

        switch (item.getItemId()) {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                return true;
            case R.id.menu_browser_back:
                // Back and forward do nothing when there is no history in that direction, even
                // though the tap is consumed.
                if (appWebView.canGoBack()) {
                    navigate(true);
                }
                return true;
            case R.id.menu_browser_forward:
                if (appWebView.canGoForward()) {
                    navigate(false);
                }
                return true;
            case R.id.menu_browser_tabs_list:
                browserTabsButtonClicked();
                return true;
            case R.id.menu_refresh:
                appWebView.loadUrl(appWebView.getUrl());
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // A dialog-type web view with no history is closed as a whole: its tab is removed and the
        // new current tab, or a blank view, is shown. Otherwise back steps through history, and
        // the activity finishes when there is no history left.
        if (appWebView.isWebViewDialog() && !appWebView.canGoBack() && browserTabsStorage.getCurrentTab() != null) {
            BrowserTab currentTab = browserTabsStorage.getCurrentTab();
            browserTabsStorage.remove(currentTab);
            openExistingOrNoTab();
        } else {
            //webview doesn't have pages buffered so cancel activity
            if (!appWebView.canGoBack()) {
                finish();
            } else {
                navigate(true);
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        browserTabsStorage.freeMemory();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        Log.v(TAG, "Updating tabs button appearance/enabled to " + !browserTabsStorage.isEmpty());
        // The tabs button is dimmed and disabled while the storage holds no tabs.
        setEnabledDisabledViewAppearance(tabsMenuButton, !browserTabsStorage.isEmpty());
        updateNavigationButtonsClickability();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only results for request code 111 are handled. An OK result is turned into URIs by
        // FileChooserParams.parseResult, and a cancel delivers null.
        if (requestCode == 111) {
            if (filePathCallback != null) {
                if (resultCode == RESULT_OK) {
                    filePathCallback.onReceiveValue(
                            WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                } else if (resultCode == RESULT_CANCELED) {
                    filePathCallback.onReceiveValue(null);
                }

                // Cleared whatever the result code was, so a later result cannot invoke this
                // callback again.
                filePathCallback = null;
            }
        }
    }

    @Override
    protected void inject(OktaComponent component) {
        component.inject(this);
    }

    public void detachWebViews() {
        // Goes over every stored tab, not only the current one, so background tabs are detached
        // too.
        mainContent.removeView(appWebView);
        for (BrowserTab tab : browserTabsStorage) {
            tab.getWebView().detachActivity();
        }
    }

    public void setFilePathCallback(ValueCallback<Uri[]> filePathCallback) {
        // Stored so that onActivityResult can complete it.
        this.filePathCallback = filePathCallback;
    }

    private void initUI() {
        setContentView(R.layout.activity_browser);

        Toolbar toolbar = findViewById(R.id.browser_toolbar);
        setSupportActionBar(toolbar);

        // Captured for use inside the anonymous listener, where this refers to the listener.
        final BrowserActivity activity = this;
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavUtils.navigateUpFromSameTask((AppCompatActivity) activity);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        setTitle(null);
        urlBar = toolbar.findViewById(R.id.edit_browser_url);
        mainContent = findViewById(R.id.browser_container);
        addTestButton(mainContent);
    }

    private void updateNavigationButtonsClickability() {
        setEnabledDisabledViewAppearance(backButton, appWebView.canGoBack());
        setEnabledDisabledViewAppearance(forwardButton, appWebView.canGoForward());
        // Refresh is enabled only when the web view reports a non-empty URL.
        setEnabledDisabledViewAppearance(refreshButton, !TextUtils.isEmpty(appWebView.getUrl()));
    }

    private void updateAddressBarTextFromAppWebView() {
        // A null URL is passed straight to setText, which shows an empty field. Any other URL goes
        // through WebUtils.urlParseOutProtocol first.
        if (urlBar != null) {
            String urlText = appWebView.getUrl();
            if (urlText != null) {
                urlText = WebUtils.urlParseOutProtocol(urlText);
            }

            urlBar.setText(urlText);
        }
    }

    private void updateTabsButton() {
        Log.v(TAG, "Updating tabs button appearance/enabled to " + !browserTabsStorage.isEmpty());
        setEnabledDisabledViewAppearance(tabsMenuButton, !browserTabsStorage.isEmpty());
    }

    private void setupURLField() {
        urlBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId != EditorInfo.IME_ACTION_GO) {
                    return false;
                }

                try {
                    // Only the GO action is handled. Other actions return false so the default
                    // handling applies. A scheme typed by the user is kept, and input without one
                    // is given an https scheme. Malformed input is logged, and the
                    // keyboard stays open.
                    String text = v.getText().toString();
                    URL url;
                    try {
                        url = new URL(text);
                    } catch (MalformedURLException noScheme) {
                        url = new URL("https://" + text);
                    }
                    // The URL is loaded in the current web view; a new tab is made only when no
                    // tab is current.
                    openURLInExistingOrNewTab(url.toString());
                    return true;
                } catch (MalformedURLException e) {
                    Log.e(TAG, "bad url given", e);
                }
                return false;
            }
        });
    }


    private boolean isNewTabIntent() {
        Intent intent = getIntent();
        // Only the presence of the appLink extra is checked here; openNewTab checks its type.
        return intent != null && intent.getParcelableExtra("appLink") != null;
    }

    private void openNewTab() {
        Intent intent = getIntent();
        Parcelable appLink = intent.getParcelableExtra("appLink");
        String appLabel = intent.getStringExtra("label");
        String appUrl = intent.getStringExtra("callBackUri");
        // A Parcelable of any other type is logged, no tab is opened, and appWebView is left
        // unchanged.
        if (appLink != null && appLink instanceof AppLink) {
            AppLink appLink1 = (AppLink) appLink;
            App app = new App(appLink1);
            createNewTabWithApp(app, appLabel, appUrl);
        } else {
            Log.e(TAG, "No object of type Applink was found for app: " + appLabel);
        }
    }

    private void openExistingOrNoTab() {
        BrowserTab currentTab = browserTabsStorage.getCurrentTab();
        if (currentTab != null) {
            showTab(currentTab);
        } else {
            setEmptyTab();
        }
    }

    private void showTab(BrowserTab tab) {
        // The old view leaves the container before the field is replaced, because removeView needs
        // the old reference.
        mainContent.removeView(appWebView);
        appWebView = tab.getWebView();
        appWebView.attachActivity(this);
        updateView(appWebView);
    }

    /**
     * Adds a tab around the given web view and shows it at once.
     */
    public void createNewTab(AppWebView appWebView) {
        mainContent.removeView(this.appWebView);
        BrowserTab currentTab = browserTabsStorage.getCurrentTab();
        // For example, when the current tab is named Inbox, the new tab also starts as Inbox; with
        // no current tab it starts with an empty name.
        String startingTabTitle = currentTab != null ? currentTab.getTabName() : "";
        BrowserTab browserTab = new BrowserTab(startingTabTitle, appWebView);
        browserTabsStorage.add(browserTab);
        this.appWebView = appWebView;
        updateView(appWebView);
    }

    public void moveCurrentTabToEnd() {
        browserTabsStorage.moveCurrentTabToEnd();
    }

    public void closeCurrentTab() {
        BrowserTab currentTab = browserTabsStorage.getCurrentTab();
        // Only the storage changes here; the view on screen is not swapped.
        browserTabsStorage.remove(currentTab);
    }

    private void updateView(final AppWebView view) {
        // A view can have only one parent, and addView would throw if it still had one, so it is
        // first taken out of any earlier parent.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // Everything else in the container is cleared so that this view alone fills it.
        mainContent.removeAllViews();
        mainContent.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.requestFocus();

        // Keeps the address bar in step with the view just shown.
        updateAddressBarTextFromAppWebView();
    }

    public void createNewTabWithAppView(String tabName) {
        // Wraps the view already held in appWebView, so callers must set that field first, as
        // createNewTabWithApp does. showTab then attaches and displays it.
        BrowserTab browserTab = new BrowserTab(tabName, appWebView);
        browserTabsStorage.add(browserTab);
        showTab(browserTab);
    }

    public void openURLInExistingOrNewTab(String url) {
        // The URL is loaded before the tab check, so on a blank screen the placeholder view from
        // setEmptyTab is already loading when it becomes a tab.
        appWebView.loadUrl(url);
        appWebView.requestFocus();

        if (browserTabsStorage.getCurrentTab() == null) {
            createNewTabWithAppView(url);
        }

        updateNavigationButtonsClickability();
        updateTabsButton();
    }

    private void createNewTabWithApp(App app, String appLabel, String appUrl) {
        // Each app tab gets a new view. loadPage receives the App and the callBackUri extra, and
        // the label extra becomes the tab name.
        appWebView = new AppWebView(this);
        appWebView.loadPage(app, appUrl);
        createNewTabWithAppView(appLabel);
    }

    private void browserTabsButtonClicked() {
        Intent intent = new Intent(this, BrowserTabsActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay);
    }

    /**
     * Sets the enabled state of the menu item. Use this instead of the standard method as it
     * controls the alpha of the icon so that the user can tell it's disabled.
     *
     * @param menuItem the menu item to enable/disable
     * @param enable   enabled state
     */
    private void setEnabledDisabledViewAppearance(MenuItem menuItem, boolean enable) {
        // Callers such as openURLInExistingOrNewTab and pageLoadFinished may run before the menu
        // is inflated, so a null item is skipped with a warning.
        if (menuItem == null) {
            Log.w(TAG, "unable to change enable state of menu item");
            return;
        }
        Log.d(TAG, "Setting " + menuItem.getTitle() + " to " + enable + " enabled");

        int alphaValue;
        if (enable) {
            // On the drawable alpha scale of 0 to 255, 255 is fully opaque and 128 is about half.
            alphaValue = 255;
        } else {
            alphaValue = 128;
        }

        menuItem.getIcon().setAlpha(alphaValue);
        menuItem.setEnabled(enable);
    }

    private void updateTitleFromAppView(AppWebView appWebView) {
        // Pages that finish in a view other than the current tab's leave tab names unchanged. A
        // current tab must exist, which pageLoadFinished checks before calling.
        if (browserTabsStorage.getCurrentTab().getWebView() != appWebView) {
            return;
        }

        // A null URL, about:blank or a null title keeps the tab's existing name.
        if (appWebView.getUrl() == null || appWebView.getUrl().equals("about:blank")) {
            return;
        }

        //sometimes the webview has null page title
        if (appWebView.getTitle() == null) {
            return;
        }

        browserTabsStorage.getCurrentTab().setTabName(appWebView.getTitle());
    }

    private void navigate(boolean back) {
        if (back) {
            appWebView.goBack();
        } else {
            appWebView.goForward();
        }
        // The address bar is updated right after the call instead of waiting for pageLoadFinished.
        updateAddressBarTextFromAppWebView();
    }

    private void setEmptyTab() {
        // The blank view is neither added to the container nor stored as a tab;
        // openURLInExistingOrNewTab turns it into a tab once a URL is entered.
        appWebView = new AppWebView(this);
        // Focus goes to the container because no web view is shown.
        mainContent.requestFocus();
        updateAddressBarTextFromAppWebView();
    }

    private void setCookies() {
        Log.i(TAG, "Setting session and device identifier cookies");

        SessionToken sessionToken = sessionStorage.getToken();
        // Without a token no cookie is written; the PIN screen slides up and this activity
        // finishes.
        if (sessionToken == null) {
            Log.i(TAG, "Null session token, go to pin screen");
            startActivity(new Intent(this, VerifyPinActivity.class));
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay);
            finish();
            return;
        }

        String baseUrl = baseURLStorage.getBaseURL();
        String deviceIdentifierString = deviceIdentifierStorage.getDeviceIdentifierAsCookieValue();

        CookieManager cookieManager = CookieManager.getInstance();
        // Both cookie strings are set for the base URL, and flush writes them to the cookie
        // manager's persistent storage.
        cookieManager.setCookie(baseUrl, sessionToken.getValueString());
        cookieManager.setCookie(baseUrl, deviceIdentifierString);
        cookieManager.flush();
        Log.d(TAG, "Set DT cookie in browser for url " + baseUrl);
    }

    @Override
    public boolean isSessionValidityCheckRequired() {
        return true;
    }

    @Override
    public void pageLoadStarted() {
        // Focus returns to the web view at the start of each load.
        appWebView.requestFocus();
    }

    @Override
    public void pageLoadFinished(AppWebView appWebView) {
        // Ignored when no tab is current, because updateTitleFromAppView reads the current tab
        // without checking for null.
        if (browserTabsStorage.getCurrentTab() != null) {
            updateNavigationButtonsClickability();
            // The title update uses the view that finished loading, while the button and address
            // bar updates use the visible appWebView.
            updateTitleFromAppView(appWebView);
            updateAddressBarTextFromAppWebView();
        }
    }
}

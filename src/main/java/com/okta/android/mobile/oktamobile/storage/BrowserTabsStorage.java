/*
 * Keeps the app's browser tabs in memory as a list capped at eight, plus the index of the current
 * tab, where -1 means none. Adding a tab selects it and evicts the oldest when the list is full.
 * Removing a tab shifts the current index so it still points at a surviving tab, and freeMemory
 * drops about half the tabs while sparing the current one.
 */
package com.okta.android.mobile.oktamobile.storage;

import com.okta.android.mobile.oktamobile.ui.widget.AppWebView;
import com.okta.android.mobile.oktamobile.ui.widget.BrowserTab;
import com.okta.lib.android.common.utilities.Log;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * A storage for the in-memory browser tabs for the application.
 * Tabs are stored into the arraylist.
 *
 */
@Singleton
public class BrowserTabsStorage extends ArrayList<BrowserTab> {
    private static final String TAG = BrowserTabsStorage.class.getCanonicalName();

    private int currentTab = -1;

    @Inject
    public BrowserTabsStorage() {}

    public synchronized void setCurrentTabIndex(int index) {
        // Accepts only 0 to size()-1, so an empty list can never be given a current tab this way.
        if (index < 0 || index >= size()) {
            throw new RuntimeException();
        }
        Log.i(TAG, String.format("setCurrentTab(%d), to=%d", currentTab,
                index));
        currentTab = index;
    }

    /**
     * Get Current Tab, or Null if there is nothing. If the current index is out of range, an error
     * is logged.
     */
    public synchronized BrowserTab getCurrentTab() {
        if (currentTab == -1) {
            return null;
        }
        if (currentTab >= size()) {
            int totalSize = size();
            if (totalSize == 0) {
                currentTab = -1;
                return null;
            }
            Log.e(TAG,
                String.format("CurrentTab=%d but total tab count=%d", currentTab, size()));
        }
        Log.i(TAG, String.format("getCurrentTab=%d", currentTab));
        return get(currentTab);
    }

    @SuppressWarnings("SuspiciousMethodCalls")
    public synchronized void moveCurrentTabToEnd() {
        BrowserTab currentTab = getCurrentTab();
        // Swaps the current tab with the last one. For example, with tabs A, B, C and current 0,
        // the list becomes C, B, A and current becomes 2.
        BrowserTab lastTab = get(size() - 1);
        set(this.currentTab, lastTab);
        set(size() - 1, currentTab);
        this.currentTab = size() - 1;
    }

    @Override
    public synchronized boolean add(BrowserTab browserTab) {
        // When the list is full, index 0 is evicted through remove(int), which shifts the current
        // index but leaves that tab's web view alive. The new tab then lands at size(), which is 7
        // after an eviction, and becomes current.
        if (size() == 8) {
            remove(0);
        }
        currentTab = size();
        Log.i(TAG, String.format("addTab, currentTab=%d", currentTab));
        return super.add(browserTab);
    }

    @Override
    public boolean remove(Object o) {
        int idx = indexOf(o);
        if (idx == -1) {
            return false;
        }
        // Only removal by object destroys the tab's web view, and the destroy is queued through
        // the view's post call rather than run inline.
        destroyWebView((BrowserTab) o);
        remove(idx);
        return true;
    }

    @SuppressWarnings("SuspiciousMethodCalls")
    @Override
    public BrowserTab remove(int index) {
        updateCurrentTabAfterRemove(index);
        Log.i(TAG, String.format("removeTabAtIdx(%d), currentTab=%d", index, currentTab));
        return super.remove(index);
    }

    private static void destroyWebView(BrowserTab tab) {
        final AppWebView webView = tab.getWebView();
        if (webView != null) {
            webView.post(() -> {
                webView.destroy();
            });
        }
    }

    private synchronized void updateCurrentTabAfterRemove(int index) {
        // Removing a tab after the current one leaves the index alone. Removing an earlier tab or
        // the current one decrements it, except that removing current index 0 while other tabs
        // remain keeps 0, which selects the next tab. Removing the only tab when it is current
        // gives -1.
        if (index > currentTab
            || index == currentTab && index == 0 && size() != 1) {
            return;
        }
        currentTab--;
    }

    /**
     * To be called when LOW RAM is detected by the OS.
     */
    public synchronized void freeMemory() {
        Log.i(TAG, "Low memory conditions: freeMemory called with current tabCount = " + size());
        int totalSize = size();
        if (totalSize == 0) {
            return;
        }
        // Free the first 1/2 of the tabs, but NEVER free the current tab.
        for (int i = totalSize/2; i >= 0; i--) {
            // With four tabs and current 3, indexes 2, 1 and 0 are removed in turn, each shifting
            // current down, so only the former current tab remains, at index 0. The descending
            // order keeps the indexes not yet visited valid.
            if (i == currentTab) {
                continue;
            }
            remove(i).cache();
        }
        Log.i(TAG, "Low memory conditions: tabCount after free-ing memory = " + size());
    }
}

/*
 * Lists the browser tabs kept in the injected BrowserTabsStorage in a ListView through a
 * BrowserTabListAdapter. The toolbar's navigation button finishes this screen with a slide-down
 * animation.
 */
package com.okta.android.mobile.oktamobile.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.okta.android.mobile.oktamobile.dagger.OktaComponent;
import com.okta.android.mobile.oktamobile.framework.OktaActivity;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.storage.BrowserTabsStorage;
import com.okta.android.mobile.oktamobile.ui.widget.BrowserTabListAdapter;

import javax.inject.Inject;

public class BrowserTabsActivity extends OktaActivity {
    private ListView browserList;
    private BrowserTabListAdapter browserListAdapter;

    @Inject
    BrowserTabsStorage browserTabsStorage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
    }

    @Override
    protected void inject(OktaComponent component) {
        component.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is built by initUI during onCreate, so it exists by the time this runs, and
        // its close buttons are enabled again on every resume.
        browserListAdapter.enableCloseButton(true);
    }

    private void initUI() {
        setContentView(R.layout.activity_browser_tabs);
        initToolbar();

        browserList = findViewById(R.id.tabs_list);
        // The adapter is given the storage object itself.
        browserListAdapter = new BrowserTabListAdapter(this, R.layout.browserlist_item_row, browserTabsStorage);
        browserList.setAdapter(browserListAdapter);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.tabs_toolbar);
        setSupportActionBar(toolbar);

        // Captured for use inside the listener, where this refers to the listener.
        final AppCompatActivity activity = this;
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // The closing slide_out_bottom animation matches the slide_in_bottom that
                // BrowserActivity uses when it opens this screen.
                activity.overridePendingTransition(R.anim.stay, R.anim.slide_out_bottom);
            }
        });

        addTestButton(toolbar);
        setTitle(getString(R.string.browser_tabs_title));
    }
}

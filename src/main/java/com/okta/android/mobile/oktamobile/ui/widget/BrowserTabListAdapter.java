/*
 * Lists the names of the open browser tabs in a ListView inside an activity. Tapping a name stores
 * that tab as the current tab and finishes the activity. Tapping a row's close icon removes that
 * tab from the adapter and finishes the activity when no tabs are left. Once a tab has been
 * chosen, the close icons are turned off, so a late tap cannot remove a tab after the choice.
 */
package com.okta.android.mobile.oktamobile.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.storage.BrowserTabsStorage;

import java.util.List;

import javax.inject.Inject;

/**
 * List adapter that shows the open browser tabs, letting the user switch to or close a tab.
 */
public class BrowserTabListAdapter extends ArrayAdapter<BrowserTab> {
    private static final String TAG = "com.okta.android.mobile.oktamobile.ui.widget.BrowserTabListAdapter";

    @Inject
    BrowserTabsStorage browserTabsStorage;

    Activity containerActivity;

    private int layoutResourceId;
    boolean closeButtonEnabled;

    public BrowserTabListAdapter(Context context, int layoutResourceId,
                           List<BrowserTab> browserTabs) {

        super(context, layoutResourceId, browserTabs);
        ((OktaApp)context.getApplicationContext()).getComponent().inject(this);
        // The context must be an Activity, or this cast throws.
        this.containerActivity = (Activity) context;
        this.layoutResourceId = layoutResourceId;
        // Close icons start out enabled; only enableCloseButton changes this.
        closeButtonEnabled = true;
    }

    private View createRow(final ViewGroup parent) {
        View row = containerActivity.getLayoutInflater()
                           .inflate(layoutResourceId, parent, false);
        BrowserTabHolder holder = new BrowserTabHolder();
        holder.tabName = row.findViewById(R.id.browserlist_row_label);
        holder.tabClose = row.findViewById(R.id.browserlist_disclosure);

        // The parent must be a ListView for the click handlers to look up row positions.
        final ListView listView = (ListView)parent;
        holder.tabName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled before finishing, so close taps that arrive while the activity is
                // closing do nothing.
                enableCloseButton(false);
                // The position is looked up at click time, because recycled rows show different
                // tabs over time.
                int id = listView.getPositionForView(view);
                browserTabsStorage.setCurrentTabIndex(id);
                containerActivity.finish();
            }
        });

        holder.tabClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!closeButtonEnabled) {
                    return;
                }

                int id = listView.getPositionForView(view);
                // Removing through the adapter updates the list it shows.
                remove(getItem(id));

                // if there are no more tabs, finish the activity
                if (getCount() == 0) {
                    containerActivity.finish();
                }
            }
        });

        row.setTag(holder);
        return  row;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        BrowserTabHolder holder;
        // Rows are inflated only when there is none to reuse; a reused row already carries its
        // holder and listeners.
        if (view == null) {
            view = createRow(parent);
        }

        holder = (BrowserTabHolder)view.getTag();
        BrowserTab browserTab = getItem(position);
        holder.tabName.setText(browserTab.getTabName());
        return view;
    }

    public void enableCloseButton(boolean enable) {
        closeButtonEnabled = enable;
    }

    /**
     * Caches the two child views so getView does not look them up again on every bind.
     */
    private static class BrowserTabHolder {
        TextView tabName;
        ImageView tabClose;
    }
}

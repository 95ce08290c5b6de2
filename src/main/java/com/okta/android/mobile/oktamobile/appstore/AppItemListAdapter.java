/*
 * Shows a list of mobile app configurations; each row offers to install or open the app whose
 * bundle ID it holds, or reports it as disabled. getView inflates and caches row views in an
 * AppItemHolder, fills in text from the MobileConfig and asks AppStoreManager for the package
 * state to set the button label and icon. Clicks go to handleAppButtonClick, which queries the
 * state again and either opens the store while recording the ID, or launches the installed app.
 */
package com.okta.android.mobile.oktamobile.appstore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.client.app.MobileConfig;
import com.okta.android.mobile.oktamobile.manager.AppStoreManager;
import com.okta.android.mobile.oktamobile.manager.AppStoreManager.PackageState;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.storage.ManagedAppsStorage;

import java.util.List;

import javax.inject.Inject;

public class AppItemListAdapter extends ArrayAdapter<MobileConfig> {

    @Inject
    ManagedAppsStorage managedAppsStorage;

    @Inject
    AppStoreManager appStoreManager;

    /**
     * getView casts this to Activity, so the adapter must be built with an activity context.
     */
    private Context context;
    private int layoutResourceId;

    public AppItemListAdapter(Context context, int layoutResourceId,
                              List<MobileConfig> mobileConfigList) {
        super(context, layoutResourceId, mobileConfigList);
        ((OktaApp) context.getApplicationContext()).getComponent().inject(this);
        // Injection runs in the constructor, so both injected fields are set before any row is
        // drawn; the application context must be an OktaApp.
        this.layoutResourceId = layoutResourceId;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        AppItemHolder holder;
        // A null convertView means there is no row to recycle; the holder is kept on the row's tag
        // so that recycled rows skip findViewById.
        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new AppItemHolder();
            holder.imgIcon = (ImageView) row.findViewById(R.id.imgIcon);
            holder.txtName = (TextView) row.findViewById(R.id.txtAppName);
            holder.txtDesc = (TextView) row.findViewById(R.id.txtAppDesc);
            holder.txtInstall = (TextView) row.findViewById(R.id.txtInstall);
            // The original button colors are captured once, so setAppButtonText can undo the gray
            // given to disabled apps when the row is reused.
            holder.defaultInstallColors = holder.txtInstall.getTextColors();
            row.setTag(holder);
        } else {
            holder = (AppItemHolder) row.getTag();
        }

        final MobileConfig item = getItem(position);
        // Clears any icon left by a recycled row; only INSTALLED apps get an icon set again.
        holder.imgIcon.setImageDrawable(null);
        holder.txtName.setText(item.displayName);
        holder.txtDesc.setText(item.description);
        setAppButtonText(holder, item.bundleId);

        // The listener captures this row's item, so a reused row gets a new listener and never
        // opens the previous item's app.
        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAppButtonClick(item.bundleId);
            }
        };
        holder.txtInstall.setOnClickListener(clickListener);
        row.setOnClickListener(clickListener);

        return row;
    }

    /**
     * Replaces the contents entirely rather than merging, then redraws the list.
     */
    public void setData(List<MobileConfig> data) {
        clear();
        addAll(data);
        notifyDataSetChanged();
    }

    static class AppItemHolder {
        ImageView imgIcon;
        TextView txtName;
        TextView txtDesc;
        TextView txtInstall;
        ColorStateList defaultInstallColors;
    }

    /**
     * DISABLED and any other state match no case and do nothing; an installed app without a launch
     * intent is also ignored.
     */
    void handleAppButtonClick(String bundleId) {
        PackageState packageState = appStoreManager.isPackageInstalled(getContext(), bundleId);
        switch (packageState) {
            case UNINSTALLED:
                appStoreManager.startPlayStore(getContext(), bundleId);
                // The ID is recorded when the store is opened, before any install is known to have
                // finished.
                managedAppsStorage.add(bundleId);
                break;
            case INSTALLED:
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(bundleId);
                if (intent != null) {
                    context.startActivity(intent);
                }
                break;
        }
    }

    /**
     * Sets the text in the button based on whether or not current app is installed.
     *
     * @param holder the view holder holding the app item views
     * @param bundle the bundle Id of the item app
     */
    private void setAppButtonText(AppItemHolder holder, String bundle) {
        PackageState packageState = appStoreManager.isPackageInstalled(getContext(), bundle);
        holder.txtInstall.setTextColor(holder.defaultInstallColors);
        switch (packageState) {
            case UNINSTALLED:
                holder.txtInstall.setText(R.string.app_Install);
                break;
            case DISABLED:
                holder.txtInstall.setText(R.string.app_Disabled);
                holder.txtInstall.setTextColor(Color.GRAY);
                break;
            case INSTALLED:
                holder.txtInstall.setText(R.string.app_Open);
                Drawable icon = appStoreManager.getApplicationIcon(getContext(), bundle);
                holder.imgIcon.setImageDrawable(icon);
                break;
        }
    }
}

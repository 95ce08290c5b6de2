/*
 * Shows the user's apps in a grid and adds pull-to-refresh at the top edge. overScrollBy lets the
 * grid stretch past the top only while no refresh is running and the list is not bouncing back.
 * onOverScrolled starts a refresh once the pull passes the refresh distance and hits the stretch
 * limit. onTouchEvent marks a bounce-back when the finger lifts above the top. The refreshing flag
 * starts true, so pulling does nothing until doneRefreshing clears it, and each refresh sets it
 * again.
 */
package com.okta.android.mobile.oktamobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.framework.OktaActivity;
import com.okta.android.mobile.oktamobile.manager.AppLinkManager;
import com.okta.android.mobile.oktamobile.manager.SitesManager;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

/**
 * A simple class to show a list of the apps for a user in the apps tab of the Okta Mobile app
 */
public class AppListView extends GridView {
    private OktaActivity parentActivity;

    @Inject
    AppLinkManager appLinkManager;
    @Inject
    SitesManager sitesManager;

    private Context context;
    private int maxYOverscrollDistance;
    private int refreshYOverscrollDistance;
    private boolean refreshing = true;
    private boolean bounceBack = false;

    public AppListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (!this.isInEditMode()) {
            ((OktaApp)context.getApplicationContext()).getComponent().inject(this);
        }
        initAppListView();
    }

    public void initAppListView() {
        final float density = context.getResources().getDisplayMetrics().density;
        // Resource values are in dp and are turned into whole pixels, truncated by the cast; for
        // example 50 at density 2.0 gives 100 px and 50 at 1.5 gives 75 px.
        maxYOverscrollDistance = (int) (density * context.getResources().getInteger(R.integer.max_y_overscroll));
        refreshYOverscrollDistance = (int) (density * context.getResources()
                                                            .getInteger(R.integer.apps_refresh_overscroll));

        // Use OVER_SCROLL_ALWAYS so the view can refresh when the user overscrolls to the top.
        this.setOverScrollMode(OVER_SCROLL_ALWAYS);
    }

    /**
     * Optional: while this is unset, refreshes run without showing or dismissing the progress
     * dialog.
     */
    public void setActivity(OktaActivity activity) {
        parentActivity = activity;
    }

    /**
     * The else branch is taken only when there is no bounce-back, no refresh running, and the view
     * is either already above the top (scrollY < 0) or moving up (deltaY < 0); only that branch
     * raises the vertical stretch limit to maxYOverscrollDistance.
     */
    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                                   boolean isTouchEvent) {
        // Free scrolling up and down
        if (bounceBack || refreshing || !(scrollY < 0 || deltaY < 0)) {
            // Clearing here makes the default limit apply to just one call after a finger lift,
            // which pulls the view back to the top.
            bounceBack = false;
            return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                              maxOverScrollX, maxOverScrollY, isTouchEvent);
        } else { // Allow pulling past the top up to the maximum overscroll distance
            return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                              maxOverScrollX, maxYOverscrollDistance, isTouchEvent);
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // When clampedY is true at the top, scrollY equals minus the stretch limit, so this can
        // only fire if maxYOverscrollDistance is larger than refreshYOverscrollDistance; with 120
        // and 80, a clamped scrollY of -120 is below -80 and a refresh starts.
        if (scrollY < -refreshYOverscrollDistance && clampedY) {
            // Set before fetching so further overscroll events fall back to the default limit and
            // do not start a second refresh.
            refreshing = true;
            refreshAppList();
        }
    }

    /**
     * Starts both fetches and sets the app-wide refreshing flag; doneRefreshing must be called
     * afterwards to clear that flag, hide the dialog and allow pulling again.
     */
    public void refreshAppList () {
        if (this.parentActivity != null) {
            this.parentActivity.showCustomProgressDialogue(context.getResources().getString(R.string.app_refresh_dialogue));
        }
        OktaApp.setRefreshingApps(true);
        Log.v("AppListView", "refreshAppList()");
        appLinkManager.fetchTabbedAppLinks();
        sitesManager.fetchSites();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // finger was lifted and is in bounceback state
        if ((ev.getAction() == MotionEvent.ACTION_CANCEL
                     || ev.getAction() == MotionEvent.ACTION_UP)
                    && getScrollY() < 0) {
            // A lift or cancel while the view is above the top turns the next overScrollBy into
            // the default case, so the view bounces back instead of staying stretched.
            bounceBack = true;
        }

        return super.onTouchEvent(ev);
    }

    public void doneRefreshing () {
        refreshing = false;
        OktaApp.setRefreshingApps(false);
        if (this.parentActivity != null) {
            this.parentActivity.dismissCustomProgressDialogue();
        }
    }
}

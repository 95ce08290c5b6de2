/*
 * Detects the soft keyboard opening or closing by watching global layout passes on a root view.
 * register stores the view and listener and attaches one layout listener. On each layout pass,
 * that listener compares the root height with the visible frame and notifies only when the
 * open/closed state flips. clear detaches the listener and drops both references. clear must
 * follow register: it dereferences rootView, so calling it first or twice throws
 * NullPointerException.
 */
package com.okta.android.mobile.oktamobile.utilities;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import com.okta.android.mobile.oktamobile.callbackinterface.OnKeyboardVisibilityListener;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

public class IMEVisibilityManager {

    private static final String TAG = IMEVisibilityManager.class.getSimpleName();

    private View rootView;
    private OnKeyboardVisibilityListener listener;

    @Inject
    public IMEVisibilityManager() {
    }

    public void register(View rootView, OnKeyboardVisibilityListener listener) {
        Log.v(TAG, "registering");
        this.listener = listener;
        this.rootView = rootView;
        // Registers the same layoutListener instance that clear later removes, so the two calls
        // match.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void clear() {
        Log.v(TAG, "clearing");
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        listener = null;
        rootView = null;
    }

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                // Together with the extra 48dp this gives a 148dp threshold for treating the
                // keyboard as open.
                private final int defaultKeyboardDP = 100;
                // Default keyboard height plus an extra 48dp
                private final int estimatedKeyboardDP = defaultKeyboardDP + 48;
                private final Rect r = new Rect();
                // Starts false, so a first layout with the keyboard closed is ignored. The value
                // lives in the per-manager listener and so carries over across clear and a later
                // register.
                private boolean wasOpened;

                @Override
                public void onGlobalLayout() {
                    Log.v(TAG, "global layout change");
                    DisplayMetrics metrics = rootView.getResources().getDisplayMetrics();
                    // Converts to pixels on every pass so the current display density applies. For
                    // example, density 2.0 gives 296px.
                    int estimatedKeyboardHeight = (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            estimatedKeyboardDP,
                            metrics);
                    rootView.getWindowVisibleDisplayFrame(r);
                    // Full root height minus visible frame height. For example, a 2000px root with
                    // a 1200px visible frame gives 800, which is at least 296, so the keyboard
                    // counts as open.
                    int heightDiff = rootView.getRootView().getHeight() - (r.bottom - r.top);
                    boolean isOpen = heightDiff >= estimatedKeyboardHeight;
                    if (isOpen == wasOpened) {
                        Log.d(TAG, "Ignoring global layout change...");
                        return;
                    }
                    Log.d(TAG, "height diff was " + heightDiff);

                    wasOpened = isOpen;
                    // listener is non-null only between register and clear, which is the only
                    // window in which layout passes arrive.
                    listener.onVisibilityChanged(isOpen);
                }
            };
}

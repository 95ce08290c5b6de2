/*
 * A frame layout whose translation is set as a fraction of its own size through
 * getXFraction/setXFraction and getYFraction/setYFraction. A setter applies width times fraction
 * (or height times fraction) at once if the view has a size. Otherwise it stores the fraction,
 * flags it pending and registers one pre-draw listener, which replays the pending values before
 * the next draw and then removes itself. The constructor reads the starting fractions from the
 * FragmentHolder styleable attributes.
 */
package com.okta.android.mobile.oktamobile.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.okta.android.mobile.oktamobile.R;
import com.okta.lib.android.common.utilities.Log;

/**
 * Frame layout for the fragment that will be used by the app.
 */
public class FragmentHolder extends FrameLayout {
    private static final String TAG = FragmentHolder.class.getSimpleName();

    /**
     * The last requested fraction; it is kept even while pending so updateValues can reapply it.
     */
    private float xFraction = 0f;
    /**
     * Set when setXFraction ran before the view had a width; updateValues clears it after
     * reapplying.
     */
    private boolean xChangePending = false;
    private float yFraction = 0f;
    private boolean yChangePending = false;

    private Context context;

    /**
     * Non-null only while a listener is registered, which lets setPreDrawListener add at most one.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener;

    public FragmentHolder(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        this.getAttributes(attrs);
    }


    private void getAttributes(AttributeSet attrs) {
        TypedArray array = this.context.obtainStyledAttributes(attrs, R.styleable.FragmentHolder);

        // Styleable indexes 0 and 1 hold x and y; the default of 0 means no translation.
        float xFrac = array.getFloat(0, 0.0f);
        float yFrac = array.getFloat(1, 0.0f);

        Log.v(TAG, "Setting xFraction to " + xFrac + " from attributes");
        Log.v(TAG, "Setting yFraction to " + yFrac + " from attributes");

        this.setXFraction(xFrac);
        this.setYFraction(yFrac);

        // Recycled only after both reads, because the TypedArray cannot be used once it is
        // returned.
        array.recycle();
    }

    public float getXFraction() {
        return this.xFraction;
    }

    public void setXFraction(float xFraction) {
        this.xFraction = xFraction;

        int newWidth = this.getWidth();
        // With a width of 400 and a fraction of 0.5, translationX becomes 200; with a width of 0
        // the change is deferred instead.
        if (newWidth <= 0) {
            Log.v(TAG, "View not yet measured but started animating");
            this.setPreDrawListener(); // need to postpone until after measured
            xChangePending = true;
        } else {
            this.setTranslationX(newWidth * xFraction);
        }
    }

    public float getYFraction() {
        return this.yFraction;
    }

    public void setYFraction(float yFraction) {
        this.yFraction = yFraction;

        int newHeight = this.getHeight();
        if (newHeight <= 0) {
            Log.v(TAG, "View not yet measured but started animating");
            this.setPreDrawListener(); // need to postpone until after measured
            yChangePending = true;
        } else {
            this.setTranslationY(newHeight * yFraction);
        }
    }

    private void setPreDrawListener() {
        if (preDrawListener != null) {
            Log.v(TAG, "Already listening for the preDraw");
            return;
        }
        preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself before replaying, so it fires for one draw only.
                FragmentHolder.this.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
                updateValues();
                // Cleared last, so any setter called inside updateValues sees a listener still set
                // and does not register another.
                preDrawListener = null;

                // Returning true lets the current draw go ahead with the new translations.
                return true;
            }
        };

        this.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    private void updateValues() {
        // The setter is re-run with the stored fraction, now that the view has been measured.
        if (xChangePending) {
            this.setXFraction(this.xFraction);
            xChangePending = false;
        }
        if (yChangePending) {
            this.setYFraction(this.yFraction);
            yChangePending = false;
        }
    }
}

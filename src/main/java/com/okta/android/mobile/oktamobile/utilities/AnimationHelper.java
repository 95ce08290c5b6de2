package com.okta.android.mobile.oktamobile.utilities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

/**
 * Height animations that unfold a hidden view and fold it away again.
 */
public class AnimationHelper {

    @Inject
    public AnimationHelper() {
    }

    /**
     * Shows the child of parent with the given id, growing its height from 0 to its measured
     * height over the given time in ms.
     */
    public void expandIn(View parent, int viewId, long duration) {
        final View view = parent.findViewById(viewId);
        int width = ((View) view.getParent()).getWidth();
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        animateHeight(view, 0, view.getMeasuredHeight(), duration, View.VISIBLE);
    }

    /**
     * Shrinks the view's height to 0 over the given time in ms, then hides it.
     */
    public void collapse(View view, long duration) {
        animateHeight(view, view.getHeight(), 0, duration, View.GONE);
    }

    /**
     * At the end the view gets the given visibility and its height goes back to wrap_content, so
     * later layout changes size it normally.
     */
    private void animateHeight(final View view, int from, int to, long duration,
                               final int endVisibility) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            view.getLayoutParams().height = (int) animation.getAnimatedValue();
            view.requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(endVisibility);
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.requestLayout();
            }
        });
        animator.start();
    }
}

package com.okta.android.mobile.oktamobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabWidget;

import com.okta.lib.android.common.utilities.Log;

/**
 * Controller layout to manage tab layout widget
 */

public class OktaTabWidget extends TabWidget {
    private static final String TAG = OktaTabWidget.class.getSimpleName();

    public OktaTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The extra sizing runs only for horizontal tabs. The height from super.onMeasure is kept, and
     * the width is replaced by the value from checkTabWidths.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (this.getOrientation() == LinearLayout.HORIZONTAL) {
            int width = checkTabWidths(widthMeasureSpec, heightMeasureSpec);

            // Runs after the widths are settled so every visible tab gets the same height.
            normalizeChildrenHeights();

            int measuredWidth = width;
            int measuredHeight = this.getMeasuredHeight();
            setMeasuredDimension(measuredWidth, measuredHeight);
        }
    }

    /**
     * Ensures the sum of the children's width is at least the width of this layout in order to
     * ensure the tabs takes the full width of the screen or containing view.
     *
     * @param widthMeasureSpec  width measure spec from the parent
     * @param heightMeasureSpec height measure spec from the parent
     * @return The width that the tabs should occupy
     */
    public int checkTabWidths(int widthMeasureSpec, int heightMeasureSpec) {
        int totalWidth = 0;
        // Without a usable width from the parent, fall back to the display width.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ||
                MeasureSpec.getSize(widthMeasureSpec) <= 0) {
            totalWidth = this.getResources().getDisplayMetrics().widthPixels;
        } else {
            totalWidth = MeasureSpec.getSize(widthMeasureSpec);
            // Re-measuring at natural width first keeps an earlier expansion from counting as
            // content width. For example, with a parent width of 1080 and natural tab widths that
            // sum to 900, 180 pixels are spread over the tabs.
            resetChildrenToNaturalWidthMeasures(heightMeasureSpec);
        }

        // Wider tabs keep their width; otherwise the spare width is spread over the tabs.
        int childrenWidth = getChildrenWidth();
        if (totalWidth <= childrenWidth) {
            return childrenWidth;
        } else {
            expandChildren(totalWidth, heightMeasureSpec);
            return totalWidth;
        }
    }

    /**
     * Get the sum of the width of all children.
     *
     * @return the summed measured width of the visible children
     */
    private int getChildrenWidth() {
        // Tabs marked GONE take no space and are left out, here and in the other child loops.
        int childrenWidth = 0;
        for (int i = 0; i < this.getChildCount(); i++) {
            View v = this.getChildAt(i);
            if (v.getVisibility() != View.GONE) {
                childrenWidth += v.getMeasuredWidth();
            }
        }
        return childrenWidth;
    }

    /**
     * Get the height of tallest child.
     *
     * @return the largest measured height of the visible children
     */
    private int getTallestChild() {
        // Returns 0 when no child is visible.
        int maxHeight = 0;
        for (int i = 0; i < this.getChildCount(); i++) {
            View v = this.getChildAt(i);
            if (v.getVisibility() != View.GONE && maxHeight < v.getMeasuredHeight()) {
                maxHeight = v.getMeasuredHeight();
            }
        }
        return maxHeight;
    }

    /**
     * Re-measures the visible children at their natural (unconstrained) width.
     *
     * @param heightMeasureSpec height measure spec used for the children
     */
    private void resetChildrenToNaturalWidthMeasures(int heightMeasureSpec) {
        for (int i = 0; i < this.getChildCount(); i++) {
            View v = this.getChildAt(i);
            if (v.getVisibility() != View.GONE) {
                // An UNSPECIFIED width of 0 lets each tab take its content width.
                v.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
            }
        }
    }

    /**
     * Shorter tabs are measured again with the tallest height as EXACTLY. Tabs already at that
     * height are left as they are.
     */
    private void normalizeChildrenHeights() {
        int childCount = this.getChildCount();
        int tallestHeight = getTallestChild();
        for (int i = 0; i < childCount; i++) {
            View v = this.getChildAt(i);
            if (v.getVisibility() == View.GONE) {
                continue;
            }

            int height = v.getMeasuredHeight();
            if (height != tallestHeight) {
                int delta = tallestHeight - height;
                Log.v(TAG, "normalizing height of tab " + i + " by " + delta);
                v.measure(
                        MeasureSpec.makeMeasureSpec(v.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(tallestHeight, MeasureSpec.EXACTLY));
            }
        }
    }

    private void expandChildren(int totalWidth, int heightMeasureSpec) {
        int delta = totalWidth - getChildrenWidth();
        // Each tab gets its share of the remaining spare width, and the divisor drops by one each
        // time, so the last tab takes the remainder. For example, 10 spare pixels over three tabs
        // split 3, 3, 4.
        int denom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (this.getChildAt(i).getVisibility() != View.GONE) {
                denom++;
            }
        }
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View child = this.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            int deltaPart = delta / denom;
            delta -= deltaPart;
            denom--;
            int newWidth = child.getMeasuredWidth() + deltaPart;
            child.measure(
                    MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY),
                    heightMeasureSpec);
        }
    }

    /**
     * Get the X value for the center of the tab label.
     * <p>
     * This can be used to move the selection highlight under the tab.
     *
     * @param index of the tab
     * @return the calculated X position of the center of the tab
     */
    public int getXForCenterOfTab(int index) {
        // An index past the last tab returns 0 instead of throwing.
        if (index >= this.getChildCount()) {
            return 0;
        }

        // sum widths of everything to the left of the tab
        int x = 0;
        // For example, with tab widths of 200 and 300, index 1 gives 200 + 150 = 350.
        for (int i = 0; i < index; ++i) {
            x += this.getChildAt(i).getMeasuredWidth();
        }

        // add half the tab's width so we have the center of that tab
        x += this.getChildAt(index).getMeasuredWidth() / 2;

        return x;
    }
}

// Stand-in for the pin keypad library com.andrognito.pinlockview (not served by any registry): a delete button outside the keypad.
package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Deletes the last digit of the {@link PinLockView} it is attached to.
 */
public class SeparateDeleteButton extends ImageButton {

    public SeparateDeleteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowSeparateDeleteButton(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }
}

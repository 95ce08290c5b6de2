// Stand-in for the pin keypad library com.andrognito.pinlockview (not served by any registry): a masked PIN text field.
package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shows one bullet per PIN digit typed so far. Driven by the {@link PinLockView} it is attached to.
 */
public class InputField extends TextView {

    public InputField(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setFocusable(true);
    }

    void showLength(int length) {
        StringBuilder bullets = new StringBuilder();
        for (int i = 0; i < length; i++) {
            bullets.append('\u2022');
        }
        setText(bullets);
    }
}

// Stand-in for the pin keypad library com.andrognito.pinlockview (not served by any registry): the PIN keypad.
package com.andrognito.pinlockview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * Keypad of the digits 0-9 with a delete and an enter key, built in code. Each change of the typed
 * PIN goes to the {@link PinLockListener}, and to the attached dots or input field. Without the
 * enter key the PIN completes when it reaches the set length; with it, enter completes a PIN of
 * that length.
 */
public class PinLockView extends LinearLayout {
    private static final int[] PRESSED = {android.R.attr.state_pressed};
    private static final int[] ENABLED = {android.R.attr.state_enabled};
    private static final int[] ANY = {};

    private final StringBuilder pin = new StringBuilder();
    private final FrameLayout leftSlot;
    private final FrameLayout rightSlot;
    private final ImageButton enterButton;
    private final ImageButton deleteButton;

    private int pinLength = 4;
    private PinLockListener listener;
    private IndicatorDots indicatorDots;
    private InputField inputField;
    private SeparateDeleteButton separateDeleteButton;

    private boolean showEnterButton = false;
    private boolean showDeleteButton = true;
    private boolean swapEnterDeleteButtons = false;
    private boolean useCustomEnterButtonImages = false;
    private int enterButtonEnabledDrawableId;
    private int enterButtonPressedDrawableId;
    private int enterButtonDisabledDrawableId;
    private int deleteButtonColor = Color.TRANSPARENT;
    private int deleteButtonPressedColor = Color.TRANSPARENT;

    /**
     * Builds the keys as plain buttons in nested LinearLayouts, and attrs are only passed on to
     * the superclass. The library's PinLockView is a RecyclerView filled by an adapter and styled
     * from its XML attributes.
     */
    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout row = null;
        for (int digit = 1; digit <= 9; digit++) {
            if (digit % 3 == 1) {
                row = addRow();
            }
            row.addView(digitButton(digit), cellParams());
        }
        row = addRow();
        leftSlot = new FrameLayout(context);
        row.addView(leftSlot, cellParams());
        row.addView(digitButton(0), cellParams());
        rightSlot = new FrameLayout(context);
        row.addView(rightSlot, cellParams());

        // Disabled until the PIN is complete, so a click always completes a full PIN.
        enterButton = new ImageButton(context);
        enterButton.setBackgroundColor(Color.TRANSPARENT);
        enterButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onComplete(pin.toString());
            }
        });
        deleteButton = new ImageButton(context);
        deleteButton.setImageResource(android.R.drawable.ic_input_delete);
        // Delete has only a click listener here. In the library, a long press on delete also
        // clears the whole PIN and reports onEmpty.
        deleteButton.setOnClickListener(v -> deleteDigit());

        refreshKeys();
        refreshPin();
    }

    private LinearLayout addRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private LayoutParams cellParams() {
        return new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
    }

    private Button digitButton(final int digit) {
        Button button = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
        button.setText(String.valueOf(digit));
        button.setTextSize(24);
        button.setOnClickListener(v -> addDigit(digit));
        return button;
    }

    private void addDigit(int digit) {
        if (pin.length() >= pinLength) {
            return;
        }
        pin.append(digit);
        refreshPin();
        if (listener != null) {
            listener.onPinChange(pin.length(), pin.toString());
            if (pin.length() == pinLength && !showEnterButton) {
                listener.onComplete(pin.toString());
            }
        }
    }

    private void deleteDigit() {
        if (pin.length() == 0) {
            return;
        }
        pin.deleteCharAt(pin.length() - 1);
        refreshPin();
        if (listener != null) {
            listener.onPinChange(pin.length(), pin.toString());
            if (pin.length() == 0) {
                listener.onEmpty();
            }
        }
    }

    private void refreshPin() {
        if (indicatorDots != null) {
            indicatorDots.updateDots(pin.length());
        }
        if (inputField != null) {
            inputField.showLength(pin.length());
        }
        enterButton.setEnabled(pin.length() == pinLength);
    }

    /**
     * Places enter and delete in the bottom corners, delete on the right unless swapped, and
     * applies their looks.
     */
    private void refreshKeys() {
        leftSlot.removeAllViews();
        rightSlot.removeAllViews();
        ImageButton left = swapEnterDeleteButtons ? deleteButton : enterButton;
        ImageButton right = swapEnterDeleteButtons ? enterButton : deleteButton;
        leftSlot.addView(left, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        rightSlot.addView(right, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        enterButton.setVisibility(showEnterButton ? VISIBLE : INVISIBLE);
        deleteButton.setVisibility(showDeleteButton ? VISIBLE : INVISIBLE);

        if (useCustomEnterButtonImages) {
            StateListDrawable images = new StateListDrawable();
            addState(images, new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled},
                    enterButtonPressedDrawableId);
            addState(images, ENABLED, enterButtonEnabledDrawableId);
            addState(images, ANY, enterButtonDisabledDrawableId);
            enterButton.setImageDrawable(images);
        }

        StateListDrawable background = new StateListDrawable();
        background.addState(PRESSED, new ColorDrawable(deleteButtonPressedColor));
        background.addState(ANY, new ColorDrawable(deleteButtonColor));
        deleteButton.setBackground(background);
    }

    private void addState(StateListDrawable drawable, int[] state, int drawableId) {
        if (drawableId != 0) {
            drawable.addState(state, getContext().getDrawable(drawableId));
        }
    }

    public void setPinLockListener(PinLockListener listener) {
        this.listener = listener;
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        if (indicatorDots != null) {
            indicatorDots.setPinLength(pinLength);
        }
        refreshPin();
    }

    /**
     * Clears the typed PIN without telling the listener.
     */
    public void resetPinLockView() {
        pin.setLength(0);
        refreshPin();
    }

    public void attachIndicatorDots(IndicatorDots indicatorDots) {
        this.indicatorDots = indicatorDots;
        indicatorDots.setPinLength(pinLength);
        refreshPin();
    }

    public void detachIndicatorDots() {
        indicatorDots = null;
    }

    public void attachInputField(InputField inputField) {
        this.inputField = inputField;
        refreshPin();
    }

    public void detachInputField() {
        inputField = null;
    }

    public void attachSeparateDeleteButton(SeparateDeleteButton separateDeleteButton) {
        this.separateDeleteButton = separateDeleteButton;
        separateDeleteButton.setOnClickListener(v -> deleteDigit());
    }

    public void detachSeparateDeleteButton() {
        if (separateDeleteButton != null) {
            separateDeleteButton.setOnClickListener(null);
            separateDeleteButton = null;
        }
    }

    public void setUseCustomEnterButtonImages(boolean useCustomEnterButtonImages) {
        this.useCustomEnterButtonImages = useCustomEnterButtonImages;
        refreshKeys();
    }

    public void setEnterButtonEnabledDrawableId(int drawableId) {
        enterButtonEnabledDrawableId = drawableId;
        refreshKeys();
    }

    public void setEnterButtonPressedDrawableId(int drawableId) {
        enterButtonPressedDrawableId = drawableId;
        refreshKeys();
    }

    public void setEnterButtonDisabledDrawableId(int drawableId) {
        enterButtonDisabledDrawableId = drawableId;
        refreshKeys();
    }

    public void setShowEnterButton(boolean showEnterButton) {
        this.showEnterButton = showEnterButton;
        refreshKeys();
    }

    public void setShowDeleteButton(boolean showDeleteButton) {
        this.showDeleteButton = showDeleteButton;
        refreshKeys();
    }

    public void setSwapEnterDeleteButtons(boolean swapEnterDeleteButtons) {
        this.swapEnterDeleteButtons = swapEnterDeleteButtons;
        refreshKeys();
    }

    public void setDeleteButtonDrawable(Drawable drawable) {
        deleteButton.setImageDrawable(drawable);
    }

    public void setDeleteButtonColor(int color) {
        deleteButtonColor = color;
        refreshKeys();
    }

    public void setDeleteButtonPressedColor(int color) {
        deleteButtonPressedColor = color;
        refreshKeys();
    }
}

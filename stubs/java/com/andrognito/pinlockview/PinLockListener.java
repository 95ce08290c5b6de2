// Stand-in for the pin keypad library com.andrognito.pinlockview (not served by any registry): the keypad's listener.
package com.andrognito.pinlockview;

/**
 * Told about each change of the PIN typed on a {@link PinLockView}.
 */
public interface PinLockListener {

    /**
     * The PIN reached the set length, or enter was pressed on a complete PIN.
     */
    void onComplete(String pin);

    /**
     * The last digit was deleted.
     */
    void onEmpty();

    void onPinChange(int pinLength, String intermediatePin);
}

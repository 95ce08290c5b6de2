package com.okta.android.mobile.oktamobile.utilities;

import javax.inject.Inject;

public class PinVerificationUtil {

    private static final String TAG = "PinVerificationUtil";

    @Inject
    public PinVerificationUtil() {
        // Default no-arg constructor
    }

    /**
     * Checks if the pin is repeating digits, i.e. 88888 or 19999
     *
     * @param pin       the users pin to check
     * @param threshold the maximum number of repetitions allowed. A threshold value of n means that
     *                  up to n repeating digits are valid, but more than n is considered a repeating
     *                  digit pin
     * @return true if it is considered to be a repeating pin, else false
     */
    public boolean isRepeatingPin(String pin, int threshold) {
        // Example: "88888" with threshold 4 gives a group of 5, which is repeating. "18889" with
        // threshold 3 gives 3, which is not.
        int maxGroup = longestGroupLength(pin, SequenceType.REPEATING);
        return maxGroup > threshold;
    }

    /**
     * Checks if the pin is ascending digits, i.e. 12345 or 12389
     *
     * @param pin       the users pin to check
     * @param threshold the maximum number of repetitions allowed. A threshold value of n means that
     *                  up to n repeating digits are valid, but more than n is considered a repeating
     *                  digit pin
     * @return true if it is considered to be an ascending pin, else false
     */
    public boolean isAscendingPin(String pin, int threshold) {
        int maxGroup = longestGroupLength(pin, SequenceType.ASCENDING);
        return maxGroup > threshold;
    }

    /**
     * Checks if the pin is descending digits, i.e. 54321 or 31099
     *
     * @param pin       the users pin to check
     * @param threshold the maximum number of repetitions allowed. A threshold value of n means that
     *                  up to n repeating digits are valid, but more than n is considered a repeating
     *                  digit pin
     * @return true if it is considered to be a descending pin, else false
     */
    public boolean isDescendingPin(String pin, int threshold) {
        int maxGroup = longestGroupLength(pin, SequenceType.DESCENDING);
        return maxGroup > threshold;
    }

    /**
     * Computes the longest grouping, or repeating digits of the same type.
     * <p>
     * The type of grouping depends on the <code>sequenceType</code> passed in.
     * <li>
     * <b>REPEATING</b> - Checks that the current element is equal to the previous element.
     * This is used to detect repeating digits.
     * </li>
     * <li>
     * <b>ASCENDING</b> - Checks that the current element is equal to the previous element + 1.
     * This is used to detect ascending digits.
     * </li>
     * <li>
     * <b>DESCENDING</b> - Checks that the current element is equal to the previous element - 1.
     * This is used to detect descending digits
     * </li>
     *
     * @param pin          the pin to calculate this of
     * @param sequenceType the type of sequence computation to calculate
     * @return the size of the longest grouping of <code>sequenceType</code>
     */
    private int longestGroupLength(String pin, SequenceType sequenceType) {
        // An empty pin yields 0 and a single digit yields 1. The pin must not be null.
        if (pin.length() < 2) {
            return pin.length();
        }
        int currentGroup = 1;
        int maxGroup = 1;

        // digit represents the current digit value, while previous represents the previous digit.
        int digit;
        // getNumericValue returns -1 for non-digits, and letter values for letters ('a' is 10).
        // Such characters still take part in grouping, so "9a" counts as ascending 2.
        int previous = Character.getNumericValue(pin.charAt(0));
        for (int i = 1; i < pin.length(); i++) {
            digit = Character.getNumericValue(pin.charAt(i));
            if (sequenceType.isEndOfGroup(digit, previous)) {
                // Lengths count digits, not steps. In "12349", the ascending group ends at 9 with
                // length 4.
                maxGroup = Math.max(currentGroup, maxGroup);
                currentGroup = 1;
            } else {
                currentGroup++;
            }
            previous = digit;
        }
        // The last group is only closed here. Without this line, a run at the end such as "19999"
        // (length 4) would be missed.
        maxGroup = Math.max(currentGroup, maxGroup);
        return maxGroup;
    }

    /**
     * Abstraction of the type of sequence to calculate for a given pin.
     * The abstraction allows the caller to specify the type of sequence to
     * compute without the hassle of passing around constants and switch case logic
     */
    public enum SequenceType {
        REPEATING {
            @Override
            public boolean isEndOfGroup(int digit, int previous) {
                return digit != previous;
            }
        },
        ASCENDING {
            @Override
            public boolean isEndOfGroup(int digit, int previous) {
                // There is no wraparound. In "890", 9 to 0 ends the group, so the longest
                // ascending group is 2.
                return digit != (previous + 1);
            }
        },
        DESCENDING {
            @Override
            public boolean isEndOfGroup(int digit, int previous) {
                // For example, "3210" is one descending group of 4. In "31099" the longest is
                // "10", length 2.
                return digit != previous - 1;
            }
        };

        /**
         * Determines whether the current digit ends the current group.
         *
         * @param currentDigit  the current digit to check
         * @param previousDigit the previous digit to check values against
         * @return true, if a repetition has "ended"
         */
        public abstract boolean isEndOfGroup(int currentDigit, int previousDigit);
    }
}

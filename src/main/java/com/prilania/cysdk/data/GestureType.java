/*
 * Gesture kinds with fixed codes 1 to 6; getValue gives the code, which is the ordinal plus one.
 */
package com.prilania.cysdk.data;

public enum GestureType {
    DOWN(1),
    LONG_PRESS(2),
    UP_SLIDE(3),
    DOWN_SLIDE(4),
    LEFT_SLIDE(5),
    RIGHT_SLIDE(6);
    private int value;

    GestureType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

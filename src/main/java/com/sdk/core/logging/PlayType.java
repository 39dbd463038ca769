/*
 * Play kinds with fixed numeric codes: VOD is 0 and LIVE is 1.
 */
package com.sdk.core.logging;

public enum PlayType {
    VOD(0), LIVE(1);

    private final int value;

    PlayType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

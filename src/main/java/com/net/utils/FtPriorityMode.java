/*
 * Enum with a single constant, PREFERENCE_FIRST.
 */
package com.net.utils;

public enum FtPriorityMode {
    PREFERENCE_FIRST
}

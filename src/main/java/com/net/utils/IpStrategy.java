/*
 * Two strategies; the tests switch PlayerSettings.thirdIpStrategy between them.
 */
package com.net.utils;

public enum IpStrategy {
    NORMAL, THIRD_NC
}

/*
 * An empty class with no fields or methods.
 */
package com.proxy.url;

public class PluginHost {
}

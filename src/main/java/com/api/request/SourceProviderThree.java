/*
 * An empty class with no fields or methods.
 */
package com.api.request;

public class SourceProviderThree {
}

/*
 * Declares an empty class with no fields or methods.
 */
package com.zallato.core.http.placeholder;

public class PlaceholderHolder {
}

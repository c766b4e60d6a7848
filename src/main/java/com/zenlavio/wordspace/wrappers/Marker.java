/*
 * Declares an empty class with no fields or methods.
 */
package com.zenlavio.wordspace.wrappers;

public class Marker {
}

/*
 * Declares a final class with no members.
 */
package com.zenlavio.wordspace;

public final class Constants {
}

/*
 * Holds one int, fixed at construction and read through getValue.
 */
package com.zenlavio.wordspace.wrappers;

public class ValueHolder {

    private int value;

    public ValueHolder(int value) {

        this.value = value;
    }

    public int getValue() {

        return value;
    }
}

/*
 * Mutable holder with one public str field, null until assigned.
 */
package com.daltavia.crypt;

public class StrDesData {
    public String str;

    public StrDesData() {
        super();
        this.str = null;
    }
}

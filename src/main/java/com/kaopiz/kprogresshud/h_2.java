/*
 * Holds two int constants, a and b, set once when the class is initialized.
 */
package com.kaopiz.kprogresshud;

public final class h_2 {
    public static final int a;
    public static final int b;

    static {
        a = 2131100252;
        b = 2131100253;
    }
}

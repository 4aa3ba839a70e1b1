/*
 * Holds a single int constant, a, set once when the class is initialized.
 */
package com.kaopiz.kprogresshud;

public final class i_2 {
    public static final int a;

    static {
        a = 2131232260;
    }
}

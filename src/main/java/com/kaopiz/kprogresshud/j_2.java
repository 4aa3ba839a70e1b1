/*
 * Holds four int constants, a through d, each set once in the static initializer when the class is
 * initialized.
 */
package com.kaopiz.kprogresshud;

public final class j_2 {
    public static final int a;
    public static final int b;
    public static final int c;
    public static final int d;

    static {
        a = 2131361956;
        b = 2131362168;
        c = 2131362235;
        d = 2131362789;
    }
}

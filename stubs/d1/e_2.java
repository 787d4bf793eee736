/*
 * Part of the stand-in for the Play billing library, which no registry here serves. The app calls
 * the library by its shortened names; only the members it uses are written. The store it talks to
 * holds no purchase unless a test puts one in d1.c.store, so it answers unpaid.
 */
package d1;

import f1.t_2;

import java.util.ArrayList;

/** Parameters of a purchase flow. */
public final class e_2 {
    public boolean a;
    public String b;
    public String c;
    public b_2 d;
    public t_2 e;
    public ArrayList f;
    public boolean g;

    /** One product to buy: its details a and the offer token b. */
    public static final class a_2 {
        public final g_2 a;
        public final String b;

        public a_2(a_3 builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static final class a_3 {
            public g_2 a;
            public String b;
        }
    }

    /** The purchase being replaced (token a) and the proration mode b; none here. */
    public static final class b_2 {
        public String a;
        public int b;
    }
}

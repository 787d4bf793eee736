/*
 * Part of the stand-in for the Play billing library, which no registry here serves. The app calls
 * the library by its shortened names; only the members it uses are written. The store it talks to
 * holds no purchase unless a test puts one in d1.c.store, so it answers unpaid.
 */
package d1;

import f1.t_2;

/** Parameters of a product details query: the products a. */
public final class j_2 {
    public final t_2 a;

    public j_2(a_2 builder) {
        this.a = builder.a;
    }

    public static final class a_2 {
        public t_2 a;
    }

    /** A product: its id a and its type b. */
    public static final class b_2 {
        public final String a;
        public final String b;

        public b_2(a_2 builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static final class a_2 {
            public String a;
            public String b;
        }
    }
}

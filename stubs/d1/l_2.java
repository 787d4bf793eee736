/*
 * Part of the stand-in for the Play billing library, which no registry here serves. The app calls
 * the library by its shortened names; only the members it uses are written. The store it talks to
 * holds no purchase unless a test puts one in d1.c.store, so it answers unpaid.
 */
package d1;

/**
 * The timeout of an acknowledgement. The b_2 listener only hears of a success, so it is not told.
 */
public final class l_2 implements Runnable {
    public final int kind;
    public final b_2 listener;

    public l_2(int kind, b_2 listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Only logs. The library's acknowledgement timeout hands its listener a service-timeout
        // result.
        f1.i_2.f("BillingClient", "Acknowledging the purchase timed out.");
    }
}

/*
 * Part of the stand-in for the Play billing library, which no registry here serves. The app calls
 * the library by its shortened names; only the members it uses are written. The store it talks to
 * holds no purchase unless a test puts one in d1.c.store, so it answers unpaid.
 */
package d1;

/** Gives the outcome of a purchase flow to the app, with no purchase. */
public final class q_2 implements Runnable {
    public final c client;
    public final f_2 result;

    public q_2(c client, f_2 result) {
        this.client = client;
        this.result = result;
    }

    @Override
    public void run() {
        if (client.f.registered && client.f.listener != null) {
            client.f.listener.a(result, null);
        }
    }
}

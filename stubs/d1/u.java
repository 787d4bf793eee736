/*
 * Part of the stand-in for the Play billing library, which no registry here serves. The app calls
 * the library by its shortened names; only the members it uses are written. The store it talks to
 * holds no purchase unless a test puts one in d1.c.store, so it answers unpaid.
 */
package d1;

/** The results the client gives without asking the store. */
public final class u {
    public static final f_2 a = of(5, "Invalid purchase token or product type.");
    public static final f_2 e = of(-2, "Client does not support extra params.");
    public static final f_2 g = of(0, "");
    public static final f_2 h = of(-1, "Service connection is disconnected.");
    public static final f_2 i = of(-3, "Timeout communicating with service.");
    public static final f_2 j = of(-2, "Client does not support subscriptions.");
    public static final f_2 k = of(-2, "Client does not support multi-item purchases.");
    public static final f_2 l = of(-2, "Client does not support offer id tokens.");
    public static final f_2 m = of(-2, "Client does not support product details.");

    public static f_2 of(int code, String message) {
        f_2 result = new f_2();
        result.a = code;
        result.b = message;
        return result;
    }
}

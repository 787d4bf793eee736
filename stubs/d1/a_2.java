/*
 * Part of the stand-in for the Play billing library, which no registry here serves. The app calls
 * the library by its shortened names; only the members it uses are written. The store it talks to
 * holds no purchase unless a test puts one in d1.c.store, so it answers unpaid.
 */
package d1;

/** Parameters of an acknowledgement: the purchase token a. */
public final class a_2 {
    public String a;
}

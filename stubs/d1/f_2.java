/*
 * Part of the stand-in for the Play billing library, which no registry here serves. The app calls
 * the library by its shortened names; only the members it uses are written. The store it talks to
 * holds no purchase unless a test puts one in d1.c.store, so it answers unpaid.
 */
package d1;

/** A result: response code a (0 is OK) and debug message b. */
public final class f_2 {
    public int a;
    public String b;
}

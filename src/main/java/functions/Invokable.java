/*
 * Has a single abstract method, so a lambda can implement it.
 */
package functions;

/** A function of one argument. */
public interface Invokable<P, R> {
    R invoke(P argument);
}

package functions;

/** A function of five arguments. */
public interface Function5<P1, P2, P3, P4, P5, R> {
}

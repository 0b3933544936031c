package unnamed

/**
 * Represents a function with 4 parameters.
 *
 * @param P1 type of the 1st parameter.
 * @param P2 type of the 2nd parameter.
 * @param P3 type of the 3rd parameter.
 * @param P4 type of the 4th parameter.
 * @param R return type of the function.
 */
public interface FourParamFunction<in P1, in P2, in P3, in P4, out R> : Function<R> {
    /** Invokes the function with specified parameters. */
    public operator fun invoke(p1: P1, p2: P2, p3: P3, p4: P4): R
}

package unnamed

/**
 * Represents a function with zero parameters.
 *
 * @param R return type of the function.
 */
public interface ZeroParamFunction<out R> : Function<R> {
    /** Invokes the function. */
    public operator fun invoke(): R
}

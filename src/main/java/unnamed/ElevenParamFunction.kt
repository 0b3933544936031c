package unnamed

/**
 * Represents a function with 11 parameters.
 *
 * @param P1 type of the 1st parameter.
 * @param P2 type of the 2nd parameter.
 * @param P3 type of the 3rd parameter.
 * @param P4 type of the 4th parameter.
 * @param P5 type of the 5th parameter.
 * @param P6 type of the 6th parameter.
 * @param P7 type of the 7th parameter.
 * @param P8 type of the 8th parameter.
 * @param P9 type of the 9th parameter.
 * @param P10 type of the 10th parameter.
 * @param P11 type of the 11th parameter.
 * @param R return type of the function.
 */
public interface ElevenParamFunction<in P1, in P2, in P3, in P4, in P5, in P6, in P7, in P8, in P9, in P10, in P11, out R> :
    Function<R>

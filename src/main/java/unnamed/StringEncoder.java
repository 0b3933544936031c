package unnamed;

/**
 * Turns a String into its encoded form; implementations define the encoding.
 */
public interface StringEncoder {
    /**
     * encode a String
     *
     * @param input
     * @return encoded String
     */
    String encode(String input);
}

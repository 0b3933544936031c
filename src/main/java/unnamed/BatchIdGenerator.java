package unnamed;

/** Batch ids of the mediation roll. */
public final class BatchIdGenerator {
    private BatchIdGenerator() {
    }

    public static String generate() {
        return RequestIdGenerator.next();
    }
}

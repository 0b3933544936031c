package unnamed;

/**
 * Creates the default executor supplier.
 */
public class ExecutorSupplierFactory {
    public static ExecutorSupplier create() {
        return new ExecutorSupplier() {
        };
    }
}

package unnamed;

/**
 * Logging hooks; all of them do nothing.
 */
public final class DebugLogKt {
    /**
     * Callers still evaluate and pass arguments; none is read or stored.
     */
    public static void log() {
    }

    public static void log(String str) {
    }

    public static void log(String str, Object obj) {
    }

    public static void log(String str, Object obj, Object obj2, Object obj3) {
    }
}

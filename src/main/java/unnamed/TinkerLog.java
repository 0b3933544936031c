/*
 * Static logging front end that forwards each call to a replaceable LogPrinter; by default it
 * writes to android.util.Log at the matching level. setPrinter swaps the printer for all later
 * calls. Passing null turns every call into a no-op, because each static method skips a null
 * printer.
 */
package unnamed;

import android.util.Log;

public class TinkerLog {

    public interface LogPrinter {
        void info(final String tag, final String msg, final Object... args);
        void debug(final String tag, final String msg, final Object... args);
        void warn(final String tag, final String msg, final Object... args);
        void error(final String tag, final String msg, final Object... args);
        void errorWithThrowable(final String tag, final Throwable tr, final String format, final Object... args);

    }

    /**
     * Formats only when arguments are given, so a lone % is logged as is: info(t, "50%") logs 50%,
     * while info(t, "%d%%", 50) runs String.format and also logs 50%.
     */
    private static LogPrinter defaultPrinter = new LogPrinter() {
        @Override
        public void info(String tag, String msg, Object... args) {
            String key = args == null || args.length == 0? msg: String.format(msg, args);
            Log.i(tag, key);
        }

        @Override
        public void debug(String tag, String msg, Object... args) {
            String key = args == null || args.length == 0? msg: String.format(msg, args);
            Log.d(tag, key);
        }

        @Override
        public void warn(String tag, String msg, Object... args) {
            String key = args == null || args.length == 0? msg: String.format(msg, args);
            Log.w(tag, key);
        }

        @Override
        public void error(String tag, String msg, Object... args) {
            String key = args == null || args.length == 0? msg: String.format(msg, args);
            Log.e(tag, key);
        }

        @Override
        public void errorWithThrowable(String tag, Throwable tr, String format, Object... args) {
            String key = args == null || args.length == 0? format: String.format(format, args);
            // Without arguments, a null format would otherwise be concatenated as the text null.
            if (key == null) key = "";
            // Message and stack trace are joined by two spaces; Log.getStackTraceString gives an
            // empty string for a null throwable.
            key = key + "  " + Log.getStackTraceString(tr);
            Log.e(tag, key);
        }
    };

    private static LogPrinter printer = defaultPrinter;

    public static void setPrinter(LogPrinter p) {
        printer = p;
    }

    public static void i(final String tag, final String msg, final Object... args) {
        // Reads the field once, so a setPrinter(null) from another thread cannot slip in between
        // the null check and the call.
        LogPrinter p = printer;
        if (p != null) {
            p.info(tag, msg, args);
        }
    }

    public static void debug(final String tag, final String msg, final Object... args) {
        LogPrinter p = printer;
        if (p != null) {
            p.debug(tag, msg, args);
        }
    }

    public static void warn(final String tag, final String msg, final Object... args) {
        LogPrinter p = printer;
        if (p != null) {
            p.warn(tag, msg, args);
        }
    }
    public static void e(final String tag, final String msg, final Object... args) {
        LogPrinter p = printer;
        if (p != null) {
            p.error(tag, msg, args);
        }
    }
    public static void printErrStackTrace(final String tag, final Throwable tr, final String format, final Object... args) {
        LogPrinter p = printer;
        if (p != null) {
            p.errorWithThrowable(tag, tr, format, args);
        }
    }
}

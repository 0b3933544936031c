package unnamed;

import android.text.TextUtils;

import java.util.Locale;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/** Ids of requests and batches, and the keys loaders are registered under. */
public final class RequestIdGenerator {
    private static final AtomicInteger SEQUENCE = new AtomicInteger();
    private static final Random RANDOM = new Random();

    private RequestIdGenerator() {
    }

    /** A new request id: "req_", eight random digits, then the time in ms (so over 12 chars). */
    public static String generate() {
        return String.format(Locale.US, "req_%08d%d", RANDOM.nextInt(100000000), System.currentTimeMillis());
    }

    /** The loader key of a platform, slot type and style. */
    public static String generate(String platform, String slotType, String style) {
        return platform + ":" + slotType + ":" + style;
    }

    /** The report code of a slot type. */
    public static int parseAdType(String adType) {
        return AdKeyUtils.adTypeCode(adType);
    }

    /** Reports that name no page, source or slot cannot be told apart: they are not sent. */
    public static boolean isReportBlocked(String pgtype, String source, String slot) {
        return TextUtils.isEmpty(pgtype) && TextUtils.isEmpty(source) && TextUtils.isEmpty(slot);
    }

    /** A batch id, unique within the process. */
    public static String next() {
        return System.currentTimeMillis() + "_" + SEQUENCE.incrementAndGet();
    }
}

package unnamed;

/** The UTDID as UtdidManager last published it; null before its first update. */
public class UtdidSource {
    static volatile String utdid;

    public static String getUtdid() {
        return utdid;
    }
}

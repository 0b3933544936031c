package unnamed;

/** Whether the cold-start splash may show. No rule that holds it back is known: always. */
public class RetreatChecker {
    public static boolean isAllowed() {
        return true;
    }
}

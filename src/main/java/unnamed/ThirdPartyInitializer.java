package unnamed;

/**
 * The third-party services the app starts with; none of them needs init in this build.
 */
public class ThirdPartyInitializer {
    public static void init() {
    }
}

package unnamed;

/**
 * The login state as the square asks for it.
 */
public class UserUtils {
    public static boolean isLoggedIn() {
        return AppConfig.isLoggedIn();
    }
}

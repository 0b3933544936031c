package unnamed;

/** Whether the user is logged in (a visitor counts). */
public class LoginState {
    public static boolean isLoggedIn() {
        return AppInfo.isLoggedIn();
    }
}

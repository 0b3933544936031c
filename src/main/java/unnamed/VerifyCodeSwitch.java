package unnamed;

/**
 * Review mode, switched on by the server's polling config: ads, donation and scripture are
 * hidden and some pages change their style.
 */
public class VerifyCodeSwitch {
    public static boolean isEnabled() {
        return PreferenceStore.getBoolean("polling_verify_code_onoff", false);
    }

    public static boolean isOn() {
        return isEnabled();
    }
}

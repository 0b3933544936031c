package unnamed;

/**
 * Features the server's polling config can switch off.
 */
public class FeatureSwitch {
    /** The home popups are off while the config blocks them. */
    public static boolean isDialogBlocked() {
        return PreferenceStore.getBoolean("polling_home_dialog_block", false);
    }
}

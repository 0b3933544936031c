package unnamed;

/**
 * The answer to a permission request: all granted, or not.
 */
public abstract class PermissionCallback {
    public abstract void onGranted();

    public abstract void onDenied();
}

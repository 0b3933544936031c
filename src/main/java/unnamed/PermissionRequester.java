/*
 * request answers at once when everything is already granted; otherwise it adds a RequestFragment
 * with no view, which asks the system in onStart and, when the answer arrives, removes itself and
 * calls onGranted or onDenied.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

/**
 * Asks the user for permissions on behalf of any activity, through a headless fragment that
 * receives the answer.
 */
public class PermissionRequester {
    private static final PermissionRequester INSTANCE = new PermissionRequester();
    private static final String TAG = "permission_requester";

    public static PermissionRequester getInstance() {
        return INSTANCE;
    }

    public void request(Activity activity, String[] permissions, PermissionCallback callback) {
        if (PermissionChecker.hasPermissions(activity, permissions)) {
            callback.onGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        // commitAllowingStateLoss lets the fragment be added even after the activity has saved its
        // state, at the cost that such a commit can be lost on restore.
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    /** Asks once it is attached, answers the callback and removes itself. */
    public static class RequestFragment extends Fragment {
        private String[] permissions;
        private PermissionCallback callback;

        @Override
        public void onStart() {
            super.onStart();
            // Set to null once the answer is handled, so a later onStart does not ask again.
            if (permissions != null) {
                requestPermissions(permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] requested, int[] grantResults) {
            // An empty result array, as when the request was interrupted, counts as denied;
            // otherwise a single refused permission makes it denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            permissions = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (granted) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        }
    }
}

/*
 * Static helpers shared by the ad code. They cover lenient number parsing that falls back to a
 * default, string and URL checks, and an MD5 hex digest. Other helpers run PackageManager lookups
 * for app labels, installed packages and intent handlers. The rest set view visibility, convert dp
 * to pixels and load an ad label image into an ImageView. The methods keep no state of their own;
 * dpToPx and loadImage read the SdkCore singleton's context and image loader.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.xyz.sdk.e.common.IImageLoader;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.hezan.R;
import com.xyz.sdk.e.utils.IRandomUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class ApkUtils {

    private static IRandomUtils randomUtils = CM.use(IRandomUtils.class);

    public static float parseFloat(String value) {
        return parseFloat(value, 0);
    }

    /**
     * This returns defValue for null, empty or the literal "null". Any other text that cannot be
     * parsed, such as "1.2.3", prints a stack trace and also returns defValue.
     */
    public static float parseFloat(String value, float defValue) {
        try {
            if (isNullOrEmpty(value)) {
                return defValue;
            }

            return Float.parseFloat(value);

        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }
    /**
     * 空串或"null"返回true
     *
     * @param value
     * @return
     */
    public static boolean isNullOrEmpty(String value) {
        return TextUtils.isEmpty(value) || "null".equals(value);
    }

    /**
     * md5摘要
     *
     * @param src
     * @return
     */
    public static String md5(String src) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the digest of non-ASCII text depends
            // on it. A null src throws NullPointerException, which is not caught here.
            byte[] value = messageDigest.digest(src.getBytes());
            return toHex(value);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // If the MD5 algorithm is unavailable, the input string itself is returned instead of a
        // digest.
        return src;
    }

    /**
     * 获取apk的名字
     *
     * @param context
     * @param apkPackageName
     * @return
     */
    public static String getAppName(Context context, String apkPackageName) {
        PackageManager pm = context.getPackageManager();
        String apkLabel = "";
        // This returns an empty string when the package is not installed or its label cannot be
        // loaded.
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo(
                    apkPackageName, PackageManager.GET_META_DATA);
            apkLabel = applicationInfo.loadLabel(pm).toString();
        } catch (Exception e) {
            // ignore
        }
        return apkLabel;
    }

    /**
     * It follows the same rules as parseFloat: null, empty or "null" give defaultValue. A number
     * outside the long range, such as "9223372036854775808", fails to parse and also gives
     * defaultValue.
     */
    public static long parseLong(String input, long defaultValue) {
        try {
            if (isNullOrEmpty(input)) {
                return defaultValue;
            }
            return Long.parseLong(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static boolean isHttpUrl(String url) {
        if (url == null) {
            return false;
        }
        return url.startsWith("http:") || url.startsWith("https:");
    }

    public static boolean isInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        PackageManager packageManager = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // the catch turns that into false.
            PackageInfo info = packageManager.getPackageInfo(packageName, 0);
            if (info != null) {
                return true;
            }
        } catch (Exception e) {
            // ignore
        }
        return false;
    }

    private static String toHex(byte[] buffer) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < buffer.length; i++) {
            sb.append(byteToHex(buffer[i]));
        }
        return sb.toString();
    }

    private static String byteToHex(byte b) {
        // Java bytes are signed, so negative values are shifted into 0..255 before being split
        // into two hex digits. For example, byte -1 becomes 255, which gives d1 15 and d2 15, or
        // "ff".
        int n = b;
        if (n < 0)
            n = 256 + n;
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];
    }

    private static final String[] hexDigits = {"0", "1", "2", "3", "4", "5",
            "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    public static boolean canHandleIntent(Context ctx, Intent intent) {
        try {
            PackageManager manager = ctx.getPackageManager();
            // This is true when at least one activity resolves the intent; any exception from the
            // lookup counts as not handled.
            List<ResolveInfo> infos = manager.queryIntentActivities(intent, 0);
            return !infos.isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isNotHttpUrl(String url) {
        return !isHttpUrl(url);
    }

    public static void setVisibility(View view, int visibility) {
        if (view == null)
            return;

        // It skips the setVisibility call when the view already has the requested visibility.
        if (view.getVisibility() == visibility) {
            return;
        }

        view.setVisibility(visibility);
    }

    /**
     * 将dip或dp值转换为px值
     *
     * @param dpValue
     * @return
     */
    public static int dpToPx( int dpValue) {
        final float scale = SdkCore.getInstance().getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative input. For
        // example, 10 dp at density 2.75 is 27.5; adding 0.5 gives 28.0, so the result is 28.
        return (int) (dpValue * scale + 0.5);
    }


    public static void loadImage(final ImageView view, String url) {
        loadImage(view, url, false);
    }

    public static void loadImage(final ImageView view, String url, boolean loadPlus) {
        if (view == null) return;
        // The view is made visible in every branch, even when only the fallback label is shown.
        view.setVisibility(View.VISIBLE);
        // loadPlus takes priority: the plus drawable is shown and url is not used at all.
        if (loadPlus) {
            view.setImageResource(R.drawable.xm_label_moke_plus);
        } else {
            if (!TextUtils.isEmpty(url)) {
                SdkCore.getInstance().loadImageWithCallback(view.getContext(), url, new IImageLoader.Callback() {
                    @Override
                    public void onException(Exception e) {
                        view.setImageResource(R.drawable.xyz_adv_label);
                    }

                    @Override
                    public void onResourceReady(Drawable drawable) {
                        // The instanceof check is false only for a null drawable, which then falls
                        // back to the default label.
                        if (drawable instanceof Drawable) {
                            Drawable image = drawable;
                            view.setImageDrawable(image);
                        } else {
                            view.setImageResource(R.drawable.xyz_adv_label);
                        }
                    }
                });
            } else {
                view.setImageResource(R.drawable.xyz_adv_label);
            }
        }

    }

}

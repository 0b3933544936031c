/*
 * Static helpers that tell the device maker from Build.MANUFACTURER, read Android system
 * properties by reflection, and copy an app asset into the cache directory once. Some checks fall
 * back to a system property when the manufacturer name does not match.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

public class DeviceUtils {

    ///// 厂商 START /////
    public static boolean isVivo() {
        // The manufacturer is upper-cased before an exact compare, so "vivo" and "Vivo" both
        // match, but a name with extra text such as "vivo inc" does not.
        return Build.MANUFACTURER.toUpperCase().equals("VIVO");
    }

    /**
     * Reaches the hidden SystemProperties.get through reflection; any failure, including a missing
     * class or method, is swallowed and gives "", as does a null value.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        String value = null;
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            Method getMethod = clazz.getMethod("get", new Class[]{String.class, String.class});
            value = (String) getMethod.invoke(clazz, new Object[]{key, defaultValue});
        } catch (Exception e) {
        }
        return value == null ? "" : value;
    }

    public static boolean isMeizu() {
        return Build.MANUFACTURER.toUpperCase().equals("MEIZU");
    }

    public static boolean isHuawei() {
        return Build.MANUFACTURER.toUpperCase().equals("HUAWEI");
    }

    /**
     * A manufacturer of "SSUI" is enough; otherwise the device counts only if ro.ssui.product
     * holds a value other than "unknown" in any case, so an absent property, which returns the
     * "unknown" default, gives false.
     */
    public static boolean isSsui() {
        boolean isSsuiManufacturer = Build.MANUFACTURER.toUpperCase().equals("SSUI");
        if (isSsuiManufacturer) {
            return true;
        }
        String product = getSystemProperty("ro.ssui.product", "unknown");
        return !TextUtils.isEmpty(product) && !product.toUpperCase().equals("UNKNOWN");
    }

    public static boolean isBlackShark() {
        return Build.MANUFACTURER.toUpperCase().equals("BLACKSHARK");
    }

    public static boolean isMotorola() {
        return Build.MANUFACTURER.toUpperCase().equals("MOTOLORA");
    }

    /**
     * Falls back to the ro.build.freeme.label property, which must equal "FREEMEOS" ignoring case;
     * an absent property reads as "" and gives false.
     */
    public static boolean isFreemeOs() {
        boolean isFreemeManufacturer = Build.MANUFACTURER.toUpperCase().equals("FREEMEOS");
        if (isFreemeManufacturer) {
            return true;
        }
        String label = getSystemProperty("ro.build.freeme.label", "");
        return !TextUtils.isEmpty(label) && label.toUpperCase().equals("FREEMEOS");
    }

    public static boolean isOnePlus() {
        return Build.MANUFACTURER.toUpperCase().equals("ONEPLUS");
    }

    public static boolean isLenovo() {
        return Build.MANUFACTURER.toUpperCase().equals("LENOVO");
    }

    public static boolean isXiaomi() {
        return Build.MANUFACTURER.toUpperCase().equals("XIAOMI");
    }

    public static boolean isNubia() {
        return Build.MANUFACTURER.toUpperCase().equals("NUBIA");
    }

    public static boolean isZte() {

        return Build.MANUFACTURER.toUpperCase().equals("ZTE");
    }

    public static boolean isOppo() {
        return Build.MANUFACTURER.toUpperCase().equals("OPPO");
    }

    public static boolean isSamsung() {
        return Build.MANUFACTURER.toUpperCase().equals("SAMSUNG");
    }

    public static boolean isAsus() {
        return Build.MANUFACTURER.toUpperCase().equals("ASUS");
    }
    ///// 厂商 END /////

    public static boolean copyAssetToCache(String fileName, Context context) {
        try {
            // The cache directory is created if missing; the file is then made under it before any
            // asset data is read.
            File cacheDir = context.getCacheDir();
            if (cacheDir != null && !cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            File outFile = new File(cacheDir, fileName);
            if (!outFile.exists()) {
                // When the empty file cannot be created, nothing is copied and false is returned.
                boolean res = outFile.createNewFile();
                if (!res) {
                    return false;
                }
            } else {
                // A file longer than 10 bytes counts as already copied and is kept; a file of 0 to
                // 10 bytes, such as one left empty by a failed earlier copy, is overwritten.
                if (outFile.length() > 10) {//表示已经写入一次
                    return true;
                }
            }
            // A missing asset throws IOException here, so false is returned and an empty file
            // stays behind, which the next call retries.
            InputStream is = context.getAssets().open(fileName);
            try {
                FileOutputStream fos = new FileOutputStream(outFile);
                try {
                    // Copies in chunks of up to 1024 bytes until read reports end of stream with
                    // -1.
                    byte[] buffer = new byte[1024];
                    int byteCount;
                    while ((byteCount = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, byteCount);
                    }
                    fos.flush();
                } finally {
                    // The nested finally blocks close the output stream and then the asset stream
                    // even when a write fails.
                    fos.close();
                }
            } finally {
                is.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}

/*
 * Decides once whether the device looks rooted and stores the answer as "1" or "0". detectRoot
 * runs three checks in order: a `which su` lookup, a fixed list of su file paths, then a scan of
 * `ps` output for lines starting with "root" whose last field is at most three characters and
 * starts with "su". Any exception during detection leaves the state at "0". The ps output is
 * cached for 60 seconds.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class RootDetector {

    private static List<String> sProcessList;
    private static long sProcessListTime;
    /**
     * Stays "0" until detectRoot has run.
     */
    private static String sRootState = "0";
    private static boolean sRootDetected;

    public static String getRootState() {
        return sRootState;
    }

    /**
     * The flag is set even after an exception, so detection never runs twice.
     */
    synchronized public static void detectRoot() {
        if (sRootDetected) {
            return;
        }
        try {
            sRootState = isRooted() ? "1" : "0";
        } catch (Throwable e) {
            sRootState = "0";
        }
        sRootDetected = true;
    }

    synchronized private static boolean isRooted() {
        if (hasSuBinary()) {
            return true;
        }
        if (hasSuFile()) {
            return true;
        }
        List<String> list = getProcessList();
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (String line : list) {
            if (TextUtils.isEmpty(line)) {
                continue;
            }
            if (isRootProcessLine(line)) {
                // The process name is the text after the last space; for example, "root 412 1 ...
                // su" gives "su".
                String processName = line.substring(line.lastIndexOf(" ") + 1, line.length());
                // Names such as "su" or "su1" match, but "sudo" is too long.
                if (processName.length() <= 3 && isSuProcessName(processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean hasSuBinary() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"which", "su"});
            // Only the first output line is read; any line at all counts as finding su.
            String inStr = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
            if (inStr != null) {
                return true;
            }
        } catch (Throwable t) {
            // a failed lookup counts as no su binary
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return false;
    }

    private static boolean hasSuFile() {
        String paths[] = new String[]{
                "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su",
                "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su",
        };
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }


    private static List<String> getProcessList() {
        // A null result from a failed read is stored, so the next call reads again instead of
        // waiting 60 seconds.
        if (sProcessList == null || System.currentTimeMillis() - sProcessListTime >= 60 * 1000) {
            //every 60 seconds, updates 1 time
            sProcessList = readProcessList();
            sProcessListTime = System.currentTimeMillis();
        }
        return sProcessList;
    }

    private static List<String> readProcessList() {
        List<String> list = new ArrayList<String>();
        BufferedReader in = null;
        try {
            Process process = Runtime.getRuntime().exec("ps");
            in = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            for (int len = 0; true; len++) {
                // read at most 1001 lines
                String line = null;
                line = in.readLine();
                if (line != null) {
                    list.add(line);
                }
                if (line == null) {
                    break;
                }
                if (len >= 1000) {
                    break;
                }
            }

        } catch (Exception e) {
            // A failed read returns null, which isRooted treats as not rooted.
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return list;
    }


    // line starts with "root"
    private static boolean isRootProcessLine(String line) {
        return !TextUtils.isEmpty(line) && line.length() >= 4 && line.charAt(3) == 't' && line.charAt(0) == 'r' && line.charAt(2) == 'o' && line.charAt(1) == 'o';
    }

    // name starts with "su"
    private static boolean isSuProcessName(String processName) {
        return !(TextUtils.isEmpty(processName) || processName.length() < 2) && processName.charAt(1) == 'u' && processName.charAt(0) == 's';

    }
}

package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.json.JSONArray;

/**
 * Reports the packages of the installed apps once a day (event path 10005 of the common report).
 */
public class AppListReporter {
    private static final String KEY = "app_list_report_day";

    public static void reportAppListIfDue() {
        final DailyCache cache = SdkCore.getInstance().getConfig();
        if (!cache.getTodayValue(KEY).isEmpty()) {
            return;
        }
        cache.saveTimestamped(KEY, "1");
        SdkCore.getInstance().submitTask(new com.xyz.sdk.e.thread.ITask() {
            @Override
            public com.xyz.sdk.e.thread.Priority priority() {
                return com.xyz.sdk.e.thread.Priority.LOW;
            }

            @Override
            public void run() {
                Context context = SdkCore.getInstance().getContext();
                JSONArray packages = new JSONArray();
                for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
                    packages.put(info.packageName);
                }
                AdEventReporter.report(context, "1", packages.toString(), 10005, "null", "null", "null",
                        "null", "null", "null", "null");
            }

            @Override
            public String name() {
                return "app_list_report";
            }
        });
    }
}

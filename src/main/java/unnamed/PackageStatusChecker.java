/*
 * Compares a configured list of package names against the packages installed on the device and
 * returns the result as JSON. buildStatusJson reads the names from the config and asks
 * getInstalledPackageNames for the device list once. It then emits one entry per configured name
 * under the key "and".
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 检测APP 安装状态
 */
public class PackageStatusChecker {
    public JSONObject buildStatusJson(JSONObject config) {
        List<String> requiredPackages = new ArrayList<>();
        // A missing or non-array key leaves the list empty, so the result becomes {"and":[]}.
        JSONArray packageArray = config.optJSONArray("package_list_and");
        if (packageArray != null) {
            for (int i = 0; i < packageArray.length(); i++) {
                requiredPackages.add(packageArray.optString(i));
            }
        }

        // Fetched once per call; each lookup is then a linear contains over this list.
        List<String> installedPackages = getInstalledPackageNames();
        JSONArray statusArray = new JSONArray();
        JSONObject result = new JSONObject();
        try {
            for (String pkg : requiredPackages) {
                // For example, config ["a.b","c.d"] with only a.b installed yields
                // [{"package_name":"a.b","status":true},{"package_name":"c.d","status":false}].
                boolean isInstalled = installedPackages.contains(pkg);
                JSONObject item = new JSONObject();
                item.put("package_name", pkg);
                item.put("status", isInstalled);
                statusArray.put(item);
            }
            result.put("and", statusArray);
        } catch (Exception e) {
            // A JSON failure is logged and the object is returned as built so far, possibly
            // without the "and" key.
            e.printStackTrace();
        }
        return result;
    }

    private List<String> getInstalledPackageNames() {
        List<String> names = new ArrayList<>();
        // Uses the application context held by AppContextHolder, so it must be set before this
        // runs.
        PackageManager pm = AppContextHolder.getContext().getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        // Null lists and null entries are skipped, so an empty list makes every status false.
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                PackageInfo packageInfo = packageInfos.get(i);
                if (packageInfo != null) {
                    names.add(packageInfo.packageName);
                }
            }
        }
        return names;
    }
}

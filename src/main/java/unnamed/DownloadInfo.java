package unnamed;

import android.text.TextUtils;

import com.dorvevex.sdk.download.DownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The "downloadinfo" object of an own-network ad: the app to download and where from.
 */
public class DownloadInfo {
    private String id;
    private String appName;
    private String pkg;
    private String version;
    private String brand;
    private String icon;
    private String url;
    private String target;
    private boolean enabled = true;
    private boolean market;
    private List<String> permissionList;

    /** Null for a null object, so JsonAdInfo's getters fall back to their defaults. */
    public static DownloadInfo parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        DownloadInfo info = new DownloadInfo();
        info.id = json.optString("appid");
        info.appName = json.optString("appname");
        info.pkg = json.optString("packagename");
        info.version = json.optString("version");
        info.brand = json.optString("developer");
        info.icon = json.optString("icon");
        info.url = json.optString("url");
        info.target = json.optString("target", info.pkg);
        info.enabled = json.optInt("isdownload", 1) == 1;
        info.market = json.optInt("ismarket") == 1;
        JSONArray permissions = json.optJSONArray("permissions");
        if (permissions != null) {
            info.permissionList = new ArrayList<>();
            for (int i = 0; i < permissions.length(); i++) {
                info.permissionList.add(permissions.optString(i));
            }
        }
        return info;
    }

    /** The APK of the target package is already on disk. */
    public boolean isReady() {
        String path = SdkCore.getInstance().queryPackage(SdkCore.getInstance().getContext(), target);
        return path != null && new File(path).exists();
    }

    /** A download of this package is registered with DownloadManager. */
    public boolean isOngoing() {
        return !TextUtils.isEmpty(pkg) && DownloadManager.getInstance().taskMap.containsKey(pkg);
    }

    public boolean isAllowed() {
        return enabled;
    }

    /** The app is to be had from the app market rather than downloaded. */
    public boolean isMarket() {
        return market;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getId() {
        return id;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackage() {
        return pkg;
    }

    public String getVersion() {
        return version;
    }

    public String getBrand() {
        return brand;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public List<String> getPermissionList() {
        return permissionList;
    }
}

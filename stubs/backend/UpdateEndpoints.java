// Part of the stand-in for the app's server (stubs/backend, run by Backend), which cannot be had.
package backend;

import org.json.JSONObject;

import java.util.Random;

/**
 * The update check: the app sends its version code (as "lt"); when the release the stand-in holds
 * is newer it is offered (update_type 2: the user is asked), else the answer has no data. The
 * release's file is served under /media/apk/: bytes made from its version, not a real APK.
 */
final class UpdateEndpoints {
    private static final int APK_SIZE = 200 * 1024;

    static void register(Backend backend) {
        backend.endpoint("/api/app/check_update", params -> {
            if (Integer.parseInt(params.getOrDefault("lt", "0")) >= backend.releaseCode) {
                return JSONObject.NULL;
            }
            return new JSONObject().put("update_type", "2")
                    .put("versionName", backend.releaseName)
                    .put("title", "念珠 " + backend.releaseName)
                    .put("description", "修复已知问题，体验更流畅")
                    .put("downloadUrl", backend.baseUrl() + "/media/apk/nianzhu-" + backend.releaseName + ".apk")
                    .put("imgUrl", "")
                    .put("size", APK_SIZE / 1024 + "KB");
        });
        backend.files("/media/apk/", name -> {
            if (!name.equals("nianzhu-" + backend.releaseName + ".apk")) {
                return null;
            }
            byte[] bytes = new byte[APK_SIZE];
            new Random(backend.releaseCode).nextBytes(bytes);
            return bytes;
        });
    }
}

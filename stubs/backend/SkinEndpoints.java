// Part of the stand-in for the app's server (stubs/backend, run by Backend), which cannot be had.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The online skins: one per folder under stubs/backend/skin (the folder name is the skin id), of
 * placeholder layer files. The list names each skin's zip, built from its folder when asked, and
 * its icon (the main-role layer); zipRootFileNum is the folder's entry count.
 */
final class SkinEndpoints {
    private static final File SKINS = new File("stubs/backend/skin");
    private static final String RES = "/res/skin/";

    static void register(Backend backend) {
        backend.endpoint("/api/skin/list", params -> {
            JSONArray list = new JSONArray();
            File[] dirs = SKINS.listFiles(File::isDirectory);
            Arrays.sort(dirs);
            for (File dir : dirs) {
                String base = backend.baseUrl() + RES + dir.getName();
                list.put(new JSONObject().put("skinId", dir.getName()).put("skinType", 2)
                        .put("isOnlineRes", true).put("isUnlock", true).put("online_status", 1)
                        .put("resUrl", base + ".zip").put("iconUrl", base + "/layer_main_role.png")
                        .put("zipRootFileNum", dir.list().length));
            }
            return list;
        });
        backend.server.createContext(RES, exchange -> {
            String name = exchange.getRequestURI().getPath().substring(RES.length());
            File file = new File(SKINS, name);
            File dir = new File(SKINS, name.replaceFirst("\\.zip$", ""));
            byte[] body = name.endsWith(".zip") && dir.isDirectory() ? zip(dir)
                    : file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
    }

    private static byte[] zip(File dir) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            add(zip, dir, "");
        }
        return bytes.toByteArray();
    }

    private static void add(ZipOutputStream zip, File dir, String prefix) throws IOException {
        File[] files = dir.listFiles();
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                add(zip, file, prefix + file.getName() + "/");
            } else {
                zip.putNextEntry(new ZipEntry(prefix + file.getName()));
                zip.write(Files.readAllBytes(file.toPath()));
                zip.closeEntry();
            }
        }
    }
}

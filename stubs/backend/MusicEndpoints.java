// Part of the stand-in for the app's server (stubs/backend, run by Backend), which cannot be had.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The music list: the tracks named in stubs/backend/music/tracks.txt ("id|type|title", type 1
 * scripture, 2 zen music), ten a page, each with its subtitles (music/&lt;id&gt;.srt, served as they
 * are) and its audio: a quiet tone written as WAV, as long as the subtitles run plus a second.
 */
final class MusicEndpoints {
    private static final File DIR = new File("stubs/backend/music");
    private static final int PAGE_SIZE = 10;
    private static final Pattern END = Pattern.compile("--> (\\d+):(\\d{2}):(\\d{2}),(\\d{3})");

    static void register(Backend backend) {
        backend.endpoint("/api/music/list", params -> {
            int type = Integer.parseInt(params.getOrDefault("type", "2"));
            int page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
            JSONArray list = new JSONArray();
            int index = 0;
            for (String line : lines(new File(DIR, "tracks.txt"))) {
                String[] track = line.split("\\|");
                if (track.length == 3 && Integer.parseInt(track[1]) == type
                        && index++ / PAGE_SIZE == page - 1) {
                    String base = backend.baseUrl() + "/media/music/" + track[0];
                    list.put(new JSONObject().put("id", track[0]).put("title", track[2])
                            .put("play_url", base + ".wav").put("srt", base + ".srt"));
                }
            }
            return list;
        });
        backend.files("/media/music/", name -> {
            if (name.endsWith(".wav")) {
                File srt = new File(DIR, name.replace(".wav", ".srt"));
                return srt.isFile() ? wav(lastEnd(srt) + 1000, name.hashCode()) : null;
            }
            File file = new File(DIR, name);
            return name.endsWith(".srt") && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        });
    }

    private static List<String> lines(File file) {
        try {
            return Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("no track list at " + file.getAbsolutePath(), e);
        }
    }

    /** When the last cue of the subtitles ends, in ms. */
    private static long lastEnd(File srt) {
        long end = 0;
        Matcher m = END.matcher(String.join("\n", lines(srt)));
        while (m.find()) {
            end = ((Long.parseLong(m.group(1)) * 60 + Long.parseLong(m.group(2))) * 60
                    + Long.parseLong(m.group(3))) * 1000 + Long.parseLong(m.group(4));
        }
        return end;
    }

    /** 8 kHz, 8-bit mono PCM: a soft tone whose pitch follows {@code seed}. */
    private static byte[] wav(long millis, int seed) {
        int samples = (int) (millis * 8);
        double hz = 220 + Math.floorMod(seed, 5) * 55;
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + samples);
        out.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        le(out, 36 + samples, 4);
        out.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        le(out, 16, 4);
        le(out, 1, 2);
        le(out, 1, 2);
        le(out, 8000, 4);
        le(out, 8000, 4);
        le(out, 1, 2);
        le(out, 8, 2);
        out.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        le(out, samples, 4);
        for (int i = 0; i < samples; i++) {
            out.write(128 + (int) (40 * Math.sin(2 * Math.PI * hz * i / 8000)));
        }
        return out.toByteArray();
    }

    private static void le(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write(value >> (8 * i));
        }
    }
}

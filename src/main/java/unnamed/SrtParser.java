/*
 * Turns SubRip text, read as UTF-8, into timed cues and finds the cue playing at a position. Both
 * loaders open a stream, pass it to parse and close it, giving an empty list if reading fails.
 * parse holds one pending timing and its text across lines; a blank line or the end of input adds
 * the cue.
 */
package unnamed;

import android.content.Context;

import com.drarelin.business.music.bean.SrtEntity;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads SubRip (.srt) subtitles: numbered cues of "hh:mm:ss,mmm --> hh:mm:ss,mmm" and their text
 * lines, ended by a blank line. A file that cannot be read gives an empty list.
 */
public class SrtParser {
    private static final Pattern TIMING = Pattern.compile(
            "(\\d+):(\\d{2}):(\\d{2})[,.](\\d{3})\\s*-->\\s*(\\d+):(\\d{2}):(\\d{2})[,.](\\d{3})");

    public static List<SrtEntity> parseFromResource(Context context, int resId) {
        try (InputStream in = context.getResources().openRawResource(resId)) {
            return parse(in);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public static List<SrtEntity> parseFromFile(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return parse(in);
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    private static List<SrtEntity> parse(InputStream in) throws IOException {
        List<SrtEntity> list = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        Matcher timing = null;
        StringBuilder text = new StringBuilder();
        // After the last line the loop runs once more with line null, read as blank, so a final
        // cue with no blank line after it is still added.
        for (String line = reader.readLine(); ; line = reader.readLine()) {
            // trim leaves U+FEFF, so a byte-order mark is removed first.
            String trimmed = line == null ? "" : line.replace("\uFEFF", "").trim();
            Matcher m = TIMING.matcher(trimmed);
            if (m.find()) {
                timing = m;
                text.setLength(0);
            } else if (!trimmed.isEmpty() && timing != null) {
                // Lines before any timing, such as cue numbers, are skipped; text lines join with
                // single spaces, so "Hi" and "there" give "Hi there".
                text.append(text.length() > 0 ? " " : "").append(trimmed);
            } else if (trimmed.isEmpty() && timing != null) {
                list.add(new SrtEntity(millis(timing, 1), millis(timing, 5), text.toString()));
                timing = null;
            }
            if (line == null) {
                return list;
            }
        }
    }

    private static long millis(Matcher m, int group) {
        // 01:02:03,456 gives ((1*60+2)*60+3)*1000+456 = 3723456 ms.
        return ((Long.parseLong(m.group(group)) * 60 + Long.parseLong(m.group(group + 1))) * 60
                + Long.parseLong(m.group(group + 2))) * 1000 + Long.parseLong(m.group(group + 3));
    }

    /**
     * The cue showing at {@code position} ms, or null between cues. The current cue is checked
     * first, as the position mostly stays inside it.
     */
    public static SrtEntity findEntity(List<SrtEntity> list, SrtEntity current, int position) {
        if (current != null && contains(current, position)) {
            return current;
        }
        for (SrtEntity entity : list) {
            if (contains(entity, position)) {
                return entity;
            }
        }
        return null;
    }

    private static boolean contains(SrtEntity entity, int position) {
        // Start inclusive, end exclusive, so at one cue's end time a cue starting then is found
        // instead.
        return position >= entity.getBeginTime() && position < entity.getEndTime();
    }
}

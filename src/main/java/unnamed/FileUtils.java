/*
 * Static helpers for whole-file text I/O and blank checks; the file methods report failure through
 * a false or null return rather than by throwing.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtils {
    /** False when the text could not be written. */
    public static boolean writeString(String filePath, String content) {
        File file = new File(filePath);
        FileWriter fw = null;
        try {
            // Append mode is off, so an existing file is replaced entirely; if the file cannot be
            // created the constructor throws, and the catch turns that into false.
            fw = new FileWriter(file, false);
            fw.write(content);
            fw.flush();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // Close runs on both paths, and a failed close is ignored, so true means only that
            // write and flush succeeded.
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {

                }
            }
        }
    }
    
    /**
     * Returns true for null, for the empty string and for text made only of whitespace such as "
     * \t"; the first non-whitespace char returns false.
     */
    public static boolean isBlank(String value) {
        int strLen;
        if (value != null && (strLen = value.length()) != 0) {
            for (char c : value.toCharArray()) {
                if (!Character.isWhitespace(c)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static String readFile(String filePath) {
        StringBuilder text = new StringBuilder();
        BufferedReader br = null;
        try {
            // A missing file and a read error both give null, so callers cannot tell them apart;
            // an existing empty file gives "".
            if (!new File(filePath).exists()) {
                return null;
            }
            br = new BufferedReader(new InputStreamReader(new FileInputStream(filePath), "UTF-8"));
            char[] buffer = new char[1024];
            int n;
            while ((n = br.read(buffer)) != -1) {
                text.append(buffer, 0, n);
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Throwable throwable) {

                }
            }
        }
        return text.toString();
    }
}

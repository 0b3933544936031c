/*
 * Contract for handling one file, allowed to fail with an I/O error.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public interface FileProcessor {
    void process(File file) throws IOException;
}

package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * A source of bytes that can be opened as a stream and knows its length.
 */
public interface StreamSource {
    InputStream openStream() throws IOException;

    long getLength();
}

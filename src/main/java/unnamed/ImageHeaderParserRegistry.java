/*
 * Keeps an append-only list of Glide image header parsers behind synchronized methods. getParsers
 * hands back the backing list itself, not a copy.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Synchronized registry of {@link ImageHeaderParser}s.
 */
public final class ImageHeaderParserRegistry {

  private final List<ImageHeaderParser> parsers = new ArrayList<>();

  @NonNull
  public synchronized List<ImageHeaderParser> getParsers() {
    return parsers;
  }

  public synchronized void addParser(@NonNull ImageHeaderParser parser) {
    parsers.add(parser);
  }

}

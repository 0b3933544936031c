/*
 * Wraps a File as a StreamSource that opens a new FileInputStream on each openStream call and
 * reports the file's current length. Equality and hash code follow the wrapped File, so two
 * sources for an equal File compare equal.
 */
package unnamed;

import com.facebook.common.internal.Preconditions;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileDataSource implements StreamSource {

  private final File file;

  private FileDataSource(File file) {
    this.file = Preconditions.checkNotNull(file);
  }

  public File getFile() {
    return file;
  }


  @Override
  public InputStream openStream() throws IOException {
    return new FileInputStream(file);
  }


  @Override
  public long getLength() {
    return file.length();
  }


  @Override
  public boolean equals(Object obj) {
    if (obj == null || !(obj instanceof FileDataSource)) {
      return false;
    }
    FileDataSource other = (FileDataSource) obj;
    return file.equals(other.file);
  }


  @Override
  public int hashCode() {
    return file.hashCode();
  }

  /**
   * Null-tolerant factory: a null file yields null instead of reaching the constructor's non-null
   * check, which would throw.
   */
  public static FileDataSource of(File file) {
    return file != null ? new FileDataSource(file) : null;
  }
}

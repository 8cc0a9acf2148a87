package media.listener;

import java.io.File;

/**
 * Notifies when a file has been saved.
 */

public interface FileSaveListener {
  /**
   * outfile is passed with either outcome; check success before using the file.
   */
  void onFileSaved(boolean success, File outfile);
}

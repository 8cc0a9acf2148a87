/*
 * Finds the current process name, from the platform on API 28 and later or by reading
 * /proc/self/cmdline otherwise, and caches the first result for the life of the process. It also
 * offers a method that kills the current process.
 */
package com.solrino.base.utils;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;

public class ProcessUtil {

  private static final String TAG = "ProcessUtil";

  /**
   * Bytes taken from cmdline in a single read; a longer name with no null byte inside the buffer
   * is cut to the bytes read.
   */
  private static final int BUFFER_SIZE = 64;
  private static boolean initialized = false;
  private static String processName;

  private static void closeWithSuppress(@Nullable Closeable closeable, boolean swallowIOException)
          throws IOException {
    if (closeable == null) {
      return;
    }

    // Used when an exception from reading is already propagating, so an error from close is logged
    // instead of replacing it.
    if (swallowIOException) {
      try {
        closeable.close();
      } catch (IOException e) {
        Log.e(TAG, "Hiding IOException because another is pending", e);
      }
    } else {
      closeable.close();
    }
  }

  @Nullable
  public static synchronized String getProcessName() {
    if (!ProcessUtil.initialized) {
      // Set before the lookup, so a failed lookup is not retried and later calls return the cached
      // null.
      ProcessUtil.initialized = true;
      try {
        // From API 28 the platform names the process; /proc/self/cmdline stays for older ones.
        ProcessUtil.processName = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? Application.getProcessName() : readProcessName();
      } catch (IOException e) {
        // no-op. We'll fall through and return null.
      }
    }
    return ProcessUtil.processName;
  }

  private static int indexOfByte(byte[] bytes, int startAt, int limit, byte searchByte) {
    // Returns the index of the first matching byte in the array, or -1 when none matches.
    for (int i = 0; i < bytes.length; i++) {
      if (bytes[i] == searchByte) {
        return i;
      }
    }
    return -1;
  }

  public static void killCurrentProcess() {
    android.os.Process.killProcess(android.os.Process.myPid());
    // Runs after killProcess; if the process is still alive, this ends the VM with status 0.
    System.exit(0);
  }

  private static String readProcessName() throws IOException {
    byte[] buffer = new byte[BUFFER_SIZE];
    boolean morePending = false;
    FileInputStream fileInputStream = new FileInputStream("/proc/self/cmdline");
    try {
      int bytesRead = fileInputStream.read(buffer);
      // Reached only after read returns, so a read failure closes the stream with any close error
      // swallowed, while after a successful read a close error is thrown.
      morePending = true;
      // The cmdline arguments are separated by null bytes; the first one is the process name.
      int end = indexOfByte(buffer, 0, bytesRead, (byte) 0);
      // For cmdline bytes "a.b\0c" end is 3 and the name is "a.b"; when no null is found, or the
      // first byte is null, all bytes read are used.
      return new String(buffer, 0, end > 0 ? end : bytesRead);
    } finally {
      ProcessUtil.closeWithSuppress(fileInputStream, !morePending);
    }
  }
}

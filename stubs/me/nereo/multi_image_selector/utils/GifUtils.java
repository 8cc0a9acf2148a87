// Stand-in for the multi-image-selector's GIF test: true when the file starts with the GIF signature.
package me.nereo.multi_image_selector.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GifUtils {

    public static boolean isGif(String path) {
        if (path == null) {
            return false;
        }
        byte[] head = new byte[3];
        try (InputStream in = new FileInputStream(path)) {
            return in.read(head) == 3 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F';
        } catch (IOException e) {
            return path.toLowerCase().endsWith(".gif");
        }
    }
}

/*
 * Image source backed by a file path; the region decoder and the size lookup each reopen the file
 * by path on every call.
 */
package app.image3;

import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;

import java.io.File;
import java.io.IOException;

/**
 * 使用文件作为数据源
 */
public class FileImageSource implements ImageSource {
    private String path;

    public FileImageSource(String path) {
        this.path = path;
    }

    public FileImageSource(File file) {
        this.path = file.getAbsolutePath();
    }

    @Override
    public BitmapRegionDecoder createRegionDecoder() throws IOException {
        return BitmapRegionDecoder.newInstance(path, false);
    }

    @Override
    public int[] getImageSize() {
        int[] size = new int[2];
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read for the bounds, so no pixel memory is allocated; if decoding
        // fails both sizes come back as -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        size[0] = options.outWidth;
        size[1] = options.outHeight;
        return size;
    }
}

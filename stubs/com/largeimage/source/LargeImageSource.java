// Stand-in for LargeImageView (renamed com.largeimage), not served by any registry: an image file as the view's source (the app's FileImageSource under the library's name).
package com.largeimage.source;

import java.io.File;

import app.image3.FileImageSource;

public class LargeImageSource extends FileImageSource {

    public LargeImageSource(String path) {
        super(path);
    }

    public LargeImageSource(File file) {
        super(file);
    }
}

// Stand-in for the multi-image-selector's older image bean: path and size in pixels.
package me.nereo.multi_image_selector.bean;

import java.io.Serializable;

public class Image implements Serializable {
    public String path;
    public int width;
    public int height;

    public Image(String path, int width, int height) {
        this.path = path;
        this.width = width;
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

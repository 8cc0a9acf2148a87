// Stand-in for the multi-image-selector's picked image: path, name, size in pixels and bytes,
// whether it is a network picture, and its order among the checked items.
package me.nereo.multi_image_selector.image;

import java.io.File;
import java.io.Serializable;

public class Image implements IMultiTypeSign, Serializable {
    public String path;
    public String name;
    public int width;
    public int height;
    private boolean netPic;
    private int checkedOrder;

    public Image() {
    }

    public Image(String path) {
        this.path = path;
    }

    public Image(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public Image(String path, int width, int height) {
        this.path = path;
        this.width = width;
        this.height = height;
    }

    public Image(String path, int width, int height, boolean netPic) {
        this(path, width, height);
        this.netPic = netPic;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isNetPic() {
        return netPic;
    }

    /** Size of the local file in bytes (0 for a network picture or a missing file). */
    public long getSize() {
        return netPic || path == null ? 0 : new File(path).length();
    }

    @Override
    public int getCheckedOrder() {
        return checkedOrder;
    }

    public void setCheckedOrder(int checkedOrder) {
        this.checkedOrder = checkedOrder;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Image && path != null && path.equalsIgnoreCase(((Image) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.toLowerCase().hashCode();
    }
}

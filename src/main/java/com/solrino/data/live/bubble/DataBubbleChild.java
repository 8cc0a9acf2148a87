/*
 * Holds one image piece of a bubble: a drawable id, an image name, a width and height, and four
 * edge values, each readable and settable.
 */
package com.solrino.data.live.bubble;

import com.solrino.base.network.BaseData;

public class DataBubbleChild implements BaseData {
    /**
     * The four edges are boxed Integer, so each can be null for not given, unlike width and
     * height, which default to 0; unboxing a null edge into an int throws NullPointerException, so
     * check it first.
     */
    private Integer bottom;
    private int drawableId;
    private int height;
    private String imageName;
    private Integer left;
    private Integer right;
    private Integer top;
    private int width;

    public Integer getBottom() {
        return bottom;
    }

    public void setBottom(Integer bottom) {
        this.bottom = bottom;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public Integer getLeft() {
        return left;
    }

    public void setLeft(Integer left) {
        this.left = left;
    }

    public Integer getRight() {
        return right;
    }

    public void setRight(Integer right) {
        this.right = right;
    }

    public Integer getTop() {
        return top;
    }

    public void setTop(Integer top) {
        this.top = top;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}

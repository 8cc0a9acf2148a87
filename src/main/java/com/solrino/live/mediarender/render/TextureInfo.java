package com.solrino.live.mediarender.render;

/**
 * A GL texture loaded from an image file: its path, size in pixels and texture name, as
 * RenderNative.loadTexture hands it to the native renderer.
 */
public class TextureInfo {
    public String path;
    public int width;
    public int height;
    public int textureId;
}

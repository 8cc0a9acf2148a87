/*
 * Holds two alternative frame sources, resource ids and file paths, and a skinMode flag that
 * selects which one all three queries read. The setters keep the given references. A missing
 * source gives a count of 0, and a missing source or an out-of-range index gives a null drawable.
 */
package com.solrino.collect.miniplayer.fox;

import android.graphics.drawable.Drawable;

import com.solrino.base.utils.ResourceUtils;

import java.util.List;

public class FrameResourceProvider {

    private int[] defaultResourceIds;

    // 皮肤资源路径：List<String> 表示多张图片路径
    private List<String> skinResourcePaths;

    private boolean skinMode;

    public void setDefaultResourceIds(int[] ids) {
        this.defaultResourceIds = ids;
    }

    public void setSkinResourcePaths(List<String> paths) {
        this.skinResourcePaths = paths;
    }

    public void setSkinMode(boolean skinMode) {
        this.skinMode = skinMode;
    }

    /**
     * Bounds are checked against the active source only. In skin mode the frame is loaded from a
     * file path, otherwise from a resource id.
     */
    public Drawable getFrameDrawable(int index) {
        if (skinMode) {
            if (skinResourcePaths != null && index >= 0 && index < skinResourcePaths.size()) {
                return ResourceUtils.getDrawableFromPath(skinResourcePaths.get(index));
            }
        } else {
            if (defaultResourceIds != null && index >= 0 && index < defaultResourceIds.length) {
                return ResourceUtils.getDrawable(defaultResourceIds[index]);
            }
        }
        return null;
    }

    public int getFrameCount() {
        if (skinMode) {
            return skinResourcePaths == null ? 0 : skinResourcePaths.size();
        } else {
            return defaultResourceIds == null ? 0 : defaultResourceIds.length;
        }
    }

    /**
     * Only null counts as empty, so an empty list or array returns false here while getFrameCount
     * returns 0.
     */
    public boolean isEmpty() {
        return skinMode
                ? (skinResourcePaths == null)
                : (defaultResourceIds == null);
    }
}

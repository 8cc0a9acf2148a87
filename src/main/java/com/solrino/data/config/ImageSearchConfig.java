/*
 * The image search switch is kept as a string, so callers compare its text rather than a boolean.
 */
package com.solrino.data.config;

import com.solrino.base.network.BaseData;

public class ImageSearchConfig implements BaseData {
    private String imageSearchSwitch;

    public String getImageSearchSwitch() {
        return imageSearchSwitch;
    }
}

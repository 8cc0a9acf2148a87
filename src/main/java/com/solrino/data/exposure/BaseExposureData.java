/*
 * Exposes one reported item's business type, content id and extra exposure JSON.
 */
package com.solrino.data.exposure;

import org.json.JSONObject;

public interface BaseExposureData {
    int getBizType();
    long getContentId();
    JSONObject getExtraExpData();
}

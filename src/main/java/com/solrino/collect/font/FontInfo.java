package com.solrino.collect.font;

import androidx.annotation.NonNull;

import com.solrino.data.file.DataFileResourceUnion;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One downloadable font as FontVersionManager tracks it: its name (also the file name under
 * fonts/), its version on the server, where to fetch it and where it was saved. The local table
 * is kept as JSON (toJson/fromJson); the server's entries come as file resources.
 */
public class FontInfo {

    private static final String KEY_NAME = "name";
    private static final String KEY_VERSION = "version";
    private static final String KEY_URL = "url";
    private static final String KEY_LOCAL_PATH = "localPath";

    private String name;
    private int version;
    private String url;
    private String localPath;

    public static FontInfo fromJson(JSONObject json) {
        FontInfo info = new FontInfo();
        info.name = json.optString(KEY_NAME);
        info.version = json.optInt(KEY_VERSION);
        info.url = json.optString(KEY_URL);
        info.localPath = json.optString(KEY_LOCAL_PATH);
        return info;
    }

    public static FontInfo fromResource(DataFileResourceUnion resource) {
        FontInfo info = new FontInfo();
        info.name = resource.getName();
        info.version = resource.getVersion();
        info.url = resource.getUrl();
        return info;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(KEY_NAME, name);
        json.put(KEY_VERSION, version);
        json.put(KEY_URL, url);
        json.put(KEY_LOCAL_PATH, localPath);
        return json;
    }

    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    @NonNull
    @Override
    public String toString() {
        return "FontInfo{name=" + name + ", version=" + version + ", url=" + url + ", localPath=" + localPath + "}";
    }
}

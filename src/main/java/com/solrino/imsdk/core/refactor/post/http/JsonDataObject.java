package com.solrino.imsdk.core.refactor.post.http;

import org.json.JSONObject;

/**
 * An object read from JSON: the JSON constructor hands the object to initFromJsonObject.
 */
public abstract class JsonDataObject {

    public JsonDataObject() {
    }

    public JsonDataObject(JSONObject obj) throws SDKParseException {
        initFromJsonObject(obj);
    }

    public abstract JsonDataObject initFromJsonObject(JSONObject obj) throws SDKParseException;
}

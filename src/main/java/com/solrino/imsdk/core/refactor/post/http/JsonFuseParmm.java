/*
 * Holds the fuse settings read by HttpFuseImplV1: block duration, window length, list cap, trip
 * count and two log flags. A plain instance keeps the field defaults. initFromJsonObject
 * overwrites the defaults from a nested "httpfuse" object.
 */
package com.solrino.imsdk.core.refactor.post.http;

import java.io.Serializable;

import org.json.JSONObject;

public class JsonFuseParmm extends JsonDataObject implements Serializable {

	private static final long serialVersionUID = 837850898233245742L;
	private static final String KEY_JSON_OBJECT = "httpfuse";
	private static final String KEY_JSON_BLOCK_TIME = "block_time";
	private static final String KEY_JSON_LIST_SIZE = "list_size";
	private static final String KEY_JSON_TIME_WINDOW_LENGTH = "time_window_length";
	private static final String KEY_JSON_FUSE_CONDITION = "fuse_condition";
	private static final String KEY_JSON_OPEN_LOG_FLAG = "open_log_flag";
	private static final String KEY_JSON_UPLOAD_LOG_FLAG = "upload_log_flag";

	/**
	 * These defaults apply until JSON is loaded. The time values are compared against differences
	 * between HttpFuseParam times.
	 */
	protected int blockTimeOut = 30000;
	protected int urlListMaxLength = 100;
	protected int httpTimeInterval = 60000;
	protected int fuseCondition = 5;
	protected boolean bOpenLog = false;
	protected boolean bUploadLog = false;

	public JsonFuseParmm() {

	}

	public JsonFuseParmm(JSONObject obj) throws SDKParseException {

		super(obj);
	}

	@Override
	public JsonDataObject initFromJsonObject(JSONObject obj)
			throws SDKParseException {

		// Without the nested object, no field changes and null is returned, so callers can tell
		// that no settings were read.
		if (obj == null || !obj.has(KEY_JSON_OBJECT)) {
			return null;
		}

		JSONObject data = obj.optJSONObject(KEY_JSON_OBJECT);
		if (data != null) {
			// optInt and optBoolean give 0 and false for missing keys. So
			// {"httpfuse":{"block_time":10000}} sets blockTimeOut to 10000 and every other setting
			// to 0 or false, rather than keeping its default.
			blockTimeOut = data.optInt(KEY_JSON_BLOCK_TIME);
			urlListMaxLength = data.optInt(KEY_JSON_LIST_SIZE);
			httpTimeInterval = data.optInt(KEY_JSON_TIME_WINDOW_LENGTH);
			fuseCondition = data.optInt(KEY_JSON_FUSE_CONDITION);
			bOpenLog = data.optBoolean(KEY_JSON_OPEN_LOG_FLAG);
			bUploadLog = data.optBoolean(KEY_JSON_UPLOAD_LOG_FLAG);
		} else {
			return null;
		}

		return this;
	}

	public int getBlockTimeOut() {
		return blockTimeOut;
	}

	public int getFuseCondition() {
		return fuseCondition;
	}

	public int getHttpTimeInterval() {
		return httpTimeInterval;
	}

	public int getUrlListMaxLength() {
		return urlListMaxLength;
	}

	public boolean isOpenLog() {
		return bOpenLog;
	}

	public boolean isUploadLog() {
		return bUploadLog;
	}

	public void setBlockTimeOut(int blockTimeOut) {
		this.blockTimeOut = blockTimeOut;
	}

	public void setFuseCondition(int fuseCondition) {
		this.fuseCondition = fuseCondition;
	}

	public void setHttpTimeInterval(int httpTimeInterval) {
		this.httpTimeInterval = httpTimeInterval;
	}

	public void setOpenLog(boolean bOpenLog) {
		this.bOpenLog = bOpenLog;
	}

	public void setUploadLog(boolean bUploadLog) {
		this.bUploadLog = bUploadLog;
	}

	public void setUrlListMaxLength(int urlListMaxLength) {
		this.urlListMaxLength = urlListMaxLength;
	}
}

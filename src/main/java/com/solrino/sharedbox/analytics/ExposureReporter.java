/*
 * Builds one exposure record from a single data item and submits it through the shared API client
 * under a caller-chosen event key and page. reportExposure is reportExposureWithExtra with no
 * extras. That method merges the extras into the item's own extra JSON, serializes the result, and
 * passes the record to sendContent, which wraps it in a one-element list for the submit call. A
 * null item reports nothing.
 */
package com.solrino.sharedbox.analytics;

import com.solrino.data.exposure.BaseExposureData;
import com.solrino.data.exposure.DataExposureContent;
import com.solrino.data.exposure.DataExposureList;

import app.network.ApiClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 曝光上报工具
 */
public class ExposureReporter {

	public static void reportExposure(String eventKey, final String eventPage, BaseExposureData dataItem) {
		reportExposureWithExtra(eventKey, eventPage, dataItem, null);
	}

	/**
	 * 上报曝光，extras 会合并进额外的上报参数（json）
	 *
	 * @param eventKey  事件 key
	 * @param eventPage 来源页面
	 * @param dataItem  曝光数据
	 * @param extras    额外参数
	 */
	public static void reportExposureWithExtra(String eventKey, final String eventPage, BaseExposureData dataItem, Map<String, Object> extras) {
		if (dataItem == null) {
			return;
		}

		JSONObject extraObj = dataItem.getExtraExpData();
		if (extras != null) {
			try {
				if (extraObj == null) {
					extraObj = new JSONObject();
				}
				// Extras replace same-named keys in the item's extra JSON. A JSONException from
				// put stops the remaining keys from merging, but the report is still sent.
				for (String key : extras.keySet()) {
					extraObj.put(key, extras.get(key));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// exp stays null only when the item has no extra JSON and no extras were given.
		String exp = null;
		if (extraObj != null) {
			exp = extraObj.toString();
		}

		DataExposureContent dataContent = new DataExposureContent(dataItem.getBizType(), dataItem.getContentId(), exp);
		dataContent.setEventKey(eventKey);

		sendContent(dataContent, eventPage);
	}

	private static void sendContent(DataExposureContent dataContent, String eventPage) {
		List<DataExposureContent> contentList = new ArrayList<>(1);
		contentList.add(dataContent);

		DataExposureList dataExposureList = new DataExposureList();
		dataExposureList.setExposureContent(contentList);

		ApiClient.getInstance().submitExposure(dataExposureList, eventPage, null);
	}
}

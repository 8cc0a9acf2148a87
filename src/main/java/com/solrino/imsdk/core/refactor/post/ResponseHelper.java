/*
 * Converts a connection's outcome into calls on a WBIMLiveValueCallBack, with subclasses supplying
 * getRequestResult to turn a response string into T. handleHttpResponse converts the whole HTTP
 * reply. handleResponse reads a business code and payload from the parsed socket body, and
 * handleJsonResponse does nothing unless overridden.
 */
package com.solrino.imsdk.core.refactor.post;

import com.solrino.imsdk.core.interfaces.WBIMLiveValueCallBack;
import com.solrino.imsdk.core.refactor.messages.Custom100Message;
import com.solrino.imsdk.core.refactor.messages.PostData;
import com.solrino.imsdk.core.refactor.messages.PostMessage;
import com.solrino.imsdk.core.refactor.messages.ResponseHeader;
import com.solrino.imsdk.core.util.Util;
import com.solrino.imsdk.im.UXSDKClient;
import com.solrino.imsdk.im.UXSDKLog;

import java.util.HashMap;

public abstract class ResponseHelper<T> {
	private WBIMLiveValueCallBack<T> mCallBack;
	private T mResponse;

	public ResponseHelper(WBIMLiveValueCallBack<T> callBack) {
		mCallBack = callBack;
	}

	public abstract T getRequestResult(String response);

	/**
	 * Passes empty request and reference ids and returns 0 whether or not a callback is set.
	 */
	public int handleHttpResponse(String response) {
		if (mCallBack != null) {
			T responseEvent = getRequestResult(response);
			mCallBack.onSuccess(responseEvent, "", "");
		}
		return (0);
	}

	/**
	 * Default ignores the JSON reply and returns 1.
	 */
	public int handleJsonResponse(int resultCode, ResponseHeader header, String jsonResponse,
								  PostData packet) {
		return 1;
	}

	public int handleResponse(int resultCode, ResponseHeader header, HashMap<Integer, Object> body,
			PostData packet) {

		// Three cases: transport success with a parsed body uses the business code; a header
		// without a body reports the header's error code; no header reports resultCode itself.
		if (resultCode == 0 && header != null && ((body != null))) {
			// Body key 0 is the business code (-1 if absent), key 1 the error text and key 2 the
			// JSON payload; a body with 0→0 and 2→"{…}" takes the success path.
			int responseCode = (int) Util.getLong(body, 0, -1);
			// 详细错误信息
			String errorResponseMsg = Util.getString(body, 1);

			UXSDKLog.i("code:" + responseCode + " msg:" + errorResponseMsg + " header err code = "
					+ header.errorCode());
			// 如果一个message里面包含多个param, 这里需要遍历
			// 或者在message内添加辅助函数，一次获得 本packet所有message列表 比如packet.getMessageList()
			String requestReferenceId = "";
			String jsonRspInfo = "";
			PostMessage requestMessage = packet.getRequest();
			// A reference id is sent only for Custom100Message requests; otherwise it stays empty.
			if (requestMessage instanceof Custom100Message) {
				requestReferenceId = ((Custom100Message) requestMessage).getCustom100Request().getContent();
			}
			// 此处是业务生成的响应code
			if (responseCode == 0) {
				jsonRspInfo = Util.getString(body, 2);
				// Kept so getResponseData can return it later; set only on business success.
				mResponse = getRequestResult(jsonRspInfo);
				if (mCallBack != null) {
					mCallBack.onSuccess(mResponse, header.requestId(), requestReferenceId);
				}
				return (0);
			} else {
				if (mCallBack != null) {
					jsonRspInfo = Util.getString(body, 2);
					mCallBack.onError(responseCode, errorResponseMsg, header.requestId(), jsonRspInfo);
				}
			}
		} else if (header != null) {// 包解析错误，比较严重。可能返回的数据错误，请检查连接。
			if (mCallBack != null) {
				mCallBack.onError(header.errorCode(), "net error", "", "");
			}
		} else {
			// A result code of 5 makes the client refresh its host before the error callback.
			if (resultCode == 5) {
				UXSDKClient.getInstance().updateHost();
			}
			if (mCallBack != null) {
				mCallBack.onError(resultCode, "net error", "", "");
			}
		}
		return (1);
	}

	/**
	 * Always reports an error, passing msgId where the other overload passes the header's request
	 * id; it ignores header and body and returns 0.
	 */
	public int handleResponse(int resultCode, ResponseHeader header, HashMap<Integer, Object> body,
							  PostData packet, String msgId) {
		if (mCallBack != null) {
			mCallBack.onError(resultCode, "net error", msgId, "");
		}
		return (0);
	}

	/**
	 * Null until handleResponse has succeeded at least once.
	 */
	public T getResponseData() {
		return mResponse;
	}
}

/*
 * Runs an HTTP request through a new HttpClientNetworkRequests per call and wraps the outcome in
 * an HttpResult. Before sending, the caller's request is changed in place to ask for gzip or
 * deflate. Afterwards the response headers are rebuilt so the status line has a named key and
 * header lookups ignore case. Every executeHttpRequest overload funnels into the three-argument
 * form, and getInstance hands out one shared instance.
 */
package com.solrino.imsdk.core.refactor.post.http;

import android.os.Bundle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeiboHttpClient {

	private static final String SFLAG = "sflag";

	private static final WeiboHttpClient mInstance = new WeiboHttpClient();

	private Map<String, List<String>> fixResponseHeader(
			Map<String, List<String>> responseHeader) {
		// 修改response header使之与服务器的实际状况一致
		// 1、如果键为null则将其修改为”statusline“
		// 2、将map转换成大小写enable的map，即保持大小写但比较时大小写不敏感
		if (responseHeader != null) {
			Map<String, List<String>> newMap = new CaseInsensitiveMapVL();

			// Entries are first copied into a HashMap, which accepts a null key, so the caller's
			// map is left untouched and the null entry can be renamed before the case-insensitive
			// map receives it.
			Map<String, List<String>> clone = new HashMap<String, List<String>>();
			clone.putAll(responseHeader);

			try {
				List<String> value = clone.remove(null);
				if (value != null) {
					clone.put("statusline", value);
				}

				newMap.putAll(clone);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return newMap;
		}
		return responseHeader;
	}

	public HttpResult executeHttpRequest(HttpRequestEntity httpRequest) {
		return this.executeHttpRequest(httpRequest, 0,null);
	}

	public HttpResult executeHttpRequest(
			HttpRequestEntity httpRequest, IHttpResponseCallBack callback) {
		return this.executeHttpRequest(httpRequest, 0, callback);
	}

	public HttpResult executeHttpRequest(HttpRequestEntity httpRequest,
			int uxinSDKVersionTemp) {
		return this.executeHttpRequest(httpRequest, uxinSDKVersionTemp,null);
	}

	public HttpResult executeHttpRequest(
			HttpRequestEntity httpRequest, int sflagTemp,
			IHttpResponseCallBack callback) {

		HttpClientNetworkRequests networkRequests = new HttpClientNetworkRequests();

		Map<String, String> headers = httpRequest.header;
		if (headers == null) {
			headers = new HashMap<String, String>();
			httpRequest.header = headers;
		}
		// A request without a header map gets a new one, so this entry is always sent.
		headers.put("Accept-Encoding", "gzip,deflate");

		HttpResultEntity httpResultEntity = networkRequests.request(
				httpRequest, callback);

		// Headers are normalised before the result is built, so the HttpResult sees the renamed,
		// case-insensitive map.
		httpResultEntity.responseHeader = fixResponseHeader(httpResultEntity.responseHeader);

		// A missing GET bundle or request body becomes an empty bundle before the HttpResult is
		// built.
		Bundle httpRequestGetParamsTemp = httpRequest.getParams;
		if (httpRequestGetParamsTemp == null) {
			httpRequestGetParamsTemp = new Bundle();
		}

		Bundle httpRequestPostParams = null;

		if (httpRequest.requestBody == null) {
			httpRequestPostParams = new Bundle();
		} else {
			httpRequestPostParams = httpRequest.requestBody.getPostParams();
		}

		HttpResult weiboHttpResult = new HttpResult(httpResultEntity,
				httpRequestGetParamsTemp, httpRequestPostParams);

		return weiboHttpResult;
	}

	public static WeiboHttpClient getInstance() {
		return mInstance;
	}

}

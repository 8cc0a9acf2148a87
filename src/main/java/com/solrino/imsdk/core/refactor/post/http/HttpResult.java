/*
 * Bundles the outcome of one HTTP exchange for callers. The constructor copies timing, size and
 * body values from an HttpResultEntity into public fields and also keeps the entity. Most getters
 * read straight from that entity, so reassigning the public fields later does not change what
 * those getters return. An exception from the request is available both raw, through getException,
 * and wrapped in an SDKParseException in the public exception field.
 */
package com.solrino.imsdk.core.refactor.post.http;

import android.os.Bundle;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpResult {

	private HttpResultEntity httpResponseEntity;

	/**
	 * 请求过程中任何地方出现的异常都存在此构造函数的ex中
	 */
	public HttpResult(HttpResultEntity httpResultEntity, Bundle getParams,
			Bundle postParams) {

		// A null entity is replaced by an empty one, so every field read below and every getter
		// works without null checks.
		if (httpResultEntity == null) {
			httpResultEntity = new HttpResultEntity();
		}

		this.ContentSize = httpResultEntity.responseContentLength;
		this.FinishTime = httpResultEntity.finishTime;
		this.FirstPackageTime = httpResultEntity.responseTime;
		// A null bundle leaves the field at its empty default instead of storing null.
		if (getParams != null) {
			this.GetParams = getParams;
		}
		this.httpResponse = httpResultEntity.responseStr;
		if (postParams != null) {
			this.PostParams = postParams;
		}
		this.StartTime = httpResultEntity.requestTime;

		if (httpResultEntity.exception != null) {
			this.WeiboException = new SDKParseException(
					httpResultEntity.exception);
		}

		this.httpResponseEntity = httpResultEntity;
	}

	public HttpResult(HttpResultEntity httpResultEntity) {
		this(httpResultEntity, new Bundle(), new Bundle());
	}

	public Throwable getException() {
		return this.httpResponseEntity.exception;
	}

	public long getFinishTime() {
		return this.httpResponseEntity.finishTime;
	}

	/**
	 * Returns the public field, not the entity, so it reflects any later reassignment of
	 * GetParams.
	 */
	public Bundle getRequestGetParams() {
		return GetParams;
	}

	public Map<String, List<String>> getRequestHeader() {
		return this.httpResponseEntity.requestHeader;
	}

	public String getRequestMethod() {
		return this.httpResponseEntity.requestMethod;
	}

	public long getRequestPostContentLength() {
		return this.httpResponseEntity.requestPostContentLength;
	}

	public Map<String, String> getRequestPostParams() {

		Map<String, String> map = new HashMap<String, String>();

		return map;
	}

	public long getRequestTime() {
		return this.httpResponseEntity.requestTime;
	}

	public long getRequestTotalLength() {
		return this.httpResponseEntity.requestTotalLength;
	}

	public String getRequestUrl() {
		return this.httpResponseEntity.requestUrl;
	}

	public byte[] getResponseByteArray() {
		return this.httpResponseEntity.responseByteArray;
	}

	public long getResponseContentLength() {
		return this.httpResponseEntity.responseContentLength;
	}

	public Map<String, List<String>> getResponseHeader() {
		return this.httpResponseEntity.responseHeader;
	}

	public InputStream getResponseInputStream() {
		return this.httpResponseEntity.responseInputStream;
	}

	public int getResponseStatusCode() {
		return this.httpResponseEntity.responseStatusCode;
	}

	public String getResponseStatusLine() {
		return HeaderUtil.getStatusLine(this.getResponseHeader());
	}

	public String getResponseStr() {

		return this.httpResponseEntity.responseStr;
	}

	public long getResponseTime() {
		return this.httpResponseEntity.responseTime;
	}

	public long getResponseTotalLength() {
		return this.httpResponseEntity.responseTotalLength;
	}

	public String getRequestLine() {
		StringBuilder sb = new StringBuilder();
		try {
			String tmpMethod = getRequestMethod().toUpperCase();
			String file = new URL(this.getRequestUrl()).getFile();
			sb.append(tmpMethod).append(" ").append(file).append(" ")
					.append("HTTP/1.1");

		} catch (Exception e) {

		}

		return sb.toString();
	}

	public long ContentSize;
	public long FinishTime;

	public long FirstPackageTime;

	/**
	 * GET 参数
	 */
	public Bundle GetParams = new Bundle();

	/**
	 * 返回的HTTP内容
	 */
	public String httpResponse = "";

	/**
	 * POST参数
	 */
	public Bundle PostParams = new Bundle();

	/**
	 * 开始请求的时间
	 */
	public long StartTime;

	/**
	 * 执行HTTP请求过程中，WeiboException非空代表相应的请求抛出了异常
	 */
	public Exception WeiboException;

}

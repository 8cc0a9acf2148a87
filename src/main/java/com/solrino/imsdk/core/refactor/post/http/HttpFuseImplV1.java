/*
 * Trips a per-URL fuse when the same address, with its query string stripped, is requested too
 * often within a sliding time window. isFuse is the entry point: it checks blockMap for an active
 * block, records the request through addUrl, then compares that URL's count in bufferMap with the
 * configured fuse condition. urlList keeps recorded requests in arrival order so the oldest can be
 * aged out, and bufferMap holds one entry per URL whose count follows the list, so changes to one
 * are mirrored in the other.
 */
package com.solrino.imsdk.core.refactor.post.http;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.ListIterator;

public class HttpFuseImplV1 implements IFuse {

	private String TAG = "HttpFuseImplV1";

	/**
	 * Requests in arrival order; only the head is trimmed, and trimming stops at the first head
	 * entry still inside the window.
	 */
	protected volatile LinkedList<HttpFuseParam> urlList;
	protected volatile HashMap<String, HttpFuseParam> blockMap;
	protected volatile HashMap<String, HttpFuseParam> bufferMap;

	protected JsonFuseParmm configParam;

	public HttpFuseImplV1() {
		urlList = new LinkedList<HttpFuseParam>();
		blockMap = new HashMap<String, HttpFuseParam>();
		bufferMap = new HashMap<String, HttpFuseParam>();
		configParam = getConfigParam();
	}

	/**
	 * If the newest recorded request is further from this one than httpTimeInterval, the whole
	 * window is stale and both list and counts are reset; otherwise only old head entries are
	 * trimmed. With the default 60000, a last entry at 1000 and a new one at 62001 differ by
	 * 61001, so everything is cleared.
	 */
	protected void addUrl(HttpFuseParam urlParam) {
		if (!urlList.isEmpty()) {
			HttpFuseParam lastObj = urlList.getLast();
			long interval = Math.abs(lastObj.getTime() - urlParam.getTime());
			if (interval > configParam.getHttpTimeInterval()) {
				urlList.clear();
				bufferMap.clear();
			} else {
				removeUrlDataFromList(urlParam);
			}
		}
		addUrlToListAndMap(urlParam);
	}

	protected void addUrlToListAndMap(HttpFuseParam urlParam) {

		urlList.offer(urlParam);

		// The first request seen for a URL becomes the counter that every later request with that
		// URL updates.
		HttpFuseParam existing = bufferMap.get(urlParam.getUrl());
		if (existing != null) {
			existing.addCount();
		} else {
			bufferMap.put(urlParam.getUrl(), urlParam);
		}

	}

	protected String getLegalUrl(String urlStr) {

		int index = urlStr.indexOf('?');

		if (-1 != index) {
			return urlStr.substring(0, index);
		}

		return urlStr;

	}

	/**
	 * Precondition: the URL is already in blockMap, as isFuse checks first. The block expires once
	 * the gap to the blocking request's time exceeds blockTimeOut.
	 */
	protected boolean isBlockedTimeOut(HttpFuseParam urlParam) {

		HttpFuseParam fuseObj = blockMap.get(urlParam.getUrl());
		if (Math.abs(fuseObj.getTime() - urlParam.getTime()) > configParam
				.getBlockTimeOut()) {
			return true;
		}

		return false;
	}

	@Override
	public boolean isFuse(String urlStr) {

		String fuseStr = getLegalUrl(urlStr);
		HttpFuseParam urlObj = new HttpFuseParam(fuseStr);
		// A blocked URL that has not timed out is refused without being recorded, so refused calls
		// never add to its count.
		if (isUrlBlocked(urlObj)) {
			if (isBlockedTimeOut(urlObj)) {

				configParam.isOpenLog();

				// On expiry the block and all of the URL's history are dropped, so counting
				// restarts from this request.
				blockMap.remove(urlObj.getUrl());
				removeBlockUrlFromList(urlObj);

				configParam.isOpenLog();
			} else {
				return true;
			}
		}
		addUrl(urlObj);
		return isNeedBlockThisRequest(urlObj);
	}

	protected boolean isNeedBlockThisRequest(HttpFuseParam urlParam) {

		HttpFuseParam existing = bufferMap.get(urlParam.getUrl());
		if (existing == null) {
			return false;
		} else if (existing.getCount() > configParam.getFuseCondition()) {

			configParam.isOpenLog();

			blockMap.put(urlParam.getUrl(), urlParam);

			configParam.isOpenLog();

			return true;
		} else {
			return false;
		}
	}

	// 判断页面是否被阻塞
	protected boolean isUrlBlocked(HttpFuseParam urlParam) {
		String url = urlParam.getUrl();
		if (blockMap.containsKey(url)) {
			return true;
		}
		return false;

	}

	protected void removeBlockUrlFromList(HttpFuseParam urlParam) {

		if (urlParam == null) {
			return;
		}

		ListIterator<HttpFuseParam> it = urlList.listIterator();
		while (it.hasNext()) {
			HttpFuseParam val = it.next();

			if (urlParam.getUrl().equals(val.getUrl())) {
				it.remove();
			}
		}

		bufferMap.remove(urlParam.getUrl());
	}

	protected void removeHttpFuseParamFromMap(HttpFuseParam fuseParam) {

		// Entries in urlList share the bufferMap counter for their URL, so aging out one request
		// lowers that counter, and the URL leaves the map when it reaches zero.
		HttpFuseParam val = bufferMap.get(fuseParam.getUrl());

		if (val == null) {
			return;
		}

		val.subCount();

		if (val.getCount() <= 0) {
			bufferMap.remove(val.getUrl());
		}

	}

	protected void removeUrlDataFromList(HttpFuseParam urlParam) {

		while (true) {
			HttpFuseParam headTmp = urlList.peekFirst();
			if (headTmp == null) {
				break;
			} else if (Math.abs(headTmp.getTime() - urlParam.getTime()) > configParam
					.getHttpTimeInterval()) {

				removeHttpFuseParamFromMap(headTmp);
				urlList.removeFirst();
			} else {
				break;
			}
		}

		// After time-based trimming, one more head entry is dropped when the list is full. This
		// keeps the list at urlListMaxLength once the new request is added.
		if (urlList.size() >= configParam.getUrlListMaxLength()) {
			HttpFuseParam headTmp = urlList.peekFirst();
			removeHttpFuseParamFromMap(headTmp);
			urlList.removeFirst();
		}

	}

	protected JsonFuseParmm getConfigParam() {
		return new JsonFuseParmm();
	}

}

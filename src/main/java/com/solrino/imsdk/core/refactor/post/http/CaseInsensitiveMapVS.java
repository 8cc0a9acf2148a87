/*
 * Maps string keys to single string values, matching keys without regard to case, in the same way
 * as the list-valued variant. getTargetKey turns the caller's key into the spelling already
 * stored, and get, containsKey, put and remove then use that spelling on the delegate. The
 * remaining members forward to the delegate unchanged.
 */
package com.solrino.imsdk.core.refactor.post.http;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 忽略map key的大小写<br>
 */
public class CaseInsensitiveMapVS implements Map<String, String> {

	/**
	 * 版本号
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 基层Map
	 */
	Map<String, String> delegate = new HashMap<String, String>();

	/**
	 * 初始化map
	 */
	public CaseInsensitiveMapVS() {
		
	}
	
	/**
	 * 初始化map
	 *
	 * @param headerMap
	 *            要转化成不区分大小写的key值的map
	 */
	public CaseInsensitiveMapVS(Map<String, String> headerMap) {
		// The given map is kept by reference rather than copied, and a null argument keeps the
		// fresh HashMap.
		if (headerMap != null) {
			this.delegate = headerMap;
		}
	}

	/**
	 * 获取查询目标的key, 如果不存在,则直接使用原key
	 *
	 * @param key
	 *            原key
	 * @return 在当前map存在的且确切的key
	 */
	private String getTargetKey(Object key) {
		if (key == null) {
			return null;
		}

		// 忽略大小写
		Set<String> keySets = this.keySet();
		// A non-String key fails this cast with ClassCastException.
		String lowerKey = (String) key;
		if (keySets != null) {
			for (String currKey : keySets) {
				// The first stored key that matches once both sides are lowercased wins; e.g.
				// "accept" finds a stored "Accept". The cost grows linearly with size.
				if ((currKey != null) && lowerKey.toLowerCase().equals(currKey.toLowerCase())) {
					lowerKey = currKey;
					break;
				}
			}
		}

		// The original key is returned when nothing matches, so put adds the key as given.
		return lowerKey;
	}

	@Override
	public void clear() {
		this.delegate.clear();
	}

	@Override
	public boolean containsKey(Object key) {
		String transKey = getTargetKey(key);
		return this.delegate.containsKey(transKey);
	}

	@Override
	public boolean containsValue(Object value) {
		return this.delegate.containsValue(value);
	}

	@Override
	public Set<Map.Entry<String, String>> entrySet() {
		return this.delegate.entrySet();
	}

	@Override
	public boolean isEmpty() {
		return this.delegate.isEmpty();
	}

	@Override
	public Set<String> keySet() {
		return this.delegate.keySet();
	}

	@Override
	public String put(String key, String value) {
		// An existing key that differs only in case is replaced, keeping its stored case.
		return this.delegate.put(getTargetKey(key), value);
	}

	@Override
	public void putAll(Map<? extends String, ? extends String> headerList) {
		this.delegate.putAll(headerList);
	}

	@Override
	public String remove(Object key) {
		// Removes ignoring case, like get and containsKey.
		return this.delegate.remove(getTargetKey(key));
	}

	@Override
	public int size() {
		return this.delegate.size();
	}

	@Override
	public Collection<String> values() {
		return this.delegate.values();
	}

	@Override
	public String get(Object key) {
		String transKey = getTargetKey(key);
		return this.delegate.get(transKey);
	}

}

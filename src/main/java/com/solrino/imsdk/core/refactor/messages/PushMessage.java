/*
 * Base for messages pushed by the server: keeps a caller-given id and a process-wide request id,
 * and parse gives 2 when the header or body is null and 0 otherwise.
 */
package com.solrino.imsdk.core.refactor.messages;

import com.solrino.imsdk.core.refactor.services.IAuthProvider;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class PushMessage extends BaseMessage {
	
	private static final AtomicInteger sRequestIdGenerator = new AtomicInteger(0);

	private final int mRequestId;

	protected long mId;
	
	public PushMessage(IAuthProvider authProvider, long id) {
		super(authProvider);
		this.mId = id;
		// Counts down from 0 (0, -1, -2, ...), apart from PostMessage ids, which count up from 1.
		mRequestId = sRequestIdGenerator.getAndDecrement();
	}
	
	public int parse(ResponseHeader respHeader, HashMap<Integer, Object> body, boolean isUnpack) {
		if (respHeader == null || body == null) {
			return 2;
		}
			
		return 0;
	}
	
	/**
	 * 
	 * @return Request id
	 */
	public int requestId() {
		return mRequestId;
	}

}

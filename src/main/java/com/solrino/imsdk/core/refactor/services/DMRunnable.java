/*
 * Base runnable that records the thread running it, so stopRun can clear that record and interrupt
 * the thread; isRunning is true only while a thread is recorded.
 */
package com.solrino.imsdk.core.refactor.services;

import com.solrino.imsdk.core.WBIMLiveClient;

public abstract class DMRunnable implements Runnable{
	protected static final long WAIT_INTERVAL = 10;
	protected WBIMLiveClient mService;
	protected volatile Thread mCurrentThread = null;
	
	public DMRunnable(WBIMLiveClient service) {
		mService = service;
	}

	@Override
	synchronized public void run() { 
		mCurrentThread = Thread.currentThread();
	}
	
	synchronized public void stopRun(){
		Thread thread = mCurrentThread;
		mCurrentThread = null;
		if(thread != null )
			thread.interrupt();
	}
	
	public boolean isRunning(){
		return mCurrentThread != null;
	}
}

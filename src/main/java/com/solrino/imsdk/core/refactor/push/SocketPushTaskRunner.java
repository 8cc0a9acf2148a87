/*
 * Drives one background thread that keeps calling the push engine's request() and acts on the
 * DMSocket status code it returns. A successful connect moves the engine to its data state and
 * notifies the listeners. A failed connect or an I/O error stops the loop, and a missing address
 * sleeps one second before trying again. Callers and the worker share the volatile mIsRunning
 * flag; the stop methods clear it and interrupt both the thread and the engine. When the worker
 * exits, its finally block clears the runner so startPush can begin again.
 */
package com.solrino.imsdk.core.refactor.push;

import com.solrino.imsdk.core.interfaces.WBIMLiveConnListener;
import com.solrino.imsdk.core.interfaces.WBIMLiveSocketConetListener;
import com.solrino.imsdk.core.log.LinkLogInfoManager;
import com.solrino.imsdk.core.refactor.services.DMSocket;
import com.solrino.imsdk.core.util.Constants;
import com.solrino.imsdk.im.UXSDKLog;

public class SocketPushTaskRunner {

	private volatile boolean mIsRunning = false;
	private volatile boolean mIsSleeping = false;

	private Thread runner = null;

	private long attempts    = 0;

	private DMPushEngine mEngine;

	private WBIMLiveConnListener mConnListener = null;
	private WBIMLiveSocketConetListener mSocketConnectListener = null;

	private static final String TAG = "SocketPushTaskRunner";

	/**
	 * Called from the worker's finally block; when that worker is still the current runner,
	 * runner is null afterwards and the next restartPush or startPush builds a fresh thread.
	 */
	private synchronized void resetThreadStatus() {
		// A worker that ends after a newer startPush must not wipe the newer thread's state, so
		// only the current runner resets.
		if (runner != Thread.currentThread()) {
			return;
		}
		mIsRunning = false;
		mIsSleeping = false;
		runner = null;
		attempts = 0;
	}

	public SocketPushTaskRunner(final DMPushEngine engine) {
		mEngine = engine;
	}

	public void interruptRunner() {
		if (runner != null) {
			runner.interrupt();
		}
	}

	public void onDisConnect() {

		if (mConnListener != null) {
			// 12 matches DMSocket.IO_EXCEPTION, the status that leads here from the worker loop.
			mConnListener.onDisconnected(12, "IO Exception");
		}
	}

	public void restartPush() {
		if (runner != null) {
			// In the connect state only the thread is interrupted; in any other state the engine
			// is interrupted instead. With no runner, a fresh worker is started.
			if (mEngine.getCurrentState().equals(mEngine.getConnectState())) {
				UXSDKLog.i("ConnectionState when restartPush，just interrupt");
				runner.interrupt();
			} else if (mEngine != null) {
				mEngine.interrupt();
			}
		} else {
			startPush();
		}
	}

	public synchronized void startPush() {

		if (!Constants.IS_CHAT_ROOM) {
			LinkLogInfoManager.getInstance()
					.getLinkLogById(Constants.CURRENT_LOG_TID)
					.setConnect_start_time(System.currentTimeMillis());
		}

		// Set before the thread starts so its while loop sees true on the first check; the engine
		// is put back in its connection state so the first request runs in that state.
		mIsRunning = true;

		mEngine.mCurrentState = mEngine.mConnectionState;

		runner = new SocketPushTaskThread("SocketPushTask-Runner");
		runner.start();
	}

	public void stopPush() {
		mIsRunning = false;
		// Unlike stopSocketPush, this also drops both listeners, so no callback fires after an
		// explicit stop.
		mConnListener = null;
		mSocketConnectListener = null;

		if (runner != null) {
			runner.interrupt();
			if (mEngine != null) {
				mEngine.interrupt();
			}
		}
	}

	public void stopSocketPush() {
		// Keeps the listeners, because the worker calls this on IO_EXCEPTION and then still
		// reports onDisconnected through mConnListener.
		mIsRunning = false;

		if (runner != null) {
			runner.interrupt();
			if (mEngine != null) {
				mEngine.interrupt();
			}
		}
	}

	boolean isRunning() {
		return mIsRunning;
	}
	boolean isSleeping() {
		return mIsSleeping;
	}

	public void setConnListener(WBIMLiveConnListener mConnListener) {
		// A null argument is ignored, so the previous listener stays; stopPush is the way to clear
		// it.
		if (mConnListener != null) {
			this.mConnListener = mConnListener;
		}
	}

	public void setSocketConnListener(WBIMLiveSocketConetListener connectListener) {
		mSocketConnectListener = connectListener;
	}

	private class SocketPushTaskThread extends Thread {

		private String name;

		public SocketPushTaskThread(String name) {
			super(name);
			this.name = name;
		}

		@Override
		public void run() {
			try {
				UXSDKLog.d("SocketPushTaskThread mIsRunning" + mIsRunning);
				// Status codes not handled below, such as NO_USER or PROTO_BUFFER_FAILED, only log
				// and loop back to another request.
				while (mIsRunning) {
					if (mEngine != null) {
						int request = mEngine.request();

						if (!Constants.IS_CHAT_ROOM) {
							LinkLogInfoManager.getInstance()
									.getLinkLogById(Constants.CURRENT_LOG_TID)
									.setCode(request);
						}

						if (request == DMSocket.CONNECT_SUCCESS) {
							if (mEngine.getCurrentState() != null) {
								mEngine.setCurrentState(mEngine.getDataState());
								UXSDKLog.i("SocketPushTaskThread status: running. state" + mEngine.getCurrentState().getClass().getSimpleName());
								if (mEngine.getCurrentState().equals(mEngine.getDataState())) {
									if (mConnListener != null) {
										mConnListener.onConnected();
									}
									if (mSocketConnectListener != null) {
										mSocketConnectListener.onConnectSuccess();
										// Cleared after firing, here and on failure, so each
										// registered socket listener hears success or failure at
										// most once.
										mSocketConnectListener = null;
									}
									UXSDKLog.i("SocketPushTaskThread status: running. state is Datastate set attempts=0");
									attempts = 0;
								}
							}
						} else if (request == DMSocket.CONNECT_FAILED) {
							UXSDKLog.e("SocketPushTaskRunner: connect failed");
							if (mSocketConnectListener != null) {
								mSocketConnectListener.onConnectFail("Connect Failed");
								mSocketConnectListener = null;
							}
							// Clearing mIsRunning ends the loop after this pass; the finally block
							// then resets the runner.
							stopSocketPush();
						} else if (request == DMSocket.IO_EXCEPTION) {
							UXSDKLog.e("SocketPushTaskRunner: IO Exception");
							stopSocketPush();
							if (mConnListener != null) {
								onDisConnect();
							}
						} else if (request == DMSocket.NO_USER) {
							UXSDKLog.e("no user when receive msg");
						} else if (request == DMSocket.PROTO_BUFFER_FAILED) {
							UXSDKLog.e("error when parsing push data");
						} else if (request == DMSocket.NO_SOCKET_ADDRESS) {
							// An interrupt during this sleep throws InterruptedException, which
							// the catch below takes, and that also ends the worker.
							Thread.sleep(1000);
							UXSDKLog.e("no address yet, sleep for a while");
						}
					}
				}
			} catch (Exception e) {
				UXSDKLog.e("PushTaskRunner ex: " + e.toString());
			} finally {
				UXSDKLog.d("resetThreadStatus");
				resetThreadStatus();
			}
		}
	}
}

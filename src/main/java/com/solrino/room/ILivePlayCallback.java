/*
 * Defines a cross-process callback contract for live playback events and carries its Binder
 * plumbing with it. A caller holding an IBinder gets an ILivePlayCallback from Stub.asInterface.
 * If the implementation is in the same process, it gets that object. Otherwise it gets a StubProxy
 * that writes each call's arguments into a Parcel and sends them under a transaction code. On the
 * receiving side, Stub.onTransact reads the arguments back in the same order and calls the
 * matching method on the implementation. Most calls are one-way; onExtraInfo, getUidOrVisitorId
 * and getPlayUrl wait for a reply, and ParcelHelper carries nullable Parcelable arguments.
 */
package com.solrino.room;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.solrino.room.core.data.DataRestLoopPlay;

/**
 * 直播播放回调的 AIDL 接口
 */
public interface ILivePlayCallback extends IInterface {
    /**
     * Both sides must use the same string. The proxy writes it as an interface token before every
     * call's arguments, and enforceInterface on the receiving side checks it. The Stub constructor
     * also registers it so that queryLocalInterface can find a same-process implementation.
     * Changing it on one side only makes every call in the ordinary call range fail that check.
     */
    public static final String DESCRIPTOR = "com.solrino.room.ILivePlayCallback";

    /**
     * Apart from onExtraInfo, every method declared from here through onPrepared is sent one-way
     * by the proxy. The caller does not wait for the implementation to run and gets nothing back.
     * An exception thrown by a remote implementation is not delivered to the caller, though the
     * local transact call can still throw RemoteException.
     */
    public abstract void onStart() throws RemoteException;
    public abstract void onEnded() throws RemoteException;
    /**
     * Booleans travel as an int, 1 for true and 0 for false, and the receiver treats any nonzero
     * int as true.
     */
    public abstract void onFullscreenChanged(boolean isFullScreen) throws RemoteException;
    public abstract void onLandscapeChanged(boolean landscape) throws RemoteException;
    /**
     * The JSON strings in these event methods are passed through unchanged as parcel strings;
     * nothing here parses them. A null string is written and read back as null.
     */
    public abstract void onShowTip(java.lang.String json) throws RemoteException;
    public abstract void onGiftReceived(java.lang.String json) throws RemoteException;
    public abstract void onUserWinLottery(java.lang.String json) throws RemoteException;
    public abstract void onUserEnter(java.lang.String json) throws RemoteException;
    public abstract void onUserExit(java.lang.String json) throws RemoteException;
    public abstract void onMessageReceived(java.lang.String json) throws RemoteException;
    // Bundle 为输入输出参数，远端可回写内容
    public abstract void onExtraInfo(int action, android.os.Bundle infoBundle) throws RemoteException;
    public abstract void onError(int error, java.lang.String message) throws RemoteException;
    public abstract void onRetry() throws RemoteException;
    /**
     * The two ints are written currentPosition first and totalDuration second, and the receiver
     * reads them in that order. Swapping the order on only one side swaps the values without any
     * error.
     */
    public abstract void onProgressUpdate(int currentPosition, int totalDuration) throws RemoteException;
    public abstract void onBufferProgress(int percent, int netSpeed) throws RemoteException;
    public abstract void onNetworkState(int state) throws RemoteException;
    /**
     * The timestamp is a long, so it is written with writeLong and read with readLong. Using an
     * int call on either side would shift every later read.
     */
    public abstract void onEventReport(java.lang.String json, long timestamp) throws RemoteException;
    public abstract void onPlayerEvent(java.lang.String eventName, java.lang.String json) throws RemoteException;
    /**
     * restLoopPlay may be null: ParcelHelper then writes a 0 marker instead of the object, and the
     * receiver gets null back.
     */
    public abstract void onRestLoopPlay(com.solrino.room.core.data.DataRestLoopPlay restLoopPlay) throws RemoteException;
    public abstract void onTipShown(java.lang.String tip) throws RemoteException;
    public abstract void onSwitchUrl(java.lang.String msg) throws RemoteException;
    /**
     * Carries only a position, unlike onProgressUpdate, which also sends the total duration.
     */
    public abstract void onProgress(int position) throws RemoteException;
    public abstract void onPause() throws RemoteException;
    public abstract void onResume() throws RemoteException;
    public abstract void onStop() throws RemoteException;
    /**
     * roomId travels as a String here, while getPlayUrl takes the room id as a long.
     */
    public abstract void onVideoSizeChanged(java.lang.String roomId, int width, int height) throws RemoteException;
    public abstract void onPlayUrlChanged(java.lang.String playUrl) throws RemoteException;
    /**
     * segmentIndex and totalSegments are plain ints, with no check that the index is below the
     * total.
     */
    public abstract void onSegmentChanged(java.lang.String type, int segmentIndex, int totalSegments) throws RemoteException;
    /**
     * The coordinates travel as four separate ints in left, top, right, bottom order, not as a
     * Rect object.
     */
    public abstract void onRectChanged(int left, int top, int right, int bottom) throws RemoteException;
    public abstract void onMuteChanged(boolean isMuted) throws RemoteException;
    public abstract void onQualityChanged(int quality) throws RemoteException;
    public abstract void onPrepared() throws RemoteException;

    /**
     * This method and getPlayUrl block the caller until the implementation returns. The proxy
     * sends them without FLAG_ONEWAY and then reads the result from a reply parcel.
     */
    long getUidOrVisitorId() throws RemoteException;
    /**
     * Returns the URL for a long room id. A null result is delivered to the remote caller as null.
     */
    java.lang.String getPlayUrl(long roomId) throws RemoteException;

    /**
     * Base class for the receiving side. An implementation extends it, and because it is also a
     * Binder it can be handed to another process. There, onTransact turns each incoming
     * transaction into a call on the subclass's methods.
     */
    public static abstract class Stub extends Binder implements ILivePlayCallback {
        public Stub() {
            // Registering this object under DESCRIPTOR is what lets asInterface return it
            // directly, with no parceling at all, when the caller is in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, and the local implementation when queryLocalInterface
         * finds one of the right type. Otherwise it returns a new StubProxy wrapping the binder.
         * For a binder from another process, each call creates a fresh proxy; the proxy holds no
         * state besides the binder, so extra proxies are interchangeable.
         */
        public static com.solrino.room.ILivePlayCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iface = binder.queryLocalInterface(DESCRIPTOR);
            // The instanceof test covers a local object registered under this descriptor that does
            // not implement this interface. Such an object is wrapped in a proxy rather than cast,
            // so no ClassCastException is thrown here.
            if (iface == null || !(iface instanceof ILivePlayCallback)) {
                return new StubProxy(binder);
            }
            return (ILivePlayCallback) iface;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only codes in the ordinary call range carry an interface token.
            // INTERFACE_TRANSACTION and other system codes lie outside it, so checking a token for
            // them would fail. enforceInterface also moves past the token, so the reads below
            // start at the first argument the proxy wrote.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers a descriptor query with DESCRIPTOR, which lets a remote peer learn
                    // which interface this binder implements.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onStart: {
                    // One-way cases run the method and return true without writing to reply,
                    // because the proxy sends them with a null reply and does not wait for one.
                    onStart();
                    return true;
                }
                case TRANSACTION_onEnded: {
                    onEnded();
                    return true;
                }
                case TRANSACTION_onFullscreenChanged: {
                    // Mirrors the proxy's 1/0 encoding; any nonzero value reads as true.
                    boolean fullscreen = data.readInt() != 0;
                    onFullscreenChanged(fullscreen);
                    return true;
                }
                case TRANSACTION_onLandscapeChanged: {
                    boolean landscape = data.readInt() != 0;
                    onLandscapeChanged(landscape);
                    return true;
                }
                case TRANSACTION_onShowTip: {
                    String tipInfo = data.readString();
                    onShowTip(tipInfo);
                    return true;
                }
                case TRANSACTION_onGiftReceived: {
                    String giftInfo = data.readString();
                    onGiftReceived(giftInfo);
                    return true;
                }
                case TRANSACTION_onExtraInfo: {
                    int action = data.readInt();
                    // The Bundle is read through ParcelHelper's null marker, so infoBundle is null
                    // when the caller passed null. The implementation may then fill in the same
                    // object it received.
                    android.os.Bundle infoBundle = (android.os.Bundle) ParcelHelper.readTypedValue(data, android.os.Bundle.CREATOR);
                    onExtraInfo(action, infoBundle);
                    // writeNoException must come first because the proxy's readException consumes
                    // that header. The possibly changed Bundle follows, written back with
                    // PARCELABLE_WRITE_RETURN_VALUE in the same marker-then-contents form.
                    reply.writeNoException();
                    ParcelHelper.writeTypedValue(reply, infoBundle, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_onError: {
                    int error = data.readInt();
                    // The int is read before the String because the proxy writes error before
                    // message.
                    String message = data.readString();
                    onError(error, message);
                    return true;
                }
                case TRANSACTION_onRetry: {
                    onRetry();
                    return true;
                }
                case TRANSACTION_onProgressUpdate: {
                    int currentPosition = data.readInt();
                    int totalDuration = data.readInt();
                    onProgressUpdate(currentPosition, totalDuration);
                    return true;
                }
                case TRANSACTION_onBufferProgress: {
                    // percent and netSpeed are passed through unchecked, so a percent outside 0 to
                    // 100 reaches the implementation exactly as sent.
                    int percent = data.readInt();
                    int netSpeed = data.readInt();
                    onBufferProgress(percent, netSpeed);
                    return true;
                }
                case TRANSACTION_onNetworkState: {
                    int netState = data.readInt();
                    onNetworkState(netState);
                    return true;
                }
                case TRANSACTION_onEventReport: {
                    String eventBundle = data.readString();
                    // The timestamp is read as a long after the string, matching writeString then
                    // writeLong in the proxy.
                    long timestamp = data.readLong();
                    onEventReport(eventBundle, timestamp);
                    return true;
                }
                case TRANSACTION_onPlayerEvent: {
                    // eventName is read first and the payload second; either may be null.
                    String eventName = data.readString();
                    String eventBundle = data.readString();
                    onPlayerEvent(eventName, eventBundle);
                    return true;
                }
                case TRANSACTION_onRestLoopPlay: {
                    // Read through the null marker, so a null sent by the caller arrives as null.
                    // Otherwise DataRestLoopPlay.CREATOR rebuilds the object from the bytes its
                    // writeToParcel produced.
                    com.solrino.room.core.data.DataRestLoopPlay restLoopPlay = (com.solrino.room.core.data.DataRestLoopPlay) ParcelHelper.readTypedValue(data, com.solrino.room.core.data.DataRestLoopPlay.CREATOR);
                    onRestLoopPlay(restLoopPlay);
                    return true;
                }
                case TRANSACTION_onTipShown: {
                    String tip = data.readString();
                    onTipShown(tip);
                    return true;
                }
                case TRANSACTION_onSwitchUrl: {
                    String msg = data.readString();
                    onSwitchUrl(msg);
                    return true;
                }
                case TRANSACTION_onProgress: {
                    int position = data.readInt();
                    onProgress(position);
                    return true;
                }
                case TRANSACTION_onPause: {
                    onPause();
                    return true;
                }
                case TRANSACTION_onResume: {
                    onResume();
                    return true;
                }
                case TRANSACTION_onStop: {
                    onStop();
                    return true;
                }
                case TRANSACTION_onVideoSizeChanged: {
                    // The order is String, then width, then height, matching the proxy's
                    // onVideoSizeChanged.
                    String roomId = data.readString();
                    int width = data.readInt();
                    int height = data.readInt();
                    onVideoSizeChanged(roomId, width, height);
                    return true;
                }
                case TRANSACTION_onPlayUrlChanged: {
                    String playUrl = data.readString();
                    onPlayUrlChanged(playUrl);
                    return true;
                }
                case TRANSACTION_onSegmentChanged: {
                    String type = data.readString();
                    int segmentIndex = data.readInt();
                    int totalSegments = data.readInt();
                    onSegmentChanged(type, segmentIndex, totalSegments);
                    return true;
                }
                case TRANSACTION_onRectChanged: {
                    // The four ints are read left, top, right, bottom, the exact order in which
                    // the proxy writes them.
                    int left = data.readInt();
                    int top = data.readInt();
                    int right = data.readInt();
                    int bottom = data.readInt();
                    onRectChanged(left, top, right, bottom);
                    return true;
                }
                case TRANSACTION_onMuteChanged: {
                    boolean isMuted = data.readInt() != 0;
                    onMuteChanged(isMuted);
                    return true;
                }
                case TRANSACTION_onQualityChanged: {
                    // The quality int is passed through as it arrives; nothing here limits its
                    // range.
                    int quality = data.readInt();
                    onQualityChanged(quality);
                    return true;
                }
                case TRANSACTION_onPrepared: {
                    onPrepared();
                    return true;
                }
                case TRANSACTION_getUidOrVisitorId: {
                    // A two-way case: writeNoException must come before the result because the
                    // proxy reads the exception header before readLong. If getUidOrVisitorId
                    // throws, the exception leaves onTransact and the result is never written.
                    long result = getUidOrVisitorId();
                    reply.writeNoException();
                    reply.writeLong(result);
                    return true;
                }
                case TRANSACTION_getPlayUrl: {
                    long roomId = data.readLong();
                    // A null play URL is written as a null string, so the proxy's getPlayUrl
                    // returns null to its own caller.
                    String result = getPlayUrl(roomId);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_onUserWinLottery: {
                    String winnerInfo = data.readString();
                    onUserWinLottery(winnerInfo);
                    return true;
                }
                case TRANSACTION_onMessageReceived: {
                    String messageBundle = data.readString();
                    onMessageReceived(messageBundle);
                    return true;
                }
                case TRANSACTION_onUserEnter: {
                    String userEnterBundle = data.readString();
                    onUserEnter(userEnterBundle);
                    return true;
                }
                case TRANSACTION_onUserExit: {
                    String userExitBundle = data.readString();
                    onUserExit(userExitBundle);
                    return true;
                }
            }
            // Codes that match no case go to Binder.onTransact. It handles the remaining system
            // transactions and returns false for any code it does not recognise.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is itself the binder, so the local object is what gets sent when this
            // callback is passed to another process.
            return this;
        }

        private static class StubProxy implements ILivePlayCallback {
            /**
             * The remote binder that every transaction goes to. It is set once in the constructor
             * and never replaced.
             */
            private final IBinder mRemote;

            StubProxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder rather than this proxy, so passing the proxy
                // on to another process sends the binder it wraps.
                return mRemote;
            }

            /**
             * Returns the same DESCRIPTOR that every proxy method writes as its interface token.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onStart() throws RemoteException {
                // Parcels come from a shared pool and are recycled in finally, so a transact that
                // throws still returns them to the pool.
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // FLAG_ONEWAY with a null reply makes transact return without waiting for the
                    // remote side to run onStart.
                    mRemote.transact(TRANSACTION_onStart, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onEnded() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_onEnded, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onFullscreenChanged(boolean isFullScreen) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The boolean goes over as 1 or 0 because this protocol writes booleans with
                    // writeInt.
                    int val = isFullScreen ? 1 : 0;
                    data.writeInt(val);
                    mRemote.transact(TRANSACTION_onFullscreenChanged, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onLandscapeChanged(boolean landscape) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    int val = landscape ? 1 : 0;
                    data.writeInt(val);
                    mRemote.transact(TRANSACTION_onLandscapeChanged, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onShowTip(String json) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(json);
                    mRemote.transact(TRANSACTION_onShowTip, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onGiftReceived(String json) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(json);
                    mRemote.transact(TRANSACTION_onGiftReceived, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onUserWinLottery(String json) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(json);
                    mRemote.transact(TRANSACTION_onUserWinLottery, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onUserEnter(String json) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(json);
                    mRemote.transact(TRANSACTION_onUserEnter, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onUserExit(String json) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(json);
                    mRemote.transact(TRANSACTION_onUserExit, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onMessageReceived(String json) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(json);
                    mRemote.transact(TRANSACTION_onMessageReceived, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onExtraInfo(int action, android.os.Bundle infoBundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                // This call needs a reply Parcel because the receiver sends the Bundle back. Both
                // parcels are recycled in finally, whether transact succeeds or throws.
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(action);
                    // Writes a 1 marker followed by the Bundle's contents, or only a 0 marker when
                    // infoBundle is null.
                    ParcelHelper.writeTypedValue(data, infoBundle, 0);
                    // Flags 0 makes this a blocking call: the caller waits until the remote
                    // onExtraInfo has run and the Bundle has been written to reply.
                    mRemote.transact(TRANSACTION_onExtraInfo, data, reply, 0);
                    // Rethrows locally any exception that the receiving side recorded in the reply
                    // header, before any reply data is read.
                    reply.readException();
                    // When the marker is nonzero, readFromParcel loads the returned contents into
                    // the caller's own infoBundle, so changes appear in the object the caller
                    // passed. When the caller passed null, the receiver's Bundle is null too, so
                    // the marker is 0 and readFromParcel is never reached.
                    if (reply.readInt() != 0) {
                        infoBundle.readFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public long getUidOrVisitorId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getUidOrVisitorId, data, reply, 0);
                    // readException must run before readLong, because the reply starts with the
                    // header written by writeNoException.
                    reply.readException();
                    // The value is read inside try, and finally still recycles both parcels after
                    // the long has been taken out.
                    return reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onError(int error, String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(error);
                    data.writeString(message);
                    mRemote.transact(TRANSACTION_onError, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onRetry() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_onRetry, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onProgressUpdate(int currentPosition, int totalDuration) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(currentPosition);
                    data.writeInt(totalDuration);
                    mRemote.transact(TRANSACTION_onProgressUpdate, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onBufferProgress(int percent, int netSpeed) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(percent);
                    data.writeInt(netSpeed);
                    mRemote.transact(TRANSACTION_onBufferProgress, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onNetworkState(int netState) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(netState);
                    mRemote.transact(TRANSACTION_onNetworkState, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onEventReport(String eventBundle, long timestamp) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(eventBundle);
                    data.writeLong(timestamp);
                    mRemote.transact(TRANSACTION_onEventReport, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onPlayerEvent(String eventName, String eventBundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(eventName);
                    data.writeString(eventBundle);
                    mRemote.transact(TRANSACTION_onPlayerEvent, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onRestLoopPlay(com.solrino.room.core.data.DataRestLoopPlay restLoopPlay) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    ParcelHelper.writeTypedValue(data, restLoopPlay, 0);
                    // Uses the same null-marker convention as onExtraInfo: a null restLoopPlay is
                    // sent as a single 0 int.
                    mRemote.transact(TRANSACTION_onRestLoopPlay, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onTipShown(String tip) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(tip);
                    mRemote.transact(TRANSACTION_onTipShown, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onSwitchUrl(String msg) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(msg);
                    mRemote.transact(TRANSACTION_onSwitchUrl, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onProgress(int position) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(position);
                    mRemote.transact(TRANSACTION_onProgress, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onPause() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_onPause, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onResume() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_onResume, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onStop() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_onStop, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onVideoSizeChanged(String roomId, int width, int height) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(roomId);
                    data.writeInt(width);
                    data.writeInt(height);
                    mRemote.transact(TRANSACTION_onVideoSizeChanged, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onPlayUrlChanged(String playUrl) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(playUrl);
                    mRemote.transact(TRANSACTION_onPlayUrlChanged, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public java.lang.String getPlayUrl(long roomId) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                // Declared outside try so it can be returned after finally has recycled both
                // parcels. If transact or readException throws, the method exits with that
                // exception instead.
                java.lang.String _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(roomId);
                    // Sent without FLAG_ONEWAY, so the caller blocks until the remote getPlayUrl
                    // returns its string.
                    mRemote.transact(TRANSACTION_getPlayUrl, data, reply, 0);
                    reply.readException();
                    _result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public void onSegmentChanged(String type, int segmentIndex, int totalSegments)
                throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The field order String, index, total must match the reads in onTransact's
                    // onSegmentChanged case.
                    data.writeString(type);
                    data.writeInt(segmentIndex);
                    data.writeInt(totalSegments);
                    mRemote.transact(TRANSACTION_onSegmentChanged, data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onRectChanged(int left, int top, int right, int bottom) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(left);
                    data.writeInt(top);
                    data.writeInt(right);
                    data.writeInt(bottom);
                    mRemote.transact(TRANSACTION_onRectChanged, data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onMuteChanged(boolean isMuted) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    int val = isMuted ? 1 : 0;
                    data.writeInt(val);
                    mRemote.transact(TRANSACTION_onMuteChanged, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onQualityChanged(int quality) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(quality);
                    mRemote.transact(TRANSACTION_onQualityChanged, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onPrepared() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_onPrepared, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }

        /**
         * Each method is identified on the wire by FIRST_CALL_TRANSACTION plus its offset, not by
         * where it is declared. The offsets here cover 0 through 33 with no gaps or repeats, so a
         * new method takes 34. If an existing offset changes or is reused, a peer with different
         * numbers dispatches the call to another method and misreads its arguments.
         */
        static final int TRANSACTION_onStart = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onEnded = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_onFullscreenChanged = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onLandscapeChanged = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_onShowTip = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_onGiftReceived = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_onExtraInfo = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onRetry = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_onProgressUpdate = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onBufferProgress = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_onNetworkState = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_onEventReport = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_onPlayerEvent = IBinder.FIRST_CALL_TRANSACTION + 31;
        static final int TRANSACTION_onRestLoopPlay = IBinder.FIRST_CALL_TRANSACTION + 29;
        static final int TRANSACTION_onTipShown = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_onSwitchUrl = IBinder.FIRST_CALL_TRANSACTION + 32;
        static final int TRANSACTION_onProgress = IBinder.FIRST_CALL_TRANSACTION + 33;
        static final int TRANSACTION_onPause = IBinder.FIRST_CALL_TRANSACTION + 25;
        static final int TRANSACTION_onResume = IBinder.FIRST_CALL_TRANSACTION + 28;
        static final int TRANSACTION_onStop = IBinder.FIRST_CALL_TRANSACTION + 30;
        static final int TRANSACTION_onVideoSizeChanged = IBinder.FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_onPlayUrlChanged = IBinder.FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_onSegmentChanged = IBinder.FIRST_CALL_TRANSACTION + 24;
        static final int TRANSACTION_onRectChanged = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_onMuteChanged = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_onQualityChanged = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_onPrepared = IBinder.FIRST_CALL_TRANSACTION + 3;
        /**
         * Offsets 26 and 27, together with onExtraInfo's 15, are the only call codes whose cases
         * write a reply; every other code is handled as one-way.
         */
        static final int TRANSACTION_getUidOrVisitorId = IBinder.FIRST_CALL_TRANSACTION + 26;
        static final int TRANSACTION_getPlayUrl = IBinder.FIRST_CALL_TRANSACTION + 27;
        static final int TRANSACTION_onUserWinLottery = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_onMessageReceived = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_onUserEnter = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_onUserExit = IBinder.FIRST_CALL_TRANSACTION + 12;
    }

    /**
     * A shared null-marker encoding for Parcelable arguments: an int flag, 1 when an object
     * follows and 0 for null, then the object's own fields. Reader and writer must both use it,
     * because a bare createFromParcel would misread the flag as object data.
     */
    static class ParcelHelper {
        // 读取：非空标记为 0 时返回 null
        private static <T> T readTypedFromParcel(Parcel source, Parcelable.Creator<T> creator) {
            // Any nonzero marker means an object follows. The creator then consumes the fields
            // that writeToParcel produced, leaving the parcel positioned at the next argument.
            if (source.readInt() != 0) {
                return creator.createFromParcel(source);
            }
            return null;
        }

        // 写入：先写非空标记，再写对象内容
        private static <T extends Parcelable> void writeTypedToParcel(
                Parcel dest,
                T value,
                int flags) {
            // A null value writes only the 0 marker, so the reader returns null after consuming
            // one int.
            if (value != null) {
                dest.writeInt(1);
                // flags is passed through unchanged. onTransact passes
                // PARCELABLE_WRITE_RETURN_VALUE when writing a Bundle back as a result, and the
                // proxy passes 0.
                value.writeToParcel(dest, flags);
            } else {
                dest.writeInt(0);
            }
        }

        /**
         * An untyped entry point over the generic helper. Callers cast the Object result to the
         * type their creator builds, as onTransact does for Bundle and DataRestLoopPlay.
         */
        static Object readTypedValue(
                Parcel source,
                Parcelable.Creator creator) {

            return readTypedFromParcel(source, creator);
        }

        static void writeTypedValue(
                Parcel dest,
                Parcelable value,
                int flags) {

            writeTypedToParcel(dest, value, flags);
        }
    }


    /**
     * A no-op implementation of every callback, for code that needs an ILivePlayCallback but
     * handles none of the events. It extends no Binder, so it is not tied to any process by
     * itself.
     */
    public static class DefaultLivePlayCallback implements ILivePlayCallback {

        @Override
        public void onStart() throws RemoteException {
        }

        @Override
        public void onEnded() throws RemoteException {
        }

        @Override
        public void onFullscreenChanged(boolean isFullScreen) throws RemoteException {
        }

        @Override
        public void onLandscapeChanged(boolean landscape) throws RemoteException {
        }

        @Override
        public void onShowTip(String tipInfo) throws RemoteException {
        }

        @Override
        public void onGiftReceived(String giftInfo) throws RemoteException {
        }

        @Override
        public void onUserWinLottery(String winnerInfo) throws RemoteException {
        }

        @Override
        public void onUserEnter(String userEnterInfo) throws RemoteException {
        }

        @Override
        public void onUserExit(String userExitInfo) throws RemoteException {
        }

        @Override
        public void onMessageReceived(String messageInfo) throws RemoteException {
        }

        @Override
        public void onExtraInfo(int what, Bundle info) throws RemoteException {
        }

        @Override
        public void onError(int what, String messageCode) throws RemoteException {
        }

        @Override
        public void onRetry() throws RemoteException {
        }

        @Override
        public void onProgressUpdate(int currentPosition, int totalDuration) throws RemoteException {
        }

        @Override
        public void onBufferProgress(int percent, int netSpeed) throws RemoteException {
        }

        @Override
        public void onNetworkState(int netState) throws RemoteException {
        }

        @Override
        public void onEventReport(String eventInfo, long timestamp) throws RemoteException {
        }

        @Override
        public void onPlayerEvent(String eventName, String eventBundle) throws RemoteException {
        }

        @Override
        public void onQualityChanged(int qualityIndex) throws RemoteException {
        }

        @Override
        public void onRestLoopPlay(DataRestLoopPlay restLoopPlay) throws RemoteException {
        }

        @Override
        public void onTipShown(String tip) throws RemoteException {
        }

        @Override
        public void onSwitchUrl(String msg) throws RemoteException {
        }

        @Override
        public void onProgress(int position) throws RemoteException {
        }

        @Override
        public void onPause() throws RemoteException {
        }

        @Override
        public void onResume() throws RemoteException {
        }

        @Override
        public void onStop() throws RemoteException {
        }

        @Override
        public void onVideoSizeChanged(String roomId, int width, int height) throws RemoteException {
        }

        @Override
        public void onPlayUrlChanged(String playUrl) throws RemoteException {
        }

        @Override
        public void onSegmentChanged(String type, int segmentIndex, int totalSegments) throws RemoteException {
        }

        @Override
        public long getUidOrVisitorId() throws RemoteException {
            // 0 is what callers receive when a subclass does not override this method.
            return 0;
        }

        @Override
        public void onRectChanged(int left, int top, int right, int bottom) throws RemoteException {
        }

        @Override
        public void onMuteChanged(boolean isMuted) throws RemoteException {
        }

        @Override
        public android.os.IBinder asBinder() {
            // Returns null because nothing here is backed by a binder; only Stub subclasses and
            // StubProxy return one.
            return null;
        }

        @Override
        public void onPrepared() throws RemoteException {
        }

        @Override
        public String getPlayUrl(long roomId) throws RemoteException {
            // Returns null, the same value a remote getPlayUrl delivers when its implementation
            // has no URL.
            return null;
        }
    }
}

/*
 * Defines a Binder contract of thirty-two calls for driving a media player from another process:
 * playback control, source and surface setup, options, callback registration and state queries. On
 * the calling side Stub.asInterface hands out either the local object or a Proxy, which writes the
 * interface token and the arguments into a Parcel, sends them with transact under a fixed code,
 * and reads back the exception header and any result. On the service side Stub.onTransact checks
 * the token, reads the arguments in the same order, calls the implementing method and writes the
 * reply. Both ends must share DESCRIPTOR, the code table at the end of Stub, and the exact write
 * and read order of every argument, because a Parcel carries values without names.
 */
package com.solrino.room;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.Surface;

/**
 * 直播播放服务的 AIDL 接口: LivePlayServiceClient 绑定播放服务后经它调用, LivePlayBinder 在服务端实现。
 * Every call waits for the service's reply, so a query returns the service's value.
 */
public interface LivePlayInterface extends IInterface {
    /**
     * Token written first into every request by Proxy and checked by enforceInterface in
     * onTransact; it is also the answer to INTERFACE_TRANSACTION and the key under which Stub
     * attaches itself for queryLocalInterface, so client and service must hold the identical
     * string.
     */
    String DESCRIPTOR = "com.solrino.room.LivePlayInterface";
    /**
     * Boolean results such as this one travel as an int, written as 1 or 0 by Stub and read back
     * by Proxy as true for any nonzero value.
     */
    boolean isPlaying() throws RemoteException;
    void reset() throws RemoteException;
    void start() throws RemoteException;
    void stop() throws RemoteException;
    /**
     * A path crosses as a Parcel string, which can carry null, so the implementation may receive
     * null here and in setFilePath.
     */
    void setDataSource(String path) throws RemoteException;
    void setFilePath(String path) throws RemoteException;
    /**
     * The four strings are written and read strictly in the order s, s1, s2, s3; swapping two
     * arguments on one side only would hand the service the wrong values without any error.
     */
    void setSource(String s, String s1, String s2, String s3) throws RemoteException;
    boolean isBuffering() throws RemoteException;
    /**
     * millis crosses as a 64-bit long and isFast as an int flag, in that order.
     */
    void seekTo(long millis, boolean isFast) throws RemoteException;
    /**
     * bundle may be null: Proxy then writes a 0 marker and no Bundle, and Stub passes null to the
     * implementation.
     */
    void notifyEvent(int tag, Bundle bundle) throws RemoteException;
    void pause() throws RemoteException;
    boolean isCompleted() throws RemoteException;
    boolean isMuted() throws RemoteException;
    void prepare() throws RemoteException;
    boolean isSeekable() throws RemoteException;
    void release() throws RemoteException;
    void setAutoPlay(boolean b) throws RemoteException;
    /**
     * Position, duration and video size all cross as 32-bit ints, while getTimestamp is the only
     * call whose result is a 64-bit long.
     */
    int getCurrentPosition() throws RemoteException;
    void setMuted(boolean b) throws RemoteException;
    void setLooping(boolean b) throws RemoteException;
    void setHardwareAccel(boolean b) throws RemoteException;
    /**
     * Only the callback's binder is sent; the service side works with the object
     * ILivePlayCallback.Stub.asInterface builds from that binder, not with the caller's own
     * instance.
     */
    void addCallback(ILivePlayCallback callback) throws RemoteException;
    /**
     * The callback arrives through the same binder-to-interface conversion as in addCallback, so
     * how it is matched to a registered one depends on the implementation's comparison.
     */
    void removeCallback(ILivePlayCallback callback) throws RemoteException;
    void setOption(String s1, String s2) throws RemoteException;
    /**
     * A Surface crosses as a parcelable preceded by a 1/0 presence marker, so passing null reaches
     * the service as null.
     */
    void setSurface(Surface surface) throws RemoteException;
    /**
     * Arguments cross in the order uri, abort, surfaceExist as a 1/0 int, scalType.
     */
    void openVideo(String uri, int abort, boolean surfaceExist, int scalType) throws RemoteException;
    void setSpeed(int speed) throws RemoteException;
    long getTimestamp() throws RemoteException;
    int getDuration() throws RemoteException;
    int getVideoHeight() throws RemoteException;
    int getVideoWidth() throws RemoteException;
    void clearSurface() throws RemoteException;

    /** Service side: unpacks each transaction and calls the implementation (LivePlayBinder). */
    abstract class Stub extends Binder implements LivePlayInterface {
        /**
         * attachInterface records this object under DESCRIPTOR, which is what lets
         * queryLocalInterface find it later and lets asInterface skip the Proxy inside the
         * service's own process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** In the service's own process the binder itself is returned; elsewhere a Proxy marshals the calls. */
        public static LivePlayInterface asInterface(IBinder binder) {
            // A null binder gives a null result, so callers must check the return value before
            // making any call on it.
            if (binder == null) {
                return null;
            }
            // For a binder in this process queryLocalInterface returns the object attached in the
            // constructor; for a binder from another process it returns null and the Proxy path
            // below runs.
            IInterface iface = binder.queryLocalInterface(DESCRIPTOR);
            // The instanceof test also keeps a local object of some other type, attached under the
            // same descriptor, from being cast here.
            if (iface instanceof LivePlayInterface) {
                return (LivePlayInterface) iface;
            }
            // A new Proxy is built on every call; it holds nothing but the binder, so several
            // wrappers over one service can coexist.
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is itself the Binder, so it returns itself rather than a separate object.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Binder's standard descriptor query is answered before the token check and without an
            // exception header, since the asker has no token to send.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Only the 32 call codes, FIRST_CALL_TRANSACTION plus 0 through 31, are handled below;
            // with FIRST_CALL_TRANSACTION equal to 1 that is codes 1 to 32, and every other code,
            // including Binder's system codes, goes to the base class. A new method needs this
            // upper bound raised along with its constant, or its code is passed to super.
            if (code < FIRST_CALL_TRANSACTION || code > FIRST_CALL_TRANSACTION + 31) {
                return super.onTransact(code, data, reply, flags);
            }
            // enforceInterface reads the token Proxy wrote first and throws SecurityException when
            // it differs from DESCRIPTOR, so no argument is read from a request meant for another
            // interface.
            data.enforceInterface(DESCRIPTOR);
            // Each case reads its arguments in the order the matching Proxy method wrote them,
            // calls the implementation, then writes writeNoException before any result, because
            // Proxy calls readException before reading the value. If the implementation throws,
            // the case is left before writeNoException and the failure is reported back through
            // Binder's own transaction handling.
            switch (code) {
                case TRANSACTION_isPlaying: {
                    boolean result = isPlaying();
                    reply.writeNoException();
                    // true goes back as 1 and false as 0.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_reset: {
                    reset();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_start: {
                    start();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stop: {
                    stop();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setDataSource: {
                    // readString returns null when Proxy wrote a null string, so the
                    // implementation can receive null.
                    String path = data.readString();
                    setDataSource(path);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setFilePath: {
                    String path = data.readString();
                    setFilePath(path);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setSource: {
                    // The four reads mirror the four writes in Proxy.setSource one for one; a read
                    // out of order would shift every later string.
                    String s = data.readString();
                    String s1 = data.readString();
                    String s2 = data.readString();
                    String s3 = data.readString();
                    setSource(s, s1, s2, s3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isBuffering: {
                    boolean result = isBuffering();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_seekTo: {
                    // The long is read before the int flag, matching Proxy.seekTo, and any nonzero
                    // int is taken as true.
                    long millis = data.readLong();
                    boolean isFast = data.readInt() != 0;
                    seekTo(millis, isFast);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_notifyEvent: {
                    int tag = data.readInt();
                    // The int is the presence marker Proxy wrote: 0 means null with nothing after
                    // it, otherwise the Bundle's bytes follow and are rebuilt with Bundle.CREATOR.
                    Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    notifyEvent(tag, bundle);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pause: {
                    pause();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isCompleted: {
                    boolean result = isCompleted();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isMuted: {
                    boolean result = isMuted();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_prepare: {
                    prepare();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isSeekable: {
                    boolean result = isSeekable();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_release: {
                    release();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setAutoPlay: {
                    // Any nonzero int counts as true; Proxy writes 1 or 0.
                    boolean b = data.readInt() != 0;
                    setAutoPlay(b);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getCurrentPosition: {
                    int result = getCurrentPosition();
                    reply.writeNoException();
                    // The int is written after the exception header, where Proxy's readInt expects
                    // it.
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_setMuted: {
                    boolean b = data.readInt() != 0;
                    setMuted(b);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setLooping: {
                    boolean b = data.readInt() != 0;
                    setLooping(b);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setHardwareAccel: {
                    boolean b = data.readInt() != 0;
                    setHardwareAccel(b);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_addCallback: {
                    // readStrongBinder yields the binder Proxy wrote, possibly null, and
                    // ILivePlayCallback.Stub.asInterface turns it into an ILivePlayCallback for
                    // the implementation.
                    ILivePlayCallback callback = ILivePlayCallback.Stub.asInterface(data.readStrongBinder());
                    addCallback(callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeCallback: {
                    // The object handed to removeCallback comes from the same conversion as in
                    // addCallback rather than being the caller's own instance.
                    ILivePlayCallback callback = ILivePlayCallback.Stub.asInterface(data.readStrongBinder());
                    removeCallback(callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setOption: {
                    // s1 is read before s2, the order Proxy.setOption writes them.
                    String s1 = data.readString();
                    String s2 = data.readString();
                    setOption(s1, s2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setSurface: {
                    // Same 1/0 presence marker as the Bundle case; with 1 the Surface is rebuilt
                    // with Surface.CREATOR, with 0 the implementation gets null.
                    Surface surface = data.readInt() != 0 ? Surface.CREATOR.createFromParcel(data) : null;
                    setSurface(surface);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_openVideo: {
                    // Read in the order uri, abort, surfaceExist as an int flag, scalType; any
                    // change here must be mirrored in Proxy.openVideo.
                    String uri = data.readString();
                    int abort = data.readInt();
                    boolean surfaceExist = data.readInt() != 0;
                    int scalType = data.readInt();
                    openVideo(uri, abort, surfaceExist, scalType);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setSpeed: {
                    // speed crosses as a plain int with no range check on either side, so the
                    // implementation sees whatever int the caller passed.
                    int speed = data.readInt();
                    setSpeed(speed);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getTimestamp: {
                    long result = getTimestamp();
                    reply.writeNoException();
                    // The only 64-bit result, written with writeLong to match Proxy's readLong.
                    reply.writeLong(result);
                    return true;
                }
                case TRANSACTION_getDuration: {
                    int result = getDuration();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_getVideoHeight: {
                    int result = getVideoHeight();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_getVideoWidth: {
                    int result = getVideoWidth();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_clearSurface: {
                    clearSurface();
                    reply.writeNoException();
                    return true;
                }
                default:
                    // All 32 codes in the range checked above have cases, so this is reached only
                    // if that range and the case list drift apart.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** Client side: writes each call's arguments and reads the service's reply. */
        private static class Proxy implements LivePlayInterface {
            /**
             * Binder of the service, normally in another process; every call goes through it.
             */
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder instead of this wrapper, so wrappers over one service
                // can be compared by asBinder().
                return mRemote;
            }

            @Override
            public boolean isPlaying() throws RemoteException {
                // Parcel.obtain takes parcels from a shared pool; the finally block recycles both
                // even when transact or readException throws, so a failed call still returns them
                // to the pool.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must come first because Stub's enforceInterface reads it before
                    // any argument.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes this a two-way call: the calling thread blocks until the
                    // service's onTransact finishes, and a dead service process shows up as
                    // DeadObjectException, a RemoteException.
                    mRemote.transact(TRANSACTION_isPlaying, data, reply, 0);
                    // readException rethrows an exception the service reported; it has to run
                    // before the result is read, because the reply starts with that header.
                    reply.readException();
                    // Stub writes 1 or 0, and any nonzero value is read as true.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void reset() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_reset, data, reply, 0);
                    // No result follows for void calls, so reading the exception header is the
                    // last step.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void start() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_start, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stop() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_stop, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setDataSource(String path) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null path is written as a null string and reaches the service as null.
                    data.writeString(path);
                    mRemote.transact(TRANSACTION_setDataSource, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setFilePath(String path) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(path);
                    mRemote.transact(TRANSACTION_setFilePath, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setSource(String s, String s1, String s2, String s3) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Written in parameter order; Stub reads them back in the same order.
                    data.writeString(s);
                    data.writeString(s1);
                    data.writeString(s2);
                    data.writeString(s3);
                    mRemote.transact(TRANSACTION_setSource, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isBuffering() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_isBuffering, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void seekTo(long millis, boolean isFast) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The long goes before the int flag, the order Stub's seekTo case reads them.
                    data.writeLong(millis);
                    data.writeInt(isFast ? 1 : 0);
                    mRemote.transact(TRANSACTION_seekTo, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void notifyEvent(int tag, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(tag);
                    // The 1/0 marker tells Stub whether Bundle bytes follow, so a null bundle
                    // costs one int and reaches the service as null.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_notifyEvent, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void pause() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_pause, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isCompleted() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_isCompleted, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isMuted() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_isMuted, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void prepare() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_prepare, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isSeekable() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_isSeekable, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void release() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_release, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setAutoPlay(boolean b) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Booleans are sent as 1 or 0 because this interface writes no boolean type to
                    // the Parcel directly.
                    data.writeInt(b ? 1 : 0);
                    mRemote.transact(TRANSACTION_setAutoPlay, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getCurrentPosition() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getCurrentPosition, data, reply, 0);
                    reply.readException();
                    // Read as a 32-bit int, matching Stub's writeInt.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setMuted(boolean b) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(b ? 1 : 0);
                    mRemote.transact(TRANSACTION_setMuted, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setLooping(boolean b) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(b ? 1 : 0);
                    mRemote.transact(TRANSACTION_setLooping, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setHardwareAccel(boolean b) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(b ? 1 : 0);
                    mRemote.transact(TRANSACTION_setHardwareAccel, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void addCallback(ILivePlayCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Only the callback's binder is written; a null callback is written as a null
                    // binder.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(TRANSACTION_addCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void removeCallback(ILivePlayCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The same binder-only encoding as addCallback, so removal can rely only on
                    // what the binder identifies.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(TRANSACTION_removeCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setOption(String s1, String s2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // s1 before s2, the order Stub reads them.
                    data.writeString(s1);
                    data.writeString(s2);
                    mRemote.transact(TRANSACTION_setOption, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setSurface(Surface surface) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Same 1/0 presence marker as notifyEvent, followed by the Surface's own
                    // parcel form when present.
                    if (surface != null) {
                        data.writeInt(1);
                        surface.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_setSurface, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void openVideo(String uri, int abort, boolean surfaceExist, int scalType) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Written in the order uri, abort, surfaceExist, scalType, with surfaceExist
                    // as 1 or 0.
                    data.writeString(uri);
                    data.writeInt(abort);
                    data.writeInt(surfaceExist ? 1 : 0);
                    data.writeInt(scalType);
                    mRemote.transact(TRANSACTION_openVideo, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setSpeed(int speed) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // speed is sent unchanged as an int.
                    data.writeInt(speed);
                    mRemote.transact(TRANSACTION_setSpeed, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public long getTimestamp() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getTimestamp, data, reply, 0);
                    reply.readException();
                    // Read as a 64-bit long to match Stub's writeLong; the other getters read
                    // 32-bit ints.
                    return reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getDuration() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getDuration, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getVideoHeight() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getVideoHeight, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getVideoWidth() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getVideoWidth, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void clearSurface() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Like the other void calls, the reply holds only the exception header.
                    mRemote.transact(TRANSACTION_clearSurface, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Codes are consecutive offsets from FIRST_CALL_TRANSACTION in declaration order, and the
         * number alone picks the method on the service side, so both ends must be built from this
         * same table; inserting or renumbering an entry shifts every later call onto a different
         * method for a peer holding the old table.
         */
        static final int TRANSACTION_isPlaying = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_reset = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_start = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_stop = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_setDataSource = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_setFilePath = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_setSource = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_isBuffering = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_seekTo = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_notifyEvent = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_pause = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_isCompleted = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_isMuted = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_prepare = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_isSeekable = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_release = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_setAutoPlay = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_getCurrentPosition = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_setMuted = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_setLooping = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_setHardwareAccel = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_addCallback = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_removeCallback = IBinder.FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_setOption = IBinder.FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_setSurface = IBinder.FIRST_CALL_TRANSACTION + 24;
        static final int TRANSACTION_openVideo = IBinder.FIRST_CALL_TRANSACTION + 25;
        static final int TRANSACTION_setSpeed = IBinder.FIRST_CALL_TRANSACTION + 26;
        static final int TRANSACTION_getTimestamp = IBinder.FIRST_CALL_TRANSACTION + 27;
        static final int TRANSACTION_getDuration = IBinder.FIRST_CALL_TRANSACTION + 28;
        static final int TRANSACTION_getVideoHeight = IBinder.FIRST_CALL_TRANSACTION + 29;
        static final int TRANSACTION_getVideoWidth = IBinder.FIRST_CALL_TRANSACTION + 30;
        /**
         * Offset 31 is the highest code and the upper bound checked at the start of onTransact; a
         * new method would take offset 32 and need that bound raised.
         */
        static final int TRANSACTION_clearSurface = IBinder.FIRST_CALL_TRANSACTION + 31;
    }
}

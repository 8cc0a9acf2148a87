/*
 * Delivers playback event callbacks from one process to another over Android Binder. A sender gets
 * a Proxy2 from Stub.asInterface, which packs each call's arguments into a Parcel under a numeric
 * transaction code and sends it one-way. On the receiving side, a subclass of Stub has its
 * onTransact read the same values back in the same order and run the matching abstract method.
 * ParcelUtils gives both sides one shared encoding for Parcelable arguments that may be null, and
 * RadioPlayCallbackDefault supplies do-nothing implementations. For every call, writer and reader
 * must agree on the code, the argument order and the argument types.
 */
package com.solrino.radio;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.solrino.radio.play.forground.RadioPlayAction;
import com.solrino.radio.play.forground.RadioPlayInfo;

/**
 * Each method declares RemoteException because, when called on a Proxy2, it becomes a Binder
 * transaction, which can fail if the receiving process is gone. When called on a local Stub it is
 * a plain method call.
 */
public interface RadioPlayCallback extends IInterface {
    /**
     * Serves two purposes: it is the token written at the head of every outgoing Parcel and
     * checked by enforceInterface, and it is the key under which Stub registers itself for
     * queryLocalInterface. Both processes must use the identical string.
     */
    String DESCRIPTOR = "com.solrino.radio.IRadioPlayCallback";

    void onStart() throws RemoteException;

    void onError(String errorMessage) throws RemoteException;

    void onProgressUpdate(long position, long duration, long bufferedDuration) throws RemoteException;

    /**
     * The radio argument can arrive as null on the receiving side, because ParcelUtils writes a 0
     * flag for null and the reader then returns null without building an object.
     */
    void onPlayInfoLoaded(RadioPlayInfo radio) throws RemoteException;

    void onPlayInfoUpdate(RadioPlayInfo radio) throws RemoteException;

    void onPlayingChanged(boolean playing) throws RemoteException;

    void onReset() throws RemoteException;

    void onPrepared() throws RemoteException;

    void onCompletion() throws RemoteException;

    void onPlayTimeChanged(long playTime) throws RemoteException;

    void onFavoriteChanged(long experienceId, boolean isFavorite) throws RemoteException;

    void onUrlChanged(String url) throws RemoteException;

    void onSwitch(long radioId) throws RemoteException;

    void onTimeRangeChanged(long minValue, long maxValue) throws RemoteException;

    void onTrackChanged(String pre, long radioId) throws RemoteException;

    void onMessage(String message) throws RemoteException;

    void onLoading() throws RemoteException;

    void onStop() throws RemoteException;

    void onSeekChanged(long position, boolean playing) throws RemoteException;

    void onSizeChanged(int width, int height) throws RemoteException;

    /**
     * Crosses the wire as a long followed by an int, so the reader must take them in exactly that
     * order and width.
     */
    void onSpeedChanged(long speed, int cacheStartTimes) throws RemoteException;

    void onPositionChanged(int width, int height) throws RemoteException;

    void onBufferUpdate(int percent, int msg) throws RemoteException;

    void onModeChanged(int currentMode, boolean showToast) throws RemoteException;

    /**
     * Like the RadioPlayInfo callbacks, action travels through ParcelUtils, so a null action is
     * sent as a 0 flag and arrives as null.
     */
    void onAction(RadioPlayAction action) throws RemoteException;

    /**
     * Receiving half: a subclass implements the callback methods, and the Binder driver feeds
     * incoming transactions to onTransact, which decodes them and calls those methods on the
     * Binder thread that received the call.
     */
    abstract class Stub extends Binder implements RadioPlayCallback {
        /**
         * Wire identifiers chosen by onTransact's switch and passed by Proxy2 to transact. Sender
         * and receiver must use the same numbers, or a call runs a different method and reads its
         * arguments with the wrong layout. The values run from 1 upward, which keeps them inside
         * the FIRST_CALL_TRANSACTION..LAST_CALL_TRANSACTION range that onTransact checks.
         */
        static final int TRANSACTION_onPlayingChanged = 1;
        static final int TRANSACTION_onPrepared = 2;
        static final int TRANSACTION_onPositionChanged = 3;
        static final int TRANSACTION_onProgressUpdate = 4;
        static final int TRANSACTION_onBufferUpdate = 5;
        static final int TRANSACTION_onCompletion = 6;
        static final int TRANSACTION_onStop = 7;
        static final int TRANSACTION_onSeekChanged = 8;
        static final int TRANSACTION_onPlayInfoUpdate = 9;
        static final int TRANSACTION_onTrackChanged = 10;
        static final int TRANSACTION_onSwitch = 11;
        static final int TRANSACTION_onError = 12;
        static final int TRANSACTION_onPlayTimeChanged = 13;
        static final int TRANSACTION_onPlayInfoLoaded = 14;
        static final int TRANSACTION_onReset = 15;
        static final int TRANSACTION_onSizeChanged = 16;
        static final int TRANSACTION_onSpeedChanged = 17;
        static final int TRANSACTION_onTimeRangeChanged = 18;
        static final int TRANSACTION_onFavoriteChanged = 19;
        static final int TRANSACTION_onModeChanged = 20;
        static final int TRANSACTION_onUrlChanged = 21;
        static final int TRANSACTION_onLoading = 22;
        static final int TRANSACTION_onStart = 23;
        static final int TRANSACTION_onAction = 24;
        static final int TRANSACTION_onMessage = 25;

        /**
         * Registers this object under DESCRIPTOR so that queryLocalInterface on its own Binder
         * returns it. That lets asInterface skip the proxy when caller and callee share a process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Converts a Binder received from elsewhere into a usable callback. It returns null for
         * null input, the object itself when the Binder belongs to this process, and otherwise a
         * Proxy2 that sends every call across processes.
         */
        public static RadioPlayCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Returns non-null only for a Binder in this process that attached DESCRIPTOR. The
            // instanceof check guards the cast below in case something else was registered under
            // that name.
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof RadioPlayCallback) {
                return (RadioPlayCallback)iInterface;
            }
            // The Binder lives in another process (or gave no local interface), so calls must be
            // marshalled. A new proxy is made on each call to asInterface.
            return new Stub.Proxy2(obj);
        }

        /**
         * Decodes one incoming call. For a known code it reads the arguments in the order Proxy2
         * wrote them, calls the method and returns true. It writes nothing into reply except for
         * the descriptor query, which fits senders that pass FLAG_ONEWAY with a null reply.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user-defined codes carry the token. enforceInterface reads it and throws if it
            // does not equal DESCRIPTOR, so a Parcel meant for another interface is rejected
            // before any argument is read.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            // System query for the interface name; it is answered by writing DESCRIPTOR into reply
            // and is not treated as a callback.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // After enforceInterface the read position sits just past the token, so each case
            // starts reading at the first argument.
            switch (code) {
                case TRANSACTION_onPlayingChanged: {
                    // Any nonzero int counts as true. Proxy2 writes 1 for true and 0 for false.
                    onPlayingChanged(data.readInt() != 0);
                    return true;
                }
                case TRANSACTION_onPrepared: {
                    onPrepared();
                    return true;
                }
                case TRANSACTION_onPositionChanged: {
                    // Java evaluates arguments left to right, so the first readInt becomes width
                    // and the second height, matching the write order in Proxy2.onPositionChanged.
                    onPositionChanged(data.readInt(), data.readInt());
                    return true;
                }
                case TRANSACTION_onProgressUpdate: {
                    // Reads position, duration and bufferedDuration in that order. For example, a
                    // sender calling onProgressUpdate(30000, 180000, 60000) writes three longs
                    // that come back as the same three values here.
                    onProgressUpdate(data.readLong(), data.readLong(), data.readLong());
                    return true;
                }
                case TRANSACTION_onBufferUpdate: {
                    onBufferUpdate(data.readInt(), data.readInt());
                    return true;
                }
                case TRANSACTION_onCompletion: {
                    onCompletion();
                    return true;
                }
                case TRANSACTION_onStop: {
                    onStop();
                    return true;
                }
                case TRANSACTION_onSeekChanged: {
                    // A long followed by an int-encoded boolean. A Parcel holding 5000 then 1
                    // becomes onSeekChanged(5000, true).
                    onSeekChanged(data.readLong(), data.readInt() != 0);
                    return true;
                }
                case TRANSACTION_onPlayInfoUpdate: {
                    // readParcelable returns Object through a raw Creator, so the cast is needed.
                    // The value is null when the sender passed null, since only a 0 flag was
                    // written.
                    onPlayInfoUpdate((RadioPlayInfo) ParcelUtils.readParcelable(data, RadioPlayInfo.CREATOR));
                    return true;
                }
                case TRANSACTION_onTrackChanged: {
                    // readString returns null if the sender wrote a null string. The long is read
                    // after it, mirroring Proxy2.onTrackChanged.
                    onTrackChanged(data.readString(), data.readLong());
                    return true;
                }
                case TRANSACTION_onSwitch: {
                    onSwitch(data.readLong());
                    return true;
                }
                case TRANSACTION_onError: {
                    onError(data.readString());
                    return true;
                }
                case TRANSACTION_onPlayTimeChanged: {
                    onPlayTimeChanged(data.readLong());
                    return true;
                }
                case TRANSACTION_onPlayInfoLoaded: {
                    onPlayInfoLoaded((RadioPlayInfo) ParcelUtils.readParcelable(data, RadioPlayInfo.CREATOR));
                    return true;
                }
                case TRANSACTION_onReset: {
                    onReset();
                    return true;
                }
                case TRANSACTION_onSizeChanged: {
                    onSizeChanged(data.readInt(), data.readInt());
                    return true;
                }
                case TRANSACTION_onSpeedChanged: {
                    // Reads the long before the int; swapping them would misread both values.
                    onSpeedChanged(data.readLong(), data.readInt());
                    return true;
                }
                case TRANSACTION_onTimeRangeChanged: {
                    onTimeRangeChanged(data.readLong(), data.readLong());
                    return true;
                }
                case TRANSACTION_onFavoriteChanged: {
                    onFavoriteChanged(data.readLong(), data.readInt() != 0);
                    return true;
                }
                case TRANSACTION_onModeChanged: {
                    onModeChanged(data.readInt(), data.readInt() != 0);
                    return true;
                }
                case TRANSACTION_onUrlChanged: {
                    onUrlChanged(data.readString());
                    return true;
                }
                case TRANSACTION_onLoading: {
                    onLoading();
                    return true;
                }
                case TRANSACTION_onStart: {
                    onStart();
                    return true;
                }
                case TRANSACTION_onAction: {
                    // Uses RadioPlayAction.CREATOR to rebuild the object when the flag is nonzero,
                    // the same path the RadioPlayInfo cases take.
                    onAction((RadioPlayAction) ParcelUtils.readParcelable(data, RadioPlayAction.CREATOR));
                    return true;
                }
                case TRANSACTION_onMessage: {
                    onMessage(data.readString());
                    return true;
                }
            }
            // Codes not handled above go to Binder's default handling, which covers the platform's
            // own transactions and reports any other code as unhandled.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * In-process, the Binder is the Stub itself, so asBinder can be handed to another process
         * and come back through asInterface.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Sending half: wraps a remote Binder and turns each callback into a one-way transaction.
         * It holds no state besides the Binder reference.
         */
        private static class Proxy2 implements RadioPlayCallback {
            /**
             * Binder of the receiving Stub; every call goes through it, and asBinder returns it
             * unchanged.
             */
            private IBinder mRemote;

            Proxy2(IBinder iBinder) {
                mRemote = iBinder;
            }

            @Override
            public void onStart() throws RemoteException {
                // Parcels come from a shared pool, so each one must go back through recycle once
                // the call is done.
                Parcel _data = Parcel.obtain();
                try {
                    // Must be written first: the receiving Stub reads and checks this token before
                    // any argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // FLAG_ONEWAY returns without waiting for the receiver to run the method, so
                    // no reply Parcel is needed. An exception thrown inside the receiver's method
                    // does not reach this caller.
                    mRemote.transact(Stub.TRANSACTION_onStart, _data, null, FLAG_ONEWAY);
                } finally {
                    // Runs even when transact throws, for example after the remote process has
                    // died, so the pooled Parcel is always returned. It must not be used after
                    // this point.
                    _data.recycle();
                }
            }

            @Override
            public void onError(String errorMessage) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeString accepts null, and the receiver's readString then yields null.
                    _data.writeString(errorMessage);
                    mRemote.transact(Stub.TRANSACTION_onError, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onProgressUpdate(long position, long duration, long bufferedDuration) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Write order is the wire format: the Stub reads exactly three longs in this
                    // order.
                    _data.writeLong(position);
                    _data.writeLong(duration);
                    _data.writeLong(bufferedDuration);
                    mRemote.transact(Stub.TRANSACTION_onProgressUpdate, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onPlayInfoLoaded(RadioPlayInfo radio) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes a 1 flag plus the object's contents, or just a 0 flag when radio is
                    // null. Flags of 0 are passed to writeToParcel.
                    ParcelUtils.writeParcelable(_data, radio, 0);
                    mRemote.transact(Stub.TRANSACTION_onPlayInfoLoaded, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onPlayInfoUpdate(RadioPlayInfo radio) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    ParcelUtils.writeParcelable(_data, radio, 0);
                    mRemote.transact(Stub.TRANSACTION_onPlayInfoUpdate, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onPlayingChanged(boolean playing) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Parcel has no boolean primitive in this code path, so the value is sent as
                    // an int that the Stub tests against 0.
                    _data.writeInt(playing ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_onPlayingChanged, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onReset() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onReset, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onPrepared() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onPrepared, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onPlayTimeChanged(long playTime) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(playTime);
                    mRemote.transact(Stub.TRANSACTION_onPlayTimeChanged, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onFavoriteChanged(long experienceId, boolean isFavorite) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(experienceId);
                    // Trails the long experienceId; the Stub reads them as a long, then an int
                    // compared with 0.
                    _data.writeInt(isFavorite ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_onFavoriteChanged, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onUrlChanged(String url) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(url);
                    mRemote.transact(Stub.TRANSACTION_onUrlChanged, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onSwitch(long radioId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(radioId);
                    mRemote.transact(Stub.TRANSACTION_onSwitch, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onTimeRangeChanged(long minValue, long maxValue) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(minValue);
                    _data.writeLong(maxValue);
                    mRemote.transact(Stub.TRANSACTION_onTimeRangeChanged, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onTrackChanged(String pre, long radioId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The string is written before the long, matching the Stub's readString then
                    // readLong.
                    _data.writeString(pre);
                    _data.writeLong(radioId);
                    mRemote.transact(Stub.TRANSACTION_onTrackChanged, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onMessage(String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(message);
                    mRemote.transact(Stub.TRANSACTION_onMessage, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onLoading() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onLoading, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onStop() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onStop, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onSeekChanged(long position, boolean playing) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(position);
                    // For example, onSeekChanged(5000, true) sends the token, the long 5000 and
                    // the int 1.
                    _data.writeInt(playing ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_onSeekChanged, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onSizeChanged(int width, int height) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(width);
                    _data.writeInt(height);
                    mRemote.transact(Stub.TRANSACTION_onSizeChanged, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onSpeedChanged(long speed, int cacheStartTimes) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(speed);
                    // The int follows the long, as the Stub's onSpeedChanged case expects.
                    _data.writeInt(cacheStartTimes);
                    mRemote.transact(Stub.TRANSACTION_onSpeedChanged, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onPositionChanged(int width, int height) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(width);
                    _data.writeInt(height);
                    mRemote.transact(Stub.TRANSACTION_onPositionChanged, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onCompletion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onCompletion, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onBufferUpdate(int percent, int msg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(percent);
                    _data.writeInt(msg);
                    mRemote.transact(Stub.TRANSACTION_onBufferUpdate, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            /**
             * Returns the remote Binder, so passing this proxy back to asInterface in the same
             * process yields another proxy to the same remote object.
             */
            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Answers locally from the constant without a transaction. It is not part of the
             * callback interface.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onModeChanged(int currentMode, boolean showToast) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(currentMode);
                    _data.writeInt(showToast ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_onModeChanged, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onAction(RadioPlayAction action) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null action sends only a 0 flag, and the receiver gets null.
                    ParcelUtils.writeParcelable(_data, action, 0);
                    mRemote.transact(Stub.TRANSACTION_onAction, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Implements every callback as an empty body, so a caller can keep a non-null callback that
     * ignores all events.
     */
    class RadioPlayCallbackDefault implements RadioPlayCallback {
        @Override
        public void onStart() throws RemoteException {}

        @Override
        public void onError(String errorMessage) throws RemoteException {}

        @Override
        public void onProgressUpdate(long position, long duration, long bufferedDuration) throws RemoteException {}

        @Override
        public void onPlayInfoLoaded(RadioPlayInfo radio) throws RemoteException {}

        @Override
        public void onPlayInfoUpdate(RadioPlayInfo radio) throws RemoteException {}

        @Override
        public void onPlayingChanged(boolean playing) throws RemoteException {}

        @Override
        public void onReset() throws RemoteException {}

        @Override
        public void onPrepared() throws RemoteException {}

        @Override
        public void onPlayTimeChanged(long playTime) throws RemoteException {}

        @Override
        public void onFavoriteChanged(long experienceId, boolean isFavorite) throws RemoteException {}

        @Override
        public void onUrlChanged(String url) throws RemoteException {}

        @Override
        public void onSwitch(long radioId) throws RemoteException {}

        @Override
        public void onTimeRangeChanged(long minValue, long maxValue)throws RemoteException {}

        @Override
        public void onTrackChanged(String pre, long radioId) throws RemoteException {}

        @Override
        public void onMessage(String message) throws RemoteException {}

        @Override
        public void onLoading() throws RemoteException {}

        @Override
        public void onStop() throws RemoteException {}

        @Override
        public void onSeekChanged(long position, boolean playing) throws RemoteException {}

        @Override
        public void onSizeChanged(int width, int height) throws RemoteException {}

        @Override
        public void onSpeedChanged(long speed, int cacheStartTimes) throws RemoteException {}

        @Override
        public void onPositionChanged(int width, int height) throws RemoteException {}

        @Override
        public void onCompletion() throws RemoteException {}

        @Override
        public void onBufferUpdate(int percent, int msg) throws RemoteException {}

        @Override
        public void onModeChanged(int currentMode, boolean showToast) throws RemoteException {}

        @Override
        public void onAction(RadioPlayAction action) throws RemoteException {}

        /**
         * Returns null because this object is not backed by a Binder, so there is nothing to hand
         * to another process.
         */
        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /**
     * Shared encoding for Parcelable arguments that may be null: an int presence flag, followed by
     * the object's own fields only when the flag is nonzero. Stub and Proxy2 both go through these
     * methods so the layouts match.
     */
    class ParcelUtils {
        static void writeParcelable(final Parcel dest, final Parcelable val, final int
            parcelableFlags) {
            writeNullableParcelable(dest, val, parcelableFlags);
        }

        /**
         * Takes a raw Creator and returns Object, so callers cast the result to the type that
         * creator builds.
         */
        static Object readParcelable(final Parcel src, final Parcelable.Creator creator) {
            return readNullableParcelable(src, creator);
        }

        /**
         * Consumes the flag first. The creator is only asked to read when the sender wrote an
         * object, so a null leaves nothing further to skip in the Parcel.
         */
        private static <T> T readNullableParcelable(final Parcel src, Parcelable.Creator<T> creator) {
            int flag = src.readInt();
            // Any nonzero flag means an object follows; the writer uses 1.
            if (flag != 0) {
                return creator.createFromParcel(src);
            }
            return null;
        }

        /**
         * For a non-null val it writes 1 and then the object's fields, for null it writes only 0.
         * Example: a null RadioPlayInfo adds one int, 0, to the Parcel.
         */
        private static <T extends Parcelable> void writeNullableParcelable(final Parcel dest,
                                                                           final T val,
                                                                           final int parcelableFlags) {
            if (val != null) {
                dest.writeInt(1);
                val.writeToParcel(dest, parcelableFlags);
            } else {
                dest.writeInt(0);
            }
        }
    }
}

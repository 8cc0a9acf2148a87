/*
 * Binder contract for sending a RadioCaptionAction to a callback, possibly in another process.
 * Stub is the receiving side and turns a transaction into a call on its subclass; asInterface
 * returns the local Stub in the same process or else a Proxy2 that marshals the call and sends it
 * one-way. ParcelHelper gives both ends the same null-marker layout, and DefaultImpl ignores
 * calls.
 */
package com.solrino.radio;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.solrino.radio.play.forground.RadioCaptionAction;

/**
 * 字幕回调
 *
 */
public interface RadioCaptionCallback extends IInterface {

    /**
     * Token that Proxy2 writes and Stub checks before a call; it differs from
     * RadioCaptionInterface's token, so a parcel meant for one is rejected by the other.
     */
    public final static String DESCRIPTOR = "com.solrino.radio.IRadioCaptionCallback";

    public void onCaptionChanged(RadioCaptionAction captionAction) throws RemoteException;

    public class ParcelHelper {

        static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
            return readNullable(parcel, creator);
        }

        static void writeParcelable(Parcel parcel, Parcelable parcelable, int flags) {
            writeNullable(parcel, parcelable, flags);
        }

        /**
         * A nonzero marker means an object follows and is built by the creator; zero returns null
         * and reads nothing more. writeNullable writes 1 or 0 to match.
         */
        private static <T> T readNullable(Parcel parcel, Parcelable.Creator<T> creator) {
            int n = parcel.readInt();
            if (n != 0) {
                return creator.createFromParcel(parcel);
            }
            return null;
        }

        private static <T extends Parcelable> void writeNullable(Parcel parcel, T t, int n) {
            if (t != null) {
                parcel.writeInt(1);
                t.writeToParcel(parcel, n);
            } else {
                parcel.writeInt(0);
            }
        }
    }


    public abstract class Stub extends Binder implements RadioCaptionCallback {

        static final int TRANSACTION_onCaptionChanged = android.os.IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. Otherwise a fresh Proxy2 is made on each call for a binder
         * from another process, so the same remote callback can arrive as different objects.
         */
        public static RadioCaptionCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }

            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            return (iInterface != null && iInterface instanceof RadioCaptionCallback) ?
                    (RadioCaptionCallback)iInterface :
                    new Proxy2(iBinder);

        }
        @Override
        public boolean onTransact(int n, Parcel parcel, Parcel parcel1, int n2) throws RemoteException {
            // every user call code is checked against the descriptor first
            if (n >= FIRST_CALL_TRANSACTION && n <= LAST_CALL_TRANSACTION) {
                parcel.enforceInterface(DESCRIPTOR);
            }
            switch (n) {
                case INTERFACE_TRANSACTION:
                    parcel1.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onCaptionChanged:
                    // Read with the framing Proxy2 wrote, so a null action arrives as null; no
                    // reply is written because the call comes in one-way.
                    RadioCaptionAction captionAction = (RadioCaptionAction) ParcelHelper.readParcelable(parcel, RadioCaptionAction.CREATOR);
                    this.onCaptionChanged(captionAction);
                    return true;
            }
            return super.onTransact(n, parcel, parcel1, n2);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy2 implements RadioCaptionCallback {

            private IBinder remote;

            Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onCaptionChanged(RadioCaptionAction captionAction) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    ParcelHelper.writeParcelable(parcel, captionAction, 0);
                    // Flag 1 is FLAG_ONEWAY and no reply parcel is given, so this returns without
                    // waiting, and exceptions thrown by the receiver do not reach the caller.
                    this.remote.transact(Stub.TRANSACTION_onCaptionChanged, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }
        }
    }

   /**
    * Does nothing on each call and has no binder, since asBinder returns null.
    */
   public class DefaultImpl implements RadioCaptionCallback{

        @Override
        public void onCaptionChanged(RadioCaptionAction captionAction) throws RemoteException {
        }

       @Override
       public IBinder asBinder() {
           return null;
       }
    }
}

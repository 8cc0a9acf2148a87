/*
 * Binder contract a client uses to register or unregister a RadioCaptionCallback and to send a
 * RadioCaptionAction for display. Stub receives each transaction, calls its subclass and then
 * writes a no-exception header into the reply; Proxy2, which asInterface returns for a binder in
 * another process, waits for that reply and rethrows any exception in it. Callbacks cross as
 * binders and are rebuilt through RadioCaptionCallback.Stub.asInterface, and captions use
 * ParcelHelper's null-marker framing, so the proxy's writes and the stub's reads must stay in the
 * same order.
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
 * 电台字幕 IPC IBinder调用
 *
 */
public interface RadioCaptionInterface extends IInterface {

    /**
     * Token checked by Stub for every call code; Proxy2 writes it first, so a caller using another
     * token is rejected.
     */
    public final static String DESCRIPTOR = "com.solrino.radio.IRadioCaptionInterface";

     void unregisterCallback(RadioCaptionCallback callback) throws RemoteException;

     void registerCallback(RadioCaptionCallback callback) throws RemoteException;

     void showCaption(RadioCaptionAction captionAction) throws RemoteException;

    /**
     * Same framing as RadioCaptionCallback.ParcelHelper: an int marker, then 1 followed by the
     * object or 0 alone for null, so showCaption's payload can be null.
     */
    public class ParcelHelper {

        static Object readParcelable(Parcel parcel, Parcelable.Creator creator){
          return  readNullable(parcel,creator);
        }

        static void writeParcelable(Parcel parcel,Parcelable parcelable, int flags){
            writeNullable(parcel,parcelable,flags);
        }

        private static  <T> T readNullable(Parcel parcel,Parcelable.Creator<T> creator){
            int isNotNull = parcel.readInt();
            if(isNotNull != 0){
                return  creator.createFromParcel(parcel);
            }
            return null;
        }

        private static <T extends Parcelable> void writeNullable(Parcel parcel,T t,int flags){
            if(t != null){
                parcel.writeInt(1);
                t.writeToParcel(parcel,flags);
            }else{
                parcel.writeInt(0);
            }
        }
    }

    public abstract class Stub extends Binder implements RadioCaptionInterface {

        /**
         * Codes 0, 1 and 2 past FIRST_CALL_TRANSACTION; Proxy2 sends and onTransact dispatches on
         * these same values, so both ends must agree on them.
         */
        static final int TRANSACTION_unregisterCallback = FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_registerCallback = FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_showCaption = FIRST_CALL_TRANSACTION + 2;


        public Stub(){
            this.attachInterface(this,DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the attached Stub itself in the same process, and
         * otherwise a new Proxy2 around the binder.
         */
        public static RadioCaptionInterface asInterface(IBinder iBinder){
            if(iBinder == null){
                return  null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            return (iInterface != null && iInterface instanceof RadioCaptionInterface) ? (RadioCaptionInterface) iInterface : new Proxy2(iBinder);
        }


        @Override
        public boolean onTransact(int n, Parcel parcel, Parcel parcel1, int n2) throws RemoteException {
            // every user call code is checked against the descriptor first
            if (n >= FIRST_CALL_TRANSACTION && n <= LAST_CALL_TRANSACTION) {
                parcel.enforceInterface(DESCRIPTOR);
            }
            switch (n){
                case INTERFACE_TRANSACTION:
                    parcel1.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_unregisterCallback:
                    // The callback arrives as a binder and is wrapped again by
                    // RadioCaptionCallback's asInterface, so a null binder yields null and a
                    // remote callback comes back as a new object each time; matching it against a
                    // registered one needs asBinder() rather than object identity.
                    RadioCaptionCallback radioCaptionCallback = RadioCaptionCallback.Stub.asInterface(parcel.readStrongBinder());
                    this.unregisterCallback(radioCaptionCallback);
                    // This header is what Proxy2's readException reads before returning.
                    parcel1.writeNoException();
                    return true;
                case TRANSACTION_registerCallback:
                    radioCaptionCallback = RadioCaptionCallback.Stub.asInterface(parcel.readStrongBinder());
                    this.registerCallback(radioCaptionCallback);
                    parcel1.writeNoException();
                    return true;
                case TRANSACTION_showCaption:
                    // The caption is read with ParcelHelper's null framing, so a null action sent
                    // by Proxy2 arrives as null.
                    RadioCaptionAction radioCaptionAction = (RadioCaptionAction) ParcelHelper.readParcelable(parcel,RadioCaptionAction.CREATOR);
                    this.showCaption(radioCaptionAction);
                    parcel1.writeNoException();
                    return true;
            }

            // Other codes fall back to Binder's default handling.
            return super.onTransact(n,parcel,parcel1,n2);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * RadioCaptionInterface 自定义RadioCaptionProxy
         */
        private static class Proxy2 implements RadioCaptionInterface{

            private IBinder remote;

            Proxy2(IBinder iBinder){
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
            public void unregisterCallback(RadioCaptionCallback callback) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try{
                  parcel.writeInterfaceToken(this.DESCRIPTOR);
                  // Sends the callback's binder, not the object; the receiving Stub rebuilds a
                  // callback from it.
                  parcel.writeStrongInterface(callback);
                  // Flag 0 makes the call two-way: transact waits for the reply, and readException
                  // then rethrows any exception the remote side wrote into it.
                  this.remote.transact(Stub.TRANSACTION_unregisterCallback,parcel,parcel1,0);
                  parcel1.readException();

                }finally {
                    // Both parcels are recycled in finally, reply first, even when transact or
                    // readException throws.
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void registerCallback(RadioCaptionCallback callback) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try{
                    parcel.writeInterfaceToken(this.DESCRIPTOR);
                    parcel.writeStrongInterface(callback);
                    this.remote.transact(Stub.TRANSACTION_registerCallback,parcel,parcel1,0);
                    parcel1.readException();

                }finally {
                    parcel1.recycle();
                    parcel.recycle();
                }

            }

            @Override
            public void showCaption(RadioCaptionAction captionAction) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try{
                    parcel.writeInterfaceToken(this.DESCRIPTOR);
                    // Flags 0 are passed to writeToParcel, and a null action is written as a lone
                    // 0 marker.
                    ParcelHelper.writeParcelable(parcel,captionAction,0);
                    this.remote.transact(Stub.TRANSACTION_showCaption,parcel,parcel1,0);
                    parcel1.readException();

                }finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }
        }
    }

    /**
     * Ignores every call and has no binder, since asBinder returns null.
     */
    public class DefaultImpl implements RadioCaptionInterface {

        @Override
        public void unregisterCallback(RadioCaptionCallback callback) throws RemoteException {

        }

        @Override
        public void registerCallback(RadioCaptionCallback callback) throws RemoteException {

        }

        @Override
        public void showCaption(RadioCaptionAction captionAction) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}

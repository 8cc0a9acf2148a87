package app.nfc;

import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;

import com.dtf.face.log.RecordService;

import java.lang.reflect.Method;

/**
 * Talks to binders directly on vivo devices: it fetches the NFC system service, uses it to obtain
 * a vendor binder, and reads an int flag from that binder. All four Parcels come from the pool and
 * are recycled in finally blocks, and any throwable is recorded and swallowed, leaving the
 * starting value of true.
 */
public class VivoNfcChecker {
    /**
     * Asks vivo's NFC adapter extension for its flag; other manufacturers and
     * failed queries yield true.
     */
    public static boolean isVivoNfcBlocked() {
        boolean result = true;

        String brand = android.os.Build.MANUFACTURER;
        // The manufacturer check ignores case, so "VIVO" and "Vivo" both take the query path.
        if (!brand.equalsIgnoreCase("vivo")) {
            return true;
        }

        Parcel nfcSvcPayload = Parcel.obtain();
        Parcel nfcSvcRet = Parcel.obtain();
        try {
            // ServiceManager is reached by reflection; if the class or method is missing, the
            // exception lands in the catch and the result stays true.
            Class<?> serviceManagerClass = Class.forName("android.os.ServiceManager");
            Method getServiceMethod = serviceManagerClass.getDeclaredMethod("getService", String.class);
            Object nfcSvcObj = getServiceMethod.invoke(null, android.content.Context.NFC_SERVICE);
            IBinder nfcSvcBinder = (IBinder)nfcSvcObj;
            nfcSvcPayload.writeInterfaceToken("android.nfc.INfcAdapter");

            nfcSvcPayload.writeString("vivo");
            // Transaction 6 on the NFC binder carries the interface token and the vendor string,
            // and the reply is expected to hold a second binder.
            nfcSvcBinder.transact(6, nfcSvcPayload, nfcSvcRet, 0);

            // readException rethrows any remote failure stored in the reply, so the code does not
            // go on to read a binder from an error reply.
            nfcSvcRet.readException();
            IBinder vivoSvcBinder = nfcSvcRet.readStrongBinder();
            Parcel vivoSvcPayload = Parcel.obtain();
            Parcel vivoSvcRet = Parcel.obtain();
            try {
                vivoSvcPayload.writeInterfaceToken("com.vivo.nfc.IVivoNfcAdapter");
                vivoSvcBinder.transact(3, vivoSvcPayload, vivoSvcRet, 0);

                vivoSvcRet.readException();
                // Any nonzero int counts as true and only zero gives false.
                result = vivoSvcRet.readInt() != 0;
                Log.i("AntTest", "No exception end with result: " + result);
            } finally {
                // The inner parcels are recycled here, even when the vendor call throws, before
                // control moves on to the outer catch and finally.
                vivoSvcRet.recycle();
                vivoSvcPayload.recycle();
            }

        } catch (Throwable e) {
            RecordService.getInstance().recordException(e);
        } finally {
            nfcSvcRet.recycle();
            nfcSvcPayload.recycle();
        }
        return result;
    }
}

/*
 * Resolves default arguments for requestLocationPermission from a bitmask of omitted parameters
 * and forwards the call to the given delegate.
 */
package com.solrino.sharedbox.location;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class LocationPermissionKt {
   public static void requestLocationPermission(LocationPermissionDelegate delegate, Context context, boolean needGuide, boolean forceRequest, Function1 callback, int defaultMask, Object superMarker) {
      if (superMarker == null) {
         // Bits 1, 2, 4 and 8 mark context, needGuide, forceRequest and callback as omitted; a
         // mask of 5 resets context to null and forceRequest to false.
         if ((defaultMask & 1) != 0) {
            context = null;
         }

         if ((defaultMask & 2) != 0) {
            needGuide = false;
         }

         if ((defaultMask & 4) != 0) {
            forceRequest = false;
         }

         if ((defaultMask & 8) != 0) {
            callback = null;
         }

         delegate.requestLocationPermission(context, needGuide, forceRequest, callback);
      } else {
         // A non-null superMarker always throws here.
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestLocationPermission");
      }
   }
}

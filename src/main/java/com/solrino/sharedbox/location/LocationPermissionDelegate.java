/*
 * Declares the contract for checking location permission and provider state, prompting the user,
 * opening settings and holding a shared location cache. The nested defaults class lets Java
 * callers invoke requestLocationPermission with omitted arguments: it passes a bitmask to
 * LocationPermissionKt, which fills in the defaults and calls back into the same delegate.
 */
package com.solrino.sharedbox.location;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LocationPermissionDelegate {
   boolean hasLocationPermission(@NotNull Context context);

   boolean isLocationEnabled(@Nullable Context context);

   void showPermissionDialog(@Nullable Context context, @NotNull LocationListener2 listener);

   void setPermissionState(@Nullable Integer state);

   boolean isLocationServiceOn();

   void showRationale(@Nullable Context context, @NotNull LocationListener2 listener);

   boolean isPermissionDenied(@NotNull Context context);

   @Nullable
   LocationCache getLocationCache();

   void setLocationCache(@Nullable LocationCache cache);

   /**
    * Any of the four arguments may be omitted through LocationPermissionDefaults; omitted values
    * arrive as null, false, false and null.
    */
   void requestLocationPermission(@Nullable Context context, boolean needGuide, boolean forceRequest, @Nullable Function1<? super Boolean, Unit> callback);

   boolean canRequestLocation(@NotNull Context context);

   void openLocationSettings(@Nullable Context context);

   void releaseLocationCallbacks();

   /**
    * Told when a permission check finds no permission or no location provider.
    */
   default void onLocationUnavailable() {
   }

   public static final class LocationPermissionDefaults {
      public static void requestLocationPermission(LocationPermissionDelegate delegate, Context context, boolean needGuide, boolean forceRequest, Function1 callback, int defaultMask, Object superMarker) {
         LocationPermissionKt.requestLocationPermission(delegate, context, needGuide, forceRequest, callback, defaultMask, superMarker);
      }
   }
}

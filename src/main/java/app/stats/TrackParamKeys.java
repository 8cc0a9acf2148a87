/*
 * String keys for tracking parameters such as page, source and tab type; the private constructor
 * makes INSTANCE the only instance.
 */
package app.stats;

import org.jetbrains.annotations.NotNull;

public final class TrackParamKeys {
   @NotNull
   public static final String PAGE_TYPE = "pagetype";
   @NotNull
   public static final String SOURCE_TYPE = "sourcetype";
   @NotNull
   public static final String TAB_TYPE = "tabType";
   @NotNull
   public static final String TYPE = "type";
   @NotNull
   public static final TrackParamKeys INSTANCE = new TrackParamKeys();

   private TrackParamKeys() {
   }
}

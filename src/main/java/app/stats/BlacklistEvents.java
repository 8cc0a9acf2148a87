/*
 * String constants naming blacklist and mask-word events; the private constructor leaves INSTANCE
 * as the only object.
 */
package app.stats;

import org.jetbrains.annotations.NotNull;

public final class BlacklistEvents {
   @NotNull
   public static final String BLACKLIST_SHOW = "blacklist_show";
   @NotNull
   public static final String JIECHUJINYAN_DONE = "jiechujinyan_done";
   @NotNull
   public static final String MASKWORD_DELETE = "maskword_delete";
   @NotNull
   public static final String MASKWORD_SUCCESS = "maskword_success";
   /**
    * Sole instance; the class holds nothing but constants.
    */
   @NotNull
   public static final BlacklistEvents INSTANCE = new BlacklistEvents();

   private BlacklistEvents() {
   }
}

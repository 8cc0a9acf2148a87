/*
 * Holds helpers that build a java.util.concurrent.CancellationException with an optional message
 * and cause. There is also a cancellation check that does nothing when called.
 */
package coroutine.cancel;

import java.util.concurrent.CancellationException;

import kotlin.SinceKotlin;
import kotlin.internal.InlineOnly;

public final class CancellationExceptionsKt {
   @SinceKotlin(version = "1.4")
   public static void cancellationCheck() {
   }

   @SinceKotlin(version = "1.4")
   @InlineOnly
   private static final CancellationException createCancellationException(String message, Throwable cause) {
      // Only the message constructor is used here, so the cause is still unset and the initCause
      // call below can attach it without an IllegalStateException.
      CancellationException exception = new CancellationException(message);
      exception.initCause(cause);
      return exception;
   }

   @SinceKotlin(version = "1.4")
   @InlineOnly
   private static final CancellationException createCancellationException(Throwable cause) {
      // The message is taken from the cause's toString(); with a null cause both the message and
      // the cause stay null.
      CancellationException exception = new CancellationException(cause != null ? cause.toString() : null);
      exception.initCause(cause);
      return exception;
   }
}

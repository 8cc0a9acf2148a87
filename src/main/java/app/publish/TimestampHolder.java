/*
 * Mutable wrapper around one long timestamp, changeable after construction.
 */
package app.publish;

public class TimestampHolder {
   public long timestamp;

   public TimestampHolder(long timestamp) {
      this.timestamp = timestamp;
   }
}

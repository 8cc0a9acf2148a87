/*
 * Provides a static prepare hook that ignores its callback and does nothing.
 */
package com.solrino.room.usercard;

public final class UserCardDialogs {
  public static void prepare(UserCardManager.CardStateCallback callback) {
    // no-op
  }
}

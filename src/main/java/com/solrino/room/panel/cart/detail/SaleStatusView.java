/*
 * Declares the calls a sale-status view receives (status tip, selling and reserved queries, sale
 * window, countdown and page range), plus a nested holder of static fallbacks. Each fallback takes
 * the view as an explicit receiver parameter: the void ones do nothing and the two queries return
 * false. updateSaleStatusWithDefaults lets a caller leave out the last two arguments by setting
 * mask bits, then forwards to the receiver's own updateSaleStatus.
 */
package com.solrino.room.panel.cart.detail;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SaleStatusView {

    void showStatusTip(@Nullable String productCategory,
                       int productCount, long salesTimeTip,
                       boolean isShowServiceMessage);

    boolean isSelling();

    boolean isReserved();

    /**
     * 显示销售状态
     */
    void updateSaleStatus(long startTime, long endTime, boolean resetPage, boolean isReserved,
                          int countdownType);

    void updateCountdown(long endTime, boolean showPoint);

    void updatePageRange(int min, int max);

    final class SaleStatusDefaults {

        public static void updateSaleStatusDefault(@NotNull SaleStatusView receiver,
                                                   long startTime, long endTime, boolean resetPage,
                                                   boolean isReserved, int countdownType) {
            // default: nothing
        }

        public static boolean isSellingDefault(@NotNull SaleStatusView receiver) {
            // Fallback for views that never report a selling state.
            return false;
        }

        public static boolean isReservedDefault(@NotNull SaleStatusView receiver) {
            return false;
        }

        public static void updateCountdownDefault(@NotNull SaleStatusView receiver, long endTime,
                                                  boolean showPoint) {
            // default: nothing
        }

        public static void showStatusTipDefault(@NotNull SaleStatusView receiver,
                                                @Nullable String productCategory,
                                                int productCount, long salesTimeTip,
                                                boolean isShowServiceMessage) {
            // default: nothing
        }

        public static void updatePageRangeDefault(@NotNull SaleStatusView receiver, int min,
                                                  int max) {
            // default: nothing
        }

        // Applies the default isReserved (false) and countdownType (2) when their bits are set in mask
        public static void updateSaleStatusWithDefaults(SaleStatusView receiver,
                                                        long startTime, long endTime, boolean resetPage,
                                                        boolean isReserved, int countdownType,
                                                        int mask, Object handler) {
            // A non-null handler always throws, so callers must pass null for the call to be
            // forwarded.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateSaleStatus");
            }
            // Other mask bits have no effect. For example, mask 0x18 with isReserved true and
            // countdownType 5 calls updateSaleStatus(startTime, endTime, resetPage, false, 2),
            // while mask 0 passes both values through unchanged.
            receiver.updateSaleStatus(startTime, endTime, resetPage,
                    (mask & 8) != 0 ? false : isReserved,
                    (mask & 0x10) != 0 ? 2 : countdownType);
        }
    }
}

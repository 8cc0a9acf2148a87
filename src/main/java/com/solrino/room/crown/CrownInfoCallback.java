/*
 * Callbacks delivered to a crown panel view, which is a BaseView: panel detail updates tagged with
 * a type string, rank list and single rank results, fans count changes, user info and login
 * results, anchor changes and plain messages. The nested DefaultImpls helper lets a caller invoke
 * updateInfo with the type left to its default.
 */
package com.solrino.room.crown;

import com.solrino.base.baseclass.BaseView;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.crown.data.DataCrownPanelDetail;
import com.solrino.room.crown.data.DataCrownRankList;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 皇冠信息回调
 */

public interface CrownInfoCallback extends BaseView {

    void updateInfo(@NotNull DataCrownPanelDetail info, @NotNull String updateInfoType);

    void onRankListLoaded(int ac, @NotNull List<DataCrownRankList> dataList);

    void onFansCountChanged(long fansCount);

    void onRankLoaded(int type, @NotNull DataCrownRankList info);

    void showMessage(@NotNull String msg);

    void onUserInfoLoaded(long fansCount);

    void onLoginResult(@Nullable DataLogin login, long uid);

    void onAnchorChanged(long uid);

    /**
     * 默认参数调用的辅助方法, mask 第 2 位为 1 时 updateInfoType 取空字符串
     */
    final class DefaultImpls {
        /**
         * superCall must be null, or UnsupportedOperationException is thrown. The mask is tested
         * bitwise, so mask 3 also yields the empty type, while mask 1 keeps updateInfoType.
         */
        public static void updateInfo(CrownInfoCallback callback, DataCrownPanelDetail info, String updateInfoType,
                int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateInfo");
            }
            callback.updateInfo(info, (mask & 2) != 0 ? "" : updateInfoType);
        }
    }
}

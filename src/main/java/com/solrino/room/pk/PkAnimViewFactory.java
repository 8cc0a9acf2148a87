package com.solrino.room.pk;

import android.content.Context;

import com.solrino.room.view.PKLottieLowView;
import com.solrino.room.view.PKUpdateAnimationView;
import com.solrino.room.view.RoomCustomAnimationView;

import app.log.AppLogger;

/**
 * 房间 lottie 弹窗里的 PK 自定义动画 view, 按动画数据的 pkViewType 创建
 */
public final class PkAnimViewFactory {
    private static final String TAG = "PkAnimViewFactory";

    /**
     * PK 段位升级动画 (lottie + 昵称 + 段位/星星)
     */
    public static final int TYPE_PK_LEVEL_UPDATE = 1;
    /**
     * PK 结果静态图 (lottie 资源里的 img_low.png + 头像, 渐入渐出)
     */
    public static final int TYPE_PK_RESULT_LOW = 2;

    private PkAnimViewFactory() {
    }

    /**
     * @return 对应类型的动画 view; 没有 context 或类型未知时为 null
     */
    public static RoomCustomAnimationView createAnimationView(Context context, int type) {
        if (context == null) {
            return null;
        }
        switch (type) {
            case TYPE_PK_LEVEL_UPDATE:
                return new PKUpdateAnimationView(context);
            case TYPE_PK_RESULT_LOW:
                return new PKLottieLowView(context);
            default:
                AppLogger.info(TAG, "no custom animation view for type " + type);
                return null;
        }
    }
}

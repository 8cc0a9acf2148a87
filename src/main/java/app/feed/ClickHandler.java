package app.feed;

import android.content.Context;

import com.solrino.live.network.entity.data.DataLogin;

import org.jetbrains.annotations.Nullable;

/**
 * 点击处理行为
 */
public interface ClickHandler {

    /**
     * K 币点击
     */
    void onKClick();

    /**
     * 守护团点击
     */
    void onGuardGroupClick(long guardGroupId);

    /**
     * 等级点击
     */
    void onLevelClick(long resultCode);

    /**
     * 勋章点击
     */
    void onMedalClick(@Nullable Context context, @Nullable DataLogin dataLogin);
}

/*
 * Satisfies RadioNavigator for radio and drama screens with empty method bodies, so each call
 * returns without opening a page or showing a dialog. Scheme handling and release come from
 * BaseJumpRouter, and the class keeps no state.
 */
package app.jump;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import chat.RadioNavigator;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.data.radio.DataRadioDetailJump;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.router.jump.extra.RadioJumpExtra;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class RadioJumpRouter extends BaseJumpRouter implements RadioNavigator {
    @Override
    public void openRadioDetail(@Nullable Context context, long data) {
    }

    @Override
    public void openRadioPlayer(@Nullable Context context, long dataId, boolean isNetworkRequest, int source) {
    }

    @Override
    public void openRadioDetailJump(@Nullable Context context, @Nullable DataRadioDetailJump jumpExtra) {
    }

    @Override
    public void openRadioCollect(@Nullable Activity activity) {
    }

    /**
     * The FragmentManager and the id list are ignored, so no fragment transaction is committed and
     * a null or empty list is accepted.
     */
    @Override
    public void showRadioList(@Nullable Context context, @Nullable FragmentManager type, @Nullable List<Long> pageSource, int dataId) {
    }

    /**
     * requestCode is a long here, unlike the int request codes elsewhere, and it is ignored.
     */
    @Override
    public void openRadioComment(@Nullable Context context, long requestCode, int data, @Nullable String dataId, int isNetworkRequest) {
    }

    @Override
    public void openRadioRecord(@Nullable Context context) {
    }

    @Override
    public void openRadioCategory(@Nullable Context context, int source, int dataId) {
    }

    @Override
    public void openRadioDrama(@Nullable Context context, @Nullable DataRadioDrama dataDrama) {
    }

    @Override
    public void openRadioHome(@Nullable Context context) {
    }

    /**
     * The RadioJumpExtra may be null; neither it nor the ids are read.
     */
    @Override
    public void openRadioWithExtra(@Nullable Context context, @Nullable String jumpPage, long dramaId, long source, @Nullable RadioJumpExtra data) {
    }

    /**
     * The first parameter is a BaseActivity rather than a Context; all three arguments are
     * ignored.
     */
    @Override
    public void openGiftPage(@Nullable BaseActivity isNetworkRequest, long jumpPage, int dataId) {
    }

    @Override
    public void openRadioEpisode(@Nullable Context context, long dataId, int isNetworkRequest) {
    }

    /**
     * No dialog is added to the given FragmentManager, so a null manager raises no error.
     */
    @Override
    public void showRadioDialog(@Nullable FragmentManager data) {
    }

    @Override
    public void openRadioChapter(@Nullable Context context, long source, long dataId) {
    }

    @Override
    public void openRadioRank(@Nullable Context context, long requestData) {
    }

    @Override
    public void openRadioSearch(@Nullable Context context, @Nullable String sourceId, long commentId, int source) {
    }

    @Override
    public void openRadioSubscribe(@Nullable Context context, long data) {
    }
}

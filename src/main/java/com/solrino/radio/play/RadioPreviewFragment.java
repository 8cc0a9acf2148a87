/*
 * Preview variant of RadioFragment. It builds its arguments from source, set and drama ids and
 * supplies a RadioPreviewPresenter to both presenter hooks. After the base view is built, it
 * switches the play info view and bottom bar into preview mode. The back key and page closing go
 * to the host RadioStreamActivity's closeStream. updateRadioSet only refreshes the views while the
 * play service is playing; otherwise it resets the player, hands the set to the presenter and
 * requests playback.
 */
package com.solrino.radio.play;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import uxa.UxaPageProvider;
import com.solrino.base.BasePresenter;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.play.forground.RadioPlayServiceManager;

public class RadioPreviewFragment extends RadioFragment {

    /**
     * Each call goes through newPreviewPresenter, so one override there changes both presenter
     * hooks.
     */
    @Override
    protected RadioPlayPresenter createRadioPresenter() {
        return newPreviewPresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPreviewPresenter();
    }

    /**
     * Get an instance of RadioPreviewFragment
     */
    public static RadioPreviewFragment newInstance(
            Context context,
            int comeFrom,
            long pSetId,
            long radioDramaId,
            boolean isRestoreScene) {
        // Argument keys here are the same names RadioStreamPreviewActivity.start writes as intent
        // extras.
        RadioPreviewFragment fragment = new RadioPreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("come_from", comeFrom);
        bundle.putLong("radio_set_id", pSetId);
        bundle.putLong("radio_id", radioDramaId);
        bundle.putBoolean("is_restore_scene", isRestoreScene);
        // Only an UxaPageProvider context can supply the source page, so otherwise
        // "key_source_page" is left out.
        if (context instanceof UxaPageProvider) { // 此处是获得上个页面的id
            bundle.putString(
                    "key_source_page",
                    ((UxaPageProvider) context).getSourcePageId());
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Single point that decides the presenter type for createRadioPresenter and createPresenter,
     * returning a fresh instance each time.
     */
    protected RadioPreviewPresenter newPreviewPresenter() {
        return new RadioPreviewPresenter();
    }

    @Override
    public void updateRadioSet(DataRadioDramaSet set) {
        // While audio is already playing, only the title, play info and bottom bar are refreshed,
        // so current playback is not reset or restarted.
        if (RadioPlayServiceManager.getInstance().isPlaying()) {
            titleView.setData(set);
            playInfoView.setData(set);
            bottomBarView.setData(set);
            return;
        }
        // Not playing: the player view is reset before the presenter takes the new set, then the
        // set is loaded and playback requested; refreshPlayState runs last so it sees that
        // request.
        playerView.reset();
        ((RadioPlayPresenter) getPresenter()).setCurrentRadioSet(set);
        titleView.setData(set);
        playInfoView.setData(set);
        bottomBarView.setData(set);
        ((RadioPlayPresenter) getPresenter()).loadRadioSetData(set);
        ((RadioPlayPresenter) getPresenter()).requestPlay();
        refreshPlayState();
    }

    @Override
    protected View onCreateViewExecute(
            LayoutInflater inflater, ViewGroup container, Bundle istanceState) {
        // The base view must be built first so playInfoView and bottomBarView exist before preview
        // styling is applied.
        View view = super.onCreateViewExecute(inflater, container, istanceState);
        playInfoView.showPreviewStyle();
        bottomBarView.enterPreviewMode();
        return view;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true after closing the page; every other key returns false
        // and is left to other handlers.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                closePage(true);
                return true;
            default:
                return false;
        }
    }

    /**
     * @param backBtn true is the return key, false is not the return key
     */
    @Override
    public void closePage(boolean backBtn) {

        ((RadioStreamActivity) getActivity()).closeStream();
    }
}

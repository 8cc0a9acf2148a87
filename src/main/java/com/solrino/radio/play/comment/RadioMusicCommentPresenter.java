/*
 * Adds radio-specific behaviour to the shared MainTalkPresenter comment logic. It reads the set
 * id, an optional parent comment id and the sort flag from the arguments bundle, then loads
 * comments. Each like goes through the base class first and is then reported to two analytics
 * channels. Image comments are sent as replies under the current set id. The view it drives is
 * reached through getMusicUI, which casts the base UI to RadioMusicCommentFragment.
 */
package com.solrino.radio.play.comment;

import android.os.Bundle;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import radio.RadioPlayReporter;

import com.solrino.collect.comment.common.presenter.MainTalkPresenter;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.comment.DataComment;
import com.solrino.data.common.BizType;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.HashMap;
import java.util.List;

import me.nereo.multi_image_selector.image.Image;

public class RadioMusicCommentPresenter extends MainTalkPresenter<RadioMusicCommentView> {

    /**
     * Returns false unconditionally; nothing in this class changes the answer.
     */
    public boolean isRadioCommentEnabled() {
        return false;
    }

    /**
     * Builds two maps for one event: page params (ids, biz type, charge type) and extra params
     * (uid, member type, added only when an account is logged in). A second, lighter event
     * carrying just the radio id goes through AnalyticsUtil.
     */
    private void reportLikeComment() {
        HashMap<String, String> map = new HashMap<>(4);
        map.put("radioId", String.valueOf(rootId));
        map.put("setId", String.valueOf(rootSubId));
        map.put("radiosetId", String.valueOf(rootSubId));
        map.put("biz_type", String.valueOf(rootType));
        RadioMusicCommentView musicUI = getMusicUI();
        if (musicUI != null) {
            String key = "radio_charge_type";
            // Voice content reports its charge type under audio_charge_type; every other root type
            // uses radio_charge_type.
            if (rootType == BizType.VOICE.getCode()) {
                key = "audio_charge_type";
            }
            map.put(key, String.valueOf(musicUI.getChargeType()));
        }
        HashMap<String, String> sendMap = new HashMap<>(4);
        DataLogin userInfo = ServiceHub.getInstance().getAccountService().getAccount();
        if (userInfo != null) {
            sendMap.put("uid", String.valueOf(userInfo.getUid()));
            sendMap.put("member_type", String.valueOf(userInfo.getMemberType()));
        }
        DataRadioDrama drama = null;
        if (getMusicUI() != null) {
            drama = getMusicUI().getDataRadioDrama();
        }
        // Common drama params are filled only for non-voice roots; the drama stays null when no UI
        // is attached.
        if (rootType != BizType.VOICE.getCode()) {
            RadioPlayReporter.fillCommonParams(map, drama, null);
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                "consume", "click_radio_comments_good")
                .setParams(map)
                .setExtraParams(sendMap)
                .setType("1")
                .report();
        HashMap<String, String> umMap = new HashMap<>(2);
        umMap.put("Um_Key_radioID", String.valueOf(rootId));
        AnalyticsUtil.logEventWithParams(getContext(),
                "Um_Event_click_radio_comments_good", umMap);
    }

    @Override
    public void onCommentLike(DataComment dataComment, int position) {
        // The base class handles the like itself; reporting runs only after it returns.
        super.onCommentLike(dataComment, position);
        reportLikeComment();
    }

    /**
     * Arguments must be restored before refresh, because the load reads rootSubId, parentId and
     * sortFlag.
     */
    public void initWithBundle(Bundle bundle) {
        restoreArguments(bundle);
        refresh();
    }

    protected RadioMusicCommentFragment getMusicUI() {
        return (RadioMusicCommentFragment) super.getUI();
    }

    @Override
    public void restoreArguments(Bundle savedInstanceState) {
        super.restoreArguments(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        }
        rootSubId = savedInstanceState.getLong("radio_root_sub_id", 0);
        // -1 marks "no parent given", so the parentId already set by the base restore is kept; any
        // other stored value replaces it.
        long commentParentId = savedInstanceState.getLong("radio_parent_id", -1);
        if (commentParentId != -1) {
            parentId = commentParentId;
        }
        sortFlag = savedInstanceState.getInt("comment_page_scene", 0);
    }
    @Override
    public void sendImages(String comment, List<Image> photoPathList) {
        super.sendReplyImages(comment, photoPathList, rootSubId, 0L);
    }
}

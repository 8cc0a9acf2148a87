/*
 * Loads and drives the comment list for one radio drama episode (a "set") and gates comment
 * actions on the player's pay state. bindSet pulls the drama id, set id, owner uid and a sort
 * target out of the set and hands them to setCommentParams, which writes the inherited query
 * fields and calls refresh(); reloadComments replays those stored fields. Reply, share and dialog
 * actions run only inside the onRelease callback given to RadioPlayServiceManager.checkPayState,
 * while a like also sends two analytics events. Whether the first page may carry an ad follows the
 * flag set through setCommentEnabled.
 */
package com.solrino.radio.play.comment;

import android.os.Bundle;

import app.config7.SchemeUrls;
import com.solrino.collect.comment.common.presenter.MainTalkPresenter;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.comment.DataComment;
import com.solrino.data.common.BizType;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.play.RadioPlayToastListener;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import com.solrino.router.jump.extra.RadioJumpExtra;

import java.util.HashMap;

import analytics3.AnalyticsUtil;
import radio.RadioPlayReporter;

public class RadioCommentPresenter extends MainTalkPresenter<RadioCommentView> {
    /**
     * radioId, setId and bizType are kept for the getters, which the like analytics reads; they
     * are written only by bindSet.
     */
    private long radioId;
    private long setId;
    private int bizType;
    private boolean commentEnabled = false;

    /**
     * Set id from the last bindSet call, used to skip rebinding the same set; it starts at 0, so a
     * set whose id is 0 is ignored on the first call.
     */
    private long lastSetId;

    /**
     * Returns false until setCommentEnabled(true) is called.
     */
    @Override
    public boolean supportsFirstPageAd() {
        return commentEnabled;
    }

    @Override
    public void onUICreate(Bundle bundle) {
        super.onUICreate(bundle);

        adManager.setPageType(1);
    }

    @Override
    public void onUIDestory() {
        super.onUIDestory();

    }

    /**
     * The cast needs the attached UI to implement RadioCommentView.
     */
    protected RadioCommentView getCommentView() {
        return (RadioCommentView) getUI();
    }


    public void bindSet(DataRadioDramaSet radioDramaSet) {
        if (null == radioDramaSet) return;
        // lastSetId is updated before the drama and owner null checks, so if either check returns
        // early, a later call with the same set id still returns here without binding.
        if (lastSetId == radioDramaSet.getSetId()) return;
        this.lastSetId = radioDramaSet.getSetId();
        final DataRadioDrama radioDrama = radioDramaSet.getOriginRadioDramaResp();
        if (null == radioDrama) return;
        DataLogin radioDramaResp = radioDrama.getOwnerResp();
        if (null == radioDramaResp) return;
        getCommentView().showCover(radioDramaSet.getSetPic());
        radioId = radioDrama.getRadioDramaId();
        setId = radioDramaSet.getSetId();
        bizType = radioDramaSet.getBizType();
        // The sort target comes from the current jump extra: a listen list uses the LISTEN_LIST
        // code and the list id; otherwise the set's getRadioDramaResp() supplies type and id,
        // which is a different object from the getOriginRadioDramaResp() used above.
        final RadioJumpExtra jumpExtraOrDefault = RadioPlayServiceManager.getInstance().getJumpExtraOrDefault();
        final int sortByType;
        final long sortById;
        if (jumpExtraOrDefault.isListenList()) {
            sortByType = BizType.LISTEN_LIST.getCode();
            sortById = jumpExtraOrDefault.getListenId();
        } else {
            DataRadioDrama ctaSetRadioDrama = radioDramaSet.getRadioDramaResp();
            sortByType = ctaSetRadioDrama.getBizType();
            sortById = ctaSetRadioDrama.getRadioDramaId();
        }
        setCommentParams(
                radioDrama.getRadioDramaId(),
                radioDramaSet.getSetId(),
                radioDramaSet.getBizType(),
                radioDramaResp.getUid(),
                sortByType,
                sortById
        );
    }

    /**
     * Root is the drama and parent is the set, both typed with the same bizType; radioDramaType
     * and CtaId are stored as sortType and lastCommentId, and refresh() then reloads with these
     * values.
     */
    public void setCommentParams(long radioDramaId, long setId, int bizType, long userId, int radioDramaType, long CtaId) {
        this.rootId = radioDramaId;
        this.rootType = bizType;

        this.parentId = setId;
        this.parentType = bizType;

        this.authorUid = userId;

        this.type = 1;

        this.sortType = radioDramaType;
        this.lastCommentId = CtaId;
        this.sortFlag = 5;

        refresh();
    }

    public void setCommentEnabled(boolean enabled) {
        this.commentEnabled = enabled;
    }

    public void reloadComments() {
        // Both ids are positive only once setCommentParams has run with real ids; parentType can
        // stand in for bizType because both types were written from the same value.
        if (rootId > 0 && parentId > 0) {
            setCommentParams(rootId, parentId, parentType, authorUid, sortType, lastCommentId);
        }
    }

    public int getBizType() {
        return bizType;
    }

    public long getRadioId() {
        return radioId;
    }

    public long getSetId() {
        return setId;
    }

    /**
     * Sends a "consume" page event and a second event keyed with Um_ names; setType stays null
     * when no set is playing, and that null is put into both maps as the value.
     */
    private void reportGoodClick() {
        DataRadioDramaSet setInfo = RadioPlayServiceManager.getInstance().getCurrentSet();
        String setType = null;
        if (setInfo != null) {
            setType = String.valueOf(setInfo.getType());
        }
        HashMap<String, String> param = new HashMap<>(4);
        param.put("radioId", String.valueOf(getRadioId()));
        param.put("setId", String.valueOf(getSetId()));
        param.put("setType", setType);

        DataRadioDramaSet radioDramaSet = RadioPlayServiceManager.getInstance().getCurrentSet();
        DataRadioDrama radioDrama = null;
        if (radioDramaSet != null) {
            radioDrama = radioDramaSet.getOriginRadioDramaResp();
        }
        RadioPlayReporter.fillCommonParams(param, radioDrama, radioDramaSet);
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "consume",
                        "click_radio_comments_good").withParams(param).setEventType("1").commit();

        HashMap<String, String> params = new HashMap<>(4);
        params.put("Um_Key_radioID", String.valueOf(getRadioId()));
        params.put("Um_Key_NowPage", getUI().getCurrentPageId());
        params.put("Um_Key_setType", setType);
        AnalyticsUtil.logEventData("Um_Event_click_radio_comments_good", params);
    }

    @Override
    public void onCommentLike(final DataComment comment, int position) {
        super.onCommentLike(comment, position);
        reportGoodClick();
    }

    @Override
    public void onCommentReplyClick(final DataComment comment, int position) {
        // Does not call super; the dialog opens only from onRelease, and always with true as its
        // last argument.
        RadioPlayServiceManager.getInstance().checkPayState(new RadioPlayToastListener() {
            @Override
            public void onRelease() {
                super.onRelease();
                getCommentView().showCommentDialog(comment, position, true);
            }
        });
    }

    @Override
    public void onCommentShare(final DataComment comment, int position) {
        // The child comments URL is built from the comment's root id and comment id plus this
        // presenter's rootType.
        if (comment == null) {
            return;
        }
        RadioPlayServiceManager.getInstance().checkPayState(new RadioPlayToastListener() {
            @Override
            public void onRelease() {
                RouteUtils.openUrl(getContext(),
                        SchemeUrls.childCommentsUrl(comment.getRootId(), comment.getCommentId(), rootType, 0L, 0L, 5));
            }
        });
    }

    @Override
    public void showCommentDialog2(final DataComment comment, final int position, boolean isReply) {
        // Returns without doing anything when the comment or its user info is null; isReply is not
        // used, and the dialog always receives true.
        if (comment == null || comment.getUserInfo() == null) return;
        RadioPlayServiceManager.getInstance().checkPayState(new RadioPlayToastListener() {
            @Override
            public void onRelease() {
                super.onRelease();
                getCommentView().showCommentDialog(comment, position, true);
            }
        });
    }
}

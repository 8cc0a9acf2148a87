/*
 * Shows a novel or novel-chapter item on the dynamic detail page without a type view of its own,
 * and handles sharing it. The factory takes parentType from the caller, while the presenter is a
 * NovelChapterPresenter fixed at 23. bindGroup only recolors the content view's background.
 * Tapping an item resolves its novel and opens a screenshot share dialog tagged with this
 * fragment's hashCode. onShareResult, a main-thread EventBus subscriber, handles only results with
 * that tag or 0.
 */
package com.solrino.group.dynamic.detail;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.basemodule.view.ScreenShotShareDialog;
import com.solrino.collect.dynamic.ui.DynamicDetailFragment;
import com.solrino.collect.dynamic.util.ShareMessageHelper;
import com.solrino.data.group.DataGroup;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.group.R;
import com.solrino.sharedbox.dynamic.DynamicCommentHelper;
import com.solrino.sharedbox.dynamic.ResultStatus;
import com.solrino.unitydata.TimelineItemResp;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import analytics3.AnalyticsUtil;

public class NovelChapterFeedDetailsFragment extends DynamicDetailFragment {

    private ScreenShotShareDialog shareDialog;

    /**
     * parentType comes from the caller and is written into the caller's own bundle.
     */
    public static NovelChapterFeedDetailsFragment newNovelChapterInstance(Bundle bundle, int type) {
        NovelChapterFeedDetailsFragment fragment = new NovelChapterFeedDetailsFragment();
        bundle.putInt("parentType", type);
        fragment.setData(bundle);
        return fragment;
    }

    protected boolean hasTypeView() {
        return true;
    }

    @Override
    protected View createDifferentTypeView() {
        // No type view is created, so bindDynamicContent below has nothing to fill.
        return null;
    }

    @Override
    public void bindGroup(final DataGroup groupInfo) {
        // The color lookup needs a context, so the fragment must still be attached and not
        // destroyed. The base group binding is not called, so nothing else from groupInfo is
        // shown.
        if (!this.isDetached() && !this.isDestoryed()) {
            View view = contentView;
            if (view != null) {
                view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_46589A));
            }
        }
    }

    @Override
    protected NovelChapterPresenter createPresenter() {
        return new NovelChapterPresenter(23);
    }

    @Override
    protected void bindDynamicContent(TimelineItemResp mCurrentTimelineItem) {

    }

    @Override
    public void onItemClicked(final TimelineItemResp data) {
        if (getActivity() == null) {
            return;
        }

        if (null != data) {
            // Item type 23 takes the novel from the chapter response and type 8 takes it directly.
            // Any other type, or a missing chapter or novel, leaves it null and no dialog opens.
            DataNovelDetailWithUserInfo novelResp = null;
            if (data.getItemType() == 23) {
                if (data.getChapterResp() != null && data.getChapterResp().getNovelResp() != null) {
                    novelResp = data.getChapterResp().getNovelResp();
                }
            } else if (data.getItemType() == 8) {
                novelResp = data.getNovelResp();
            }

            if (novelResp != null) {
                // When a child user is present it is set onto the item's own novel object, so the
                // item's data changes in place before sharing.
                if (data.getUserRespFromChild() != null) {
                    novelResp.setUserResp(data.getUserRespFromChild());
                }
                if (shareDialog == null) {
                    shareDialog = new ScreenShotShareDialog(getActivity(), helper);
                }
                // Without a chapter response the chapter id sent is 0.
                long chapterId = data.getChapterResp() != null ? data.getChapterResp().getChapterId() : 0;
                shareDialog.withExtendedContent(chapterId, novelResp.getNovelId(), novelResp, 17)
                        .setSourceFrom(hashCode())
                        .show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResult(ResultStatus resultStatus) {
        // Results are handled only when the error code is 0 or this fragment's hashCode, the tag
        // passed through setSourceFrom.
        if (resultStatus.getErrorCode() != 0 && resultStatus.getErrorCode() != this.hashCode()) {
            return;
        }

        // 100 toasts failure and 101 toasts cancel. 200 sends a comment record for the group id,
        // toasts the result text, logs the success event chosen by the retry count and dismisses
        // the dialog. Other statuses are ignored.
        switch (resultStatus.getStatus()) {
            case 100:
                showToastOnce(R.string.share_fail);
                break;
            case 101:
                showToastOnce(R.string.share_cancel);
                break;
            case 200:
                DynamicCommentHelper.sendComment(21, getDetailPresenter().getGroupId(), 8, 0, getRequestPage());
                showToastOnce(ShareMessageHelper.getShareResultText(resultStatus));

                switch (resultStatus.getRetryCount()) {
                    case -100000:
                        AnalyticsUtil.logPageStart(getContext(), "click_share_weibo_success");
                        break;
                    case -200000:
                        AnalyticsUtil.logPageStart(getContext(), "click_share_wechatfriends_success");
                        break;
                    case -200001:
                        AnalyticsUtil.logPageStart(getContext(), "click_share_wechatcircle_success");
                        break;
                    case -300000:
                        AnalyticsUtil.logPageStart(getContext(), "click_share_QQfriends_success");
                        break;
                    case -300001:
                        AnalyticsUtil.logPageStart(getContext(), "click_share_Qzone_success");
                        break;
                    default:
                        break;
                }
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }
}

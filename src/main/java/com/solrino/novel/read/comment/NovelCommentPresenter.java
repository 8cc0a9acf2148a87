/*
 * Presenter for the novel comment dialog: it adds chapter and novel ids to the shared comment list
 * presenter and opens the gift panel. init must run before showGiftPanel, because the panel is
 * launched with the novelId and chapterId read there, alongside the inherited authorUid and
 * rootId. A chosen gift goes back through the view's OnGiftSelectListener.
 */
package com.solrino.novel.read.comment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.solrino.collect.comment.common.presenter.CommentListPresenter;
import com.solrino.collect.giftpanel.BaseGiftSender;
import com.solrino.collect.giftpanel.GiftPanelLauncher;
import com.solrino.collect.prinolia.page.GiftBigCardDialogHelper;
import com.solrino.data.gift.goods.DataGoods;

public class NovelCommentPresenter extends CommentListPresenter {

    private long chapterId;
    private long novelId;

    @Override
    public void init(Bundle bundle) {
        // A null bundle skips the base init as well and leaves both ids at 0; a missing key also
        // reads as 0.
        if (bundle !=null ) {
           super.init(bundle);
           this.chapterId = bundle.getLong("chapterId");
           this.novelId = bundle.getLong("novelId");
        }
    }

    protected NovelCommentView getNovelView() {
        return (NovelCommentView)super.getUI();
    }

    public void showGiftPanel(FragmentManager fragmentManager) {
        GiftPanelLauncher.showGiftPanelWithExtra(fragmentManager, authorUid, novelId, rootId, chapterId, new BaseGiftSender() {
            @Override
            public void dispatchGift(DataGoods goods, String extraDataFromCaller) {
                if (!isActivityExist() || getNovelView() == null || getNovelView().getGoodsListener() == null) return;
                getNovelView().getGoodsListener().onGiftSelected(goods);
            }

            @Override
            public void onTargetIdChanged(long targetId) {
                GiftBigCardDialogHelper.show((FragmentActivity) getContext(), 0L, targetId, 1, null);
            }
        });
    }

}

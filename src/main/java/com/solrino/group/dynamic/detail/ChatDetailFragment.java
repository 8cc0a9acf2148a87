/*
 * Shows a chat-room item on the dynamic detail page. The factory tags the arguments with
 * parentType 54 and the presenter is built with the same 54, so the two values must change
 * together. createDifferentTypeView makes the OnlineChatView that bindDynamicContent later fills
 * with the item's chat-room response and the page name.
 */
package com.solrino.group.dynamic.detail;

import android.os.Bundle;
import android.view.View;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.collect.dynamic.ui.DynamicDetailFragment;
import com.solrino.collect.dynamic.ui.DynamicDetailPresenter;
import com.solrino.collect.dynamic.view.OnlineChatView;
import com.solrino.unitydata.TimelineItemResp;

public class ChatDetailFragment extends DynamicDetailFragment {

    private OnlineChatView chatView;

    public static ChatDetailFragment newChatInstance(Bundle bundle) {
        ChatDetailFragment fragment = new ChatDetailFragment();
        bundle.putInt("parentType", 54);
        fragment.setData(bundle);
        return fragment;
    }

    protected boolean hasTypeView() {
        return true;
    }

    @Override
    protected View createDifferentTypeView() {
        chatView = new OnlineChatView(getContext());
        return chatView;
    }

    @Override
    protected DynamicDetailPresenter createPresenter() {
        return new DynamicDetailPresenter(54);
    }

    @Override
    protected void bindDynamicContent(TimelineItemResp resp) {
        // chatView exists only after createDifferentTypeView has run, so this binding relies on
        // the base calling that first.
        chatView.setData(resp.getChatRoomResp(), getPageName());
    }
}

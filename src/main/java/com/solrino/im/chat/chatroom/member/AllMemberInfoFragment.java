/*
 * Shows all members of a chat room in a five-column grid, loads more pages as the list reaches its
 * end, and opens a member's profile on tap. The fragment is the view and AllMemberPresenter the
 * presenter. onCreateViewExecute reads the room info, builds the grid and asks for page one.
 * Load-more asks for the next page, and the presenter sends the list so far, the total count and
 * the load state back through AllMemberView. The title-bar right button opens either a leader
 * sheet (recommend toggle and report) or a report-only sheet.
 */
package com.solrino.im.chat.chatroom.member;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.common.activity.ContainerActivity;
import com.solrino.common.utils.AnimationHelper;
import com.solrino.common.view.CommonDialog;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.im.R;
import com.solrino.im.bean.DataChatRoomMember;
import com.solrino.im.chat.chatroom.groupchat.GroupChatMemberAdapter;
import xrecyclerview.XRecyclerView;

import java.util.List;

public class AllMemberInfoFragment extends BaseMVPFragment<AllMemberPresenter> implements AllMemberView, View.OnClickListener {


    /**
     * Argument key under which start stores the whole serializable DataChatRoomInfo, not only an
     * id; initArguments reads it back with the same key.
     */
    public static final String SESSION_ID_KEY = "session_id";
    public static final String SOURCE_NAME = "Android_AllMemberInfoFragment";
    private static final String TAG = "AllMemberInfoFragment";
    private DataChatRoomInfo chatRoomInfo;

    private View rootView;
    private TitleBar titleBar;
    private XRecyclerView recyclerView;
    private GroupChatMemberAdapter memberAdapter;

    /**
     * Set only when the list itself asked for more rows, so overRefreshAndLoadMore ends the footer
     * spinner only for a load it started, not for the first page fetched in initData.
     */
    private boolean loadingMore;

    private void initData() {
        // Resets the presenter to page one before fetching; needs chatRoomInfo already set.
        getPresenter().refreshMembers(chatRoomInfo.getId());
    }

    private void initArguments() {
        // Expects arguments built by start; the cast assumes the value under SESSION_ID_KEY is a
        // DataChatRoomInfo.
        chatRoomInfo = (DataChatRoomInfo) getArguments().getSerializable(SESSION_ID_KEY);
    }

    private void initViews() {
        titleBar = rootView.findViewById(R.id.tb_title_bar);
        titleBar.setTiteTextView(getString(R.string.im_chat_room_all_member_title));

        recyclerView = rootView.findViewById(R.id.rv_chat_room_all_member);
        // Pull-to-refresh is off, so only load-more at the bottom drives paging and the onRefresh
        // callbacks stay empty.
        recyclerView.setPullRefreshEnabled(false);

        GridLayoutManager glManager = new GridLayoutManager(getContext(), 5);
        recyclerView.setLayoutManager(glManager);

        // Cell spacing is 7.5dp left and right and 9dp top and bottom, converted to pixels for the
        // current density.
        int h = DensityUtils.dip2px(getContext(), 7.5f);
        int v = DensityUtils.dip2px(getContext(), 9f);
        recyclerView.addItemDecoration(new SpaceItemDecoration(h, v, h, v));

        memberAdapter = new GroupChatMemberAdapter(getContext());
        memberAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                List<DataChatRoomMember> mems = memberAdapter.getItems();
                // 第0项是头部
                if (position >= 1 && position <= mems.size()) {
                    // Shifts by one header row: adapter position 3 maps to mems.get(2), and the
                    // range check above drops the header and any position past the list.
                    DataChatRoomMember mem = mems.get(position - 1);
                    if(mem == null) return;
                    JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(getContext(), mem.getId());

                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        recyclerView.setAdapter(memberAdapter);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Goes through the fragment's own onLoadMore so the loadingMore flag is set before
                // the request.
                AllMemberInfoFragment.this.onLoadMore();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                titleBar.setTitleBarBgAlphaByDy(dy);
            }
        });
    }

    /**
     * Opens this fragment inside ContainerActivity with the room info as its only argument.
     */
    public static final void start(Context context, DataChatRoomInfo info) {
        Bundle args = new Bundle();
        args.putSerializable(SESSION_ID_KEY, info);
        ContainerActivity.start(context, AllMemberInfoFragment.class, args);
    }

    private void showMoreOptionsDialog() {
        CommonDialog commonDialog = new CommonDialog(getContext());
        // The first option's label flips between cancel-recommend and recommend by the room's
        // current hot state; the second is always report.
        commonDialog.addOptions(new String[]{chatRoomInfo.isHot() ? getString(R.string.im_cancel_recommend) : getString(R.string.im_more_options_recommend),
                        getString(R.string.report)},
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Id 0 opens the recommend confirmation and id 1 reports the room owner;
                        // the sheet closes after either.
                        switch (v.getId()) {
                            case 0:
                                showRecommendConfirmDialog();
                                break;
                            case 1:
                                getPresenter().reportMember(chatRoomInfo.getOwnerId(), chatRoomInfo.getId());
                                break;
                            default:
                                break;
                        }
                        commonDialog.dismiss();
                    }
                });
        commonDialog.setCancelButton(getString(R.string.common_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commonDialog != null) commonDialog.dismiss();
            }
        });
        // Styles the dialog window as a bottom sheet before showing it.
        AnimationHelper.setupBottomSheetWindow(commonDialog);
        commonDialog.showDialog(true);
    }

    private void showReportDialog() {
        // Single-option sheet for members who are not the group leader: report the owner of this
        // room.
        final CommonDialog commonDialog = new CommonDialog(getContext());
        commonDialog.addOptions(new String[]{getString(R.string.report)}
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPresenter().reportMember(chatRoomInfo.getOwnerId(), chatRoomInfo.getId());
                        commonDialog.dismiss();
                    }
                });
        commonDialog.setCancelButton(getString(R.string.common_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commonDialog != null) commonDialog.dismiss();
            }
        });
        AnimationHelper.setupBottomSheetWindow(commonDialog);
        commonDialog.showDialog(true);
    }

    private void showRecommendConfirmDialog() {

        // Hot state is captured when the dialog opens, so confirming requests the opposite of what
        // the message showed.
        final boolean hot = chatRoomInfo.isHot();
        final CommonUseDialog dialog = new CommonUseDialog(getContext());
        if (!hot) {
            dialog.setMessge(R.string.im_confirm_recommend_chat_room);
        } else {
            dialog.setMessge(R.string.im_confirm_unrecommend_chat_room);
        }
        dialog.hideTitleView();
        dialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                getPresenter().setRecommended(!hot);
            }
        });
        dialog.show();

    }

    @Override
    public DataChatRoomInfo getChatRoomInfo() {
        return chatRoomInfo;
    }

    @Override
    public void disableLoadMore() {
        recyclerView.setLoadingMoreEnabled(false);
    }

    @Override
    public void showMembers(List<DataChatRoomMember> members) {
        // Null or empty input leaves the grid as it is rather than clearing it.
        if (members == null || members.isEmpty()) return;
        // The presenter passes its whole accumulated list each time, not just the newest page.
        memberAdapter.setItems(members);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_right) {
            // Leaders get the recommend-and-report sheet, others only report.
            if (chatRoomInfo.isGroupLeader()) {
                showMoreOptionsDialog();
            } else {
                showReportDialog();
            }
        }
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // Arguments are read first because initData needs chatRoomInfo's id; views are built
        // before the first request so recyclerView and memberAdapter exist when its result comes
        // back.
        initArguments();
        rootView = inflater.inflate(R.layout.im_fragment_chat_room_all_member, viewGroup, false);
        initViews();
        initData();
        return rootView;
    }

    @Override
    protected AllMemberPresenter createPresenter() {
        return new AllMemberPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public void onLoadMore() {
        loadingMore = true;
        // Requests the presenter's current page, which only advances after a non-empty page
        // arrives.
        getPresenter().loadMembers(chatRoomInfo.getId());
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void overRefreshAndLoadMore() {
        // Called after every response, first page included; the flag limits loadMoreComplete to
        // loads the list started.
        if (loadingMore) {
            recyclerView.loadMoreComplete();
            loadingMore = false;
        }
    }

    @Override
    public void updateMemberCount(int memberCount) {
        // A total of 0 or less keeps the plain title; 37 gives the title followed by "(37)".
        if (memberCount > 0) {
            titleBar.setTiteTextView(getString(R.string.im_chat_room_all_member_title) + "(" + memberCount + ")");
        }
    }

    /**
     * Pads grid cells, giving header rows no vertical gap and the last item extra bottom room.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int left;
        private int right;
        private int top;
        private int bottom;

        public SpaceItemDecoration(int space) {
            this.left = space;
            this.right = space;
            this.top = space;
            this.bottom = space;
        }

        public SpaceItemDecoration(int left, int top, int right, int bottom) {
            this.left = left;
            this.right = right;
            this.top = top;
            this.bottom = bottom;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
            int count = parent.getAdapter().getItemCount();
            // Reads the header count from the fragment's XRecyclerView rather than from parent, so
            // this decoration relies on being attached to that list.
            int headCount = recyclerView.getAllHeaderCount();

            // The last-item check wins over the header check: with 1 header and 12 adapter items,
            // position 11 gets a 30dp bottom, position 0 no top or bottom gap, and positions 1 to
            // 10 the normal spacing.
            if (pos == count - 1) {
                //最后一项
                outRect.bottom = DisplayUtils.dip2px(getContext(), 30);
                outRect.left = left;
                outRect.right = right;
                outRect.top = top;
            } else if (pos <= headCount - 1) {
                //头部占用的
                outRect.bottom = 0;
                outRect.top = 0;
                outRect.left = left;
                outRect.right = right;
            } else {
                outRect.bottom = bottom;
                outRect.left = left;
                outRect.right = right;
                outRect.top = top;
            }
        }
    }
}

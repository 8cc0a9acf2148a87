/*
 * Shows every member of a chat room in a five-column grid and lets the viewer open a member's
 * profile or act on the room from a title-bar menu. The room object arrives as a serialized
 * argument through start and is read before the layout is inflated; its id keys the presenter's
 * first load and any later refresh. The presenter answers through the MemberView callbacks:
 * showMemberCount puts the count in the title, showMembers appends members to the adapter, and
 * stopRefresh ends a refresh that onRefresh began, with isRefreshing linking those two calls. A
 * click on the title bar's right view opens either an owner menu (recommend toggle and report) or
 * a report-only menu, depending on roomInfo.isGroupLeader().
 */
package com.solrino.kilaaudio.chat.manager;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.ContainerActivity;
import com.solrino.base.BasePresenter;
import com.solrino.base.MvpPresenter;
import com.solrino.base.MvpView;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.im.bean.DataChatRoomMember;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.utils.DialogUtils;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.chat.group.MemberListAdapter;
import com.solrino.kilaaudio.user.profile.UserOtherProfileActivity;
import com.solrino.library.utils.device.ScreenUtils;
import com.solrino.common.view.CommonDialog;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.novel.utils.DensityUtils;

import java.util.List;

import xrecyclerview.XRecyclerView;

/**
 * 聊天室所有成员界面
 */

public class AllMemberInfoFragment extends BaseMVPFragment
        implements MemberView, View.OnClickListener {

    private static final String TAG = "AllMemberInfoFragment";

    /**
     * Bundle key under which start stores the whole serialized DataChatRoomInfo and readArguments
     * reads it back.
     */
    public static final String SESSION_ID_KEY = "session_id";

    public static final String PAGE_NAME = "Android_AllMemberInfoFragment";

    private View rootView;

    private DataChatRoomInfo roomInfo;

    private XRecyclerView memberList;

    private MemberListAdapter adapter;

    /**
     * Set by onRefresh and cleared by stopRefresh, so stopRefresh only acts on the list while a
     * refresh this fragment started is pending.
     */
    private boolean isRefreshing;

    private TitleBar titleBar;

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is later cast to AllMemberPresenter in loadMembers, onRefresh and the menu
        // handlers, so an override of newPresenter must return that type or those casts fail.
        return newPresenter();
    }

    /**
     * Hosts this fragment inside ContainerActivity, passing the room as the only argument.
     */
    public static final void start(Context context, DataChatRoomInfo roomInfo) {
        Bundle args = new Bundle();
        args.putSerializable(SESSION_ID_KEY, roomInfo);
        ContainerActivity.launch(context, AllMemberInfoFragment.class, args);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Must run before initViews and loadMembers, since loadMembers reads roomInfo; a fragment
        // created without arguments fails here.
        readArguments();
        rootView = inflater.inflate(R.layout.fragment_chat_room_all_member, container, false);
        initViews();
        loadMembers();
        return rootView;
    }


    private void readArguments() {
        roomInfo = (DataChatRoomInfo) getArguments().getSerializable(SESSION_ID_KEY);
    }

    private void initViews() {
        titleBar = rootView.findViewById(R.id.tb_title_bar);
        titleBar.setTiteTextView(getString(R.string.chat_room_all_member_title));

        memberList = rootView.findViewById(R.id.rv_chat_room_all_member);
        memberList.setPullRefreshEnabled(false);
        // Five members per row; each cell then gets 7.5dp of horizontal and 9dp of vertical
        // padding per side, so neighbouring cells end up twice those values apart.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
        memberList.setLayoutManager(layoutManager);
        int spaceWidth = ScreenUtils.dip2px(getContext(), 7.5f);
        int spaceHeight = ScreenUtils.dip2px(getContext(), 9f);
        // Arguments are in left, top, right, bottom order, so horizontal spacing goes to left and
        // right and vertical spacing to top and bottom.
        memberList.addItemDecoration(
                new GridSpacingItemDecoration(spaceWidth, spaceHeight, spaceWidth, spaceHeight));
        adapter = new MemberListAdapter(getContext());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onItemClick(View view, int position) {

                // position 0 is the list header, members start at 1
                List<DataChatRoomMember> list = adapter.getData();
                // With three members, positions 1 to 3 are accepted and position 3 reads list
                // index 2; position 0 or 4 is ignored.
                if (position < 1 || position > list.size()) {
                    return;
                }

                DataChatRoomMember roomMember = list.get(position - 1);
                if (roomMember == null) {
                    return;
                }

                UserOtherProfileActivity.launch(getContext(), roomMember.getId());

            }
        });
        memberList.setAdapter(adapter);
        // The b callback forwards to onRefresh; the a callback does nothing.
        memberList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void b() {
                onRefresh();
            }

            @Override
            public void a() {

            }
        });


        memberList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each vertical scroll delta is passed on so the title bar background alpha
                // follows scrolling.
                titleBar.setTitleBarBgAlphaByDy(dy);
            }
        });

    }


    private void loadMembers() {

        final AllMemberPresenter presenter = (AllMemberPresenter) getPresenter();
        // Initial load keyed by the room id; results come back through showMemberCount,
        // showMembers and disableLoadMore.
        presenter.getMemberList(roomInfo.getId());

    }

    protected AllMemberPresenter newPresenter() {
        return new AllMemberPresenter();
    }

    @Override
    protected MvpView getUI() {
        return this;
    }

    @Override
    public void onRefresh() {
        // Set before the request so that stopRefresh, when the presenter calls it, knows this
        // refresh is pending.
        isRefreshing = true;
        final AllMemberPresenter presenter = (AllMemberPresenter) getPresenter();
        presenter.refreshMemberList(roomInfo.getId());
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void disableLoadMore() {
        memberList.setLoadingMoreEnabled(false);
    }

    @Override
    public void showMemberCount(int count) {
        // A zero or negative count keeps the plain title; a count of 12 gives the title followed
        // by "(12)".
        if (count > 0) {
            titleBar.setTiteTextView(
                    getString(R.string.chat_room_all_member_title) + "(" + count + ")");
        }
    }

    @Override
    public void showMembers(List<DataChatRoomMember> list) {
        // Members are appended to what the adapter already holds; a null or empty list leaves it
        // unchanged.
        if (null != list && !list.isEmpty()) adapter.addData(list);
    }


    @Override
    public void stopRefresh() {
        if (isRefreshing) {
            memberList.a();
            isRefreshing = false;
        }
    }

    @Override
    public DataChatRoomInfo getRoomInfo() {
        return roomInfo;
    }

    /**
     * Gives each grid cell fixed padding on all sides, with the last item and header rows handled
     * apart.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int left;

        private int right;

        private int top;

        private int bottom;

        /**
         * Uses one value for all four sides.
         */
        public GridSpacingItemDecoration(int spacing) {
            this.left = spacing;
            this.right = spacing;
            this.top = spacing;
            this.bottom = spacing;
        }

        public GridSpacingItemDecoration(int left, int top, int right, int bottom) {
            this.left = left;
            this.right = right;
            this.top = top;
            this.bottom = bottom;
        }

        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
            // With one header and an item count of 11, position 10 gets the 30dp bottom, position
            // 0 gets zero top and bottom, and positions 1 to 9 get the regular offsets; since the
            // last-item test comes first, a list holding only a header gives that header the 30dp
            // bottom.
            int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).h();
            int count = parent.getAdapter().getItemCount();
            int headerCount = memberList.getAllHeaderCount();
            // the last item gets extra bottom space, header rows get no vertical spacing
            if (pos == (count - 1)) {

                // A fixed 30dp converted to pixels replaces the stored bottom value for this item.
                rect.bottom = DensityUtils.dip2px(getContext(), 30f);
                rect.left = left;
                rect.right = right;
                rect.top = top;

            } else if (pos <= (headerCount - 1)) {
                rect.bottom = 0;
                rect.top = 0;
                rect.left = left;
                rect.right = right;
            } else {
                rect.bottom = bottom;
                rect.left = left;
                rect.right = right;
                rect.top = top;
            }
        }
    }

    @Override
    public void onClick(View view) {

        int viewId = view.getId();
        // Only the title bar's right view reacts; any other id is ignored.
        if (viewId == R.id.tv_right) {

            // Group leaders get the two-option menu, everyone else only the report option.
            if (roomInfo.isGroupLeader()) {
                showOwnerMenu();
            } else {
                showMemberMenu();
            }

        }

    }


    private void showOwnerMenu() {

        final CommonDialog dialog = new CommonDialog(getContext());
        // The handler below tells options apart by view ids 0 and 1, matching the slots filled
        // here.
        String[] options = new String[2];
        boolean isHot = roomInfo.isHot();
        // The first label follows the room's current hot state, offering to cancel when already
        // recommended.
        if (isHot) {
            options[0] = getString(R.string.cancel_recommend);
        } else {
            options[0] = getString(R.string.group_more_options_recommend);
        }
        options[1] = getString(R.string.report);
        dialog.addOptions(options, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == 0) {
                    confirmRecommend();
                } else if (id == 1) {
                    ((AllMemberPresenter) getPresenter()).reportRoom(roomInfo.getOwnerId(), roomInfo.getId());
                }
                // The dialog closes after any option click, including ids other than 0 and 1.
                dialog.dismiss();
            }
        });

        dialog.setCancelButton(getString(R.string.common_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });


        DialogUtils.show(dialog);
        dialog.setCanceledOnTouchOutside(true);
    }


    private void showMemberMenu() {
        final CommonDialog dialog = new CommonDialog(getContext());
        String[] options = new String[1];
        options[0] = getString(R.string.report);
        // The only option reports the room by its owner id and room id, then closes the dialog.
        dialog.addOptions(options, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((AllMemberPresenter) getPresenter()).reportRoom(roomInfo.getOwnerId(), roomInfo.getId());
                dialog.dismiss();
            }
        });

        dialog.setCancelButton(getString(R.string.common_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });


        DialogUtils.show(dialog);
        dialog.setCanceledOnTouchOutside(true);
    }


    private void confirmRecommend() {

        // The confirm handler sends the negation of the value read here, when the dialog opens,
        // not the state at the moment of confirming.
        boolean isHot = roomInfo.isHot();
        CommonUseDialog dialog = new CommonUseDialog(getContext());
        if (!isHot) {
            dialog.setMessageRes(R.string.confirm_recommend_chat_room);
        } else {
            dialog.setMessageRes(R.string.confirm_unrecommend_chat_room);
        }
        dialog.hideTitle().setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                // toggles the room's recommended state
                ((AllMemberPresenter) getPresenter()).updateRecommend(!isHot);
            }
        });
        dialog.show();

    }


}

/*
 * Bottom-sheet dialog that offers the publish entries for one group. newInstance packs the group
 * id and three switches into the arguments, and initViews reads them back to show or hide each
 * entry. onClick sends each entry to a jump service. The party entry goes through a confirm
 * dialog, then GroupPublishPresenter's request, then onPartyCreated, which opens the party page
 * and dismisses the sheet. groupId is filled in by initViews, so every click handler depends on
 * the view having been created first.
 */
package com.solrino.group.publish;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.collect.route.CollectModule;
import com.solrino.group.R;
import com.solrino.group.groupactivity.CreatePartyActivity;
import com.solrino.group.groupactivity.CreatePartyFragment;
import com.solrino.group.utils.CheckGroupMemberHelper;

import app.flags.FeatureFlags;

public class GroupPublishFragment extends BaseMVPDialogFragment<GroupPublishPresenter>
        implements GroupPublishView, View.OnClickListener {
    private static final String TAG = "GroupPublishFragment";
    public static final String KEY_GROUP_ID = "group_id";
    public static final String KEY_IS_JOIN = "is_join";
    public static final String KEY_BUNDLE_SHOW_CREATE_CHAT = "bundle_show_create_chat";
    public static final String KEY_PARTY_SHOW = "party_show";
    /**
     * Copied from the arguments in initViews and used later by the chat, party and presenter
     * paths.
     */
    private int groupId;

    private View createDynamicLayout;
    private View createLiveRoomLayout;
    private View cancelBtn;

    /**
     * Every getArguments() call here assumes the fragment was built by newInstance; a fragment
     * built without arguments would fail with a null pointer on the first read.
     */
    private void initViews(View rootView) {
        createDynamicLayout = rootView.findViewById(R.id.create_dynamic_layout);
        createDynamicLayout.setOnClickListener(this);
        createLiveRoomLayout = rootView.findViewById(R.id.create_live_room_layout);
        createLiveRoomLayout.setOnClickListener(this);
        cancelBtn = rootView.findViewById(R.id.cancel_btn);
        if (cancelBtn != null) {
            cancelBtn.setOnClickListener(this);
        }
        // The party entry is shown only when the caller passed isLeader as true, and its click
        // listener is attached only in that case.
        boolean isLeader = getArguments().getBoolean(KEY_PARTY_SHOW);
        View createPartyLayout = rootView.findViewById(R.id.create_party_layout);
        if (isLeader) {
            createPartyLayout.setVisibility(View.VISIBLE);
            createPartyLayout.setOnClickListener(this);
        } else {
            createPartyLayout.setVisibility(View.GONE);
        }

        View createChatLayout = rootView.findViewById(R.id.create_chat_layout);
        if (getArguments().getBoolean(KEY_BUNDLE_SHOW_CREATE_CHAT)) {
            createChatLayout.setVisibility(View.VISIBLE);
            createChatLayout.setOnClickListener(this);
        } else {
            createChatLayout.setVisibility(View.GONE);
        }

        // A missing key reads as 0, so the group id is 0 if the arguments lack it.
        groupId = getArguments().getInt(KEY_GROUP_ID);
        View createNovelLayout = rootView.findViewById(R.id.create_novel_layout);
        if (FeatureFlags.novelEnabled) {
            createNovelLayout.setVisibility(View.VISIBLE);
            createNovelLayout.setOnClickListener(this);
        } else {
            createNovelLayout.setVisibility(View.GONE);
        }
        // This check runs after the live room listener is set, so on the overseas channel the
        // entry is hidden no matter what came before.
        if (CollectModule.getInstance().isOverseasGPChannel()) {
            createLiveRoomLayout.setVisibility(View.GONE);
        }
    }

    private void closeDialog() {
        dismiss();
    }

    /**
     * Arguments are used instead of constructor fields so the values survive the fragment being
     * recreated by the system.
     */
    public static GroupPublishFragment newInstance(int groupId, boolean isJoin,
                                                   boolean showCreateChat, boolean isLeader) {
        Bundle args = new Bundle();
        args.putInt(KEY_GROUP_ID, groupId);
        args.putBoolean(KEY_IS_JOIN, isJoin);
        args.putBoolean(KEY_BUNDLE_SHOW_CREATE_CHAT, showCreateChat);
        args.putBoolean(KEY_PARTY_SHOW, isLeader);
        GroupPublishFragment fragment = new GroupPublishFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected GroupPublishPresenter createPresenter() {
        return new GroupPublishPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public String getCurrentPageId() {
        return "publish_entrance";
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.group_fragment_publish_group, container, false);
        initViews(inflate);
        return inflate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, so it belongs in onCreate rather than in
        // later lifecycle steps.
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window is styled here because the dialog and its window exist by this point. This
        // gives a full-width panel anchored to the bottom with the background dimmed to 0.3.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.LibraryAnimFade_two);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setDimAmount(0.3f);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The live room and chat paths dismiss the sheet after jumping, and the dynamic and novel
        // paths leave it open.
        if (id == R.id.create_live_room_layout) {
            JumpServiceLocator.getInstance().getLiveJumpService().goToCreateLive(getActivity());
            closeDialog();
        } else if (id == R.id.create_dynamic_layout) {
            openCreateDynamic();
        } else if (id == R.id.cancel_btn) {
            closeDialog();
        } else if (id == R.id.create_chat_layout) {
            // CheckGroupMemberHelper gets the join state passed in by the caller, and it calls
            // onComplete only once membership is settled.
            boolean isJoin = getArguments().getBoolean(KEY_IS_JOIN, false);
            CheckGroupMemberHelper helper = new CheckGroupMemberHelper();
            helper.checkMembership(getContext(), isJoin, getPageName(), groupId,
                    new CheckGroupMemberHelper.JoinCallback() {
                        @Override
                        public void onComplete() {
                            // The callback can arrive after the fragment is gone, so it checks the
                            // destroyed flag before it uses the context or dismisses the sheet.
                            if (getUI() == null || getUI().isDestoryed()) {
                                return;
                            }
                            JumpServiceLocator.getInstance().getAppJumpService().openCreateGroupChat(getContext(), groupId);
                            closeDialog();
                        }
                    });
        } else if (id == R.id.create_party_layout) {
            showCreatePartyDialog();
        } else if (id == R.id.create_novel_layout) {
            JumpServiceLocator.getInstance().getNovelJumpService().openNovelCategory(getContext());
        }
    }

    /**
     * 打开创建动态
     */
    private void openCreateDynamic() {
        if (getContext() != null) {
            JumpServiceLocator.getInstance().getVideoJumpService().openContentMore(getContext());
        }
    }

    /**
     * Builds the confirm dialog. Pressing confirm sends the request through the presenter, and the
     * sheet closes only when onPartyCreated comes back.
     */
    private void showCreatePartyDialog() {
        // The offset in hours is shown in days when it divides evenly by 24, and in hours
        // otherwise. For example, 48 gives "2天" and 30 gives "30小时"; a result of 0 also takes the
        // day branch and gives "0天".
        int hours = CreatePartyFragment.calculateStartOffsetHours();
        CommonUseDialog dialog = new CommonUseDialog(getContext());
        dialog.setTitle(getString(R.string.group_click_create_party_title))
                .setCloseBtnVisibility(View.GONE)
                .setMessge(
                        String.format(
                                getString(R.string.group_click_create_party_msg),
                                hours % 24 == 0 ? new StringBuilder().append(hours / 24).append("天").toString()
                                        : new StringBuilder().append(hours).append("小时").toString()))
                .setConfirmBtnText(getString(R.string.group_click_create_party_confirm))
                .setCancelBtnText(getString(R.string.group_common_close))
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        getPresenter().requestCreateParty(groupId);
                    }
                });
        dialog.show();
    }

    @Override
    public void onPartyCreated() {
        // Reached only from the presenter's success callback, after the group status request
        // returns.
        CreatePartyActivity.start(getActivity(), 20, groupId);
        closeDialog();
    }
}

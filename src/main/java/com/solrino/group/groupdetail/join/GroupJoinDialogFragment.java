/*
 * Shows a bottom-anchored dialog card describing a group and lets the user join it or cancel.
 * newInstance stores the group in the arguments bundle. onCreateViewExecute inflates the layout,
 * and initViews reads that group back to fill the card, size it and wire the two buttons. Tapping
 * join hands the group id to GroupJoinPresenter, which calls onJoinSuccess once the server
 * accepts; the dialog then closes and notifies the listener set through setListener. The window's
 * placement, width, animation and dim are applied in onActivityCreated, once the dialog exists.
 */
package com.solrino.group.groupdetail.join;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.data.group.DataGroup;
import com.solrino.data.user.UserHonorResp;
import com.solrino.group.R;
import com.solrino.group.view.GroupUserInfoView;
import com.solrino.live.network.entity.data.DataLogin;

public class GroupJoinDialogFragment extends BaseMVPDialogFragment<GroupJoinPresenter>
        implements GroupJoinView, View.OnClickListener {

    private ConstraintLayout cardLayout;
    private ImageView coverImage, groupImage;
    private TextView nameView, numView, descView, cancelView,publishView,idolView;
    private GroupUserInfoView userInfoView;
    public static final String GROUP_RESP_KEY = "group_resp";
    private DataGroup group;
    private int groupId = 0;
    /**
     * Receives onJoined after a successful join; when it is null, a successful join only dismisses
     * the dialog.
     */
    private OnJoinListener listener;

    private void initViews(View view) {

        // Arguments are null when the fragment was built without newInstance; group then stays
        // null and only the two buttons are wired, so the card keeps its layout defaults.
        if (getArguments() != null) {
            group = (DataGroup) getArguments().getSerializable(GROUP_RESP_KEY);
        }

        cardLayout = view.findViewById(R.id.cl_card_join);
        // Clipping to the outline keeps the cover image and other children inside the outline of
        // the card's background.
        cardLayout.setClipToOutline(true);
        coverImage = view.findViewById(R.id.iv_cover_join);
        groupImage = view.findViewById(R.id.iv_image_join);
        nameView = view.findViewById(R.id.tv_groupname_join);
        numView = view.findViewById(R.id.tv_groupnum_join);
        idolView = view.findViewById(R.id.tv_groupidol_join);
        userInfoView = view.findViewById(R.id.view_bean_user);
        descView = view.findViewById(R.id.tv_groupcontent_join);
        cancelView = view.findViewById(R.id.tv_join_cancel);
        publishView = view.findViewById(R.id.tv_join_publish);

        if (group != null) {
            groupId = group.getId();
            // The group picture is requested at a size of 51 by 68, with the placeholder drawable
            // shown until it loads.
            UxinImageLoader.getInstance().displayWithSize(groupImage,
                    group.getCoverPicUrl(),
                    R.drawable.bg_placeholder_375_212, 51, 68);
            nameView.setText(group.getName());
            String memberNum = NumberFormatUtil.formatCount(group.getMemberNum(), true);
            // The fans unit and friend title are appended only when the formatter returned text
            // and the title is not blank; otherwise the bare formatted count is shown.
            if (memberNum != null && !StringUtils.isBlank(group.getFriendTitle())) {
                memberNum = memberNum + getString(R.string.group_fans_unit) + group.getFriendTitle();
            }
            numView.setText(memberNum);
            descView.setText(group.getGroupDesc());

            // The card is taller when the idol row is shown
            int cardH = 146;
            DataLogin dataLogin = group.getIdolUserResp();
            if (dataLogin != null) {
                idolView.setVisibility(View.VISIBLE);
                userInfoView.setVisibility(View.VISIBLE);
                UserHonorResp userHonorResp = dataLogin.getUserHonorResp();
                // Defaults passed to the user row when the idol has no honor data: id 0 and an
                // empty name.
                int honorId = 0;
                String honorName = "";
                if (userHonorResp != null) {
                    honorId = userHonorResp.getStyleId();
                    honorName = userHonorResp.getItemName();
                }
                userInfoView.setUserInfo(dataLogin, honorId, honorName, null, null);
                // The extra 49 dp (195 instead of 146) leaves room for the idol label and user row
                // made visible above.
                cardH = 195;
            } else {
                idolView.setVisibility(View.GONE);
                userInfoView.setVisibility(View.GONE);
                cardH = 146;
            }

            // The height is applied only after the idol row decision, so it matches whether that
            // row is visible.
            ViewGroup.LayoutParams params = cardLayout.getLayoutParams();
            params.height = DensityUtils.dpToPx(getActivity(), cardH);
            cardLayout.setLayoutParams(params);

            // The background is requested at width 335 and the same height as the card, so it
            // follows the 146 or 195 chosen above.
            UxinImageLoader.getInstance().displayWithSize(coverImage, group.getBackGroundPic(),
                    R.drawable.bg_placeholder_375_212,
                    335, cardH);
        }

        publishView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

    }

    public static GroupJoinDialogFragment newInstance(DataGroup group) {
        Bundle args = new Bundle();
        args.putSerializable(GROUP_RESP_KEY, group);
        GroupJoinDialogFragment fragment = new GroupJoinDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onJoinSuccess() {
        // The dialog is dismissed before the listener runs, so the listener sees it already
        // closing.
        dismiss();
        if (listener != null) {
            listener.onJoined();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        // This runs here rather than in onCreate because the dialog and its window exist only
        // after the dialog is built; the null checks cover a fragment with no dialog or window.
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.LibraryAnimFade_two);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setDimAmount(0.3f);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_join_publish) {
            // Without a group there is no id to send, so the join tap does nothing.
            if (group != null) {
                getPresenter().joinGroup(group.getId());
            }

        } else if (id == R.id.tv_join_cancel) {
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must be called before the dialog is created, which is why it happens in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.group_dialog_detail_join, container, false);
        initViews(view);
        return view;
    }

    @Override
    protected GroupJoinPresenter createPresenter() {
        return new GroupJoinPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    public void setListener(OnJoinListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the caller to react after the group has been joined.
     */
    public interface OnJoinListener {
        void onJoined();
    }
}

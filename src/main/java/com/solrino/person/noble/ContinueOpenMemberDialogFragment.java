/*
 * A non-cancelable dialog fragment that offers membership renewal. The host calls setDialogArgs
 * and addTrackData before adding it, and initView reads those fields when the view is created,
 * filling the radio, book and privilege views or, when there is no list, hiding the radio and
 * privilege views. The continue button pays through the host's MemberPayManager and logs the
 * click. The give-up button and the child views' close listener dismiss the dialog and finish the
 * host activity.
 */
package com.solrino.person.noble;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.log.AppLogger;
import app.pay.ConsumeReporter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.person.R;
import com.solrino.person.network.data.DataPayMarketInfo;
import com.solrino.person.network.data.DataRadioAndPrivilegeList;
import com.solrino.person.noble.view.MemberPrivilegeSmallView;
import com.solrino.person.noble.view.MemberScrollBookView;
import com.solrino.person.noble.view.MemberScrollRadioView;
import com.solrino.person.recharge.MemberPayManager;

import java.util.HashMap;

/**
 * 续开会员弹层
 */
public class ContinueOpenMemberDialogFragment extends DialogFragment implements View.OnClickListener {
    public static final String TAG = "ContinueOpenMemberDialogFragment";

    private MemberPayManager rechargeHelper;
    private DataGoods goods;
    private int payChannel;
    private DataPayMarketInfo marketInfo;
    private boolean needReport;
    private DataRadioAndPrivilegeList radioPrivilegeList;
    // 埋点参数
    private HashMap<String, Object> trackData = new HashMap<>();
    private long roomId;

    /**
     * Handed to the child views so they can close the dialog and its host from inside.
     */
    public interface CloseDialogListener {
        void onCloseDialog();
    }

    private void closeDialog() {
        // Besides dismissing, finishes the hosting activity, so the host's onDestroy runs and
        // posts its exit event.
        dismissAllowingStateLoss();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void initView(View rootView) {
        MemberScrollRadioView radioView = rootView.findViewById(R.id.member_radio_view);
        MemberScrollBookView bookView = rootView.findViewById(R.id.member_book_view);
        MemberPrivilegeSmallView privilegeView = rootView.findViewById(R.id.member_privilege_view);
        rootView.findViewById(R.id.btn_continue).setOnClickListener(this);
        rootView.findViewById(R.id.btn_give_up).setOnClickListener(this);
        // The list is null when the host's 3 s fallback fired before data arrived.
        if (radioPrivilegeList != null) {
            CloseDialogListener closeListener = new CloseDialogListener() {
                @Override
                public void onCloseDialog() {
                    closeDialog();
                }
            };
            radioView.setCloseDialogListener(closeListener);
            radioView.setData(radioPrivilegeList.getDramaPartitionResp(), trackData);
            bookView.setCloseDialogListener(closeListener);
            bookView.setData(radioPrivilegeList.getDramaPartitionResp(), trackData);
            privilegeView.setCloseDialogListener(closeListener);
            privilegeView.setData(radioPrivilegeList.getMemberPrivilege(), needReport, trackData);
        } else {
            // Only the radio and privilege views are hidden here; the book view and both buttons
            // stay in place.
            AppLogger.common(TAG, "only show two button");
            radioView.setVisibility(View.GONE);
            privilegeView.setVisibility(View.GONE);
        }
    }

    /**
     * Must be called before the view is created, because initView reads these fields; the values
     * are kept in fields, not in the fragment's argument bundle.
     */
    public void setDialogArgs(MemberPayManager rechargeHelper,
                              DataGoods goods,
                              int payChannel,
                              DataPayMarketInfo marketInfo,
                              boolean needReport,
                              DataRadioAndPrivilegeList radioPrivilegeList,
                              long roomId) {
        this.rechargeHelper = rechargeHelper;
        this.goods = goods;
        this.payChannel = payChannel;
        this.marketInfo = marketInfo;
        this.needReport = needReport;
        this.radioPrivilegeList = radioPrivilegeList;
        this.roomId = roomId;
    }

    public void addTrackData(HashMap<String, Object> trackData) {
        // Null is ignored; repeated calls merge, with later values replacing earlier ones under
        // the same key.
        if (trackData != null) {
            this.trackData.putAll(trackData);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity attachActivity = getActivity();
        Dialog dialog = getDialog();
        if (null == dialog) {
            return;
        }
        // Back presses and outside taps cannot close the dialog, so only the give-up button or a
        // child view's close listener does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (null == window) {
            return;
        }
        if (null == attachActivity) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.LibraryAnimFade);
        // Width is the screen width minus 24 dp on each side: at 3 px per dp on a 1080 px screen,
        // 1080 - 72 * 2 = 936 px; height wraps content.
        window.setLayout(DensityUtils.getScreenWidth(getActivity()) - DensityUtils.dip2px(getActivity(), 24) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setDimAmount(0.3f);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_continue) {
            if (rechargeHelper != null) {
                // Paying leaves the dialog open; the host finishes itself when the pay manager
                // reports buy success.
                rechargeHelper.pay(goods, payChannel, marketInfo, roomId);
            }
            if (goods != null) {
                // After pay is called, ConsumeReporter records whether H5 payment is preferred,
                // the pay channel and the tracking map.
                ConsumeReporter.getInstance().setPreferH5(goods.isHideWxPay());
            }
            ConsumeReporter.getInstance().setPayChannel(payChannel);
            ConsumeReporter.getInstance().putPayChannelObject(trackData);

            AnalyticsManager.getInstance()
                    .createEventBuilderForPage(getActivity(), "default", "click_continue_subscribe_on_layer")
                    .setType("1")
                    .setPmObject(trackData)
                    .build();

        } else if (v.getId() == R.id.btn_give_up) {
            closeDialog();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style is set in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_continue_open_member, container, false);
        initView(rootView);
        return rootView;
    }
}

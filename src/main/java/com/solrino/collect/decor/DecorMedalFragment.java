/*
 * Shows the medal tab as a three-column grid, loads it through DecorCenterPresenter, and lets the
 * user dress or undress medals up to the tab's limit count. Unlike the general decoration tab, the
 * tab data and half-screen flag are read from the arguments in initData on the first onResume, not
 * when the view is created. After that first load, a reload happens only when setUserVisibleHint
 * reports the page visible while needRefresh is set. The reminder preference key has the same
 * format as in DecorFragment, so closing it in either fragment hides it for that tab id and
 * account.
 */
package com.solrino.collect.decor;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.OnAdapterItemClickListener;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.R;
import com.solrino.person.network.data.DataDecorCenterTab;
import com.solrino.collect.decor.view.DecorReminderView;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.person.DataDecorCenterData;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.live.LiveCallBackProvider;
import com.solrino.sharedbox.live.LiveRoomHost;

import java.util.List;

import account.ServiceHub;
import uxa.UxaPageProvider;
import decoration.GridSpaceDecoration;
import noble.ActionRequest;
import app.log.AppLogger;
import chat.JumpServiceLocator;
import statistics.SourcePageRecorder;

/**
 * 勋章（装扮）界面
 */
public class DecorMedalFragment extends BaseMVPFragment<DecorCenterPresenter> implements
        DecorCenterBaseView, DecorReminderView.CloseListener, OnItemClickListener, OnAdapterItemClickListener {

    private static final String DECOR_DATA_KEY = "DECOR_DATA";
    private static final String IS_HALF_SCREEN_KEY = "IS_HALF_SCREEN_PAGE";

    /**
     * Stays null until the first onResume runs initData. requestTabData checks for that, but
     * onItemClick2, showReminderText and onClose read its tab id directly.
     */
    private DataDecorCenterTab mTab;

    private DecorReminderView mReminderView;
    private UxinRecyclerView mRecyclerView;
    /**
     * Besides the rows, the adapter keeps the dressed-medal count that updateMedal changes and
     * getMedalCount reports for the limit check.
     */
    private MedalAdapter mMedalAdapter;

    private ViewStub mVsEmpty;
    private View mEmptyView;

    private CommonUseDialog mConfirmDialog;

    private DecorPreviewDialog mPreviewDialog;
    private boolean mIsHalfScreenPage;

    /**
     * 仅在首次onResume时加载数据
     */
    private boolean isFirst = true;

    public static DecorMedalFragment newInstance(Context context, DataDecorCenterTab decorData, boolean isHalfScreenPage) {
        DecorMedalFragment fragment = new DecorMedalFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DECOR_DATA_KEY, decorData);
        if (context instanceof UxaPageProvider) {
            bundle.putString("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        bundle.putBoolean(IS_HALF_SCREEN_KEY, isHalfScreenPage);
        fragment.setArguments(bundle);
        return fragment;
    }

    private boolean needRefresh = false;

    private Context mContext;

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Unlike DecorFragment, the arguments are not read here; mTab is still null while initView
        // runs, which is why the layout does not depend on the tab.
        View view = inflater.inflate(R.layout.decor_fragment, null);
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismiss();
    }

    /**
     * Reads the tab and half-screen flag, then requests data and offers the reminder text. Without
     * arguments it only shows the empty state, and mTab stays null.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTab = (DataDecorCenterTab) bundle.getSerializable(DECOR_DATA_KEY);
            mIsHalfScreenPage = bundle.getBoolean(IS_HALF_SCREEN_KEY);
            requestTabData();
            showReminderText(mTab.getCopyWriter());
        } else {
            finishLoading();
        }
    }

    /**
     * The grid's 3 columns match the span count passed to GridSpaceDecoration, and the 6dp gap is
     * converted to pixels for the screen density.
     */
    private void initView(View view) {
        mContext = this.getContext();
        mReminderView = view.findViewById(R.id.reminder_view);
        mRecyclerView = view.findViewById(R.id.recycler);
        mVsEmpty = view.findViewById(R.id.vs_empty_layout);

        mReminderView.setOnCloseListener(this);

        // 勋章界面采用网格布局
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        int padding = DensityUtils.dip2px(getActivity(), 6.0F);
        mRecyclerView.addItemDecoration(new GridSpaceDecoration(3, padding, padding, true));

        mMedalAdapter = new MedalAdapter(mContext);
        mMedalAdapter.setOnItemClickListener2(DecorMedalFragment.this);
        mMedalAdapter.setFooterListener(this);

        mRecyclerView.setAdapter(mMedalAdapter);
        // A new view starts with an empty adapter and reminder, so the next resume loads them again.
        isFirst = true;
    }

    /**
     * Called from onDestroy. It closes and drops both dialogs and clears the confirm listener that
     * refers to this fragment.
     */
    private void dismiss() {
        if (mPreviewDialog != null) {
            if (mPreviewDialog.isShowing()) {
                mPreviewDialog.dismiss();
            }
            mPreviewDialog = null;
        }
        if (mConfirmDialog != null) {
            if (mConfirmDialog.isShowing()) {
                mConfirmDialog.dismiss();
            }
            mConfirmDialog.setConfirmClickListener(null);
            mConfirmDialog = null;
        }
    }

    private void showPreviewDialog(DataDecorCenterData data) {
        if (isDestoryed()) {
            return;
        }
        if (mPreviewDialog == null) {
            mPreviewDialog = new DecorPreviewDialog(mContext, R.style.customDialog);
        }
        mPreviewDialog.showDecorInfo(data.getImg(), data.getName(), data.getDesc(), 0);
        mPreviewDialog.show();
    }

    /**
     * 应答展示装扮
     */
    @Override
    public void showDecorDressed(int position) {
        // The count is raised through updateMedal before the row is rebound, so the next dress
        // attempt already counts this medal against the limit. A null row changes nothing.
        DataDecorCenterData decor = mMedalAdapter.getItem(position);
        if (decor != null) {
            decor.setIsDressed(1);
            mMedalAdapter.updateMedal(true, position);
            mMedalAdapter.notifyItemChanged(position, 1);
        }
    }

    /**
     * 展示去开通贵族弹窗
     */
    @Override
    public void showConflictDialog(long enabledId, long resourceId, int source, String msg) {
        if (mConfirmDialog == null) {
            mConfirmDialog = new CommonUseDialog(getActivity());
        }
        // The dialog is created once and reconfigured on each conflict, with the confirm listener
        // replaced so it carries the latest ids.
        mConfirmDialog.setMessge(msg)
                .setConfirmBtnText(getString(R.string.live_open_noble))
                .hideTitleView()
                .setConfirmBtnBgDrawable(R.drawable.decor_center_bug_noble_bg)
                .setConfirmBtnColor(ContextCompat.getColor(getActivity(), R.color.color_664A17))
                .setCancelBtnText(getString(R.string.common_cancel))
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        //上传埋点
                        getPresenter().reportDecorClick(resourceId, source, "zhuangbanguizu_click");
                        //跳转到贵族中心
                        Context context = DecorMedalFragment.this.getContext();
                        SourcePageRecorder.getInstance().setSourcePage("134");
                        ActionRequest request = new ActionRequest();
                        request.selectId = enabledId;
                        request.invokeScene = "134";
                        // Room id and anchor name are added only when the hosting context provides
                        // a live room host with that data.
                        if (context instanceof LiveCallBackProvider) {
                            LiveRoomHost liveRoomHost = ((LiveCallBackProvider) context).getLiveCallBack();
                            if (liveRoomHost != null) {
                                DataLiveRoomInfo roomInfo = liveRoomHost.getRoomInfo();
                                if (roomInfo != null) {
                                    request.roomId = roomInfo.getRoomId();
                                }
                                DataLogin dataLogin = liveRoomHost.getHostData();
                                if (dataLogin != null) {
                                    request.anchorName = dataLogin.getNickname();
                                }
                            }
                        }
                        JumpServiceLocator.getInstance().getPersonJumpService().launchNobleCenter(getActivity(), request);
                        AppLogger.common("decor medal page jump noble center: roomId = " + request.roomId);
                    }
                })
                .show();
    }

    /**
     * 取消装扮
     */
    @Override
    public void showDecorRemoved(int position) {
        // Clears the dressed flag and the medal number, lowers the adapter's count, and then
        // rebinds the whole list instead of one row.
        DataDecorCenterData decor = mMedalAdapter.getItem(position);
        if (decor != null) {
            decor.setIsDressed(0);
            decor.setMedalNum(0);
            mMedalAdapter.updateMedal(false, position);
            mMedalAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick2(BaseRecyclerAdapter baseRecyclerAdapter, View v, int position) {
        DataDecorCenterData decor = mMedalAdapter.getItem(position);
        if (decor == null) {
            return;
        }
        if (v.getId() == R.id.btn_enabled) {
            if (decor.isDressed()) {
                long nobleId = 0;
                if (decor.getNobleGoodsResp() != null) {
                    nobleId = decor.getNobleGoodsResp().getNobleId();
                }
                getPresenter().useDecor(position, nobleId, decor.getId(), mTab.getTabId(), 2);
            } else if (decor.isRemoving()) {
                if (mMedalAdapter.getMedalCount() >= mTab.getLimitCount()) {
                    ToastUtils.show4(getString(R.string.decor_dress_limit));
                    return;
                }
                long nobleId = 0;
                if (decor.getNobleGoodsResp() != null) {
                    nobleId = decor.getNobleGoodsResp().getNobleId();
                }
                getPresenter().useDecor(position, nobleId, decor.getId(), mTab.getTabId(), 1);
            }
        } else if (v.getId() == R.id.view_question) {
            showPreviewDialog(decor);
        }
    }


    @Override
    public void showDecorCenterData(int sourceType, List<DataDecorCenterData> dataList) {
        if (null != mMedalAdapter) {
            mMedalAdapter.setSourceType(sourceType);
            mMedalAdapter.setItems(dataList);
        }
        needRefresh = false;
    }

    @Override
    protected DecorCenterPresenter createPresenter() {
        return new DecorCenterPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    public void requestTabData() {
        // Does nothing until initData has set mTab. Results come back through showDecorCenterData
        // or finishLoading.
        if (null == mTab) {
            return;
        }
        getPresenter().loadDecorList(mTab.getTabId());
    }

    /**
     * The flag is read only in setUserVisibleHint; onResume in this class never checks it.
     */
    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    @Override
    public void onResume() {
        // Only the first resume after initView loads data. Refreshes happen through
        // setUserVisibleHint instead.
        super.onResume();
        if (isFirst) {
            isFirst = false;
            initData();
        }
    }

    /**
     * 展示提示文案
     *
     * @param reminderText
     */
    public void showReminderText(String reminderText) {
        // The key is the prefix, the tab id and the account id, defaulting to true, the same key
        // DecorFragment reads for the same tab.
        boolean isShowReminderText = (boolean) SpUtils.get(mContext, "showDecorCenterReminderText" + mTab.getTabId() +
                ServiceHub.getInstance().getAccountService().getAccountId(), true);
        if (mReminderView != null && isShowReminderText) {
            mReminderView.setText(reminderText);
        }
    }

    @Override
    public void onClose() {
        // False is stored first so the reminder stays hidden on later loads. The animator's 0 to 1
        // run only supplies the fraction that shrinks height and top margin to zero; height 80 at
        // fraction 0.25 gives 60.
        SpUtils.put(mContext, "showDecorCenterReminderText" + mTab.getTabId() + ServiceHub.getInstance().getAccountService().getAccountId(), false);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mReminderView.getLayoutParams();
        int originalHeight = mReminderView.getHeight();
        int originalMarginTop = layoutParams.topMargin;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 1);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedFraction = animation.getAnimatedFraction();
                layoutParams.height = originalHeight - (int) (originalHeight * animatedFraction);
                layoutParams.topMargin = originalMarginTop - (int) (originalMarginTop * animatedFraction);
                mReminderView.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.start();
    }

    @Override
    public void onItemClick(View itemView, int positon) {

    }

    @Override
    public void onItemLongClick(View itemView, int position) {

    }


    @Override
    public void finishLoading() {
        if (mMedalAdapter == null || mMedalAdapter.getItems() == null || mMedalAdapter.getItems().size() == 0) {
            if (mVsEmpty != null && mEmptyView == null) {
                mEmptyView = mVsEmpty.inflate();
                mVsEmpty = null;
            }
            if (mEmptyView != null) {
                View emptyLayout = mEmptyView.findViewById(R.id.empty_view);
                TextView viewById = mEmptyView.findViewById(R.id.empty_tv);
                viewById.setText(getString(R.string.decor_medal_empty_view_tip));
                emptyLayout.setBackgroundResource(R.color.color_transparent);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
        needRefresh = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && needRefresh && !isFirst) {
            requestTabData();
        }
    }

    @Override
    public boolean isLiveRoom() {
        return this.mIsHalfScreenPage;
    }
}

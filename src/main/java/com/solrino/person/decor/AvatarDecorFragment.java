package com.solrino.person.decor;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.BaseUI;
import com.solrino.base.BasePresenter;
import com.solrino.base.bean.data.DataAvatarDecorRequest;
import com.solrino.data.avatarframe.DataAvatarFrame;
import com.solrino.data.person.DataSaveAvatarDecor;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.manager.AccountManager;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.gsylibrarysource.utils.DisplayUtils;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.base.utils.SpUtils;
import com.solrino.person.decor.view.DecorReminderView;

import java.util.List;

/**
 * 头像装饰页面
 *
 */
public class AvatarDecorFragment extends
        BaseMVPFragment<AvatarDecorPresenter> implements
        OnItemClickListener,
        AvatarDecorView,
        DecorReminderView.OnCloseListener {

    /**
     * Takes no arguments; this page needs nothing from a bundle.
     */
    public static AvatarDecorFragment newInstance() {
        return new AvatarDecorFragment();
    }

    private Context context;
    private DecorAdapter decorAdapter;
    private AvatarPagerAdapter avatarPagerAdapter;
    private DecorReminderView reminderView;

    private RecyclerView viewPagerRecycler;
    private LinearLayout indicatorLayout;
    private ImageView avatarBgView;
    private TextView titleView;
    private RecyclerView decorRecycler;
    private View emptyView;
    private TextView emptyTextView;
    private CommonUseDialog enableConfirmDialog;
    private DecorDetailDialog decorDetailDialog;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected BaseUI getUI() {
        return this;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_avatar_decor, null);
        initViews(view);
        // Must run after initViews, because the presenter's callbacks write into the adapters and
        // views that initViews creates.
        loadData();
        return view;
    }

    protected AvatarDecorPresenter newPresenter() {
        return new AvatarDecorPresenter();
    }

    private void initViews(View view) {
        context = getContext();
        avatarBgView = view.findViewById(R.id.avatar_bg);
        viewPagerRecycler = view.findViewById(R.id.avatar_view_pager);
        indicatorLayout = view.findViewById(R.id.indicator);
        reminderView = view.findViewById(R.id.reminder_view);
        titleView = view.findViewById(R.id.tv_title);
        decorRecycler = view.findViewById(R.id.recycler);
        emptyView = view.findViewById(R.id.empty_view);
        emptyTextView = view.findViewById(R.id.empty_tv);

        // A horizontal list stands in for a pager. The adapter also gets the list and the
        // indicator layout so it can drive both itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        viewPagerRecycler.setLayoutManager(linearLayoutManager);
        avatarPagerAdapter = new AvatarPagerAdapter(context, viewPagerRecycler, indicatorLayout);
        viewPagerRecycler.setAdapter(avatarPagerAdapter);

        reminderView.setOnCloseListener(this);
        titleView.setText(getString(R.string.person_selected_avatar_decor));

        // Decor grid with three items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        decorRecycler.setLayoutManager(layoutManager);
        decorAdapter = new DecorAdapter(context);
        decorAdapter.setOnItemClickListener(this);
        decorRecycler.setAdapter(decorAdapter);
    }

    /**
     * Only shows the empty view when the list is null or has no items. It never hides the view
     * again, so a later non-empty list leaves it visible.
     */
    @Override
    public void showEmptyState() {
        if (decorAdapter == null
                || decorAdapter.getList() == null
                || decorAdapter.getList().size() == 0) {
            if (null != emptyTextView && null != emptyView) {
                emptyTextView.setText(getString(R.string.person_decor_empty_view_tip));
                emptyView.setBackgroundResource(R.color.color_transparent);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void loadData() {
        getPresenter().loadDecorList(getPageName());
    }

    @Override
    public void bindUserAvatar(DataLogin dataLogin, List<DataAvatarFrame> decorList) {
        if (null != dataLogin) {
            int screenWidth = DisplayUtils.getScreenWidth(context);
            String avatarUrl = dataLogin.getAvatar();
            ImageOptions imageOptions = ImageOptions.obtain();
            imageOptions.setSize(screenWidth, screenWidth).setPlaceholderSize(50,50);
            ImageLoader.getInstance().display(avatarBgView, avatarUrl, imageOptions);
            if (null != avatarPagerAdapter) {
                avatarPagerAdapter.bindUserAvatar(dataLogin, decorList);
            }
        }
    }

    @Override
    public void showDecorList(List<DataAvatarFrame> decorList) {
        if (decorAdapter != null) {
            decorAdapter.setList(decorList);
        }
    }

    @Override
    public void showReminderText(String text) {
        // Defaults to true, so the reminder text shows until hideReminder stores false. The stored
        // value under this key must be a Boolean for the cast.
        boolean visibale = (Boolean) SpUtils.get(context, "showAvatarDecorReminderText", true);
        if (null != reminderView && visibale) {
            reminderView.setText(text);
        }
    }

    @Override
    public void onSaveResult(DataSaveAvatarDecor result, DataAvatarDecorRequest request) {
        // Set the decor status as selected/deselected
        if (null != avatarPagerAdapter && null != decorAdapter) {
            int position = request.position;
            DataAvatarFrame decor = decorAdapter.getItem(request.position);
            if (null == decor) {
                return;
            }

            if (request.isSelectedStatus()) {
                decor.setIsSelected(1);
                avatarPagerAdapter.addSelected(decor);
            } else {
                decor.setIsSelected(0);
                avatarPagerAdapter.removeSelected(decor);
            }

            // A partial rebind with the selected payload, so only the selection state of that row
            // is redrawn.
            decorAdapter.notifyItemChanged(position, decorAdapter.PAYLOAD_SELECTED);
        }

        // Update local user's decorList
        DataLogin dataLogin = AccountManager.getInstance().getUserInfo().getLogin();
        // A null result leaves the account's cached frame list unchanged.
        if (null != dataLogin && null != result) {
            dataLogin.setAvatarFrameList(result.getSelectedList());
        }
    }

    @Override
    public void onDecorSelectChanged(int position, DataAvatarFrame decor) {
        if (null == decor || null == decorAdapter || null == avatarPagerAdapter) {
            return;
        }

        if (avatarPagerAdapter.canSelectMore()) {
            submitRequest(avatarPagerAdapter.buildRequest(decor.getId(), 1, position));
        } else {
            showToast(getString(R.string.base_max_selected_avatar_decor_count));
        }

        // update decor in adapter's list
        decorAdapter.getList().set(position, decor);
        decorAdapter.notifyItemChanged(position, decorAdapter.PAYLOAD_DECOR);
    }

    public void submitRequest(DataAvatarDecorRequest request) {
        getPresenter().saveDecor(getPageName(), request);
    }

    /**
     * close {@link DecorReminderView}
     */
    @Override
    public void hideReminder() {
        // Written before the animation starts, so the close is remembered even if the animation is
        // cut short.
        SpUtils.put(context, "showAvatarDecorReminderText", false);

        final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) reminderView.getLayoutParams();
        final int height = reminderView.getHeight();
        final int topMargin = params.topMargin;
        // The int range only serves as a timer; the animated fraction drives the collapse. Height
        // and margin are captured once, so each frame scales the original values. With height 120
        // and top margin 20, a fraction of 0.5 gives 60 and 10, and 1 gives 0 and 0.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 1);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = animation.getAnimatedFraction();

                params.height = height - (int)(height * currentValue);
                params.topMargin = topMargin - (int)(topMargin * currentValue);
                reminderView.setLayoutParams(params);
            }
        });
        valueAnimator.start();
    }

    @Override
    public void onItemClick(View view, int position) {
        DataAvatarFrame decor = decorAdapter.getItem(position);
        if (null == decor) {
            return;
        }

        if (!decor.isObtained()) {
            showDecorDialog(decor);
            return;
        }

        if (!decor.isEnabled()) {
            showEnableDialog(position, decor.getId());
            return;
        }

        if (!decor.isSelected()) {
            if (avatarPagerAdapter.canSelectMore()) {
                DataAvatarDecorRequest request =
                        avatarPagerAdapter.buildRequest(decor.getId(), 1, position);
                submitRequest(request);
            } else {
                showToast(getString(R.string.base_max_selected_avatar_decor_count));
            }
        } else {
            DataAvatarDecorRequest request =
                    avatarPagerAdapter.buildRequest(decor.getId(), 0, position);
            submitRequest(request);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    private void showEnableDialog(final int position, final long decorId) {
        if (isDestoryed()) {
            return;
        }

        // Built once and reused. The confirm listener is set again on every show so it carries the
        // current position and id.
        if (null == enableConfirmDialog) {
            enableConfirmDialog = new CommonUseDialog(context)
                    .setTitle(R.string.person_avatar_decor_whether_enabled)
                    .setType(1)
                    .setMessage(R.string.person_avatar_decor_enabled_countdown)
                    .setCountdown(0)
                    .setCancelText(getString(R.string.common_cancel))
                    .setConfirmText(getString(R.string.common_confirm));
        }

        enableConfirmDialog.setOnConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                getPresenter().enableDecor(getPageName(), position, decorId);
            }
        }).show();
    }

    private void showDecorDialog(DataAvatarFrame dataAvatarFrame) {
        if (isDestoryed()) {
            return;
        }

        // Built once and reused; the content is replaced before each show.
        if (null == decorDetailDialog) {
            decorDetailDialog = new DecorDetailDialog(context, R.style.customDialog);
        }

        decorDetailDialog.setContent(
                dataAvatarFrame.getPicUrl(),
                dataAvatarFrame.getName(),
                dataAvatarFrame.getObtainDetail(),
                0L);
        decorDetailDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialogs();
    }

    /**
     * The references are cleared as well as dismissed, so any later show builds new dialogs.
     */
    private void dismissDialogs() {
        if (null != enableConfirmDialog) {
            if (enableConfirmDialog.isShowing()) {
                enableConfirmDialog.dismiss();
            }

            enableConfirmDialog = null;
        }

        if (null != decorDetailDialog) {
            if (decorDetailDialog.isShowing()) {
                decorDetailDialog.dismiss();
            }

            decorDetailDialog = null;
        }
    }

}

/*
 * Lets the user pick owned medals from a three-column grid into a display view and save the picks
 * through the presenter. Selection stays local: each tap on an owned medal flips its flag, adds it
 * to or removes it from the display, and enables the save button. The hosting activity reads the
 * button's enabled state as its unsaved-changes flag. saveMedal sends the display's selected body
 * to the presenter, and onSaveSuccess disables the button and finishes the activity when asked to.
 * A medal that is not owned opens a detail dialog instead.
 */
package com.solrino.person.decor;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.BaseUI;
import com.solrino.base.BasePresenter;
import com.solrino.data.user.DataUserMedal;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.gsylibrarysource.utils.DisplayUtils;
import com.solrino.library.view.OnViewClickListener;
import com.solrino.person.R;
import com.solrino.base.utils.SpUtils;
import com.solrino.person.decor.view.DecorReminderView;
import com.solrino.person.decor.view.MedalDisplayView;

import java.util.List;

/**
 * 勋章装饰页面
 */
public class MedalDecorFragment extends BaseMVPFragment<MedalDecorPresenter> implements
        OnItemClickListener,
        MedalDecorView,
        DecorReminderView.OnCloseListener {

    /**
     * Cached in initViews and used for dp conversion, adapters, dialogs and SpUtils.
     */
    private Context context;
    private MedalDisplayView medalDisplay;
    private DecorReminderView reminderView;
    private TextView titleView;
    private TextView saveButton;
    private RecyclerView recyclerView;
    private MedalAdapter medalAdapter;
    private View recyclerContainer;
    private View emptyView;
    private TextView emptyTextView;
    private DecorDetailDialog medalDialog;
    /**
     * 68dp converted to pixels, for example about 204 px at a density of 3, and reserved below the
     * list container.
     */
    private int bottomMargin;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected BaseUI getUI() {
        return this;
    }

    public static MedalDecorFragment newInstance() {
        return new MedalDecorFragment();
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent; initViews runs before loadData so the views exist when the
        // presenter calls back.
        View view = inflater.inflate(R.layout.fragment_medal_decor, null);
        initViews(view);
        loadData();
        return view;
    }

    protected MedalDecorPresenter newPresenter() {
        return new MedalDecorPresenter();
    }

    private void initViews(View view) {
        context = getContext();

        medalDisplay = view.findViewById(R.id.view_medal);
        reminderView = view.findViewById(R.id.reminder_view);
        titleView = view.findViewById(R.id.tv_title);
        recyclerView = view.findViewById(R.id.recycler);
        recyclerContainer = view.findViewById(R.id.view_recycler);
        emptyView = view.findViewById(R.id.empty_view);
        emptyTextView = view.findViewById(R.id.empty_tv);
        saveButton = view.findViewById(R.id.tv_save_medal);

        reminderView.setOnCloseListener(this);
        // saveClickListener is a field initialised when the object is constructed, so it is
        // already set when attached here.
        saveButton.setOnClickListener(saveClickListener);

        bottomMargin = DisplayUtils.dp2px(context, 68.0F);
        // The container's existing params object is changed in place to leave bottomMargin below
        // the list.
        ConstraintLayout.LayoutParams containerParams = (ConstraintLayout.LayoutParams) recyclerContainer.getLayoutParams();
        containerParams.setMargins(0, 0, 0, bottomMargin);
        titleView.setText(getString(R.string.person_selected_medal_decor));

        // The medal grid has three columns; taps arrive at onItemClick with the adapter position.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        medalAdapter = new MedalAdapter(context);
        medalAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(medalAdapter);
    }

    @Override
    public void showEmptyState() {
        // The empty view is shown only when the adapter is missing or its list is null or empty;
        // this method never hides it.
        if (medalAdapter == null
                || medalAdapter.getList() == null
                || medalAdapter.getList().size() == 0) {
            if (null != emptyTextView && null != emptyView) {
                emptyTextView.setText(getString(R.string.person_decor_empty_view_tip));
                emptyView.setBackgroundResource(R.color.color_transparent);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void loadData() {
        getPresenter().loadMedals(getPageName());
    }

    @Override
    public void showMedals(List<DataUserMedal> medalList) {
        if (null != medalDisplay) {
            medalDisplay.setList(medalList);
        }
    }

    @Override
    public void showReminderText(String text) {
        // Defaults to true; once hideReminder stores false, the reminder text is no longer set.
        boolean visibale = (Boolean) SpUtils.get(context, "showMedalDecorReminderText", true);
        if (null != reminderView && visibale) {
            reminderView.setText(text);
        }
    }

    @Override
    public void updateAdapter(List<DataUserMedal> medalList) {
        if (medalAdapter != null) {
            medalAdapter.setList(medalList);
        }
    }

    @Override
    public void onSaveSuccess(boolean finishPage) {
        showToast(getString(R.string.person_save_medal_decor_success));
        if (finishPage && getActivity() != null) {
            getActivity().finish();
        }
        setSaveEnabled(false);
    }

    @Override
    public void setSaveEnabled(boolean isEnabled) {
        if (null != saveButton) {
            saveButton.setEnabled(isEnabled);
        }
    }

    public boolean isSaveEnabled() {
        // Reports false before the view is created. DecorPageActivity treats this as no unsaved
        // changes.
        if (null != saveButton) {
            return saveButton.isEnabled();
        }
        return false;
    }

    /**
     * 保存奖章设置
     *
     * @param finishPage true页面关闭, false页面不关闭
     */
    public void saveMedal(boolean finishPage) {
        // Does nothing when the display view is missing; otherwise the display's selected body is
        // sent along with the finishPage flag.
        if (null != medalDisplay) {
            getPresenter().saveMedal(finishPage, getPageName(), medalDisplay.getSelectedBody());
        }
    }

    /**
     * close {@link DecorReminderView}
     */
    @Override
    public void hideReminder() {
        // The flag is stored first, then height and top margin shrink linearly to 0. For example,
        // height 90 and margin 20 at fraction 0.5 give 45 and 10.
        SpUtils.put(context, "showMedalDecorReminderText", false);

        final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)reminderView.getLayoutParams();
        final int height = reminderView.getHeight();
        final int topMargin = params.topMargin;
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
        // A null item ends the tap; a medal that is not owned only opens its detail dialog.
        DataUserMedal medal = medalAdapter.getItem(position);
        if (null == medal) {
            return;
        }

        if (!medal.isOwner()) {
            showMedalDialog(medal);
            return;
        }

        // 勋章选中或取消选中
        if (!medal.isSelected()) {
            // When the display is full, the toast shows and the method returns before the rebind
            // and save enable, so nothing changes.
            if (medalDisplay.canAddMedal()) {
                medal.setIsSelected(1);
                medalDisplay.addMedal(medal);
            } else {
                showToast(getString(R.string.person_max_selected_medal_decor_count));
                return;
            }
        } else {
            medal.setIsSelected(0);
            medalDisplay.removeMedal(medal);
        }

        // A payload rebind refreshes only that cell's selection state, and the save button is
        // enabled to mark unsaved changes.
        medalAdapter.notifyItemChanged(position, medalAdapter.PAYLOAD_SELECTED);
        setSaveEnabled(true);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    private void showMedalDialog(DataUserMedal dataUserMedal) {
        // Returns without showing the dialog once the fragment is destroyed.
        if (isDestoryed()) {
            return;
        }

        if (null == medalDialog) {
            medalDialog = new DecorDetailDialog(context, R.style.customDialog);
        }

        // The reused dialog gets the tapped medal's image, name and description before each show.
        medalDialog.setContent(
                dataUserMedal.getImg(),
                dataUserMedal.getName(),
                dataUserMedal.getDesc(),
                0L);
        medalDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialogs();
    }

    private void dismissDialogs() {
        // The dialog is dismissed if showing and released, and the save listener field is cleared
        // after destroy.
        if (null != medalDialog) {
            if (medalDialog.isShowing()) {
                medalDialog.dismiss();
            }

            medalDialog = null;
        }

        if (null != saveClickListener) {
            saveClickListener = null;
        }
    }

    /**
     * The save button saves without finishing the page.
     */
    private OnViewClickListener saveClickListener = new OnViewClickListener() {
        @Override
        public void onViewClick(View v) {
            saveMedal(false);
        }
    };

}

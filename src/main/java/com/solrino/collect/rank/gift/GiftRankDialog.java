/*
 * Bottom sheet dialog that frames the gift rank list: it inflates a header with a title, a rules
 * button and a refresh button, and adds a GiftRankMainFragment as a child into the list container,
 * passing on its own arguments. refreshWithData stores the rank data that the rules button later
 * reads and fills the title. Pressing refresh asks the child fragment to reload and spins the
 * refresh button; while that spin runs, further refreshes are ignored. Subclasses add views
 * through initExtraViews, which runs last in view creation.
 */
package com.solrino.collect.rank.gift;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ui.click.DebouncedClickListener;
import app.log.AppLogger;
import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.R;
import com.solrino.gift.bean.data.DataGiftRank;
import com.solrino.common.utils.RouteUtils;
import com.solrino.ui.dialog.BaseMVPLandBottomSheetDialog;

public class GiftRankDialog extends BaseMVPLandBottomSheetDialog<GiftRankPresenter>
    implements LiveRoomRouter, PriceStatusHolder {
  /**
   * Length in milliseconds of one refresh spin, which is also how long further refresh presses are
   * ignored.
   */
  public static final int REFRESH_DURATION = 2000;

  /**
   * Created lazily by showRefreshingAnim and reused; whether it is running serves as the refresh
   * lock.
   */
  private ObjectAnimator refreshAnimator;
  private GiftRankMainFragment contentFragment;
  private TextView titleText;
  protected ImageButton rulesButton;
  protected ImageButton refreshButton;

  /**
   * Last data from refreshWithData; it stays null until then, and the rules button does nothing
   * while it is null.
   */
  private DataGiftRank rankData;

  /**
   * Skips the reload while the spin is running, so repeated presses within the 2000 ms don't
   * reload again. It also skips when the child fragment has not been added yet.
   */
  private void refresh() {
    if (refreshAnimator != null && refreshAnimator.isRunning()) {
      AppLogger.common("refreshing... please wait");
      return;
    }

    if (contentFragment == null) {
      AppLogger.common("mContentFragment is null");
      return;
    }
    contentFragment.onRefresh();
    showRefreshingAnim();
  }

  private void applyLayoutParams(View view) {
    ConstraintLayout.LayoutParams layoutParams =
        new ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT, getMaxHeight());
    view.setLayoutParams(layoutParams);
  }

  /**
   * The child fragment receives this dialog's own arguments object. The commit allows state loss,
   * so adding the fragment after state has been saved does not throw.
   */
  private void addContentFragment() {
    FragmentManager manager = getChildFragmentManager();
    FragmentTransaction transaction = manager.beginTransaction();
    contentFragment = new GiftRankMainFragment();
    Bundle arguments = getArguments();
    contentFragment.setArguments(arguments);
    transaction.add(R.id.container_gift_list, contentFragment);
    transaction.commitAllowingStateLoss();
  }

  @Override
  public void dismissSelf() {
    dismissAllowingStateLoss();
    if (getParentFragment() instanceof GiftRankDialog) {
      ((GiftRankDialog) getParentFragment()).dismissAllowingStateLoss();
    }
  }

  @Override
  protected View onCreateViewExecute(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.rank_dialog_gift_rank, container, false);
    applyLayoutParams(view);
    // The child transaction is committed asynchronously, so the fragment is attached into
    // container_gift_list after this view has been returned.
    addContentFragment();
    titleText = view.findViewById(R.id.title_tv);
    rulesButton = view.findViewById(R.id.ibn_rules);
    rulesButton.setOnClickListener(
        new DebouncedClickListener() {
          @Override
          public void onDebouncedClick(View v) {
            // Opens the rule page only when data has arrived, the dialog still has a context and a
            // rule URL is present; each failed check is logged and the click is ignored.
            if (rankData == null) {
              AppLogger.common("rules info is null");
              return;
            }
            if (getContext() == null){
              AppLogger.common("context is null");
              return;
            }
            String ruleUrl = rankData.getRuleUrl();
            if (TextUtils.isEmpty(ruleUrl)) {
              AppLogger.common("ruleUrl is empty");
              return;
            }
            RouteUtils.openUrl(getContext(), ruleUrl);
          }
        });

    refreshButton = view.findViewById(R.id.ibn_refresh);
    refreshButton.setOnClickListener(
        new DebouncedClickListener() {
          @Override
          public void onDebouncedClick(View v) {
            refresh();
          }
        });
    initExtraViews(view);
    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancelling and ending the animator stops it from rotating the refresh button after the
    // dialog is destroyed.
    if (refreshAnimator != null) {
      refreshAnimator.cancel();
      refreshAnimator.end();
      refreshAnimator = null;
    }
  }

  @Override
  protected GiftRankPresenter createPresenter() {
    return new GiftRankPresenter();
  }

  @Override
  protected BaseView getUI() {
    return this;
  }

  /**
   * Hook for subclasses, called at the end of onCreateViewExecute with the inflated root; it does
   * nothing here.
   */
  protected void initExtraViews(View view) {}

  @Override
  public void refreshWithData(DataGiftRank data) {
    if (data == null) {
      AppLogger.common("data is null");
      return;
    }
    // The null checks on the views below let data arrive before the view is created. The rules
    // button is only ever made visible here, never hidden, so its starting visibility comes from
    // the layout.
    rankData = data;
    if (titleText != null) {
      titleText.setText(data.getTitle());
    }
    if (!TextUtils.isEmpty(data.getRuleUrl())) {
      if (rulesButton != null) {
        rulesButton.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public void showRefreshingAnim() {
    if (refreshAnimator != null && refreshAnimator.isRunning()) {
      AppLogger.common("it has be running.");
      return;
    }

    // Rotates the refresh button from 0 to 720 degrees, two full turns, over 2000 ms with an
    // easing curve. The animator is built once and restarts from 0 on later calls.
    if (refreshAnimator == null) {
      refreshAnimator = ObjectAnimator.ofFloat(refreshButton, "rotation", 0f, 720f);
      refreshAnimator.setDuration(REFRESH_DURATION);
      refreshAnimator.setRepeatCount(0);
      Interpolator interpolator = new PathInterpolator(0.25f, 0.1f, 0.25f, 1f);
      refreshAnimator.setInterpolator(interpolator);
    }
    refreshAnimator.start();
  }
}

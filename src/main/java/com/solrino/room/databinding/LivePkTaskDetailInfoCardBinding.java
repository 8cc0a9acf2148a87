/*
 * Binds the live_pk_task_detail_info_card layout into twenty-eight public view fields: level
 * stars, icons, dividers, a progress bar, two anchor views and label/value text pairs. inflate
 * adds the layout's content straight into the given parent and then binds against that parent, so
 * the binding's root is the parent itself rather than a new view. bind looks up each child in a
 * fixed order and constructs the binding only after every lookup has succeeded. The first miss
 * throws an exception naming its ID.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.pk.view.PKTaskAnchorView;
import com.solrino.sharedbox.identify.pk.StarLevelView;
import com.solrino.ui.progress.HorizontalProgressBar;

public final class LivePkTaskDetailInfoCardBinding implements ViewBinding {
  /**
   * This is not a view found inside the layout but whatever view bind received, which after
   * inflate is the caller's parent.
   */
  @NonNull
  private final View rootView;

  /**
   * Filled from R.id.current_level. nextLevelView and pkLevelView below share the StarLevelView
   * type and are told apart only by their IDs.
   */
  @NonNull
  public final StarLevelView currentLevelView;

  @NonNull
  public final ImageView pkLevelIcon;

  @NonNull
  public final ImageView pkResultIcon;

  @NonNull
  public final ImageView pkSportsIcon;

  /**
   * The four divider fields map to R.id.line2 through R.id.line5; there is no line1 lookup in this
   * binding.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final StarLevelView nextLevelView;

  /**
   * Filled from R.id.pk_detail_progressBar. LivePkTaskUserItemBinding uses the same ID name for
   * its own progress bar, and each binding searches only under the root it is given.
   */
  @NonNull
  public final HorizontalProgressBar detailProgressBar;

  @NonNull
  public final StarLevelView pkLevelView;

  @NonNull
  public final Space space;

  @NonNull
  public final LinearLayout statusLayout;

  /**
   * Filled from R.id.tkv_left, while rightAnchorView comes from R.id.tkv_right. Both have the same
   * type, so swapping the IDs would swap the sides without any error.
   */
  @NonNull
  public final PKTaskAnchorView leftAnchorView;

  @NonNull
  public final PKTaskAnchorView rightAnchorView;

  @NonNull
  public final View topBg;

  /**
   * Text fields mostly come in pairs keyed tv_x and tv_x_value. For example, currentCombatLabel
   * comes from tv_current_combat and currentCombatValue from tv_current_combat_value.
   */
  @NonNull
  public final TextView currentCombatLabel;

  @NonNull
  public final TextView currentCombatValue;

  @NonNull
  public final TextView currentRankLabel;

  @NonNull
  public final TextView currentRankValue;

  /**
   * Filled from R.id.tv_pk_sports. Unlike the pairs around it, there is no tv_pk_sports_value
   * lookup.
   */
  @NonNull
  public final TextView pkSportsLabel;

  @NonNull
  public final TextView todayShowLabel;

  @NonNull
  public final TextView todayShowValue;

  @NonNull
  public final TextView todayWinLabel;

  @NonNull
  public final TextView todayWinValue;

  /**
   * Despite the Value suffix, this comes from R.id.tv_win_count. It is the one text field with
   * neither a _value ID nor a matching label field.
   */
  @NonNull
  public final TextView winCountValue;

  @NonNull
  public final TextView winRateLabel;

  @NonNull
  public final TextView winRateValue;

  private LivePkTaskDetailInfoCardBinding(@NonNull View rootView,
      @NonNull StarLevelView currentLevelView, @NonNull ImageView pkLevelIcon,
      @NonNull ImageView pkResultIcon, @NonNull ImageView pkSportsIcon, @NonNull View divider2,
      @NonNull View divider3, @NonNull View divider4, @NonNull View divider5,
      @NonNull StarLevelView nextLevelView, @NonNull HorizontalProgressBar detailProgressBar,
      @NonNull StarLevelView pkLevelView, @NonNull Space space, @NonNull LinearLayout statusLayout,
      @NonNull PKTaskAnchorView leftAnchorView, @NonNull PKTaskAnchorView rightAnchorView,
      @NonNull View topBg, @NonNull TextView currentCombatLabel,
      @NonNull TextView currentCombatValue, @NonNull TextView currentRankLabel,
      @NonNull TextView currentRankValue, @NonNull TextView pkSportsLabel,
      @NonNull TextView todayShowLabel, @NonNull TextView todayShowValue,
      @NonNull TextView todayWinLabel, @NonNull TextView todayWinValue,
      @NonNull TextView winCountValue, @NonNull TextView winRateLabel,
      @NonNull TextView winRateValue) {
    this.rootView = rootView;
    this.currentLevelView = currentLevelView;
    this.pkLevelIcon = pkLevelIcon;
    this.pkResultIcon = pkResultIcon;
    this.pkSportsIcon = pkSportsIcon;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.nextLevelView = nextLevelView;
    this.detailProgressBar = detailProgressBar;
    this.pkLevelView = pkLevelView;
    this.space = space;
    this.statusLayout = statusLayout;
    this.leftAnchorView = leftAnchorView;
    this.rightAnchorView = rightAnchorView;
    this.topBg = topBg;
    this.currentCombatLabel = currentCombatLabel;
    this.currentCombatValue = currentCombatValue;
    this.currentRankLabel = currentRankLabel;
    this.currentRankValue = currentRankValue;
    this.pkSportsLabel = pkSportsLabel;
    this.todayShowLabel = todayShowLabel;
    this.todayShowValue = todayShowValue;
    this.todayWinLabel = todayWinLabel;
    this.todayWinValue = todayWinValue;
    this.winCountValue = winCountValue;
    this.winRateLabel = winRateLabel;
    this.winRateValue = winRateValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view bind received. After inflate this is the caller's parent, so it may contain
    // views besides this card's.
    return rootView;
  }

  @NonNull
  public static LivePkTaskDetailInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations are not enforced at run time, so a null parent is rejected here with the message
    // "parent" before any inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent and returns parent. Its result is
    // therefore ignored, and bind searches parent instead.
    inflater.inflate(R.layout.live_pk_task_detail_info_card, parent);
    return bind(parent);
  }

  @NonNull
  public static LivePkTaskDetailInfoCardBinding bind(@NonNull View rootView) {
    int id;
    // IDs are tried in a fixed order and id always holds the one being tried, so after a break it
    // names the first missing child. For example, if line4 is absent, current_level, iv_pk_level,
    // iv_pk_result, iv_pk_sports, line2 and line3 all pass and the message names line4.
    missingId: {
      id = R.id.current_level;
      StarLevelView currentLevelView = ViewBindings.findChildViewById(rootView, id);
      if (currentLevelView == null) {
        break missingId;
      }

      id = R.id.iv_pk_level;
      ImageView pkLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (pkLevelIcon == null) {
        break missingId;
      }

      id = R.id.iv_pk_result;
      ImageView pkResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (pkResultIcon == null) {
        break missingId;
      }

      id = R.id.iv_pk_sports;
      ImageView pkSportsIcon = ViewBindings.findChildViewById(rootView, id);
      if (pkSportsIcon == null) {
        break missingId;
      }

      id = R.id.line2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.next_level;
      StarLevelView nextLevelView = ViewBindings.findChildViewById(rootView, id);
      if (nextLevelView == null) {
        break missingId;
      }

      id = R.id.pk_detail_progressBar;
      HorizontalProgressBar detailProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (detailProgressBar == null) {
        break missingId;
      }

      id = R.id.pk_level;
      StarLevelView pkLevelView = ViewBindings.findChildViewById(rootView, id);
      if (pkLevelView == null) {
        break missingId;
      }

      // A Space is required too: deleting it from the layout makes bind throw, just as for any
      // visible view.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tkv_left;
      PKTaskAnchorView leftAnchorView = ViewBindings.findChildViewById(rootView, id);
      if (leftAnchorView == null) {
        break missingId;
      }

      id = R.id.tkv_right;
      PKTaskAnchorView rightAnchorView = ViewBindings.findChildViewById(rootView, id);
      if (rightAnchorView == null) {
        break missingId;
      }

      id = R.id.top_bg;
      View topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_current_combat;
      TextView currentCombatLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentCombatLabel == null) {
        break missingId;
      }

      id = R.id.tv_current_combat_value;
      TextView currentCombatValue = ViewBindings.findChildViewById(rootView, id);
      if (currentCombatValue == null) {
        break missingId;
      }

      id = R.id.tv_current_rank;
      TextView currentRankLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentRankLabel == null) {
        break missingId;
      }

      id = R.id.tv_current_rank_value;
      TextView currentRankValue = ViewBindings.findChildViewById(rootView, id);
      if (currentRankValue == null) {
        break missingId;
      }

      id = R.id.tv_pk_sports;
      TextView pkSportsLabel = ViewBindings.findChildViewById(rootView, id);
      if (pkSportsLabel == null) {
        break missingId;
      }

      id = R.id.tv_today_show;
      TextView todayShowLabel = ViewBindings.findChildViewById(rootView, id);
      if (todayShowLabel == null) {
        break missingId;
      }

      id = R.id.tv_today_show_value;
      TextView todayShowValue = ViewBindings.findChildViewById(rootView, id);
      if (todayShowValue == null) {
        break missingId;
      }

      id = R.id.tv_today_win;
      TextView todayWinLabel = ViewBindings.findChildViewById(rootView, id);
      if (todayWinLabel == null) {
        break missingId;
      }

      id = R.id.tv_today_win_value;
      TextView todayWinValue = ViewBindings.findChildViewById(rootView, id);
      if (todayWinValue == null) {
        break missingId;
      }

      id = R.id.tv_win_count;
      TextView winCountValue = ViewBindings.findChildViewById(rootView, id);
      if (winCountValue == null) {
        break missingId;
      }

      id = R.id.tv_win_rate;
      TextView winRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (winRateLabel == null) {
        break missingId;
      }

      id = R.id.tv_win_rate_value;
      TextView winRateValue = ViewBindings.findChildViewById(rootView, id);
      if (winRateValue == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View. That lets inflate pass a
      // parent of any ViewGroup type.
      return new LivePkTaskDetailInfoCardBinding(rootView, currentLevelView, pkLevelIcon,
          pkResultIcon, pkSportsIcon, divider2, divider3, divider4, divider5, nextLevelView,
          detailProgressBar, pkLevelView, space, statusLayout, leftAnchorView, rightAnchorView,
          topBg, currentCombatLabel, currentCombatValue, currentRankLabel, currentRankValue,
          pkSportsLabel, todayShowLabel, todayShowValue, todayWinLabel, todayWinValue,
          winCountValue, winRateLabel, winRateValue);
    }
    // Reached only through a break; getResourceName turns the numeric id into a resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the children of the layout_person_anchor_center layout: a Group, nine
 * AppCompatTextViews and two plain Views. inflate merges the layout's children into a required
 * parent and binds against that parent, so the parent is the root and the caller owns attachment.
 * bind alone works on any view that already contains these children. Lookups run in the fixed
 * order of the fields, and the first missing id ends binding with a NullPointerException naming
 * that id's resource.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class LayoutPersonAnchorCenterBinding implements ViewBinding {
  /**
   * After inflate this is the parent passed in, not a view created from this layout, so getRoot
   * returns that parent.
   */
  @NonNull
  private final View rootView;

  /**
   * Group is a ConstraintLayout helper, yet it is looked up as a child like any other view and
   * must exist in the layout or bind throws.
   */
  @NonNull
  public final Group anchorViews;

  /**
   * This field is bound to id iv_anchor_live_status. Several fields here differ from their ids
   * (rankingBg, for instance, comes from view_anchor_container), so search by id when editing the
   * layout.
   */
  @NonNull
  public final AppCompatTextView aroundPeopleIcon;

  @NonNull
  public final AppCompatTextView centerText;

  @NonNull
  public final AppCompatTextView dayLabel;

  @NonNull
  public final AppCompatTextView dayNum;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final AppCompatTextView diamondLabel;

  @NonNull
  public final AppCompatTextView diamondNum;

  @NonNull
  public final AppCompatTextView watchLabel;

  @NonNull
  public final AppCompatTextView watchNum;

  @NonNull
  public final View rankingBg;

  @NonNull
  public final View centerView;

  private LayoutPersonAnchorCenterBinding(@NonNull View rootView, @NonNull Group anchorViews,
      @NonNull AppCompatTextView aroundPeopleIcon, @NonNull AppCompatTextView centerText,
      @NonNull AppCompatTextView dayLabel, @NonNull AppCompatTextView dayNum,
      @NonNull AppCompatTextView detailText, @NonNull AppCompatTextView diamondLabel,
      @NonNull AppCompatTextView diamondNum, @NonNull AppCompatTextView watchLabel,
      @NonNull AppCompatTextView watchNum, @NonNull View rankingBg,
      @NonNull View centerView) {
    this.rootView = rootView;
    this.anchorViews = anchorViews;
    this.aroundPeopleIcon = aroundPeopleIcon;
    this.centerText = centerText;
    this.dayLabel = dayLabel;
    this.dayNum = dayNum;
    this.detailText = detailText;
    this.diamondLabel = diamondLabel;
    this.diamondNum = diamondNum;
    this.watchLabel = watchLabel;
    this.watchNum = watchNum;
    this.rankingBg = rankingBg;
    this.centerView = centerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonAnchorCenterBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single failure exit: any null lookup breaks out while id still
    // holds the id that failed.
    missingId: {
      id = R.id.group_anchor_views;
      Group anchorViews = ViewBindings.findChildViewById(rootView, id);
      if (anchorViews == null) {
        break missingId;
      }

      id = R.id.iv_anchor_live_status;
      AppCompatTextView aroundPeopleIcon = ViewBindings.findChildViewById(rootView, id);
      if (aroundPeopleIcon == null) {
        break missingId;
      }

      id = R.id.tv_anchor_center;
      AppCompatTextView centerText = ViewBindings.findChildViewById(rootView, id);
      if (centerText == null) {
        break missingId;
      }

      id = R.id.tv_anchor_day;
      AppCompatTextView dayLabel = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel == null) {
        break missingId;
      }

      id = R.id.tv_anchor_day_num;
      AppCompatTextView dayNum = ViewBindings.findChildViewById(rootView, id);
      if (dayNum == null) {
        break missingId;
      }

      id = R.id.tv_anchor_detail;
      AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.tv_anchor_diamond;
      AppCompatTextView diamondLabel = ViewBindings.findChildViewById(rootView, id);
      if (diamondLabel == null) {
        break missingId;
      }

      id = R.id.tv_anchor_diamond_num;
      AppCompatTextView diamondNum = ViewBindings.findChildViewById(rootView, id);
      if (diamondNum == null) {
        break missingId;
      }

      id = R.id.tv_anchor_watch;
      AppCompatTextView watchLabel = ViewBindings.findChildViewById(rootView, id);
      if (watchLabel == null) {
        break missingId;
      }

      id = R.id.tv_anchor_watch_num;
      AppCompatTextView watchNum = ViewBindings.findChildViewById(rootView, id);
      if (watchNum == null) {
        break missingId;
      }

      id = R.id.view_anchor_container;
      View rankingBg = ViewBindings.findChildViewById(rootView, id);
      if (rankingBg == null) {
        break missingId;
      }

      id = R.id.view_center;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      return new LayoutPersonAnchorCenterBinding(rootView, anchorViews, aroundPeopleIcon, centerText, dayLabel, dayNum, detailText, diamondLabel, diamondNum, watchLabel, watchNum, rankingBg, centerView);
    }
    // getResourceName turns the numeric id into its resource name for the message. It throws
    // Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutPersonAnchorCenterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's children land directly in
    // parent, and bind then searches parent for them.
    inflater.inflate(R.layout.layout_person_anchor_center, parent);
    return LayoutPersonAnchorCenterBinding.bind(parent);
  }
}

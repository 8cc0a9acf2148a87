/*
 * Binds the anchor end-live activities layout: an AppCompatButton, a ConstraintLayout Group, and
 * title and description text views. bind looks up the four ids below a root in order and returns
 * the binding only when all four are present. Otherwise it throws, naming the first missing id.
 * inflate adds the layout to a non-null parent and binds that parent.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveLayoutAnchorEndLiveActivitiesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton btView;

  /**
   * A Group applies its visibility to the views it references. Toggling groupBanner can therefore
   * affect views that are not fields of this binding.
   */
  @NonNull
  public final Group groupBanner;

  @NonNull
  public final AppCompatTextView tvActivitiesDesc;

  @NonNull
  public final AppCompatTextView tvActivitiesTitle;

  private LiveLayoutAnchorEndLiveActivitiesBinding(@NonNull View rootView,
      @NonNull AppCompatButton btView, @NonNull Group groupBanner,
      @NonNull AppCompatTextView tvActivitiesDesc, @NonNull AppCompatTextView tvActivitiesTitle) {
    this.rootView = rootView;
    this.btView = btView;
    this.groupBanner = groupBanner;
    this.tvActivitiesDesc = tvActivitiesDesc;
    this.tvActivitiesTitle = tvActivitiesTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveLayoutAnchorEndLiveActivitiesBinding bind(@NonNull View rootView) {
    int id;
    // The search stops at the first null, so later views are never looked up. For example, without
    // group_banner only btView has been found, and group_banner is reported even if
    // tv_activities_title is also absent.
    missingId: {
      id = R.id.bt_view;
      AppCompatButton btView = ViewBindings.findChildViewById(rootView, id);
      if (btView == null) {
        break missingId;
      }

      id = R.id.group_banner;
      Group groupBanner = ViewBindings.findChildViewById(rootView, id);
      if (groupBanner == null) {
        break missingId;
      }

      id = R.id.tv_activities_desc;
      AppCompatTextView tvActivitiesDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitiesDesc == null) {
        break missingId;
      }

      id = R.id.tv_activities_title;
      AppCompatTextView tvActivitiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitiesTitle == null) {
        break missingId;
      }

      return new LiveLayoutAnchorEndLiveActivitiesBinding(rootView, btView, groupBanner,
          tvActivitiesDesc, tvActivitiesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LiveLayoutAnchorEndLiveActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent becomes rootView through bind, so getRoot on the result returns this parent rather
    // than a newly created view.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.live_layout_anchor_end_live_activities, parent);
    return LiveLayoutAnchorEndLiveActivitiesBinding.bind(parent);
  }
}

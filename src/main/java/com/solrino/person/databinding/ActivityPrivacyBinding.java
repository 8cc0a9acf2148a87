/*
 * Wraps the privacy layout, whose root is a ScrollView, and exposes its title bar, two ImageView
 * switchers, the two RelativeLayout rows that hold them and a LinearLayout container as final
 * fields. An instance comes either from inflate, which inflates R.layout.activity_privacy and
 * hands the root to bind, or from calling bind on a root inflated elsewhere. bind looks up every
 * child by id, in alphabetical order of id name. It throws a NullPointerException naming the first
 * id it cannot find, so a returned binding never holds a null view.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView enterRoomSwitcher;

  @NonNull
  public final ImageView rankSwitcher;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout enterRoomRow;

  @NonNull
  public final RelativeLayout rankRow;

  @NonNull
  public final TitleBar titleBar;

  private ActivityPrivacyBinding(@NonNull ScrollView rootView,
      @NonNull ImageView enterRoomSwitcher, @NonNull ImageView rankSwitcher,
      @NonNull LinearLayout container, @NonNull RelativeLayout enterRoomRow,
      @NonNull RelativeLayout rankRow, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.enterRoomSwitcher = enterRoomSwitcher;
    this.rankSwitcher = rankSwitcher;
    this.container = container;
    this.enterRoomRow = enterRoomRow;
    this.rankRow = rankRow;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without a container's layout params and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it holding the failed id. If
    // iv_rank_switcher were absent, the title bar and enter-room switcher would pass and the
    // message would name iv_rank_switcher.
    missingId: {
      // The title bar is bound from activity_setting_title, not from a title_bar id.
      id = R.id.activity_setting_title;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.iv_enter_room_switcher;
      ImageView enterRoomSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (enterRoomSwitcher == null) {
        break missingId;
      }

      id = R.id.iv_rank_switcher;
      ImageView rankSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (rankSwitcher == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.rl_enter_room;
      RelativeLayout enterRoomRow = ViewBindings.findChildViewById(rootView, id);
      if (enterRoomRow == null) {
        break missingId;
      }

      id = R.id.rl_rank;
      RelativeLayout rankRow = ViewBindings.findChildViewById(rootView, id);
      if (rankRow == null) {
        break missingId;
      }

      return new ActivityPrivacyBinding((ScrollView) rootView, enterRoomSwitcher, rankSwitcher,
          container, enterRoomRow, rankRow, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

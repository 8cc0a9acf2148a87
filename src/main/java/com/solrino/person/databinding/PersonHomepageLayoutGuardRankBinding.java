/*
 * Binds a layout that is inflated straight into a caller's container, so the container itself
 * serves as the binding root. inflate adds the layout's views to parent and hands parent to bind,
 * which looks up three child views by ID and throws if any is missing.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.UserGroupMembersView;
import com.solrino.person.R;
import com.solrino.sharedbox.guard.view.GuardGroupView;

public final class PersonHomepageLayoutGuardRankBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was given to bind, rather than a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final GuardGroupView guardGroupView;

  @NonNull
  public final TextView titleBangText;

  @NonNull
  public final UserGroupMembersView guardMembersView;

  private PersonHomepageLayoutGuardRankBinding(@NonNull View rootView,
      @NonNull GuardGroupView guardGroupView, @NonNull TextView titleBangText,
      @NonNull UserGroupMembersView guardMembersView) {
    this.rootView = rootView;
    this.guardGroupView = guardGroupView;
    this.titleBangText = titleBangText;
    this.guardMembersView = guardMembersView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonHomepageLayoutGuardRankBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the argument name, so a null parent never reaches the inflater or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated views to parent, so no addView step follows and
    // the returned view is not used.
    inflater.inflate(R.layout.person_homepage_layout_guard_rank, parent);
    return bind(parent);
  }

  @NonNull
  public static PersonHomepageLayoutGuardRankBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    // The lookups cover everything under rootView, including views the container held before this
    // layout was added. The first ID that is not found ends the block.
    missingId: {
      id = R.id.guard_group_view;
      GuardGroupView guardGroupView = ViewBindings.findChildViewById(rootView, id);
      if (guardGroupView == null) {
        break missingId;
      }

      id = R.id.tv_title_bang;
      TextView titleBangText = ViewBindings.findChildViewById(rootView, id);
      if (titleBangText == null) {
        break missingId;
      }

      id = R.id.ugmv_guard_bang;
      UserGroupMembersView guardMembersView = ViewBindings.findChildViewById(rootView, id);
      if (guardMembersView == null) {
        break missingId;
      }

      return new PersonHomepageLayoutGuardRankBinding(rootView, guardGroupView, titleBangText,
          guardMembersView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

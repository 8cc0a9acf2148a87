/*
 * Holds typed references to the person guard rank layout, whose root is a RelativeLayout with
 * three required children. Both inflate methods build the view tree and pass its root to bind,
 * which casts the root, looks up the children by id and builds the binding, or throws naming the
 * first missing id. The root is exposed twice, through getRoot and through container, as the same
 * object.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.UserGroupMembersView;
import com.solrino.person.R;

/**
 * <p>Binds Java code to the various {@link android.view.View}s used in the
 * person guard rank layout.</p>
 */
public final class LayoutPersonGuardRankBinding implements ViewBinding {
  
  @NonNull
  private final RelativeLayout rootView;
  
  /**
   * Same object as rootView, since bind casts the root itself into this field instead of searching
   * for a child.
   */
  @NonNull
  public final RelativeLayout container;
  
  @NonNull
  public final TextView tvGuardName;
  
  @NonNull
  public final TextView tvTitleBang;
  
  @NonNull
  public final UserGroupMembersView ugmvGuardBang;
  
  private LayoutPersonGuardRankBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView tvGuardName,
      @NonNull TextView tvTitleBang, @NonNull UserGroupMembersView ugmvGuardBang) {
    this.rootView = rootView;
    this.container = container;
    this.tvGuardName = tvGuardName;
    this.tvTitleBang = tvTitleBang;
    this.ugmvGuardBang = ugmvGuardBang;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static LayoutPersonGuardRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonGuardRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root itself rather
    // than parent; a given parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.layout_person_guard_rank, parent, false);
    // Attaching is done by hand after inflating; with attachToParent true the parent must not be
    // null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonGuardRankBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // Unchecked cast: a root that is not a RelativeLayout throws ClassCastException here, before
      // any child lookup.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_guard_name;
      TextView tvGuardName = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardName == null) {
        break missingId;
      }

      id = R.id.tv_title_bang;
      TextView tvTitleBang = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBang == null) {
        break missingId;
      }

      id = R.id.ugmv_guard_bang;
      UserGroupMembersView ugmvGuardBang = ViewBindings.findChildViewById(rootView, id);
      if (ugmvGuardBang == null) {
        break missingId;
      }

      return new LayoutPersonGuardRankBinding((RelativeLayout) rootView, container, tvGuardName,
          tvTitleBang, ugmvGuardBang);
    }
    // Builds the message from the first child id, in the order above, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the honor header layout. Either inflate overload creates the LinearLayout root and passes
 * it to bind. bind finds limit_tv and then title_bar under that root and keeps both alongside it.
 * A missing child stops bind with a NullPointerException naming its resource ID.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

/**
 * Use the {@link HonorHeaderBinding#inflate(LayoutInflater, ViewGroup, boolean)} to create
 * the instance of this class.
 */
public final class HonorHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView limitTv;

  @NonNull
  public final TitleBar titleBar;

  private HonorHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView limitTv,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.limitTv = limitTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HonorHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HonorHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the root itself comes back. When attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.honor_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HonorHeaderBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break it holds the ID that is reported below.
    int id;
    missingId: {
      id = R.id.limit_tv;
      TextView limitTv = ViewBindings.findChildViewById(rootView, id);
      if (limitTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when both children exist. A root that is not a LinearLayout throws a
      // ClassCastException here.
      return new HonorHeaderBinding((LinearLayout) rootView, limitTv, titleBar);
    }
    // If title_bar is missing while limit_tv exists, the message names title_bar, because id was
    // set just before that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

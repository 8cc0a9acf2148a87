/*
 * Binds the views of live_work_right_layout, a RelativeLayout root holding a FlowTagLayout and
 * three TextViews, to typed final fields. Both inflate overloads build the view tree and pass its
 * root to bind. bind resolves all four children by id before calling the private constructor, so a
 * returned binding never holds a null field. A layout missing any of the ids fails in bind with a
 * NullPointerException that names the id, instead of yielding a partial binding.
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

import com.solrino.person.R;
import com.solrino.ui.taglist.FlowTagLayout;

public final class LiveWorkRightLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FlowTagLayout ftlTags;

  @NonNull
  public final TextView tvLookerNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateTime;

  private LiveWorkRightLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FlowTagLayout ftlTags, @NonNull TextView tvLookerNum, @NonNull TextView tvTitle,
      @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.ftlTags = ftlTags;
    this.tvLookerNum = tvLookerNum;
    this.tvTitle = tvTitle;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveWorkRightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveWorkRightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching is left to the branch below,
    // so the value inflated is always the root itself and never the parent.
    View root = inflater.inflate(R.layout.live_work_right_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveWorkRightLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it holding the first missing id for the
    // message below.
    missingId: {
      id = R.id.ftl_tags;
      FlowTagLayout ftlTags = ViewBindings.findChildViewById(rootView, id);
      if (ftlTags == null) {
        break missingId;
      }

      id = R.id.tv_looker_num;
      TextView tvLookerNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLookerNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // The cast requires rootView to be this layout's RelativeLayout root; another view type
      // throws ClassCastException.
      return new LiveWorkRightLayoutBinding((RelativeLayout) rootView, ftlTags, tvLookerNum,
          tvTitle, tvUpdateTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

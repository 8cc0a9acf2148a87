/*
 * Inflates the novel_work_right_layout layout, or wraps an existing copy, and keeps typed
 * references to its RelativeLayout root, a FlowTagLayout and four TextViews. inflate creates the
 * tree detached, optionally adds it to a parent, then hands it to bind. bind finds the five
 * children by id and constructs the holder only if none is missing. The fields are final, so a
 * holder stays tied to one view tree.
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

public final class NovelWorkRightLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FlowTagLayout ftlTags;

  @NonNull
  public final TextView tvLookerNum;

  @NonNull
  public final TextView tvSerialize;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateTime;

  private NovelWorkRightLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FlowTagLayout ftlTags, @NonNull TextView tvLookerNum, @NonNull TextView tvSerialize,
      @NonNull TextView tvTitle, @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.ftlTags = ftlTags;
    this.tvLookerNum = tvLookerNum;
    this.tvSerialize = tvSerialize;
    this.tvTitle = tvTitle;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NovelWorkRightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NovelWorkRightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters during inflation; attaching happens in the next
    // step, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.novel_work_right_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NovelWorkRightLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Five lookups run from ftl_tags to tv_update_time; a layout missing only tv_update_time still
    // performs the four earlier lookups before throwing with that name.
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

      id = R.id.tv_serialize;
      TextView tvSerialize = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialize == null) {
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

      // The root must be a RelativeLayout for this cast; ftlTags is found by id like the
      // TextViews, so the view under ftl_tags must also be a FlowTagLayout or the assignment above
      // fails.
      return new NovelWorkRightLayoutBinding((RelativeLayout) rootView, ftlTags, tvLookerNum,
          tvSerialize, tvTitle, tvUpdateTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the novel_collect_right_layout layout, or wraps an existing copy, and keeps typed
 * references to its RelativeLayout root, a FlowTagLayout and two TextViews. inflate always builds
 * a detached view tree and hands it to bind. bind resolves the three children by id and only then
 * calls the private constructor, so every field is non-null in any returned holder.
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

public final class NovelCollectRightLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FlowTagLayout ftlTags;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvTitle;

  private NovelCollectRightLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FlowTagLayout ftlTags, @NonNull TextView tvIntroduce, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ftlTags = ftlTags;
    this.tvIntroduce = tvIntroduce;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NovelCollectRightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NovelCollectRightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater size the root from the
    // parent's layout parameters without adding it; a true attachToParent then adds the root and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.novel_collect_right_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NovelCollectRightLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Lookups run ftl_tags, tv_introduce, tv_title. If both ftl_tags and tv_title are absent, the
    // exception names ftl_tags, because the first null breaks out before later ids are tried.
    missingId: {
      id = R.id.ftl_tags;
      FlowTagLayout ftlTags = ViewBindings.findChildViewById(rootView, id);
      if (ftlTags == null) {
        break missingId;
      }

      id = R.id.tv_introduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NovelCollectRightLayoutBinding((RelativeLayout) rootView, ftlTags, tvIntroduce,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

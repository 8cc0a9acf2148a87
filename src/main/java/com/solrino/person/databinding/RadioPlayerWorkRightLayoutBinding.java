/*
 * Gives typed access to radio_player_work_right_layout: a RelativeLayout root, one FlowTagLayout
 * and four TextViews. The view tree comes from inflate, or from bind on a view already inflated
 * elsewhere. The inflate overloads delegate to bind, and bind is the sole path to the private
 * constructor. Every public field is therefore non-null once a binding is returned. A missing
 * child ends creation with an exception naming its resource.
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

/**
 * 电台播放器-作品-右侧信息
 */
public final class RadioPlayerWorkRightLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FlowTagLayout flowTags;

  @NonNull
  public final TextView tvLookerNum;

  @NonNull
  public final TextView tvSerialize;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateTime;

  private RadioPlayerWorkRightLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FlowTagLayout flowTags, @NonNull TextView tvLookerNum,
      @NonNull TextView tvSerialize, @NonNull TextView tvTitle,
      @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.flowTags = flowTags;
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
  public static RadioPlayerWorkRightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioPlayerWorkRightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching waits for the check below,
    // and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.radio_player_work_right_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioPlayerWorkRightLayoutBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // Each lookup that returns null breaks out of this labeled block, skipping the return and
    // falling through to the throw. The five ids are tried in a fixed order: ftl_tags,
    // tv_looker_num, tv_serialize, tv_title, tv_update_time.
    missingId: {
      id = R.id.ftl_tags;
      FlowTagLayout flowTags = ViewBindings.findChildViewById(rootView, id);
      if (flowTags == null) {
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

      return new RadioPlayerWorkRightLayoutBinding((RelativeLayout) rootView, flowTags, tvLookerNum,
          tvSerialize, tvTitle, tvUpdateTime);
    }
    // The message names the first missing id in that order. For example, with ftl_tags and
    // tv_looker_num present but tv_serialize and tv_update_time absent, id is R.id.tv_serialize
    // here and the message names it alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an award image, a horizontal progress bar and two text views to typed fields, using the
 * caller's parent as the root. inflate adds the layout's content into that parent and then binds
 * the parent, so the four children must end up somewhere under it. bind stops at the first absent
 * id and throws with that id's resource name. Fields are final, so a binding keeps the views found
 * at bind time.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.progress.HorizontalProgressBar;

public final class LivePkTaskAnchorItemBinding implements ViewBinding {
  /**
   * Typed as View because it is the caller's container rather than a view created by this class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivPkAward;

  @NonNull
  public final HorizontalProgressBar pkDetailProgressBar;

  @NonNull
  public final TextView tvPkAward;

  @NonNull
  public final TextView tvPkScale;

  private LivePkTaskAnchorItemBinding(@NonNull View rootView, @NonNull ImageView ivPkAward,
      @NonNull HorizontalProgressBar pkDetailProgressBar, @NonNull TextView tvPkAward,
      @NonNull TextView tvPkScale) {
    this.rootView = rootView;
    this.ivPkAward = ivPkAward;
    this.pkDetailProgressBar = pkDetailProgressBar;
    this.tvPkAward = tvPkAward;
    this.tvPkScale = tvPkScale;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePkTaskAnchorItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the message "parent" before inflation, because the content is added directly to
    // this container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.live_pk_task_anchor_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LivePkTaskAnchorItemBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_pk_award;
      ImageView ivPkAward = ViewBindings.findChildViewById(rootView, id);
      if (ivPkAward == null) {
        break missingId;
      }

      // The id pk_detail_progressBar mixes naming styles; resource ids are case-sensitive, so the
      // layout must use this exact spelling for the lookup to succeed.
      id = R.id.pk_detail_progressBar;
      HorizontalProgressBar pkDetailProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pkDetailProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_pk_award;
      TextView tvPkAward = ViewBindings.findChildViewById(rootView, id);
      if (tvPkAward == null) {
        break missingId;
      }

      id = R.id.tv_pk_scale;
      TextView tvPkScale = ViewBindings.findChildViewById(rootView, id);
      if (tvPkScale == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; rootView is passed on uncast.
      return new LivePkTaskAnchorItemBinding(rootView, ivPkAward, pkDetailProgressBar, tvPkAward,
          tvPkScale);
    }
    // For example, if only tv_pk_scale is missing, the first three lookups succeed and id ends as
    // R.id.tv_pk_scale, so the message names tv_pk_scale.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

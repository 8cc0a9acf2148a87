/*
 * Holds typed references to nine views of the PK progress layout, whose root is a RelativeLayout.
 * The fields pair our side with the opponent side and add a shared ProgressBar and two containers.
 * inflate builds a new root, attaches it to a parent only on request, and passes it to bind. bind
 * finds every view by id before casting the root, throwing on the first absent id.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.round.RCFrameLayout;

public final class LayoutPkProgressViewBinding implements ViewBinding {
  /**
   * Set only through the private constructor called from bind, which casts the searched view to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addNumContainer;

  @NonNull
  public final RCFrameLayout flPkAnimContainer;

  @NonNull
  public final AppCompatImageView ivOpponentEnsign;

  @NonNull
  public final AppCompatImageView ivOurEnsign;

  /**
   * A framework ProgressBar found under R.id.progressBar, the only camel-case id in this binding.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvOpponentAddNum;

  @NonNull
  public final AppCompatTextView tvOpponentTotalNum;

  @NonNull
  public final AppCompatTextView tvOurAddNum;

  @NonNull
  public final AppCompatTextView tvOurTotalNum;

  private LayoutPkProgressViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addNumContainer, @NonNull RCFrameLayout flPkAnimContainer,
      @NonNull AppCompatImageView ivOpponentEnsign, @NonNull AppCompatImageView ivOurEnsign,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvOpponentAddNum,
      @NonNull AppCompatTextView tvOpponentTotalNum, @NonNull AppCompatTextView tvOurAddNum,
      @NonNull AppCompatTextView tvOurTotalNum) {
    this.rootView = rootView;
    this.addNumContainer = addNumContainer;
    this.flPkAnimContainer = flPkAnimContainer;
    this.ivOpponentEnsign = ivOpponentEnsign;
    this.ivOurEnsign = ivOurEnsign;
    this.progressBar = progressBar;
    this.tvOpponentAddNum = tvOpponentAddNum;
    this.tvOpponentTotalNum = tvOpponentTotalNum;
    this.tvOurAddNum = tvOurAddNum;
    this.tvOurTotalNum = tvOurTotalNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the layout params declared on the
    // root in the layout are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root. Attaching is done separately
    // below, and only when asked.
    View root = inflater.inflate(R.layout.layout_pk_progress_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent. With attachToParent true and parent null, this line throws
      // NullPointerException after the layout has been inflated.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkProgressViewBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the ids. When several views are missing, the one
      // reported is the earliest in that order, for example add_num_container before progressBar.
      id = R.id.add_num_container;
      RelativeLayout addNumContainer = ViewBindings.findChildViewById(rootView, id);
      if (addNumContainer == null) {
        break missingId;
      }

      id = R.id.fl_pk_anim_container;
      RCFrameLayout flPkAnimContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPkAnimContainer == null) {
        break missingId;
      }

      id = R.id.iv_opponent_ensign;
      AppCompatImageView ivOpponentEnsign = ViewBindings.findChildViewById(rootView, id);
      if (ivOpponentEnsign == null) {
        break missingId;
      }

      id = R.id.iv_our_ensign;
      AppCompatImageView ivOurEnsign = ViewBindings.findChildViewById(rootView, id);
      if (ivOurEnsign == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_opponent_add_num;
      AppCompatTextView tvOpponentAddNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOpponentAddNum == null) {
        break missingId;
      }

      id = R.id.tv_opponent_total_num;
      AppCompatTextView tvOpponentTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOpponentTotalNum == null) {
        break missingId;
      }

      id = R.id.tv_our_add_num;
      AppCompatTextView tvOurAddNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOurAddNum == null) {
        break missingId;
      }

      id = R.id.tv_our_total_num;
      AppCompatTextView tvOurTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOurTotalNum == null) {
        break missingId;
      }

      // The cast happens only after all nine lookups. A root of another type passes every id check
      // and then throws ClassCastException.
      return new LayoutPkProgressViewBinding((RelativeLayout) rootView, addNumContainer,
          flPkAnimContainer, ivOpponentEnsign, ivOurEnsign, progressBar, tvOpponentAddNum,
          tvOpponentTotalNum, tvOurAddNum, tvOurTotalNum);
    }
    // For example, if only tv_our_total_num is absent, the first eight lookups succeed and id
    // holds R.id.tv_our_total_num. Its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

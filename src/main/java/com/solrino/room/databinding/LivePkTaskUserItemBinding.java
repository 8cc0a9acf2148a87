/*
 * Binds the live_pk_task_user_item layout, a ConstraintLayout holding an award icon and text, a
 * progress bar, a button text and a scale text. Unlike the card bindings, it inflates its own
 * root, attaches it to a parent only on request, and returns that root from getRoot, so each
 * inflate call yields a separate view tree. bind requires all five children and names the first
 * missing one in its exception.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.progress.HorizontalProgressBar;

public final class LivePkTaskUserItemBinding implements ViewBinding {
  /**
   * The layout's own root. getRoot returns it typed as ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView pkAwardIcon;

  @NonNull
  public final HorizontalProgressBar progressBar;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final TextView pkAwardText;

  @NonNull
  public final TextView pkScaleText;

  private LivePkTaskUserItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView pkAwardIcon, @NonNull HorizontalProgressBar progressBar,
      @NonNull TextView buttonText, @NonNull TextView pkAwardText, @NonNull TextView pkScaleText) {
    this.rootLayout = rootLayout;
    this.pkAwardIcon = pkAwardIcon;
    this.progressBar = progressBar;
    this.buttonText = buttonText;
    this.pkAwardText = pkAwardText;
    this.pkScaleText = pkScaleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LivePkTaskUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the item root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePkTaskUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is decided by the flag below.
    View root = inflater.inflate(R.layout.live_pk_task_user_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; addView appends the root after parent's existing
      // children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePkTaskUserItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search. For example, if tv_btn is missing, iv_pk_award and
    // pk_detail_progressBar have already passed, and the message names tv_btn.
    missingId: {
      id = R.id.iv_pk_award;
      ImageView pkAwardIcon = ViewBindings.findChildViewById(rootView, id);
      if (pkAwardIcon == null) {
        break missingId;
      }

      // The same ID name is used by LivePkTaskDetailInfoCardBinding, and each binding searches
      // only within its own root.
      id = R.id.pk_detail_progressBar;
      HorizontalProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.tv_pk_award;
      TextView pkAwardText = ViewBindings.findChildViewById(rootView, id);
      if (pkAwardText == null) {
        break missingId;
      }

      id = R.id.tv_pk_scale;
      TextView pkScaleText = ViewBindings.findChildViewById(rootView, id);
      if (pkScaleText == null) {
        break missingId;
      }

      // The cast requires the item layout's root to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new LivePkTaskUserItemBinding((ConstraintLayout) rootView, pkAwardIcon, progressBar,
          buttonText, pkAwardText, pkScaleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

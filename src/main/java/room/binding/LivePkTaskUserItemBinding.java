/*
 * Gives typed access to one user row in a PK task list. The row shows an award icon and text, a
 * scale text, a HorizontalProgressBar and a button-like TextView. inflate creates
 * R.layout.live_pk_task_user_item and passes its root to bind. bind requires all five children and
 * fails on the first missing one. Adapter code can then update the progress and texts per row
 * through the public fields.
 */
package room.binding;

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
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPkAward;

  /**
   * The custom progress bar type comes from a shared UI module. bind expects the view with
   * R.id.pk_detail_progressBar to be of this class.
   */
  @NonNull
  public final HorizontalProgressBar pkDetailProgressBar;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvPkAward;

  @NonNull
  public final TextView tvPkScale;

  private LivePkTaskUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPkAward, @NonNull HorizontalProgressBar pkDetailProgressBar,
      @NonNull TextView tvBtn, @NonNull TextView tvPkAward, @NonNull TextView tvPkScale) {
    this.rootView = rootView;
    this.ivPkAward = ivPkAward;
    this.pkDetailProgressBar = pkDetailProgressBar;
    this.tvBtn = tvBtn;
    this.tvPkAward = tvPkAward;
    this.tvPkScale = tvPkScale;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePkTaskUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePkTaskUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. For a list row, attachToParent is normally false, since
    // the list attaches rows itself; true requires a non-null parent.
    View root = inflater.inflate(R.layout.live_pk_task_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePkTaskUserItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Five ids are checked in field order: award icon, progress bar, button text, award text,
    // scale text.
    missingId: {
      id = R.id.iv_pk_award;
      ImageView ivPkAward = ViewBindings.findChildViewById(rootView, id);
      if (ivPkAward == null) {
        break missingId;
      }

      id = R.id.pk_detail_progressBar;
      HorizontalProgressBar pkDetailProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pkDetailProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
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

      // The cast requires a ConstraintLayout root.
      return new LivePkTaskUserItemBinding((ConstraintLayout) rootView, ivPkAward,
          pkDetailProgressBar, tvBtn, tvPkAward, tvPkScale);
    }
    // For example, if only tv_btn is missing, the first two lookups succeed, id is R.id.tv_btn on
    // exit, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

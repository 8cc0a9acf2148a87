/*
 * Binds live_pk_task_anchor_item after inflating it directly into a required parent. It covers an
 * award ImageView, a HorizontalProgressBar and two TextViews. inflate attaches the layout's
 * children to parent and binds parent, so getRoot returns the caller's ViewGroup. bind finds the
 * four views in a fixed order and reports the first missing ID in a NullPointerException.
 */
package room.binding;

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

public final class PkTaskAnchorItemBinding implements ViewBinding {
  /**
   * Plain View type, because this is the parent given to inflate, or whatever view is passed to
   * bind, and the binding does not own it.
   */
  @NonNull
  private final View root;

  @NonNull
  public final ImageView ivPkAward;

  @NonNull
  public final HorizontalProgressBar pkDetailProgressBar;

  @NonNull
  public final TextView tvPkAward;

  @NonNull
  public final TextView tvPkScale;

  private PkTaskAnchorItemBinding(@NonNull View root, @NonNull ImageView ivPkAward,
      @NonNull HorizontalProgressBar pkDetailProgressBar, @NonNull TextView tvPkAward,
      @NonNull TextView tvPkScale) {
    this.root = root;
    this.ivPkAward = ivPkAward;
    this.pkDetailProgressBar = pkDetailProgressBar;
    this.tvPkAward = tvPkAward;
    this.tvPkScale = tvPkScale;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static PkTaskAnchorItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the layout is attached here, there is no parent-less overload, and each call adds
    // another copy of the item's views to parent.
    inflater.inflate(R.layout.live_pk_task_anchor_item, parent);
    return bind(parent);
  }

  @NonNull
  public static PkTaskAnchorItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // The order of the lookups decides which ID is reported when several are absent: with both
    // tv_pk_award and tv_pk_scale missing, only tv_pk_award is named.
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

      return new PkTaskAnchorItemBinding(rootView, ivPkAward, pkDetailProgressBar, tvPkAward,
          tvPkScale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

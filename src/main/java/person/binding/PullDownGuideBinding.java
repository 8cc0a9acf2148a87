/*
 * Binds the pull-down guide layout: a ConstraintLayout root with a gradient image, an arrow image
 * and a tips text view. Both inflate overloads inflate the root unattached and pass it to bind.
 * bind finds the three children by id in order and throws NullPointerException naming the first
 * that is missing.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PullDownGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivGradient;

  @NonNull
  public final AppCompatImageView ivPullDownArrow;

  @NonNull
  public final TextView tvPullDownTips;

  private PullDownGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivGradient, @NonNull AppCompatImageView ivPullDownArrow,
      @NonNull TextView tvPullDownTips) {
    this.rootView = rootView;
    this.ivGradient = ivGradient;
    this.ivPullDownArrow = ivPullDownArrow;
    this.tvPullDownTips = tvPullDownTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullDownGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullDownGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout params. The root
    // is attached only by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pull_down_guide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullDownGuideBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      // With only iv_pull_down_arrow missing, the first lookup succeeds and id becomes
      // R.id.iv_pull_down_arrow. The break leaves id there, so the message names that view.
      id = R.id.iv_gradient;
      AppCompatImageView ivGradient = ViewBindings.findChildViewById(rootView, id);
      if (ivGradient == null) {
        break missingId;
      }

      id = R.id.iv_pull_down_arrow;
      AppCompatImageView ivPullDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPullDownArrow == null) {
        break missingId;
      }

      id = R.id.tv_pull_down_tips;
      TextView tvPullDownTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPullDownTips == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's root is of another
      // type.
      return new PullDownGuideBinding((ConstraintLayout) rootView, ivGradient, ivPullDownArrow,
          tvPullDownTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

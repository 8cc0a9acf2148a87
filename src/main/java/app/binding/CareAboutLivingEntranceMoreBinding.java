/*
 * Binds item_care_about_living_entrance_more, exposing one image view and two text views under a
 * ConstraintLayout root. inflate creates the tree and passes it to bind; bind can also be called
 * directly on an existing tree. Lookups run in field order, and any missing view stops
 * construction with an exception naming its id.
 */
package app.binding;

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

import com.solrino.collect.R;

public final class CareAboutLivingEntranceMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCareAboutLivingMore;

  @NonNull
  public final TextView tvCareAboutLivingNumMore;

  @NonNull
  public final TextView tvCareAboutLivingSourceMore;

  /**
   * The constructor is private; bind is its only caller and passes views it has already checked
   * for null.
   */
  private CareAboutLivingEntranceMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCareAboutLivingMore, @NonNull TextView tvCareAboutLivingNumMore,
      @NonNull TextView tvCareAboutLivingSourceMore) {
    this.rootView = rootView;
    this.ivCareAboutLivingMore = ivCareAboutLivingMore;
    this.tvCareAboutLivingNumMore = tvCareAboutLivingNumMore;
    this.tvCareAboutLivingSourceMore = tvCareAboutLivingSourceMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CareAboutLivingEntranceMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, since addView is called on it
   * directly.
   */
  @NonNull
  public static CareAboutLivingEntranceMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_care_about_living_entrance_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareAboutLivingEntranceMoreBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, while id
    // still holds the id that failed.
    missingId: {
      id = R.id.iv_care_about_living_more;
      ImageView ivCareAboutLivingMore = ViewBindings.findChildViewById(rootView, id);
      if (ivCareAboutLivingMore == null) {
        break missingId;
      }

      id = R.id.tv_care_about_living_num_more;
      // findChildViewById is generic, so the result is cast to TextView on assignment. A view of
      // another type under this id throws ClassCastException here, not the missing-view error.
      TextView tvCareAboutLivingNumMore = ViewBindings.findChildViewById(rootView, id);
      if (tvCareAboutLivingNumMore == null) {
        break missingId;
      }

      id = R.id.tv_care_about_living_source_more;
      TextView tvCareAboutLivingSourceMore = ViewBindings.findChildViewById(rootView, id);
      if (tvCareAboutLivingSourceMore == null) {
        break missingId;
      }

      return new CareAboutLivingEntranceMoreBinding((ConstraintLayout) rootView,
          ivCareAboutLivingMore, tvCareAboutLivingNumMore, tvCareAboutLivingSourceMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

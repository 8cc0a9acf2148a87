/*
 * Binds a task-row layout rooted in a ConstraintLayout that holds a guideline, an icon and three
 * text views. inflate builds the row unattached, adds it to a parent if asked, and passes the root
 * to bind. bind finds five views by id, then casts the root and returns the binding. If any view
 * is missing, bind throws naming the first one.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * View binding for the {@code layout_live_guard_ranking_task_item} layout.
 */
public final class LiveGuardRankingTaskItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Found under R.id.guide_line. A Guideline only positions other views in a ConstraintLayout, but
   * bind still requires it to be present.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so a binding exists only after bind has found all five views.
   */
  private LiveGuardRankingTaskItemBinding(@NonNull ConstraintLayout root,
      @NonNull Guideline guideline, @NonNull ImageView ivIcon, @NonNull TextView tvBtn,
      @NonNull TextView tvDescribe, @NonNull TextView tvTitle) {
    this.root = root;
    this.guideline = guideline;
    this.ivIcon = ivIcon;
    this.tvBtn = tvBtn;
    this.tvDescribe = tvDescribe;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveGuardRankingTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is neither attached nor given parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveGuardRankingTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the row's own root; parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_live_guard_ranking_task_item, parent, false);
    // A null parent combined with true fails here at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveGuardRankingTaskItemBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // break exits with id still set to the failed lookup; the return inside the block is reached
    // only when all five were found.
    missingId: {
      id = R.id.guide_line;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast happens after the lookups, so a missing child is reported first. A root that is
      // not a ConstraintLayout then fails with a ClassCastException.
      return new LiveGuardRankingTaskItemBinding((ConstraintLayout) rootView, guideline, ivIcon,
          tvBtn, tvDescribe, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

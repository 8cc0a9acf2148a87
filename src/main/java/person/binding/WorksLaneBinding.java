/*
 * Wraps the person_widget_works_lane layout: a ConstraintLayout root with a RecyclerView and three
 * TextViews. inflate builds the tree and passes its root to bind. bind looks up the four children
 * in field order and throws naming the first one missing, so a returned binding always holds all
 * four.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class WorksLaneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Bound to the view with id rev.
   */
  @NonNull
  public final RecyclerView revRecyclerView;

  @NonNull
  public final TextView tvGroupNum;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView workTv;

  private WorksLaneBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView revRecyclerView,
      @NonNull TextView tvGroupNum, @NonNull TextView tvMore, @NonNull TextView workTv) {
    this.root = root;
    this.revRecyclerView = revRecyclerView;
    this.tvGroupNum = tvGroupNum;
    this.tvMore = tvMore;
    this.workTv = workTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WorksLaneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation. addView attaches afterwards, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static WorksLaneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_widget_works_lane, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorksLaneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With tv_more and work_tv both missing, the third lookup exits and the message names only
    // tv_more.
    missingId: {
      id = R.id.rev;
      RecyclerView revRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (revRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_group_num;
      TextView tvGroupNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNum == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.work_tv;
      TextView workTv = ViewBindings.findChildViewById(rootView, id);
      if (workTv == null) {
        break missingId;
      }

      // Reached only after four non-null lookups; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new WorksLaneBinding((ConstraintLayout) rootView, revRecyclerView, tvGroupNum, tvMore,
          workTv);
    }
    // id still holds the id of the failed lookup when the labeled block is left early.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

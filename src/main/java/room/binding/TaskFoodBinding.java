/*
 * Binds the item_task_food layout to typed fields: a plain View, an image and three text views.
 * inflate feeds the inflated root to bind, which finds each child by id. bind then either
 * constructs the binding or throws a NullPointerException naming the first absent id.
 */
package room.binding;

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

import com.solrino.room.R;

public final class TaskFoodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a plain View, so bind accepts a view of any type at this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivTask;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvTask;

  private TaskFoodBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView ivTask, @NonNull TextView tvDetail, @NonNull TextView tvReceive,
      @NonNull TextView tvTask) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivTask = ivTask;
    this.tvDetail = tvDetail;
    this.tvReceive = tvReceive;
    this.tvTask = tvTask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so its root gets layout params from the parent when one is
    // given and bind sees the item root. Attaching happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_task_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskFoodBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id.
    int id;
    // If tv_receive were missing, the block would break with id equal to R.id.tv_receive after
    // divider, iv_task and tv_detail had been found, and tv_task would not be searched.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_task;
      AppCompatImageView ivTask = ViewBindings.findChildViewById(rootView, id);
      if (ivTask == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_receive;
      TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      id = R.id.tv_task;
      TextView tvTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTask == null) {
        break missingId;
      }

      return new TaskFoodBinding((ConstraintLayout) rootView, divider, ivTask, tvDetail, tvReceive,
          tvTask);
    }
    // getResourceName turns the raw id into a readable name for the exception message; this line
    // runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * A view Binding class for live_dialog_experience_member_task.xml
 */
public final class LiveDialogExperienceMemberTaskBinding implements ViewBinding {
  /**
   * The root is the layout's top-level ConstraintLayout, and bind() casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivQuestion;

  @NonNull
  public final RecyclerView rlTaskList;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvGetVip;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LiveDialogExperienceMemberTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivQuestion, @NonNull RecyclerView rlTaskList,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvGetVip,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivQuestion = ivQuestion;
    this.rlTaskList = rlTaskList;
    this.tvDescription = tvDescription;
    this.tvGetVip = tvGetVip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without a parent.
   *
   * @param inflater to use to inflate the layout
   *
   * @return A new instance of the binding for the layout's views
   */
  @NonNull
  public static LiveDialogExperienceMemberTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the views included in the layout. If {@code attachToParent} is {@code true}, the inflated view hierarchy
   * is attached to {@code parent}.
   *
   * @param inflater to use to inflate the layout
   * @param parent optional view to be the resources' new parent
   * @param attachToParent whether to add the inflated view hierarchy to the parent
   *
   * @return A new instance of the binding for the layout's views
   */
  @NonNull
  public static LiveDialogExperienceMemberTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value and lets parent supply only layout
    // params. Attaching happens separately below.
    final View rootView = inflater.inflate(R.layout.live_dialog_experience_member_task, parent, false);
    // When the flag is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Binds the layout to a view hierarchy. It starts searching for IDs
   * to bind to from {@code view}.
   *
   * @return A new instance of the binding for the layout's views
   *
   * @throws NullPointerException if {@code view} is {@code null}
   * @throws NullPointerException if a required view is missing from the layout
   */
  @NonNull
  public static LiveDialogExperienceMemberTaskBinding bind(@NonNull View view) {
    int id;
    // Lookups run in order, and the first null breaks out of this block with id holding that
    // view's ID. Views after it are not searched.
    missingId: {
      id = R.id.iv_question;
      AppCompatImageView ivQuestion = ViewBindings.findChildViewById(view, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.rl_task_list;
      // The result is assigned to a RecyclerView, so a view of another class under this ID throws
      // ClassCastException.
      RecyclerView rlTaskList = ViewBindings.findChildViewById(view, id);
      if (rlTaskList == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(view, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_get_vip;
      AppCompatTextView tvGetVip = ViewBindings.findChildViewById(view, id);
      if (tvGetVip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups succeed. A root of
      // another type throws ClassCastException here.
      return new LiveDialogExperienceMemberTaskBinding((ConstraintLayout) view, ivQuestion,
          rlTaskList, tvDescription, tvGetVip, tvTitle);
    }
    // This is reached only through a break, so id names the view that was not found.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

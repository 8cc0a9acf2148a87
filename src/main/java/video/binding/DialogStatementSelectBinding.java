/*
 * Holds the statement-selection dialog layout: its ConstraintLayout root, a RecyclerView list, a
 * title, a subtitle and a divider view. The inflate overloads create the views and hand the root
 * to bind. bind fetches the four children in the order list, subtitle, title, divider, and
 * constructs the binding only when all four are present. The first absent id ends the call with a
 * NullPointerException carrying that id's resource name.
 */
package video.binding;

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

import com.solrino.video.R;

public final class DialogStatementSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView statementList;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Declared as a plain View, so bind accepts any widget class found under this id.
   */
  @NonNull
  public final View divider;

  private DialogStatementSelectBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView statementList, @NonNull TextView subTitleText,
      @NonNull TextView titleText, @NonNull View divider) {
    this.root = root;
    this.statementList = statementList;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Same as calling the three-argument overload with a null parent and no attaching.
   */
  @NonNull
  public static DialogStatementSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate so the root gets matching layout parameters, but attachToRoot
   * stays false; the view is added only through addView, which fails on a null parent.
   */
  @NonNull
  public static DialogStatementSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_dialog_statement_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the views below rootView, not rootView itself.
   */
  @NonNull
  public static DialogStatementSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rv_statement_list;
      RecyclerView statementList = ViewBindings.findChildViewById(rootView, id);
      if (statementList == null) {
        break missingId;
      }

      id = R.id.tv_statement_sub_title;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.tv_statement_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_statement_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This cast runs only after all four lookups have passed. A root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      return new DialogStatementSelectBinding((ConstraintLayout) rootView, statementList,
          subTitleText, titleText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the hover tab title layout, a ConstraintLayout with a tab name, a count, an "all" text, an
 * arrow and a ConstraintLayout Group. inflate builds the view detached, attaches it only on
 * request and then calls bind. bind finds the five ids in order and throws at the first missing
 * one. Because groupAll is a Group, changing its visibility applies to the views it references in
 * the layout rather than to a visible widget of its own.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class TabHoverTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Group draws nothing itself, so it is used to show or hide the views it references together.
   */
  @NonNull
  public final Group groupAll;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatTextView tvAll;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTabName;

  private TabHoverTitleBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupAll,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatTextView tvAll,
      @NonNull TextView tvCount, @NonNull TextView tvTabName) {
    this.rootView = rootView;
    this.groupAll = groupAll;
    this.ivArrow = ivArrow;
    this.tvAll = tvAll;
    this.tvCount = tvCount;
    this.tvTabName = tvTabName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabHoverTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabHoverTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters here and the attaching
    // happens in the branch below.
    View root = inflater.inflate(R.layout.person_layout_tab_hover_title, parent, false);
    // This branch needs a non-null parent whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabHoverTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    // A null from any lookup breaks out of this block with id holding the failed view's id.
    missingId: {
      // The Group is checked first, so a layout missing both group_all and tv_count reports
      // group_all.
      id = R.id.group_all;
      Group groupAll = ViewBindings.findChildViewById(rootView, id);
      if (groupAll == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      // The arrow and the "all" text are found as AppCompat widget types, so views under these ids
      // must be those classes or subclasses, or the assignment throws a ClassCastException.
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_all;
      AppCompatTextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_tab_name;
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      // The root is cast only after all five lookups pass, so a root that is not a
      // ConstraintLayout fails at this point.
      return new TabHoverTitleBinding((ConstraintLayout) rootView, groupAll, ivArrow, tvAll,
          tvCount, tvTabName);
    }
    // The exception text uses the resource name, for example ending in "id/tv_tab_name", instead
    // of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

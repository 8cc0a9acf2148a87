/*
 * Gives typed access to the background layers of a search module: an image, a mark, a spacer, a
 * bottom background and a shade. inflate builds the tree and passes it to bind, which finds five
 * children by id and then calls the private constructor. The root also fills the constraintLayout
 * field, so both refer to one view. A missing id makes bind throw with that id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class SearchModuleBgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final View viewMark;

  @NonNull
  public final Space space;

  @NonNull
  public final View viewBottomBackground;

  @NonNull
  public final View viewShade;

  private SearchModuleBgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView ivBackground,
      @NonNull View viewMark, @NonNull Space space, @NonNull View viewBottomBackground,
      @NonNull View viewShade) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.ivBackground = ivBackground;
    this.viewMark = viewMark;
    this.space = space;
    this.viewBottomBackground = viewBottomBackground;
    this.viewShade = viewShade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchModuleBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchModuleBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater apply its layout params to the root; attaching is left
    // to addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_search_special_module_bg_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchModuleBgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Taken from the root, so this field needs no lookup and is never reported missing; the cast
      // runs first, so a root that is not a ConstraintLayout throws before any search.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      // The id is iv_mark but the type is plain View, so any view class with this id is accepted.
      View viewMark = ViewBindings.findChildViewById(rootView, id);
      if (viewMark == null) {
        break missingId;
      }

      id = R.id.space;
      // Inferred as Space, so a view of another class with this id throws ClassCastException
      // rather than taking the break.
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.view_bottom_background;
      View viewBottomBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBackground == null) {
        break missingId;
      }

      id = R.id.view_shade;
      View viewShade = ViewBindings.findChildViewById(rootView, id);
      if (viewShade == null) {
        break missingId;
      }

      return new SearchModuleBgBinding((ConstraintLayout) rootView, constraintLayout, ivBackground,
          viewMark, space, viewBottomBackground, viewShade);
    }
    // id holds the first failed lookup; e.g. if view_bottom_background is missing, it is named and
    // view_shade is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

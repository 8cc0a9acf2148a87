package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/**
 * The LivingCorridorBinding class is a view binding class for the "person_layout_living_corridor" layout.
 * It provides bindings to the views in the layout.
 */
public final class LivingCorridorBinding implements ViewBinding {
  /**
   * The root view of the layout.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * The barrier_bottom view in the layout.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * The line view in the layout.
   */
  @NonNull
  public final View line;

  /**
   * The container view in the layout.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * The rvContent view in the layout.
   */
  @NonNull
  public final RecyclerView rvContent;

  /**
   * The tvMore view in the layout.
   */
  @NonNull
  public final AppCompatTextView tvMore;

  /**
   * The tvTitle view in the layout.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Parameters arrive in the order bind looks them up. container receives the same object as root,
   * so both fields refer to one ConstraintLayout.
   */
  private LivingCorridorBinding(@NonNull ConstraintLayout root, @NonNull Barrier barrier,
                               @NonNull View line, @NonNull ConstraintLayout container,
                               @NonNull RecyclerView rvContent, @NonNull AppCompatTextView tvMore,
                               @NonNull AppCompatTextView tvTitle) {
    this.root = root;
    this.barrier = barrier;
    this.line = line;
    this.container = container;
    this.rvContent = rvContent;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Creates a LivingCorridorBinding instance by binding the provided view.
   *
   * @param rootView The root view to bind.
   * @return The LivingCorridorBinding instance.
   */
  @NonNull
  public static LivingCorridorBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a null result makes the exception below name that
    // exact view. Lookups run in a fixed order, and only the first missing id is reported.
    int id;
    missingId: {
      id = R.id.barrier_bottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      // barrier is filled from barrier_bottom. The field name and the id differ.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // This is not a lookup: container is rootView itself, cast rather than searched. A root of
      // another type fails with ClassCastException, not with the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_more;
      AppCompatTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LivingCorridorBinding((ConstraintLayout) rootView, barrierBottom, line, container,
                  rvContent, tvMore, tvTitle);
    }
    // Reached only through break. getResourceName turns the numeric id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates the LivingCorridorBinding instance from the layout.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @return The LivingCorridorBinding instance.
   */
  @NonNull
  public static LivingCorridorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivingCorridorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view yet.
    View root = inflater.inflate(R.layout.person_layout_living_corridor, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

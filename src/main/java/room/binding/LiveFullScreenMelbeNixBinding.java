/*
 * Gives typed access to the views of the full-screen layout it inflates: a ConstraintLayout root
 * with six required children, namely a FrameLayout container, three ImageViews, a plain View and a
 * nested ConstraintLayout. inflate builds the view tree and passes its root to bind. bind finds
 * every child beneath the root before constructing the holder, so every public field is non-null
 * once an instance exists. Any absent id stops binding with a NullPointerException.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveFullScreenMelbeNixBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout llTitle;

  /**
   * Declared as an ImageView despite its tv prefix, so it accepts image setters, not text ones.
   */
  @NonNull
  public final ImageView tvPlayExplain;

  private LiveFullScreenMelbeNixBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivBack, @NonNull ImageView ivTitle,
      @NonNull View line, @NonNull ConstraintLayout llTitle, @NonNull ImageView tvPlayExplain) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivBack = ivBack;
    this.ivTitle = ivTitle;
    this.line = line;
    this.llTitle = llTitle;
    this.tvPlayExplain = tvPlayExplain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveFullScreenMelbeNixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveFullScreenMelbeNixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false but a real parent gives the root layout params from that
    // parent without adding it. addView then attaches it when requested.
    View root = inflater.inflate(R.layout.activity_live_full_screen_guardian_seal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveFullScreenMelbeNixBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in a fixed order, and the first null ends the search. Views after a missing one
    // are never looked up.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_play_explain;
      ImageView tvPlayExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayExplain == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new LiveFullScreenMelbeNixBinding((ConstraintLayout) rootView, flContainer, ivBack,
          ivTitle, line, llTitle, tvPlayExplain);
    }
    // Example: if fl_container and iv_back exist but iv_title does not, the break leaves id equal
    // to R.id.iv_title. The exception then names that entry instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

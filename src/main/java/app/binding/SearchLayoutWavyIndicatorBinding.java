/*
 * Binds a search indicator layout: a ConstraintLayout root containing a text container, two Space
 * views, a text view and a wavy line view. inflate creates the tree detached, optionally adds it
 * to a parent, and hands the root to bind. bind looks up five children in a fixed order and stops
 * at the first missing one with an exception naming it. Otherwise, it builds the instance that
 * exposes them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.ui.view.WavyLineView;

public final class SearchLayoutWavyIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTextContainer;

  /**
   * Space comes from the androidx legacy package, so the layout must declare that class under this
   * id for the typed lookup to match.
   */
  @NonNull
  public final Space leftSpace;

  @NonNull
  public final Space rightSpace;

  @NonNull
  public final TextView text1;

  @NonNull
  public final WavyLineView wavyLineView;

  /**
   * Private, so every instance comes from bind with all five children already verified.
   */
  private SearchLayoutWavyIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTextContainer, @NonNull Space leftSpace,
      @NonNull Space rightSpace, @NonNull TextView text1, @NonNull WavyLineView wavyLineView) {
    this.rootView = rootView;
    this.clTextContainer = clTextContainer;
    this.leftSpace = leftSpace;
    this.rightSpace = rightSpace;
    this.text1 = text1;
    this.wavyLineView = wavyLineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLayoutWavyIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLayoutWavyIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns this layout's root rather than the parent, because attachToRoot is false. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.search_layout_wavy_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLayoutWavyIndicatorBinding bind(@NonNull View rootView) {
    // Finds each required child view; a missing one breaks out with its id.
    int id;
    // Each failed lookup breaks here to the throw, with id left at the failed id. Only a full pass
    // reaches the return.
    missingId: {
      id = R.id.cl_text_container;
      ConstraintLayout clTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTextContainer == null) {
        break missingId;
      }

      id = R.id.left_space;
      Space leftSpace = ViewBindings.findChildViewById(rootView, id);
      if (leftSpace == null) {
        break missingId;
      }

      id = R.id.right_space;
      Space rightSpace = ViewBindings.findChildViewById(rootView, id);
      if (rightSpace == null) {
        break missingId;
      }

      // text1 is found by the platform id, so it must use the framework id and not an app one.
      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.wavy_line_view;
      WavyLineView wavyLineView = ViewBindings.findChildViewById(rootView, id);
      if (wavyLineView == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new SearchLayoutWavyIndicatorBinding((ConstraintLayout) rootView, clTextContainer,
          leftSpace, rightSpace, text1, wavyLineView);
    }
    // If left_space is missing, the first lookup passes and id stays at R.id.left_space, so that
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a ConstraintLayout and its two AppCompatTextView children, created either
 * by inflating the layout or by binding an existing view. Both inflate overloads end in bind,
 * which resolves the children in a fixed order and builds the instance only after that, so every
 * field is non-null once construction succeeds.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class BottomActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView basicBottomTitle;

  @NonNull
  public final AppCompatTextView basicEnterComplete;

  private BottomActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView basicBottomTitle,
      @NonNull AppCompatTextView basicEnterComplete) {
    this.rootView = rootView;
    this.basicBottomTitle = basicBottomTitle;
    this.basicEnterComplete = basicEnterComplete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as this layout's root; attaching
    // happens on the next lines only when attachToParent is true.
    View root = inflater.inflate(R.layout.person_view_bottom_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomActionBinding bind(@NonNull View rootView) {
    int id;
    // If basic_bottom_title is missing, the block exits before basic_enter_complete is searched,
    // so the error names only the first absent id.
    missingId: {
      id = R.id.basic_bottom_title;
      AppCompatTextView basicBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (basicBottomTitle == null) {
        break missingId;
      }

      id = R.id.basic_enter_complete;
      AppCompatTextView basicEnterComplete = ViewBindings.findChildViewById(rootView, id);
      if (basicEnterComplete == null) {
        break missingId;
      }

      return new BottomActionBinding((ConstraintLayout) rootView, basicBottomTitle,
          basicEnterComplete);
    }
    // getResourceName turns the int id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

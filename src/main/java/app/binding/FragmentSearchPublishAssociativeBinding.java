/*
 * Binds a layout that consists of a single ConstraintLayout with no child views looked up by id.
 * bind checks for null, casts the view and stores it twice, as the private root and the public
 * rootView field, which refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.collect.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentSearchPublishAssociativeBinding implements ViewBinding {
  @NonNull private final ConstraintLayout root;

  @NonNull public final ConstraintLayout rootView;

  private FragmentSearchPublishAssociativeBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootView) {
    this.root = root;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSearchPublishAssociativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchPublishAssociativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; with attachToParent true the view is added by hand, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_publish_associative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchPublishAssociativeBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null would pass the cast unnoticed and
    // be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout rootView_ = (ConstraintLayout) rootView;

    return new FragmentSearchPublishAssociativeBinding((ConstraintLayout) rootView, rootView_);
  }
}

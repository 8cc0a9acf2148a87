/*
 * Wraps the person_skeleton_item_noble_opened layout, whose root is a SkeletonRectView with no
 * bound children. bind therefore performs no id lookups, only a null check and a cast.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.person.R;

public final class PersonSkeletonItemNobleOpenedBinding implements ViewBinding {
  @NonNull
  private final SkeletonRectView rootView;

  private PersonSkeletonItemNobleOpenedBinding(@NonNull SkeletonRectView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonRectView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSkeletonItemNobleOpenedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSkeletonItemNobleOpenedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_skeleton_item_noble_opened, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSkeletonItemNobleOpenedBinding bind(@NonNull View rootView) {
    // With no child lookups to dereference rootView, this check is what rejects null. A root of
    // any type other than SkeletonRectView fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PersonSkeletonItemNobleOpenedBinding((SkeletonRectView) rootView);
  }
}

/*
 * Binds the three medal ImageViews of R.layout.medal_display_layout, whose root must be a
 * ConstraintLayout. The inflate overloads inflate the layout detached, attach it to the parent
 * only on request, and delegate to bind. bind resolves the medals in the order 1, 2, 3 and throws
 * on the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.collect.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MedalDisplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMedal1;

  @NonNull
  public final ImageView ivMedal2;

  @NonNull
  public final ImageView ivMedal3;

  private MedalDisplayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMedal1,
      @NonNull ImageView ivMedal2, @NonNull ImageView ivMedal3) {
    this.rootView = rootView;
    this.ivMedal1 = ivMedal1;
    this.ivMedal2 = ivMedal2;
    this.ivMedal3 = ivMedal3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedalDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.medal_display_layout, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedalDisplayBinding bind(@NonNull View rootView) {
    int id;
    // Any break lands on the throw below with id still holding the failed lookup. A missing
    // iv_medal2, for example, is reported by that id, and iv_medal3 is never searched.
    missingId: {
      id = R.id.iv_medal1;
      ImageView ivMedal1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal1 == null) {
        break missingId;
      }

      id = R.id.iv_medal2;
      ImageView ivMedal2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal2 == null) {
        break missingId;
      }

      id = R.id.iv_medal3;
      ImageView ivMedal3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new MedalDisplayBinding((ConstraintLayout) rootView, ivMedal1, ivMedal2, ivMedal3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

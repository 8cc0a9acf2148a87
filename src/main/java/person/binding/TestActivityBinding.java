/*
 * Wraps activity_test, whose root is a FrameLayout. No children are looked up, so bind only checks
 * for null and casts. rootLayout and contentFrame always refer to the same FrameLayout.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;

public final class TestActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout contentFrame;

  private TestActivityBinding(@NonNull FrameLayout rootLayout,
      @NonNull FrameLayout contentFrame) {
    this.rootLayout = rootLayout;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestActivityBinding bind(@NonNull View rootView) {
    // No lookup touches rootView before the cast, and casting null succeeds. Without this check, a
    // null root would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The content frame is the root itself. A root of another type throws ClassCastException here.
    FrameLayout contentFrame = (FrameLayout) rootView;

    return new TestActivityBinding((FrameLayout) rootView, contentFrame);
  }
}

/*
 * Holds typed references to the views of the activity_full_screen_scan layout so callers need not
 * look them up again. Either inflate overload creates the layout and passes its root to bind. bind
 * finds the holder frame, the scan view and the back image, then casts the root to
 * ConstraintLayout and builds the instance. If any child is missing, it throws a
 * NullPointerException that names that child's id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.collect.scanner.FullScreenScanView;

public final class ActivityFullScreenScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout holder;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FullScreenScanView fullScreenView;

  @NonNull
  public final AppCompatImageView back;

  private ActivityFullScreenScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout holder, @NonNull ConstraintLayout container,
      @NonNull FullScreenScanView fullScreenView, @NonNull AppCompatImageView back) {
    this.rootView = rootView;
    this.holder = holder;
    this.container = container;
    this.fullScreenView = fullScreenView;
    this.back = back;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullScreenScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullScreenScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent only supplies layout params and the view is
    // added, if at all, by the next step. Passing attachToParent as true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_full_screen_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullScreenScanBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.fl_holder;
      FrameLayout holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      // The root itself is used as container, so the container field and getRoot() hold the same
      // object. A root of any other type throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.scan_fullscreen_view;
      FullScreenScanView fullScreenView = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenView == null) {
        break missingId;
      }

      id = R.id.scan_iv_back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      return new ActivityFullScreenScanBinding((ConstraintLayout) rootView, holder, container,
          fullScreenView, back);
    }
    // This is reached only through a break, so id still holds the failed lookup. For example, if
    // scan_iv_back is missing, its resource name is reported and the holder and scan view already
    // found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a screen layout made of a title bar and a frame container under a ConstraintLayout root,
 * which is also exposed as the container field. inflate builds the layout and calls bind. bind
 * takes container from the root by casting and then resolves the frame and the title bar by ID,
 * throwing on the first one missing.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class TitlebarContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, exposed under its own name.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TitleBar titleBar;

  private TitlebarContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FrameLayout flContainer,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.container = container;
    this.flContainer = flContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitlebarContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitlebarContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_activity_titlebar_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitlebarContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any ID is assigned. If the root is not a ConstraintLayout it
      // throws ClassCastException without reaching the missing-view path, and every later break
      // follows an assignment to id.
      ConstraintLayout container = (ConstraintLayout) rootView;
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new TitlebarContainerBinding((ConstraintLayout) rootView, container, flContainer,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

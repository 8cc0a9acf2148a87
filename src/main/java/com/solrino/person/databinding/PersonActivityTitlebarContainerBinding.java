/*
 * Gives typed access to the views of the person_activity_titlebar_container layout. Both inflate
 * overloads create the layout and pass its root to bind, which finds each required child by id and
 * builds the binding. bind can also wrap a root that was inflated elsewhere. The root is held
 * twice: as the private rootView behind getRoot, and as the public container field.
 */
package com.solrino.person.databinding;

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

public final class PersonActivityTitlebarContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TitleBar titleBar;

  private PersonActivityTitlebarContainerBinding(@NonNull ConstraintLayout rootView,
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
  public static PersonActivityTitlebarContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityTitlebarContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout params without adding
    // the view. Attaching is done on the next lines instead, so a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.person_activity_titlebar_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityTitlebarContainerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the first absent view. For example,
    // with fl_container present and title_bar absent, the exception names title_bar.
    missingId: {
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

      return new PersonActivityTitlebarContainerBinding((ConstraintLayout) rootView, container,
          flContainer, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

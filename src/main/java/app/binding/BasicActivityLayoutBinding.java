/*
 * Binds a screen layout that holds a title bar, a privacy container, a bottom view and a start
 * button. The inflate overloads create the view tree and defer to bind. bind resolves each child
 * by id in a fixed order and builds the binding only when all four are found. The first lookup
 * that returns null stops the search, and its id becomes a resource name in the exception message.
 * A layout missing several views therefore reports only the earliest one in that order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.R;

/**
 * View Binding object for R.layout.basic_activity_layout.
 */
public final class BasicActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final FrameLayout privacyContainer;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView startButton;

  private BasicActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomView, @NonNull FrameLayout privacyContainer,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView startButton) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.privacyContainer = privacyContainer;
    this.titleBar = titleBar;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasicActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasicActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater give the root layout params
    // from parent without adding it. The flag is acted on next, and true with a null parent
    // throws.
    View root = inflater.inflate(R.layout.basic_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasicActivityLayoutBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the view id that was not found.
    int id;
    missingId: {
      // Order of lookups is bottom_view, fl_privacy_container, title_bar_basic, tv_basic_start. If
      // both the title bar and the start button were absent, the exception would name
      // title_bar_basic.
      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.fl_privacy_container;
      FrameLayout privacyContainer = ViewBindings.findChildViewById(rootView, id);
      if (privacyContainer == null) {
        break missingId;
      }

      id = R.id.title_bar_basic;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_basic_start;
      AppCompatTextView startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed, so a missing child is reported
      // before a wrong root type could raise ClassCastException.
      return new BasicActivityLayoutBinding((ConstraintLayout) rootView, bottomView,
          privacyContainer, titleBar, startButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

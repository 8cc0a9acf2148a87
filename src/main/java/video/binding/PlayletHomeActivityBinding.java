/*
 * Binds the playlet home screen layout: the ConstraintLayout root, a FrameLayout container, a
 * background view at iv_bg and a TitleBar. inflate and inflateAttached inflate the layout and call
 * bind, which checks each child id in order and throws on the first one that is absent.
 */
package video.binding;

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
import com.solrino.video.R;

/**
 * This class contains a view binding of
 *
 * @see R.layout#video_activity_playlet_home
 */
public final class PlayletHomeActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View bgView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TitleBar titleBar;

  private PlayletHomeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull View bgView, @NonNull ConstraintLayout contentLayout,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.container = container;
    this.bgView = bgView;
    this.contentLayout = contentLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayletHomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static PlayletHomeActivityBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done separately, so the returned root
    // stays the inflated view.
    View root = inflater.inflate(R.layout.video_activity_playlet_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayletHomeActivityBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup jumps past the return to the error path, and id carries the id that
    // failed.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      // bgView is typed as a plain View, so a view of any class at iv_bg satisfies the lookup.
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      // contentLayout is the root itself, not a child; a ClassCastException follows if the layout
      // root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new PlayletHomeActivityBinding((ConstraintLayout) rootView, container, bgView,
          contentLayout, titleBar);
    }
    // Example: with container and iv_bg present but title_bar missing, the exception text ends in
    // the resource name of R.id.title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the root ConstraintLayout of the activity_ad_video_player layout and four
 * of its children: a video player view, a control container, a plain click view and a close image.
 * Both inflate overloads build the view tree and pass its root to bind. bind looks up each child
 * by id in a fixed order and builds the binding only when all four are present; otherwise it
 * throws, naming the first id it could not find. The fields are final and set once in the private
 * constructor, so a binding never changes which views it refers to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.collect.ad.view.AdContainerLevelThree;
import com.solrino.collect.ad.view.AdvVideoPlayerView;

public final class ActivityAdVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdvVideoPlayerView advVideo;

  @NonNull
  public final AdContainerLevelThree buttonControl;

  @NonNull
  public final View clickAdView;

  @NonNull
  public final AppCompatImageView ivClose;

  private ActivityAdVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdvVideoPlayerView advVideo, @NonNull AdContainerLevelThree buttonControl,
      @NonNull View clickAdView, @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.advVideo = advVideo;
    this.buttonControl = buttonControl;
    this.clickAdView = clickAdView;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes get no matching LayoutParams and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become proper LayoutParams; false
    // keeps the inflater from attaching, since attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_ad_video_player, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out leaves id holding the first view
    // that was not found; views later in the order are never checked.
    missingId: {
      id = R.id.adv_video;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // another class throws ClassCastException instead of yielding null.
      AdvVideoPlayerView advVideo = ViewBindings.findChildViewById(rootView, id);
      if (advVideo == null) {
        break missingId;
      }

      id = R.id.button_control;
      AdContainerLevelThree buttonControl = ViewBindings.findChildViewById(rootView, id);
      if (buttonControl == null) {
        break missingId;
      }

      id = R.id.click_ad_view;
      View clickAdView = ViewBindings.findChildViewById(rootView, id);
      if (clickAdView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // fails here.
      return new ActivityAdVideoPlayerBinding((ConstraintLayout) rootView, advVideo, buttonControl,
          clickAdView, ivClose);
    }
    // getResourceName turns the integer id into its full package:type/entry name so the message
    // shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

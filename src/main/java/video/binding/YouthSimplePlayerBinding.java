/*
 * Binds a simple video player layout: a ConstraintLayout root with a play icon, a cover image, a
 * SeekBar for progress, a FrameLayout surface container and a seek text label. Both inflate
 * overloads build the views and pass the root to bind. bind resolves the five children in
 * declaration order and constructs the binding only after each is found. A missing child ends the
 * call with a NullPointerException carrying its resource name, so no field of a returned binding
 * is null.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.video.R;
import com.solrino.video.view.BlackFeedImageView;

public final class YouthSimplePlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView playIcon;

  /**
   * Typed as BlackFeedImageView, so the view under iv_video_cover must be that class; the anime
   * video item binding looks up the same id name as a plain ImageView in its own layout.
   */
  @NonNull
  public final BlackFeedImageView coverImage;

  @NonNull
  public final SeekBar progressBar;

  /**
   * FrameLayout found under surface_container; the binding only holds the reference and adds
   * nothing to it.
   */
  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final TextView seekText;

  /**
   * Private; all five views reach it from bind.
   */
  private YouthSimplePlayerBinding(@NonNull ConstraintLayout root, @NonNull ImageView playIcon,
      @NonNull BlackFeedImageView coverImage, @NonNull SeekBar progressBar,
      @NonNull FrameLayout surfaceContainer, @NonNull TextView seekText) {
    this.root = root;
    this.playIcon = playIcon;
    this.coverImage = coverImage;
    this.progressBar = progressBar;
    this.surfaceContainer = surfaceContainer;
    this.seekText = seekText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Shorthand for inflating with no parent and no attaching.
   */
  @NonNull
  public static YouthSimplePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout parameters during inflation; addView attaches it
   * afterwards when attachToParent is true, and fails on a null parent.
   */
  @NonNull
  public static YouthSimplePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_layout_youth_simple_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is play icon, cover, progress bar, surface container, seek text. A layout missing
   * several of these reports only the first in that order.
   */
  @NonNull
  public static YouthSimplePlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_play;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      BlackFeedImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // The result is cast to SeekBar on assignment, so another widget class at this id throws
      // ClassCastException.
      id = R.id.seek_bar_progress;
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.tv_seek_text;
      TextView seekText = ViewBindings.findChildViewById(rootView, id);
      if (seekText == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all five lookups succeed.
      return new YouthSimplePlayerBinding((ConstraintLayout) rootView, playIcon, coverImage,
          progressBar, surfaceContainer, seekText);
    }
    // Example: if only tv_seek_text is absent, the first four lookups pass, id holds
    // R.id.tv_seek_text, and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

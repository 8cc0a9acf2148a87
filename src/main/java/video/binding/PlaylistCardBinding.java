/*
 * Binds the playlist card layout: a ConstraintLayout root with a badge icon, a cover image, and
 * title, duration and like texts. inflate builds the tree and passes its root to bind, which
 * resolves the five children in order and wraps them, or throws a NullPointerException naming the
 * first id it could not find. Instances are built only through bind, so every public field is
 * non-null.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.video.R;

public final class PlaylistCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBadge;

  /**
   * ImageFilterView from the ConstraintLayout utils; the lookup result is cast to this type, so a
   * view of another class under iv_cover fails with ClassCastException.
   */
  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvLike;

  @NonNull
  public final AppCompatTextView tvTitle;

  private PlaylistCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBadge, @NonNull ImageFilterView ivCover,
      @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvLike,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivBadge = ivBadge;
    this.ivCover = ivCover;
    this.tvDuration = tvDuration;
    this.tvLike = tvLike;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the parent's layout params but defers adding the view; attaching
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.video_item_playlist_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistCardBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the throw below can name it.
    int id;
    missingId: {
      // The order decides which id is reported: if both iv_badge and tv_like are missing, only
      // iv_badge appears in the message.
      id = R.id.iv_badge;
      AppCompatImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageFilterView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_like;
      AppCompatTextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass; a root of another type throws
      // ClassCastException.
      return new PlaylistCardBinding((ConstraintLayout) rootView, ivBadge, ivCover, tvDuration, tvLike, tvTitle);
    }
    // getResourceName yields the full package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

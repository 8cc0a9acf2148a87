/*
 * Gives typed access to a card with a cover image, title, content and play-count texts and a
 * bottom spacer. Unlike the other holders, inflate adds the layout's contents straight into the
 * given parent and then binds the parent itself. As a result, getRoot returns that parent rather
 * than a separately inflated view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class PlayletCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final ImageFilterView coverImage;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView playCountText;

  @NonNull
  public final AppCompatTextView titleText;

  private PlayletCardBinding(@NonNull View rootView, @NonNull Space bottomSpace,
      @NonNull ImageFilterView coverImage, @NonNull AppCompatTextView contentText,
      @NonNull AppCompatTextView playCountText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.coverImage = coverImage;
    this.contentText = contentText;
    this.playCountText = playCountText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is required because the layout is added into it, so there is no parent-less overload.
   */
  @NonNull
  public static PlayletCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks explicitly despite the annotation, so a null parent fails here with a clear message
    // instead of deeper inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the lookups in bind
    // search under parent itself.
    inflater.inflate(R.layout.view_search_playlet_card, parent);
    // Binding parent means rootView, and therefore getRoot, is the caller's container.
    return bind(parent);
  }

  @NonNull
  public static PlayletCardBinding bind(@NonNull View rootView) {
    // id tracks the view being searched; the first null lookup breaks out with id still set to it.
    // For example, a missing tv_play_count leaves tv_title unchecked.
    int id;
    missingId: {
      id = R.id.bottom_space;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageFilterView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      AppCompatTextView playCountText = ViewBindings.findChildViewById(rootView, id);
      if (playCountText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // No cast is needed on the root because it is stored as a plain View.
      return new PlayletCardBinding(rootView, bottomSpace, coverImage, contentText, playCountText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of radio_view_music_horizontal_single after they are placed inside a container
 * the caller supplies. inflate adds the inflated content to parent and then binds parent itself,
 * so rootView is the container and the children are found by id beneath it. bind resolves five
 * children (cover, play icon, symbol, author and song name). It throws a NullPointerException
 * naming the first id not found.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;

public final class MusicHorizontalItemBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the caller passed, not a type fixed
   * by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final ShapeableImageView symbolImage;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView musicNameText;

  private MusicHorizontalItemBinding(@NonNull View rootView,
      @NonNull ShapeableImageView coverImage, @NonNull ImageView playImage,
      @NonNull ShapeableImageView symbolImage, @NonNull TextView authorText,
      @NonNull TextView musicNameText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.playImage = playImage;
    this.symbolImage = symbolImage;
    this.authorText = authorText;
    this.musicNameText = musicNameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicHorizontalItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations are not enforced at runtime, so a null parent is rejected here with the message
    // "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, which is why bind receives parent
    // and not the returned view.
    inflater.inflate(R.layout.radio_view_music_horizontal_single, parent);
    return bind(parent);
  }

  @NonNull
  public static MusicHorizontalItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup searches under the container, and a break leaves id naming the child that was
    // not found.
    missingId: {
      id = R.id.iv_cover;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.iv_symbol;
      ShapeableImageView symbolImage = ViewBindings.findChildViewById(rootView, id);
      if (symbolImage == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      TextView musicNameText = ViewBindings.findChildViewById(rootView, id);
      if (musicNameText == null) {
        break missingId;
      }

      // rootView is stored without a cast, since no root type is assumed.
      return new MusicHorizontalItemBinding(rootView, coverImage, playImage, symbolImage,
          authorText, musicNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the single vertical music view layout. Its content is inflated into a parent supplied by
 * the caller, and that parent then serves as the root. bind looks up the cover, play icon, symbol
 * image, author text and name text beneath the root and fails on the first one missing, so every
 * field of a returned binding is set.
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

public final class MusicVerticalSingleBinding implements ViewBinding {
  /**
   * This is the caller's parent or the view handed to bind, since the layout adds its views into
   * an existing container.
   */
  @NonNull
  private final View root;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ShapeableImageView symbolImage;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView musicNameText;

  private MusicVerticalSingleBinding(@NonNull View root,
      @NonNull ShapeableImageView coverImage, @NonNull ImageView playIcon,
      @NonNull ShapeableImageView symbolImage, @NonNull TextView authorText,
      @NonNull TextView musicNameText) {
    this.root = root;
    this.coverImage = coverImage;
    this.playIcon = playIcon;
    this.symbolImage = symbolImage;
    this.authorText = authorText;
    this.musicNameText = musicNameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static MusicVerticalSingleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, because the content has to be attached to it and
    // it is then used as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent without an attach flag attaches the inflated views to it. The method's return
    // value is ignored, and parent is bound instead.
    inflater.inflate(R.layout.radio_view_music_vertical_single, parent);
    return bind(parent);
  }

  @NonNull
  public static MusicVerticalSingleBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // The order of lookups decides which id is reported when several are missing, since id
      // always holds the one just tried.
      id = R.id.iv_cover;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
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

      // The root is stored as a plain View with no cast, so any container type works as parent.
      return new MusicVerticalSingleBinding(rootView, coverImage, playIcon, symbolImage, authorText,
          musicNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

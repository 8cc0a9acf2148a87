/*
 * Binds the music collection item layout: a ConstraintLayout root with a cover image, a symbol
 * image and singer and title texts. Both inflate overloads finish in bind, which finds the four
 * children in a fixed order. It throws with the name of the first missing id, or returns a binding
 * whose final fields keep those views.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;

public final class MusicCollectionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView itemCover;

  @NonNull
  public final ShapeableImageView symbol;

  @NonNull
  public final TextView musicSingerText;

  @NonNull
  public final TextView musicTitleText;

  private MusicCollectionItemBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeableImageView itemCover, @NonNull ShapeableImageView symbol,
      @NonNull TextView musicSingerText, @NonNull TextView musicTitleText) {
    this.root = root;
    this.itemCover = itemCover;
    this.symbol = symbol;
    this.musicSingerText = musicSingerText;
    this.musicTitleText = musicTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MusicCollectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root gets no container layout params until a caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicCollectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the item root; attaching is done by hand below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.radio_item_music_collection_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicCollectionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_item_cover;
      ShapeableImageView itemCover = ((ShapeableImageView) ViewBindings.findChildViewById(rootView, id));
      if (itemCover == null) {
        break missingId;
      }

      // With iv_item_cover present but iv_symbol absent, id holds R.id.iv_symbol when the block
      // exits, and the two text views are never searched.
      id = R.id.iv_symbol;
      ShapeableImageView symbol = ((ShapeableImageView) ViewBindings.findChildViewById(rootView, id));
      if (symbol == null) {
        break missingId;
      }

      id = R.id.tv_music_singer;
      TextView musicSingerText = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (musicSingerText == null) {
        break missingId;
      }

      id = R.id.tv_music_title;
      TextView musicTitleText = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (musicTitleText == null) {
        break missingId;
      }

      // Reached only after all four lookups returned views; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new MusicCollectionItemBinding((ConstraintLayout) rootView, itemCover, symbol,
          musicSingerText, musicTitleText);
    }
    // Converts the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

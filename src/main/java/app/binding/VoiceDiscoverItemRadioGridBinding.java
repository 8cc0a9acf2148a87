/*
 * Binds a cover image, a symbol image and a title text from a radio grid item layout. The layout
 * is inflated directly into the caller's parent, and that parent becomes the binding's root. bind
 * finds the three children by id in order and throws, naming the first one that is missing. The
 * root is kept as a plain View, so bind puts no type requirement on it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;

public final class VoiceDiscoverItemRadioGridBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ShapeableImageView ivSymbol;

  @NonNull
  public final AppCompatTextView tvTitle;

  private VoiceDiscoverItemRadioGridBinding(@NonNull View rootView,
      @NonNull ShapeableImageView ivCover, @NonNull ShapeableImageView ivSymbol,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivSymbol = ivSymbol;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceDiscoverItemRadioGridBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because it receives the inflated views and then serves as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent adds the content to it at once, so bind can
    // search parent straight away.
    inflater.inflate(R.layout.voice_discover_item_radio_grid, parent);
    return bind(parent);
  }

  @NonNull
  public static VoiceDiscoverItemRadioGridBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it on the first absent view. For
    // example, if iv_symbol is missing, tv_title is never checked and the message names iv_symbol.
    missingId: {
      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_symbol;
      ShapeableImageView ivSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ivSymbol == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed through uncast, so here it is the same parent given to inflate.
      return new VoiceDiscoverItemRadioGridBinding(rootView, ivCover, ivSymbol, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a single listen-list entry with a cover image, a sign image and a music-name label. Like
 * FoxDormItemBinding, it inflates straight into a required parent and treats that parent as the
 * root, so there is no detached inflate. bind resolves the three children in order and throws
 * NullPointerException naming the first missing ID.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;

public final class ListenListSingleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ShapeableImageView ivSign;

  @NonNull
  public final TextView tvMusicName;

  private ListenListSingleBinding(@NonNull View rootView, @NonNull ShapeableImageView ivCover,
      @NonNull ShapeableImageView ivSign, @NonNull TextView tvMusicName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivSign = ivSign;
    this.tvMusicName = tvMusicName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListenListSingleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit because a Java caller can pass null despite the annotation; the message then names
    // the parameter.
    if (parent == null) {
        throw new NullPointerException("parent");
    }
    // Passing parent as root attaches the inflated views to it immediately, so repeating the call
    // on one parent adds them a second time.
    inflater.inflate(R.layout.radio_view_listen_list_single, parent);
    // parent, not a child from the layout, becomes the binding root, and the lookups search every
    // child parent holds, including earlier ones.
    return bind(parent);
  }

  @NonNull
  public static ListenListSingleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      ShapeableImageView ivSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      TextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      // rootView is not cast, so any View passed to bind becomes the root as long as the three
      // children are found under it.
      return new ListenListSingleBinding(rootView, ivCover, ivSign, tvMusicName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

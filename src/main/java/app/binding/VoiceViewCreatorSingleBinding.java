/*
 * Binds a layout holding a cover image and a name text, inflated straight into a caller's parent,
 * which then becomes the root. inflate adds the layout's content to the parent and binds the
 * parent. bind then finds the cover and the name by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;

public final class VoiceViewCreatorSingleBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final TextView tvName;

  private VoiceViewCreatorSingleBinding(@NonNull View root, @NonNull ShapeableImageView ivCover,
      @NonNull TextView tvName) {
    this.root = root;
    this.ivCover = ivCover;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static VoiceViewCreatorSingleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with a NullPointerException naming it, because the content must be
    // added to an existing group.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.voice_view_creator_horizontal_single, parent);
    // The parent, not the inflated content, is passed to bind, so the parent is also what getRoot
    // returns.
    return bind(parent);
  }

  @NonNull
  public static VoiceViewCreatorSingleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported in the exception.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new VoiceViewCreatorSingleBinding(rootView, ivCover, tvName);
    }
    // If only tv_name is missing, ivCover was found first and the message names tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}

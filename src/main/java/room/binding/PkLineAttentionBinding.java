/*
 * Inflates the layout_pk_line_attention_view layout directly into a parent supplied by the caller
 * and binds its two views. Because the layout's views are added to parent, the binding's root is
 * parent itself. bind then searches parent for attention_tv_follow and bg.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.view.PKAttentionTextView;

public final class PkLineAttentionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PKAttentionTextView attentionText;

  @NonNull
  public final AppCompatImageView bgImage;

  private PkLineAttentionBinding(@NonNull View rootView,
      @NonNull PKAttentionTextView attentionText, @NonNull AppCompatImageView bgImage) {
    this.rootView = rootView;
    this.attentionText = attentionText;
    this.bgImage = bgImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PkLineAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException naming parent, before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why parent is what
    // gets passed to bind.
    inflater.inflate(R.layout.layout_pk_line_attention_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PkLineAttentionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.attention_tv_follow;
      PKAttentionTextView attentionText = ViewBindings.findChildViewById(rootView, id);
      if (attentionText == null) {
        break missingId;
      }

      id = R.id.bg;
      AppCompatImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      // No cast is made here: the root stays a plain View because it is whatever parent the caller
      // passed in.
      return new PkLineAttentionBinding(rootView, attentionText, bgImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

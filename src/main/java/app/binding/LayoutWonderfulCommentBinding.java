/*
 * Binds the comment layout, which has no root of its own and is inflated straight into a required
 * parent; the parent then serves as the binding root. bind looks up the content text and then the
 * mark view by id. If either cannot be found, it throws with that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.dynamic.WonderfulCommentMarkView;

/** @see R.layout#layout_wonderful_comment */
public final class LayoutWonderfulCommentBinding implements ViewBinding {
  @NonNull private final View rootView;

  @NonNull public final TextView contentText;

  @NonNull public final WonderfulCommentMarkView markView;

  private LayoutWonderfulCommentBinding(
      @NonNull View rootView,
      @NonNull TextView contentText,
      @NonNull WonderfulCommentMarkView markView) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.markView = markView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWonderfulCommentBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Null is rejected explicitly, with the argument named in the message, because the layout can
    // only be built inside a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_wonderful_comment, parent);
    // Binds against parent rather than an inflated child, since the inflate call above added the
    // layout's views directly under it.
    return bind(parent);
  }

  @NonNull
  public static LayoutWonderfulCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_tv;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.mark_view;
      WonderfulCommentMarkView markView = ViewBindings.findChildViewById(rootView, id);
      if (markView == null) {
        break missingId;
      }

      // No cast is made: the root stays a plain View because its type is whatever the caller's
      // parent is.
      return new LayoutWonderfulCommentBinding(rootView, contentText, markView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the cover image and the symbol image of a novel cover layout whose root is
 * an RCRelativeLayout. Either inflate overload builds the layout and forwards its root to bind.
 * bind finds both images by id and throws with the missing view's resource name if either is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.ui.round.RCRelativeLayout;

public final class NovelCoverLayoutBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final ImageView ivSymbol;

  @NonNull
  public final ImageView ivWorkCover;

  private NovelCoverLayoutBinding(@NonNull RCRelativeLayout rootView, @NonNull ImageView ivSymbol,
      @NonNull ImageView ivWorkCover) {
    this.rootView = rootView;
    this.ivSymbol = ivSymbol;
    this.ivWorkCover = ivWorkCover;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NovelCoverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NovelCoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.view_novel_cover_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NovelCoverLayoutBinding bind(@NonNull View rootView) {
    int id;
    // iv_symbol is checked first, so if both images are missing, the message names iv_symbol.
    missingId: {
      id = R.id.iv_symbol;
      ImageView ivSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ivSymbol == null) {
        break missingId;
      }

      id = R.id.iv_work_cover;
      ImageView ivWorkCover = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkCover == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not an RCRelativeLayout, for example
      // when bind is given some other view.
      return new NovelCoverLayoutBinding((RCRelativeLayout) rootView, ivSymbol, ivWorkCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

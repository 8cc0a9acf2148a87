/*
 * Binds one top-three viewer item: a RelativeLayout root holding a sign ImageView and a
 * ShapeableImageView. inflate creates the item from its layout, and bind collects the two
 * children. Binding fails with a NullPointerException naming the first id not found.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class LiveViewerTop3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView liveItemTop3Sign;

  @NonNull
  public final ShapeableImageView liveItemViewer;

  /**
   * Refers to the same object as rootView, exposed under its own field, so callers can use either
   * one.
   */
  @NonNull
  public final RelativeLayout root;

  private LiveViewerTop3Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView liveItemTop3Sign, @NonNull ShapeableImageView liveItemViewer,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.liveItemTop3Sign = liveItemTop3Sign;
    this.liveItemViewer = liveItemViewer;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveViewerTop3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveViewerTop3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When used as a list item, passing the parent gives the item correct layout params. It stays
    // unattached unless attachToParent is true.
    View root = inflater.inflate(R.layout.item_live_viewer_top3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveViewerTop3Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Only the two children are looked up. The root is taken by cast further down, since the child
    // search covers only views below the root.
    missingId: {
      id = R.id.live_item_top3_sign;
      ImageView liveItemTop3Sign = ViewBindings.findChildViewById(rootView, id);
      if (liveItemTop3Sign == null) {
        break missingId;
      }

      id = R.id.live_item_viewer;
      ShapeableImageView liveItemViewer = ViewBindings.findChildViewById(rootView, id);
      if (liveItemViewer == null) {
        break missingId;
      }

      // This cast cannot break out of the block; a root of another type throws ClassCastException
      // instead.
      RelativeLayout root = (RelativeLayout) rootView;

      // rootView and root are passed as the same object, so getRoot() and the root field return
      // one view.
      return new LiveViewerTop3Binding((RelativeLayout) rootView, liveItemTop3Sign, liveItemViewer,
          root);
    }
    // Example: if live_item_top3_sign is present but live_item_viewer is absent, the message names
    // live_item_viewer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

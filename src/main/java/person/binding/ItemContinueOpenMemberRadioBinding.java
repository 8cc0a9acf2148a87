/*
 * Binds the item_continue_open_member_radio layout: bind finds a cover image, a symbol image and a
 * title TextView under a ConstraintLayout root and stores them in final fields. inflate builds the
 * tree and hands it to bind. The constructor is private, so a binding exists only when all three
 * views were found.
 */
package person.binding;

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
import com.solrino.person.R;

public final class ItemContinueOpenMemberRadioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final ShapeableImageView symbolImage;

  @NonNull
  public final TextView titleView;

  private ItemContinueOpenMemberRadioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView coverImage, @NonNull ShapeableImageView symbolImage,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.symbolImage = symbolImage;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContinueOpenMemberRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContinueOpenMemberRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater resolve layout params against
    // it. Adding to the parent is left to the flag, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_continue_open_member_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContinueOpenMemberRadioBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cover, then symbol, then title. If more than one is missing, only the first in
    // this order is reported, because break leaves the block at once.
    missingId: {
      id = R.id.iv_cover;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_symbol;
      ShapeableImageView symbolImage = ViewBindings.findChildViewById(rootView, id);
      if (symbolImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ItemContinueOpenMemberRadioBinding((ConstraintLayout) rootView, coverImage,
          symbolImage, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

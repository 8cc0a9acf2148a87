/*
 * Gives typed access to the ten required child views of a layout rooted at a FrameLayout: image
 * layers, a disc frame with its background and mask, and a container for video. inflate builds the
 * tree from the layout resource and hands the root to bind. bind looks up each id in a fixed order
 * and breaks at the first lookup that fails, then throws a NullPointerException naming that id.
 * Only when every lookup succeeds does it cast the root and call the private constructor, so every
 * field of a returned binding is non-null.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;

public final class RadioLayoutLevelOneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flDisc;

  @NonNull
  public final ShapeableImageView ivDisc;

  @NonNull
  public final ImageView ivRadioBg;

  @NonNull
  public final ImageView ivRadioBgList;

  @NonNull
  public final ImageView ivRadioBgListLayer;

  @NonNull
  public final ImageView ivRadioVideoImage;

  @NonNull
  public final ImageView ivRadioVideoMask;

  @NonNull
  public final View discBg;

  @NonNull
  public final View discMask;

  @NonNull
  public final FrameLayout radioVideoViewContainer;

  /**
   * Parameter order differs from field order: radioVideoViewContainer comes before discBg and
   * discMask. The call in bind must follow this list, since five ImageViews, two Views and three
   * FrameLayouts could be swapped silently.
   */
  private RadioLayoutLevelOneBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flDisc, @NonNull ShapeableImageView ivDisc,
      @NonNull ImageView ivRadioBg, @NonNull ImageView ivRadioBgList,
      @NonNull ImageView ivRadioBgListLayer, @NonNull ImageView ivRadioVideoImage,
      @NonNull ImageView ivRadioVideoMask, @NonNull FrameLayout radioVideoViewContainer,
      @NonNull View discBg, @NonNull View discMask) {
    this.rootView = rootView;
    this.flDisc = flDisc;
    this.ivDisc = ivDisc;
    this.ivRadioBg = ivRadioBg;
    this.ivRadioBgList = ivRadioBgList;
    this.ivRadioBgListLayer = ivRadioBgListLayer;
    this.ivRadioVideoImage = ivRadioVideoImage;
    this.ivRadioVideoMask = ivRadioVideoMask;
    this.radioVideoViewContainer = radioVideoViewContainer;
    this.discBg = discBg;
    this.discMask = discMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioLayoutLevelOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller owns placement of the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioLayoutLevelOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build LayoutParams for the root from the
    // layout's attributes. The returned value is the layout's own root, which the next step may
    // add to parent.
    View root = inflater.inflate(R.layout.radio_layout_level_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioLayoutLevelOneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed. The first null breaks out with id still set, so later views
    // are not searched at all.
    missingId: {
      id = R.id.fl_disc;
      // Searches only below rootView. A root that itself carried fl_disc would not satisfy this
      // lookup.
      FrameLayout flDisc = ViewBindings.findChildViewById(rootView, id);
      if (flDisc == null) {
        break missingId;
      }

      id = R.id.iv_disc;
      // Assigning to ShapeableImageView casts the found view, so a view with this id of another
      // class throws ClassCastException rather than returning null.
      ShapeableImageView ivDisc = ViewBindings.findChildViewById(rootView, id);
      if (ivDisc == null) {
        break missingId;
      }

      id = R.id.iv_radio_bg;
      ImageView ivRadioBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioBg == null) {
        break missingId;
      }

      id = R.id.iv_radio_bg_list;
      ImageView ivRadioBgList = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioBgList == null) {
        break missingId;
      }

      id = R.id.iv_radio_bg_list_layer;
      ImageView ivRadioBgListLayer = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioBgListLayer == null) {
        break missingId;
      }

      id = R.id.iv_radio_video_image;
      ImageView ivRadioVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioVideoImage == null) {
        break missingId;
      }

      id = R.id.iv_radio_video_mask;
      ImageView ivRadioVideoMask = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioVideoMask == null) {
        break missingId;
      }

      id = R.id.radio_video_view_container;
      FrameLayout radioVideoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (radioVideoViewContainer == null) {
        break missingId;
      }

      id = R.id.v_disc_bg;
      // Declared as View, so these two ids may belong to any view class.
      View discBg = ViewBindings.findChildViewById(rootView, id);
      if (discBg == null) {
        break missingId;
      }

      id = R.id.v_disc_mask;
      View discMask = ViewBindings.findChildViewById(rootView, id);
      if (discMask == null) {
        break missingId;
      }

      // The cast needs rootView to be a FrameLayout; a root of another class throws
      // ClassCastException even after all ten lookups succeed.
      return new RadioLayoutLevelOneBinding((FrameLayout) rootView, flDisc, ivDisc, ivRadioBg,
          ivRadioBgList, ivRadioBgListLayer, ivRadioVideoImage, ivRadioVideoMask,
          radioVideoViewContainer, discBg, discMask);
    }
    // For example, if the first nine views exist and v_disc_mask does not, id holds v_disc_mask
    // and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a group-gift item layout with a ConstraintLayout root, a ShapeableImageView head portrait,
 * three text views and a plain background View. inflate builds the root and delegates to bind.
 * bind takes container straight from the root, resolves the other five children by id, and throws
 * NullPointerException with the resource name if one is missing.
 */
package room.binding;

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
import com.solrino.room.R;

public final class ItemRoomGroupGiftLayoutBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imgHeadPortrait;

  /**
   * This is the same object as rootView. bind assigns it from the root rather than by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvBeSpelling;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvPersonsShort;

  @NonNull
  public final View viewBg;

  private ItemRoomGroupGiftLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imgHeadPortrait, @NonNull ConstraintLayout container,
      @NonNull TextView tvBeSpelling, @NonNull TextView tvGiftName,
      @NonNull TextView tvPersonsShort, @NonNull View viewBg) {
    this.rootView = rootView;
    this.imgHeadPortrait = imgHeadPortrait;
    this.container = container;
    this.tvBeSpelling = tvBeSpelling;
    this.tvGiftName = tvGiftName;
    this.tvPersonsShort = tvPersonsShort;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomGroupGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomGroupGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. When attachToParent is true, addView below does
    // the attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_room_group_gift_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomGroupGiftLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_head_portrait;
      ShapeableImageView imgHeadPortrait = ViewBindings.findChildViewById(rootView, id);
      if (imgHeadPortrait == null) {
        break missingId;
      }

      // The cast sits between lookups, so the root type is checked only after img_head_portrait
      // resolves. A missing portrait is therefore reported before a wrong root type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_be_spelling;
      TextView tvBeSpelling = ViewBindings.findChildViewById(rootView, id);
      if (tvBeSpelling == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_persons_short;
      TextView tvPersonsShort = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonsShort == null) {
        break missingId;
      }

      id = R.id.view_bg;
      // The target type is plain View, so any view class carrying the id view_bg satisfies this
      // lookup.
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      return new ItemRoomGroupGiftLayoutBinding((ConstraintLayout) rootView, imgHeadPortrait,
          container, tvBeSpelling, tvGiftName, tvPersonsShort, viewBg);
    }
    // Every break is preceded by an assignment to id, so getResourceName always receives the id of
    // the lookup that just failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a player cover layout with a shaped work cover image, a mask image with a backing view, a
 * symbol icon with its description text and a count text, all under a ConstraintLayout root.
 * inflate builds the layout and delegates to bind. bind looks each view up by ID in a fixed order
 * and throws naming the first one that is absent.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class RadioPlayerCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView iconDesc;

  @NonNull
  public final ImageView symbolIcon;

  /**
   * Typed as ShapeableImageView, so the XML view with iv_work_cover must be that class for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final ShapeableImageView workCover;

  @NonNull
  public final ImageView workMask;

  @NonNull
  public final TextView goldCount;

  /**
   * A plain View, because bind finds it without a narrower type.
   */
  @NonNull
  public final View maskBackground;

  private RadioPlayerCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView iconDesc, @NonNull ImageView symbolIcon,
      @NonNull ShapeableImageView workCover, @NonNull ImageView workMask,
      @NonNull TextView goldCount, @NonNull View maskBackground) {
    this.rootView = rootView;
    this.iconDesc = iconDesc;
    this.symbolIcon = symbolIcon;
    this.workCover = workCover;
    this.workMask = workMask;
    this.goldCount = goldCount;
    this.maskBackground = maskBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioPlayerCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioPlayerCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. Passing parent only lets its layout parameters
    // apply, and addView runs afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_radio_player_cover_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioPlayerCoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is icon_desc, iv_symbol, iv_work_cover, iv_work_mask, tv_gold_count, then
      // view_mask_bg. If iv_symbol and view_mask_bg were both absent, the message would name
      // iv_symbol.
      id = R.id.icon_desc;
      TextView iconDesc = ViewBindings.findChildViewById(rootView, id);
      if (iconDesc == null) {
        break missingId;
      }

      id = R.id.iv_symbol;
      ImageView symbolIcon = ViewBindings.findChildViewById(rootView, id);
      if (symbolIcon == null) {
        break missingId;
      }

      id = R.id.iv_work_cover;
      ShapeableImageView workCover = ViewBindings.findChildViewById(rootView, id);
      if (workCover == null) {
        break missingId;
      }

      id = R.id.iv_work_mask;
      ImageView workMask = ViewBindings.findChildViewById(rootView, id);
      if (workMask == null) {
        break missingId;
      }

      id = R.id.tv_gold_count;
      TextView goldCount = ViewBindings.findChildViewById(rootView, id);
      if (goldCount == null) {
        break missingId;
      }

      id = R.id.view_mask_bg;
      View maskBackground = ViewBindings.findChildViewById(rootView, id);
      if (maskBackground == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded, so every public field is non-null as
      // annotated.
      return new RadioPlayerCoverBinding((ConstraintLayout) rootView, iconDesc, symbolIcon,
          workCover, workMask, goldCount, maskBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates a layout into a caller-supplied parent and binds seven of its children: two ImageViews,
 * a LinearLayout, a TextView, a FrameLayout, a SpecialFireWorksView and a plain View. Because the
 * parent is both the inflation target and the view passed to bind, getRoot returns the caller's
 * own container. bind checks each id in field order and builds the binding only when all are
 * present. Otherwise it throws a NullPointerException naming the first absent id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.view.enter.part.SpecialFireWorksView;

public final class SpecialGachaViewBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, which is the caller's parent when the binding came from
   * inflate.
   */
  @NonNull
  private final View root;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivImageGift;

  @NonNull
  public final LinearLayout layoutMessage;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final FrameLayout vapPetContainer;

  @NonNull
  public final SpecialFireWorksView viewAnimBg;

  @NonNull
  public final View viewBg;

  private SpecialGachaViewBinding(@NonNull View root, @NonNull ImageView ivImage,
      @NonNull ImageView ivImageGift, @NonNull LinearLayout layoutMessage,
      @NonNull TextView tvMessage, @NonNull FrameLayout vapPetContainer,
      @NonNull SpecialFireWorksView viewAnimBg, @NonNull View viewBg) {
    this.root = root;
    this.ivImage = ivImage;
    this.ivImageGift = ivImageGift;
    this.layoutMessage = layoutMessage;
    this.tvMessage = tvMessage;
    this.vapPetContainer = vapPetContainer;
    this.viewAnimBg = viewAnimBg;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static SpecialGachaViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent at runtime, since the NonNull annotation alone does not.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this call adds the inflated content to it, so no attach flag is
    // offered. The returned view is not needed because bind starts from parent.
    inflater.inflate(R.layout.layout_special_gacha_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SpecialGachaViewBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Lookups follow field order. If tv_message and view_bg are both absent, the block breaks at
    // tv_message and reports only that id.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_image_gift;
      ImageView ivImageGift = ViewBindings.findChildViewById(rootView, id);
      if (ivImageGift == null) {
        break missingId;
      }

      id = R.id.layout_message;
      LinearLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.vap_pet_container;
      FrameLayout vapPetContainer = ViewBindings.findChildViewById(rootView, id);
      if (vapPetContainer == null) {
        break missingId;
      }

      id = R.id.view_anim_bg;
      SpecialFireWorksView viewAnimBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimBg == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The root is stored as given, without a cast, so bind accepts any View type here.
      return new SpecialGachaViewBinding(rootView, ivImage, ivImageGift, layoutMessage, tvMessage,
          vapPetContainer, viewAnimBg, viewBg);
    }
    // Only reached by a break, so id always names the lookup that returned null, in
    // package-qualified type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

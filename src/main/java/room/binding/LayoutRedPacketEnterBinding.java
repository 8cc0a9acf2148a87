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
import com.solrino.room.view.enter.part.BlingAndLightRenderView;

/**
 * A view Binding class for layout_red_packet_enter.xml
 */
public final class LayoutRedPacketEnterBinding implements ViewBinding {
  /**
   * The root is whatever parent the views were inflated into. That is why it is a plain View and
   * bind() does no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivImageBg;

  @NonNull
  public final ImageView ivImageGift;

  @NonNull
  public final LinearLayout layoutMessage;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final FrameLayout vapPetContainer;

  @NonNull
  public final BlingAndLightRenderView viewAnimBg;

  @NonNull
  public final View viewBg;

  private LayoutRedPacketEnterBinding(@NonNull View rootView, @NonNull ImageView ivImageBg,
      @NonNull ImageView ivImageGift, @NonNull LinearLayout layoutMessage,
      @NonNull TextView tvMessage, @NonNull FrameLayout vapPetContainer,
      @NonNull BlingAndLightRenderView viewAnimBg, @NonNull View viewBg) {
    this.rootView = rootView;
    this.ivImageBg = ivImageBg;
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
    return rootView;
  }

  /**
   * Inflates the layout into {@code parent} and binds it.
   *
   * @param inflater LayoutInflater used to inflate the view.
   * @param parent the view the layout's views are inflated into
   * @return A new instance of the binding for the layout's views
   *
   * @throws NullPointerException if {@code inflater} or {@code parent} is {@code null}
   */
  @NonNull
  public static LayoutRedPacketEnterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check is explicit because parent is both where the views are added and where bind()
    // starts its search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the layout's views to parent directly. The returned view is ignored.
    inflater.inflate(R.layout.layout_red_packet_enter, parent);
    // parent, not a newly inflated view, becomes the binding's root.
    return bind(parent);
  }

  /**
   * Binds the layout to a view hierarchy. It starts searching for IDs
   * to bind to from {@code view}.
   *
   * @return A new instance of the binding for the layout's views
   *
   * @throws NullPointerException if {@code view} is {@code null}
   * @throws NullPointerException if a required view is missing from the layout
   */
  @NonNull
  public static LayoutRedPacketEnterBinding bind(@NonNull View view) {
    int id;
    // In this labeled block, each ID goes into id before its lookup. The first lookup that returns
    // null breaks out, so the exception below names that ID and the views after it are not looked
    // up.
    missingId: {
      id = R.id.iv_image_bg;
      ImageView ivImageBg = ViewBindings.findChildViewById(view, id);
      if (ivImageBg == null) {
        break missingId;
      }

      id = R.id.iv_image_gift;
      ImageView ivImageGift = ViewBindings.findChildViewById(view, id);
      if (ivImageGift == null) {
        break missingId;
      }

      id = R.id.layout_message;
      LinearLayout layoutMessage = ViewBindings.findChildViewById(view, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(view, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.vap_pet_container;
      FrameLayout vapPetContainer = ViewBindings.findChildViewById(view, id);
      if (vapPetContainer == null) {
        break missingId;
      }

      id = R.id.view_anim_bg;
      BlingAndLightRenderView viewAnimBg = ViewBindings.findChildViewById(view, id);
      if (viewAnimBg == null) {
        break missingId;
      }

      id = R.id.view_bg;
      // viewBg is typed as plain View, so a view of any class with this ID satisfies the lookup.
      View viewBg = ViewBindings.findChildViewById(view, id);
      if (viewBg == null) {
        break missingId;
      }

      return new LayoutRedPacketEnterBinding(view, ivImageBg, ivImageGift, layoutMessage, tvMessage,
          vapPetContainer, viewAnimBg, viewBg);
    }
    // This is reached only via a break, so id still holds the ID that was not found.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

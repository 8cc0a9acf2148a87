/*
 * Binds views of R.layout.radio_item_main_perform that are inflated straight into a parent given
 * by the caller rather than under a root of their own. inflate adds the layout's views to that
 * parent and then binds the parent itself, so getRoot returns the parent and the four children are
 * searched among its descendants. bind can also be called on any view that holds those four ids.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;
import com.solrino.sharedbox.attention.AppointmentButton;

public final class ItemMainPerformBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast, since it is whatever view bind received: in inflate, the
   * parent.
   */
  @NonNull
  private final View root;

  @NonNull
  public final AppointmentButton btnMainAttention;

  @NonNull
  public final ShapeableImageView ivAttentionAvatar;

  @NonNull
  public final TextView tvAttentionDesc;

  @NonNull
  public final TextView tvAttentionName;

  private ItemMainPerformBinding(@NonNull View root,
      @NonNull AppointmentButton btnMainAttention,
      @NonNull ShapeableImageView ivAttentionAvatar, @NonNull TextView tvAttentionDesc,
      @NonNull TextView tvAttentionName) {
    this.root = root;
    this.btnMainAttention = btnMainAttention;
    this.ivAttentionAvatar = ivAttentionAvatar;
    this.tvAttentionDesc = tvAttentionDesc;
    this.tvAttentionName = tvAttentionName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ItemMainPerformBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the inflated views are attached to it and it becomes the
    // root; a null is rejected with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // With a non-null parent this inflate overload attaches the views; its return value is unused,
    // and bind then searches every child of the parent, not only those just added.
    inflater.inflate(R.layout.radio_item_main_perform, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemMainPerformBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // After a break, id holds the failed id; a full run returns inside and skips the throw.
    missingId: {
      id = R.id.btn_main_attention;
      AppointmentButton btnMainAttention = ViewBindings.findChildViewById(rootView, id);
      if (btnMainAttention == null) {
        break missingId;
      }

      id = R.id.iv_attention_avatar;
      ShapeableImageView ivAttentionAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAttentionAvatar == null) {
        break missingId;
      }

      id = R.id.tv_attention_desc;
      TextView tvAttentionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionDesc == null) {
        break missingId;
      }

      id = R.id.tv_attention_name;
      TextView tvAttentionName = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionName == null) {
        // Example: if tv_attention_name is missing, the first three lookups succeed and the
        // message names R.id.tv_attention_name.
        break missingId;
      }

      // rootView is passed uncast, so a root of any View type is accepted.
      return new ItemMainPerformBinding(rootView, btnMainAttention, ivAttentionAvatar,
          tvAttentionDesc, tvAttentionName);
    }
    // The full resource name of the failed id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

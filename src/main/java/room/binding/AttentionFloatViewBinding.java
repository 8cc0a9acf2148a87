/*
 * Wraps the views of a layout that is inflated straight into a caller-supplied parent, so the
 * binding's root is that parent and not a view of its own. inflate adds the layout's content to
 * the parent and hands the parent to bind. bind looks up seven descendants by id and either builds
 * the binding from all of them or throws, naming the first id it could not find. Once built, the
 * binding's fields never change.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

/**
 * View binding for the {@code layout_attention_float_view} layout, which is inflated into its
 * parent.
 */
public final class AttentionFloatViewBinding implements ViewBinding {
  /**
   * The parent passed to inflate, or whatever view was given to bind; every looked-up view is a
   * descendant of it.
   */
  @NonNull
  private final View root;

  /**
   * Found under R.id.tv_item_status, not under an id that matches this field's name.
   */
  @NonNull
  public final AttentionButton attentionButton;

  @NonNull
  public final AvatarImageView hostAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final TextView tvHostName;

  @NonNull
  public final TextView tvJoinFansGroup;

  @NonNull
  public final TextView tvTips;

  private AttentionFloatViewBinding(@NonNull View root, @NonNull AvatarImageView hostAvatar,
      @NonNull ImageView ivClose, @NonNull LinearLayout llLayout, @NonNull TextView tvHostName,
      @NonNull AttentionButton attentionButton, @NonNull TextView tvJoinFansGroup,
      @NonNull TextView tvTips) {
    this.root = root;
    this.hostAvatar = hostAvatar;
    this.ivClose = ivClose;
    this.llLayout = llLayout;
    this.tvHostName = tvHostName;
    this.attentionButton = attentionButton;
    this.tvJoinFansGroup = tvJoinFansGroup;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static AttentionFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Although the parameter is annotated non-null, a null parent is still rejected here, with an
    // exception naming the parameter, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the layout's content to it; the
    // returned view is not used because bind searches parent itself.
    inflater.inflate(R.layout.layout_attention_float_view, parent);
    return bind(parent);
  }

  @NonNull
  public static AttentionFloatViewBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // A break out of this block leaves id holding the lookup that failed. Reaching the return
    // inside the block means every lookup succeeded, so a partly filled binding is never built.
    missingId: {
      id = R.id.aiv_host_head;
      AvatarImageView hostAvatar = ViewBindings.findChildViewById(rootView, id);
      if (hostAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_layout;
      LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.tv_host_name;
      TextView tvHostName = ViewBindings.findChildViewById(rootView, id);
      if (tvHostName == null) {
        break missingId;
      }

      id = R.id.tv_item_status;
      AttentionButton attentionButton = ViewBindings.findChildViewById(rootView, id);
      if (attentionButton == null) {
        break missingId;
      }

      id = R.id.tv_join_fans_group;
      TextView tvJoinFansGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinFansGroup == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new AttentionFloatViewBinding(rootView, hostAvatar, ivClose, llLayout,
          tvHostName, attentionButton, tvJoinFansGroup, tvTips);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message; for
    // example, a missing close icon gives a message ending in "id/iv_close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

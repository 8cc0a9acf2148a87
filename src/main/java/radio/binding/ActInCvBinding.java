/*
 * Gives typed access to the views of the radio_item_act_in_cv layout, whose root is a
 * RelativeLayout. The inflate overloads build the view tree and pass it to bind, which finds each
 * required child by id. bind then either returns a binding holding all of them or throws, naming
 * the first id it could not find. The container field and the private root are the same
 * RelativeLayout. Every field is final and set once in the private constructor, so a binding never
 * changes which views it points at.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class ActInCvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AttentionButton btnAttention;

  @NonNull
  public final FrameLayout flLivingContainer;

  @NonNull
  public final AvatarImageView ivHead;

  @NonNull
  public final ImageView ivLivingCover;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the arguments can
   * be null here.
   */
  private ActInCvBinding(@NonNull RelativeLayout rootView, @NonNull AttentionButton btnAttention,
      @NonNull FrameLayout flLivingContainer, @NonNull AvatarImageView ivHead,
      @NonNull ImageView ivLivingCover, @NonNull RelativeLayout container,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAttention = btnAttention;
    this.flLivingContainer = flLivingContainer;
    this.ivHead = ivHead;
    this.ivLivingCover = ivLivingCover;
    this.container = container;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActInCvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActInCvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching is done by hand below, so the root is added exactly once. When attachToParent is
    // true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.radio_item_act_in_cv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActInCvBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_attention;
      AttentionButton btnAttention = ViewBindings.findChildViewById(rootView, id);
      if (btnAttention == null) {
        break missingId;
      }

      id = R.id.fl_living_container;
      FrameLayout flLivingContainer = ViewBindings.findChildViewById(rootView, id);
      if (flLivingContainer == null) {
        break missingId;
      }

      id = R.id.iv_head;
      AvatarImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_living_cover;
      ImageView ivLivingCover = ViewBindings.findChildViewById(rootView, id);
      if (ivLivingCover == null) {
        break missingId;
      }

      // The root itself serves as container, so this cast throws ClassCastException if rootView is
      // not a RelativeLayout, before the remaining lookups run.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActInCvBinding((RelativeLayout) rootView, btnAttention, flLivingContainer, ivHead,
          ivLivingCover, container, tvDesc, tvTitle);
    }
    // Lookups run in field order, so if both tv_desc and tv_title are absent, the message names
    // tv_desc only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

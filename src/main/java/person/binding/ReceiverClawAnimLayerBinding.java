/*
 * Gives typed access to the views of one layout whose top view is a RelativeLayout: a
 * ConstraintLayout, two image views and two text views found by id. The root itself is exposed a
 * second time as receiverClawRoot. Both inflate overloads lead to bind, which resolves the
 * children in a fixed order and throws NullPointerException naming the first absent id.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/**
 * 动画布局
 */
public final class ReceiverClawAnimLayerBinding implements ViewBinding {
  /**
   * This is the same object as receiverClawRoot, and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clAnim;

  @NonNull
  public final AppCompatImageView ivCloseAnimLayer;

  @NonNull
  public final AppCompatImageView ivReceiverClawAnchor;

  /**
   * Never searched for. bind assigns the root view itself here, because a child lookup never
   * matches the root, so this field and getRoot always hold the same instance.
   */
  @NonNull
  public final RelativeLayout receiverClawRoot;

  @NonNull
  public final TextView tvReceiverClawNumber;

  @NonNull
  public final TextView tvReceiverClawNumberTips;

  private ReceiverClawAnimLayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clAnim, @NonNull AppCompatImageView ivCloseAnimLayer,
      @NonNull AppCompatImageView ivReceiverClawAnchor, @NonNull RelativeLayout receiverClawRoot,
      @NonNull TextView tvReceiverClawNumber, @NonNull TextView tvReceiverClawNumberTips) {
    this.rootView = rootView;
    this.clAnim = clAnim;
    this.ivCloseAnimLayer = ivCloseAnimLayer;
    this.ivReceiverClawAnchor = ivReceiverClawAnchor;
    this.receiverClawRoot = receiverClawRoot;
    this.tvReceiverClawNumber = tvReceiverClawNumber;
    this.tvReceiverClawNumberTips = tvReceiverClawNumberTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiverClawAnimLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiverClawAnimLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to build matching LayoutParams. attachToRoot stays false, and the addView
    // below attaches the root when asked.
    View root = inflater.inflate(R.layout.person_layout_receiver_claw_anim_layer, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiverClawAnimLayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order decides which id is reported. For example, if only tv_receiver_claw_number_tips is
    // absent, every earlier lookup succeeds, id is last set to that id, and the break carries it
    // out.
    missingId: {
      id = R.id.cl_anim;
      ConstraintLayout clAnim = ViewBindings.findChildViewById(rootView, id);
      if (clAnim == null) {
        break missingId;
      }

      id = R.id.iv_close_anim_layer;
      AppCompatImageView ivCloseAnimLayer = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseAnimLayer == null) {
        break missingId;
      }

      id = R.id.iv_receiver_claw_anchor;
      AppCompatImageView ivReceiverClawAnchor = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiverClawAnchor == null) {
        break missingId;
      }

      // This cast runs before the last two lookups, so a root that is not a RelativeLayout throws
      // ClassCastException even when a text view below is also absent.
      RelativeLayout receiverClawRoot = (RelativeLayout) rootView;

      id = R.id.tv_receiver_claw_number;
      TextView tvReceiverClawNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverClawNumber == null) {
        break missingId;
      }

      id = R.id.tv_receiver_claw_number_tips;
      TextView tvReceiverClawNumberTips = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverClawNumberTips == null) {
        break missingId;
      }

      return new ReceiverClawAnimLayerBinding((RelativeLayout) rootView, clAnim, ivCloseAnimLayer,
          ivReceiverClawAnchor, receiverClawRoot, tvReceiverClawNumber, tvReceiverClawNumberTips);
    }
    // getResourceName turns the stored id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

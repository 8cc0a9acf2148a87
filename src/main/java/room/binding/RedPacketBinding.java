/*
 * Binds the small red packet layout. Its eleven named views are a ConstraintLayout, a FrameLayout,
 * a Group, a Guideline, a shapeable avatar image, four AppCompat images and two text views.
 * inflate adds the layout's content to a parent the caller supplies and binds against that parent,
 * so the parent doubles as the root. bind resolves every id in a fixed order and either returns
 * them all or throws naming the first one it cannot find.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class RedPacketBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clAnimArea;

  @NonNull
  public final FrameLayout flPetView;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility changes the visibility
   * of the views it references.
   */
  @NonNull
  public final Group groupRedPacket;

  /**
   * A Guideline is an invisible positioning helper; it is bound like any other view but shows
   * nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivAvatarBorder;

  @NonNull
  public final AppCompatImageView ivLight;

  @NonNull
  public final AppCompatImageView ivRedPacketAfter;

  @NonNull
  public final AppCompatImageView ivRedPacketBefore;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTime;

  private RedPacketBinding(@NonNull View rootView, @NonNull ConstraintLayout clAnimArea,
      @NonNull FrameLayout flPetView, @NonNull Group groupRedPacket, @NonNull Guideline guideline,
      @NonNull ShapeableImageView ivAvatar, @NonNull AppCompatImageView ivAvatarBorder,
      @NonNull AppCompatImageView ivLight, @NonNull AppCompatImageView ivRedPacketAfter,
      @NonNull AppCompatImageView ivRedPacketBefore, @NonNull TextView tvNum,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clAnimArea = clAnimArea;
    this.flPetView = flPetView;
    this.groupRedPacket = groupRedPacket;
    this.guideline = guideline;
    this.ivAvatar = ivAvatar;
    this.ivAvatarBorder = ivAvatarBorder;
    this.ivLight = ivLight;
    this.ivRedPacketAfter = ivRedPacketAfter;
    this.ivRedPacketBefore = ivRedPacketBefore;
    this.tvNum = tvNum;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check because the @NonNull annotation does not stop a null parent at run time; the
    // message names the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's content to parent directly, and bind then
    // searches all of parent, not just the added views.
    inflater.inflate(R.layout.view_small_red_packet, parent);
    return bind(parent);
  }

  @NonNull
  public static RedPacketBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a miss can report which view is absent.
    int id;
    // Each miss leaves id at the failed lookup and jumps past the return to the throw. With eleven
    // lookups in order, a missing tv_time is reported only after the ten before it are found.
    missingId: {
      id = R.id.cl_anim_area;
      ConstraintLayout clAnimArea = ViewBindings.findChildViewById(rootView, id);
      if (clAnimArea == null) {
        break missingId;
      }

      id = R.id.fl_pet_view;
      FrameLayout flPetView = ViewBindings.findChildViewById(rootView, id);
      if (flPetView == null) {
        break missingId;
      }

      id = R.id.group_red_packet;
      Group groupRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (groupRedPacket == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_border;
      AppCompatImageView ivAvatarBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBorder == null) {
        break missingId;
      }

      id = R.id.iv_light;
      AppCompatImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.iv_red_packet_after;
      AppCompatImageView ivRedPacketAfter = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPacketAfter == null) {
        break missingId;
      }

      id = R.id.iv_red_packet_before;
      AppCompatImageView ivRedPacketBefore = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPacketBefore == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new RedPacketBinding(rootView, clAnimArea, flPetView, groupRedPacket, guideline,
          ivAvatar, ivAvatarBorder, ivLight, ivRedPacketAfter, ivRedPacketBefore, tvNum, tvTime);
    }
    // getResourceName maps the id back to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

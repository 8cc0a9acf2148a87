/*
 * Binds the singer list item layout: a ConstraintLayout root with an appointment button, a live
 * container, an avatar, a living cover image and a singer name text. bind looks up five ids in
 * order and throws with the name of the first missing one. The root is stored twice, as root and
 * as containerLayout, without any lookup. Both inflate overloads route through bind.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;
import com.solrino.sharedbox.attention.AppointmentButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class SingerListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppointmentButton appointmentButton;

  @NonNull
  public final FrameLayout liveContainer;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final ImageView livingCover;

  /**
   * The same object as root, taken from a cast in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AppCompatTextView singerNameText;

  private SingerListItemBinding(@NonNull ConstraintLayout root,
      @NonNull AppointmentButton appointmentButton, @NonNull FrameLayout liveContainer,
      @NonNull AvatarImageView avatar, @NonNull ImageView livingCover,
      @NonNull ConstraintLayout containerLayout, @NonNull AppCompatTextView singerNameText) {
    this.root = root;
    this.appointmentButton = appointmentButton;
    this.liveContainer = liveContainer;
    this.avatar = avatar;
    this.livingCover = livingCover;
    this.containerLayout = containerLayout;
    this.singerNameText = singerNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SingerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the item root; the parent only supplies layout params unless
    // added by hand below.
    View root = inflater.inflate(R.layout.radio_item_singer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingerListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.attention_btn;
      // attention_btn is checked first; if it is absent, id stays R.id.attention_btn and no other
      // view is searched.
      AppointmentButton appointmentButton = ((AppointmentButton) ViewBindings.findChildViewById(rootView, id));
      if (appointmentButton == null) {
        break missingId;
      }

      id = R.id.fl_living_container;
      FrameLayout liveContainer = ((FrameLayout) ViewBindings.findChildViewById(rootView, id));
      if (liveContainer == null) {
        break missingId;
      }

      id = R.id.iv_head;
      AvatarImageView avatar = ((AvatarImageView) ViewBindings.findChildViewById(rootView, id));
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_living_cover;
      ImageView livingCover = ((ImageView) ViewBindings.findChildViewById(rootView, id));
      if (livingCover == null) {
        break missingId;
      }

      // Sits between lookups but cannot break out of the block; a non-ConstraintLayout root throws
      // ClassCastException here, before tv_singer_name is searched.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.tv_singer_name;
      // The cast requires an AppCompatTextView under this id; a plain TextView there throws
      // ClassCastException rather than taking the missing-id exit.
      AppCompatTextView singerNameText = ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id));
      if (singerNameText == null) {
        break missingId;
      }

      // Reached only when the five lookups succeeded; root and containerLayout receive the same
      // view.
      return new SingerListItemBinding((ConstraintLayout) rootView, appointmentButton, liveContainer, avatar, livingCover, containerLayout, singerNameText);
    }
    // id names the lookup that broke out, and getResourceName turns it into the readable name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

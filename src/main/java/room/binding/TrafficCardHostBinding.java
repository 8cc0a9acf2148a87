/*
 * Binds a card layout whose root is a RelativeLayout and exposes fifteen required children,
 * including two constraint Groups and a nested binding for the title section. Both inflate
 * overloads build a view tree and hand it to bind. bind walks the ids in a fixed order and turns
 * the title child into a TrafficCardTitleBinding through that class's own bind. It then either
 * returns a complete binding or throws, naming the first missing id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class TrafficCardHostBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;
  /**
   * Looked up under R.id.center_line, not under an id matching the field name.
   */
  @NonNull
  public final View viewCenterLine;
  @NonNull
  public final FrameLayout flBuy;
  /**
   * Changing a Group's visibility applies it to every view the Group references. This Group and
   * groupTimer are separate Groups.
   */
  @NonNull
  public final Group groupBuy;
  @NonNull
  public final Group groupTimer;
  @NonNull
  public final ShapeableImageView ivAvatar;
  /**
   * Holds a binding, not a view. The view found under R.id.layout_title is wrapped through
   * TrafficCardTitleBinding.bind, so its children are reached through this object.
   */
  @NonNull
  public final TrafficCardTitleBinding layoutTitle;
  @NonNull
  public final TextView tvAudience;
  @NonNull
  public final TextView tvDuration;
  @NonNull
  public final TextView tvEnd;
  @NonNull
  public final TextView tvHost;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvPerson;
  @NonNull
  public final TextView tvPersonNumber;
  @NonNull
  public final TextView tvTimer;
  @NonNull
  public final View viewUserBg;

  /**
   * The parameter order matches the call in bind exactly, so adding a view means changing both
   * together.
   */
  private TrafficCardHostBinding(@NonNull RelativeLayout root, @NonNull View viewCenterLine,
                                 @NonNull FrameLayout flBuy, @NonNull Group groupBuy,
                                 @NonNull Group groupTimer, @NonNull ShapeableImageView ivAvatar,
                                 @NonNull TrafficCardTitleBinding layoutTitle,
                                 @NonNull TextView tvAudience, @NonNull TextView tvDuration,
                                 @NonNull TextView tvEnd, @NonNull TextView tvHost,
                                 @NonNull TextView tvName, @NonNull TextView tvPerson,
                                 @NonNull TextView tvPersonNumber, @NonNull TextView tvTimer,
                                 @NonNull View viewUserBg) {
    this.root = root;
    this.viewCenterLine = viewCenterLine;
    this.flBuy = flBuy;
    this.groupBuy = groupBuy;
    this.groupTimer = groupTimer;
    this.ivAvatar = ivAvatar;
    this.layoutTitle = layoutTitle;
    this.tvAudience = tvAudience;
    this.tvDuration = tvDuration;
    this.tvEnd = tvEnd;
    this.tvHost = tvHost;
    this.tvName = tvName;
    this.tvPerson = tvPerson;
    this.tvPersonNumber = tvPersonNumber;
    this.tvTimer = tvTimer;
    this.viewUserBg = viewUserBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Typed as RelativeLayout, which narrows the ViewBinding return type.
    return root;
  }

  @NonNull
  public static TrafficCardHostBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrafficCardHostBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated root that bind expects. attachToParent true
    // requires a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_traffic_card_host_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrafficCardHostBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so after a break it names the child that was not
        // found.
        int id;
        missingId: {
      id = R.id.center_line;
      // Searches the descendants of rootView; a null result jumps straight to the throw.
      View viewCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCenterLine == null) {
        break missingId;
      }

      id = R.id.fl_buy;
      FrameLayout flBuy = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flBuy == null) {
        break missingId;
      }

      id = R.id.group_buy;
      Group groupBuy = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupBuy == null) {
        break missingId;
      }

      id = R.id.group_timer;
      Group groupTimer = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupTimer == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Fetched as a plain View because it is handed on to another binding rather than cast.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Runs before tv_audience and the later ids are checked, so whatever
      // TrafficCardTitleBinding.bind does with an incomplete title section happens first.
      TrafficCardTitleBinding binding_layoutTitle = TrafficCardTitleBinding.bind(layoutTitle);

      id = R.id.tv_audience;
      TextView tvAudience = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAudience == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_host;
      TextView tvHost = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHost == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_person;
      TextView tvPerson = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPerson == null) {
        break missingId;
      }

      id = R.id.tv_person_number;
      TextView tvPersonNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPersonNumber == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.view_user_bg;
      View viewUserBg = ViewBindings.findChildViewById(rootView, id);
      if (viewUserBg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new TrafficCardHostBinding((RelativeLayout) rootView, viewCenterLine, flBuy, groupBuy,
          groupTimer, ivAvatar, binding_layoutTitle, tvAudience, tvDuration, tvEnd, tvHost, tvName,
          tvPerson, tvPersonNumber, tvTimer, viewUserBg);
    }
    // For example, if tv_timer is absent, every earlier lookup passed and the message ends with
    // id/tv_timer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

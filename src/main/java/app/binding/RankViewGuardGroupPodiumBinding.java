/*
 * Holds typed references to the views of a three-place ranking layout: for each of positions 1, 2
 * and 3 there is an avatar, a name text, an intimacy text, a relative layout and a nested member
 * binding. inflate puts the layout's views straight into the given parent and then hands that
 * parent to bind, so the parent becomes the root. bind looks up every view by id in a fixed order.
 * On the first id not found it stops and throws an exception that names that id. Instances come
 * only from bind, since the constructor is private.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

/**
 * Every public field is final and non-null once bind returns, so callers read them directly and
 * cannot reassign them.
 */
public final class RankViewGuardGroupPodiumBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarImageView avatar1;

  @NonNull
  public final AvatarImageView avatar2;

  @NonNull
  public final AvatarImageView avatar3;

  @NonNull
  public final TextView intimacy1;

  @NonNull
  public final TextView intimacy2;

  @NonNull
  public final TextView intimacy3;

  /**
   * Nested bindings for the three member views, each built by RankGuardGroupMemberBinding.bind on
   * the child found under its ll_group_member id.
   */
  @NonNull
  public final RankGuardGroupMemberBinding linearLayout1;

  @NonNull
  public final RankGuardGroupMemberBinding linearLayout2;

  @NonNull
  public final RankGuardGroupMemberBinding linearLayout3;

  @NonNull
  public final TextView name1;

  @NonNull
  public final TextView name2;

  @NonNull
  public final TextView name3;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout relativeLayout3;

  /**
   * The parameter order differs from the field order: member bindings, then relative layouts, then
   * intimacy texts, then names. Several parameters share a type, so swapping two TextView
   * arguments in a call still compiles and silently mislabels the views. The one call, in bind,
   * follows this order.
   */
  private RankViewGuardGroupPodiumBinding(@NonNull View rootView, @NonNull AvatarImageView avatar1,
      @NonNull AvatarImageView avatar2, @NonNull AvatarImageView avatar3,
      @NonNull RankGuardGroupMemberBinding linearLayout1,
      @NonNull RankGuardGroupMemberBinding linearLayout2,
      @NonNull RankGuardGroupMemberBinding linearLayout3,
      @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout2,
      @NonNull RelativeLayout relativeLayout3, @NonNull TextView intimacy1,
      @NonNull TextView intimacy2, @NonNull TextView intimacy3, @NonNull TextView name1,
      @NonNull TextView name2, @NonNull TextView name3) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.intimacy1 = intimacy1;
    this.intimacy2 = intimacy2;
    this.intimacy3 = intimacy3;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.name1 = name1;
    this.name2 = name2;
    this.name3 = name3;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout3 = relativeLayout3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attach flag because the layout's views always go into parent. The null check runs
   * before any inflation, since the annotation alone is not enforced at run time.
   */
  @NonNull
  public static RankViewGuardGroupPodiumBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no third argument, LayoutInflater attaches the inflated views to
    // parent. The returned view is therefore not kept, and bind searches parent instead.
    inflater.inflate(R.layout.rank_view_guard_group_podium, parent);
    return bind(parent);
  }

  @NonNull
  public static RankViewGuardGroupPodiumBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and set before each lookup, so after a break it
    // still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.iv_avatar_1;
      AvatarImageView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_2;
      AvatarImageView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_3;
      AvatarImageView avatar3 = ViewBindings.findChildViewById(rootView, id);
      if (avatar3 == null) {
        break missingId;
      }

      id = R.id.ll_group_member_1;
      View groupMember1 = ViewBindings.findChildViewById(rootView, id);
      if (groupMember1 == null) {
        break missingId;
      }
      // The member binding is built as soon as its view is found, before later ids are checked.
      // Any exception from that bind therefore comes before the checks on rl_1 and the views after
      // it.
      RankGuardGroupMemberBinding linearLayout1 = RankGuardGroupMemberBinding.bind(groupMember1);

      id = R.id.ll_group_member_2;
      View groupMember2 = ViewBindings.findChildViewById(rootView, id);
      if (groupMember2 == null) {
        break missingId;
      }
      RankGuardGroupMemberBinding linearLayout2 = RankGuardGroupMemberBinding.bind(groupMember2);

      id = R.id.ll_group_member_3;
      View groupMember3 = ViewBindings.findChildViewById(rootView, id);
      if (groupMember3 == null) {
        break missingId;
      }
      RankGuardGroupMemberBinding linearLayout3 = RankGuardGroupMemberBinding.bind(groupMember3);

      id = R.id.rl_1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.rl_2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.rl_3;
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = R.id.tv_intimacy_1;
      TextView intimacy1 = ViewBindings.findChildViewById(rootView, id);
      if (intimacy1 == null) {
        break missingId;
      }

      id = R.id.tv_intimacy_2;
      TextView intimacy2 = ViewBindings.findChildViewById(rootView, id);
      if (intimacy2 == null) {
        break missingId;
      }

      id = R.id.tv_intimacy_3;
      TextView intimacy3 = ViewBindings.findChildViewById(rootView, id);
      if (intimacy3 == null) {
        break missingId;
      }

      id = R.id.tv_name_1;
      TextView name1 = ViewBindings.findChildViewById(rootView, id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.tv_name_2;
      TextView name2 = ViewBindings.findChildViewById(rootView, id);
      if (name2 == null) {
        break missingId;
      }

      id = R.id.tv_name_3;
      TextView name3 = ViewBindings.findChildViewById(rootView, id);
      if (name3 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The arguments follow the constructor's
      // parameter order, not the field order.
      return new RankViewGuardGroupPodiumBinding(rootView, avatar1, avatar2, avatar3,
          linearLayout1, linearLayout2, linearLayout3, relativeLayout1, relativeLayout2,
          relativeLayout3, intimacy1, intimacy2, intimacy3, name1, name2, name3);
    }
    // Example: if tv_name_2 is absent, the thirteen earlier lookups succeed and id equals
    // R.id.tv_name_2 at the break. getResourceName turns that id into the full resource name used
    // in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

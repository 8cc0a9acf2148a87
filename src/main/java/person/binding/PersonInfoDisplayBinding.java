/*
 * Binds the person info display screen: a ConstraintLayout root with a TitleBar, diamond and guild
 * backgrounds, switch images and title and description texts, plus two barriers and a group.
 * inflate creates the root unattached, optionally adds it to parent and calls bind. bind looks up
 * twelve children by id in a fixed order and throws NullPointerException naming the first missing
 * resource. The constructor takes titleBar second, ahead of the barriers, so its argument order
 * differs from the field order, and both the constructor and the call in bind must follow it.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class PersonInfoDisplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Group are ConstraintLayout helper widgets. They are looked up and required like
   * any other child, so removing one from the layout makes bind fail.
   */
  @NonNull
  public final Barrier barrierDiamondBottom;

  @NonNull
  public final Barrier barrierGuild;

  @NonNull
  public final View bgDiamond;

  @NonNull
  public final View bgGuild;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so setting
   * visibility on groupGuild affects those views as well.
   */
  @NonNull
  public final Group groupGuild;

  @NonNull
  public final AppCompatImageView ivDiamondSwitch;

  @NonNull
  public final AppCompatImageView ivGuildSwitch;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvDiamond;

  @NonNull
  public final AppCompatTextView tvDiamondDesc;

  @NonNull
  public final AppCompatTextView tvGuild;

  @NonNull
  public final AppCompatTextView tvGuildDesc;

  private PersonInfoDisplayBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBar titleBar,
      @NonNull Barrier barrierDiamondBottom, @NonNull Barrier barrierGuild, @NonNull View bgDiamond,
      @NonNull View bgGuild, @NonNull Group groupGuild, @NonNull AppCompatImageView ivDiamondSwitch,
      @NonNull AppCompatImageView ivGuildSwitch,
      @NonNull AppCompatTextView tvDiamond, @NonNull AppCompatTextView tvDiamondDesc,
      @NonNull AppCompatTextView tvGuild, @NonNull AppCompatTextView tvGuildDesc) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.barrierDiamondBottom = barrierDiamondBottom;
    this.barrierGuild = barrierGuild;
    this.bgDiamond = bgDiamond;
    this.bgGuild = bgGuild;
    this.groupGuild = groupGuild;
    this.ivDiamondSwitch = ivDiamondSwitch;
    this.ivGuildSwitch = ivGuildSwitch;
    this.tvDiamond = tvDiamond;
    this.tvDiamondDesc = tvDiamondDesc;
    this.tvGuild = tvGuild;
    this.tvGuildDesc = tvGuildDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonInfoDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonInfoDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params; with attachToParent true it must be non-null for addView.
    View root = inflater.inflate(R.layout.person_activity_info_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonInfoDisplayBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      // The title bar's id is activity_setting_title, not a name matching the field. A layout
      // change must keep that id, or bind fails on this first lookup.
      id = R.id.activity_setting_title;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.barrier_diamond_bottom;
      Barrier barrierDiamondBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierDiamondBottom == null) {
        break missingId;
      }

      id = R.id.barrier_guild;
      Barrier barrierGuild = ViewBindings.findChildViewById(rootView, id);
      if (barrierGuild == null) {
        break missingId;
      }

      id = R.id.bg_diamond;
      View bgDiamond = ViewBindings.findChildViewById(rootView, id);
      if (bgDiamond == null) {
        break missingId;
      }

      id = R.id.bg_guild;
      View bgGuild = ViewBindings.findChildViewById(rootView, id);
      if (bgGuild == null) {
        break missingId;
      }

      id = R.id.group_guild;
      Group groupGuild = ViewBindings.findChildViewById(rootView, id);
      if (groupGuild == null) {
        break missingId;
      }

      id = R.id.iv_diamond_switch;
      AppCompatImageView ivDiamondSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamondSwitch == null) {
        break missingId;
      }

      id = R.id.iv_guild_switch;
      AppCompatImageView ivGuildSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivGuildSwitch == null) {
        break missingId;
      }

      id = R.id.tv_diamond;
      AppCompatTextView tvDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tv_diamond_desc;
      AppCompatTextView tvDiamondDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondDesc == null) {
        break missingId;
      }

      id = R.id.tv_guild;
      AppCompatTextView tvGuild = ViewBindings.findChildViewById(rootView, id);
      if (tvGuild == null) {
        break missingId;
      }

      id = R.id.tv_guild_desc;
      AppCompatTextView tvGuildDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGuildDesc == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with titleBar before the barriers. Swapping two
      // arguments of the same type, such as tvDiamond and tvGuild, would compile yet bind the
      // wrong views.
      return new PersonInfoDisplayBinding((ConstraintLayout) rootView, titleBar,
          barrierDiamondBottom, barrierGuild, bgDiamond, bgGuild, groupGuild, ivDiamondSwitch,
          ivGuildSwitch, tvDiamond, tvDiamondDesc, tvGuild, tvGuildDesc);
    }
    // id still holds the last id tried, so a layout lacking only tv_guild_desc, for example,
    // yields an error naming tv_guild_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the person_layout_vip_privilege_header_view layout, so
 * callers reach them without repeated id lookups. inflate adds the layout's views straight into a
 * caller-supplied parent, and bind then searches that parent for each required child by id,
 * keeping the parent itself as the root. bind is the only way to get an instance, and it builds
 * one only after every lookup has found its view, so each public field is non-null once a binding
 * exists. A missing child stops binding with a NullPointerException naming the absent id.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;
import com.solrino.person.noble.view.PersonNobleBannerView;
import com.solrino.person.recharge.ConfigurablePayChannelView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.avatar.KVipImageView;

/**
 * Each field is final and set once, so a binding tracks one inflation; inflating the layout again
 * needs a new binding from bind.
 */
public final class PersonLayoutVipPrivilegeHeaderViewBinding implements ViewBinding {
  /**
   * Root handed back by getRoot; through inflate this is the caller's parent, which receives the
   * layout's children, not a view the layout created itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View bgDropDown;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final AppCompatImageView dropDown;

  @NonNull
  public final KVipImageView kLogo;

  @NonNull
  public final ShapeableImageView memberBottomBg;

  @NonNull
  public final ShapeableImageView memberTopBg;

  @NonNull
  public final ImageView vipCheck;

  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final LinearLayout dropDownLayout;

  @NonNull
  public final PersonNobleBannerView memberBannerView;

  @NonNull
  public final ConstraintLayout memberContainer;

  /**
   * A ConstraintLayout Group holds no children; setting its visibility applies to every view it
   * references, so those views show or hide together.
   */
  @NonNull
  public final Group nonMemberLayout;

  @NonNull
  public final AppCompatTextView openMemberAgreement;

  @NonNull
  public final ConfigurablePayChannelView payChannel;

  @NonNull
  public final RecyclerView recyclerMemberPrivilege;

  @NonNull
  public final RecyclerView memberGoodsList;

  @NonNull
  public final AppCompatTextView dropDownText;

  @NonNull
  public final AppCompatTextView expiration;

  @NonNull
  public final AppCompatTextView getBean;

  @NonNull
  public final AppCompatTextView goodsDes;

  @NonNull
  public final AppCompatTextView member;

  @NonNull
  public final AppCompatTextView memberButton;

  @NonNull
  public final AppCompatTextView memberPrivilege;

  /**
   * Private, so bind is the only caller, and it calls this only after each lookup returned a view;
   * arguments are stored unchanged in the fields of the same name.
   */
  private PersonLayoutVipPrivilegeHeaderViewBinding(@NonNull View rootView,
      @NonNull View bgDropDown, @NonNull AvatarImageView avatar, @NonNull AppCompatImageView dropDown,
      @NonNull KVipImageView kLogo, @NonNull ShapeableImageView memberBottomBg,
      @NonNull ShapeableImageView memberTopBg, @NonNull ImageView vipCheck,
      @NonNull LinearLayout agreementLayout, @NonNull LinearLayout dropDownLayout,
      @NonNull PersonNobleBannerView memberBannerView, @NonNull ConstraintLayout memberContainer,
      @NonNull Group nonMemberLayout, @NonNull AppCompatTextView openMemberAgreement,
      @NonNull ConfigurablePayChannelView payChannel,
      @NonNull RecyclerView recyclerMemberPrivilege, @NonNull RecyclerView memberGoodsList,
      @NonNull AppCompatTextView dropDownText, @NonNull AppCompatTextView expiration,
      @NonNull AppCompatTextView getBean, @NonNull AppCompatTextView goodsDes,
      @NonNull AppCompatTextView member, @NonNull AppCompatTextView memberButton,
      @NonNull AppCompatTextView memberPrivilege) {
    this.rootView = rootView;
    this.bgDropDown = bgDropDown;
    this.avatar = avatar;
    this.dropDown = dropDown;
    this.kLogo = kLogo;
    this.memberBottomBg = memberBottomBg;
    this.memberTopBg = memberTopBg;
    this.vipCheck = vipCheck;
    this.agreementLayout = agreementLayout;
    this.dropDownLayout = dropDownLayout;
    this.memberBannerView = memberBannerView;
    this.memberContainer = memberContainer;
    this.nonMemberLayout = nonMemberLayout;
    this.openMemberAgreement = openMemberAgreement;
    this.payChannel = payChannel;
    this.recyclerMemberPrivilege = recyclerMemberPrivilege;
    this.memberGoodsList = memberGoodsList;
    this.dropDownText = dropDownText;
    this.expiration = expiration;
    this.getBean = getBean;
    this.goodsDes = goodsDes;
    this.member = member;
    this.memberButton = memberButton;
    this.memberPrivilege = memberPrivilege;
  }

  /**
   * Returns the root given to bind; after inflate that is the caller's parent, which is already
   * part of the caller's hierarchy.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * ViewBindings.findChildViewById searches the children of rootView at any depth but not rootView
   * itself, and finds nothing when rootView is not a ViewGroup, so such a root fails on the first
   * lookup, bg_drop_down.
   */
  @NonNull
  public static PersonLayoutVipPrivilegeHeaderViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view, leaving its id for the error below.
    int id;
    // The lookup order decides which id is reported: with both iv_avatar and tv_member absent,
    // control leaves the block at iv_avatar and never checks tv_member, so only iv_avatar is
    // named.
    missingId: {
      id = R.id.bg_drop_down;
      // The view's class is checked by the cast at this assignment, so a view of another class
      // under this id throws ClassCastException here instead of the missing-view error.
      View bgDropDown = ViewBindings.findChildViewById(rootView, id);
      if (bgDropDown == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_drop_down;
      AppCompatImageView dropDown = ViewBindings.findChildViewById(rootView, id);
      if (dropDown == null) {
        break missingId;
      }

      id = R.id.iv_k_logo;
      KVipImageView kLogo = ViewBindings.findChildViewById(rootView, id);
      if (kLogo == null) {
        break missingId;
      }

      id = R.id.iv_member_bottom_bg;
      ShapeableImageView memberBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (memberBottomBg == null) {
        break missingId;
      }

      id = R.id.iv_member_top_bg;
      ShapeableImageView memberTopBg = ViewBindings.findChildViewById(rootView, id);
      if (memberTopBg == null) {
        break missingId;
      }

      id = R.id.iv_vip_check;
      ImageView vipCheck = ViewBindings.findChildViewById(rootView, id);
      if (vipCheck == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout agreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.ll_drop_down;
      LinearLayout dropDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (dropDownLayout == null) {
        break missingId;
      }

      id = R.id.member_banner_view;
      PersonNobleBannerView memberBannerView = ViewBindings.findChildViewById(rootView, id);
      if (memberBannerView == null) {
        break missingId;
      }

      id = R.id.member_container;
      ConstraintLayout memberContainer = ViewBindings.findChildViewById(rootView, id);
      if (memberContainer == null) {
        break missingId;
      }

      id = R.id.non_member_layout;
      Group nonMemberLayout = ViewBindings.findChildViewById(rootView, id);
      if (nonMemberLayout == null) {
        break missingId;
      }

      id = R.id.open_member_agreement;
      AppCompatTextView openMemberAgreement = ViewBindings.findChildViewById(rootView, id);
      if (openMemberAgreement == null) {
        break missingId;
      }

      id = R.id.pay_channel;
      ConfigurablePayChannelView payChannel = ViewBindings.findChildViewById(rootView, id);
      if (payChannel == null) {
        break missingId;
      }

      id = R.id.recycler_member_privilege;
      RecyclerView recyclerMemberPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMemberPrivilege == null) {
        break missingId;
      }

      id = R.id.rv_member_goods_list;
      RecyclerView memberGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (memberGoodsList == null) {
        break missingId;
      }

      id = R.id.tv_drop_down;
      AppCompatTextView dropDownText = ViewBindings.findChildViewById(rootView, id);
      if (dropDownText == null) {
        break missingId;
      }

      id = R.id.tv_expiration;
      AppCompatTextView expiration = ViewBindings.findChildViewById(rootView, id);
      if (expiration == null) {
        break missingId;
      }

      id = R.id.tv_get_bean;
      AppCompatTextView getBean = ViewBindings.findChildViewById(rootView, id);
      if (getBean == null) {
        break missingId;
      }

      id = R.id.tv_goods_des;
      AppCompatTextView goodsDes = ViewBindings.findChildViewById(rootView, id);
      if (goodsDes == null) {
        break missingId;
      }

      id = R.id.tv_member;
      AppCompatTextView member = ViewBindings.findChildViewById(rootView, id);
      if (member == null) {
        break missingId;
      }

      id = R.id.tv_member_button;
      AppCompatTextView memberButton = ViewBindings.findChildViewById(rootView, id);
      if (memberButton == null) {
        break missingId;
      }

      id = R.id.tv_member_privilege;
      AppCompatTextView memberPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (memberPrivilege == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; arguments must keep the
      // constructor's order, because many share AppCompatTextView or other types and a swap would
      // still compile.
      return new PersonLayoutVipPrivilegeHeaderViewBinding(rootView, bgDropDown, avatar, dropDown,
          kLogo, memberBottomBg, memberTopBg, vipCheck, agreementLayout, dropDownLayout,
          memberBannerView, memberContainer, nonMemberLayout, openMemberAgreement, payChannel,
          recyclerMemberPrivilege, memberGoodsList, dropDownText, expiration, getBean, goodsDes,
          member, memberButton, memberPrivilege);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message tells
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so callers need no try block; a root lacking any one of
    // these views cannot be bound at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PersonLayoutVipPrivilegeHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check makes a null parent fail here with the
    // message parent before the inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the new views to parent and returns
    // parent, so the return value is not needed; each call adds another set of children to parent.
    inflater.inflate(R.layout.person_layout_vip_privilege_header_view, parent);
    // Binding searches the parent, so getRoot on the result returns parent itself.
    return bind(parent);
  }
}

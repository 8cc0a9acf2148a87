/*
 * Binds 24 views of person_layout_vip_privilege_header_view, among them avatar, logo and
 * background images, a pay-channel view with its companion view, two RecyclerViews, a banner, an
 * agreement row, a drop-down row and several text views. Unlike the other bindings here, it has a
 * single inflate, which adds the layout's content to a parent the caller supplies and then runs
 * bind on that parent, so the parent itself becomes the root. bind checks each id in a fixed order
 * and throws a NullPointerException naming the first absent view, so a returned binding has every
 * field set.
 */
package person.binding;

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
import com.solrino.person.recharge.PayChannelMoreView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.avatar.KVipImageView;

public final class VipPrivilegeHeaderBinding implements ViewBinding {

  /**
   * Typed as plain View because it is whatever view bind was given, and through inflate that is
   * the caller's parent; no cast is applied, so any View type is accepted.
   */
  @NonNull
  private final View rootView;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bgDropDown;

  @NonNull
  public final AvatarImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivDropDown;

  @NonNull
  public final KVipImageView ivKLogo;

  @NonNull
  public final ShapeableImageView ivMemberBottomBg;

  @NonNull
  public final ShapeableImageView ivMemberTopBg;

  @NonNull
  public final ImageView ivVipCheck;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llDropDown;

  @NonNull
  public final PersonNobleBannerView memberBannerView;

  @NonNull
  public final ConstraintLayout memberContainer;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to the views it
   * references, which must share its parent ConstraintLayout.
   */
  @NonNull
  public final Group nonMemberLayout;

  @NonNull
  public final AppCompatTextView openMemberAgreement;

  /**
   * This view and payChannelMoreView are both required, so a layout lacking either makes bind
   * throw rather than leave the field null.
   */
  @NonNull
  public final ConfigurablePayChannelView payChannel;

  @NonNull
  public final PayChannelMoreView payChannelMoreView;

  /**
   * Both RecyclerViews are bound with no adapter or layout manager set here; the caller must
   * supply those before any rows can appear.
   */
  @NonNull
  public final RecyclerView recyclerMemberPrivilege;

  @NonNull
  public final RecyclerView rvMemberGoodsList;

  @NonNull
  public final AppCompatTextView tvDropDown;

  @NonNull
  public final AppCompatTextView tvExpiration;

  @NonNull
  public final AppCompatTextView tvGetBean;

  @NonNull
  public final AppCompatTextView tvGoodsDes;

  @NonNull
  public final AppCompatTextView tvMember;

  @NonNull
  public final AppCompatTextView tvMemberButton;

  @NonNull
  public final AppCompatTextView tvMemberPrivilege;

  private VipPrivilegeHeaderBinding(@NonNull View rootView, @NonNull View bgDropDown,
      @NonNull AvatarImageView ivAvatar, @NonNull AppCompatImageView ivDropDown,
      @NonNull KVipImageView ivKLogo, @NonNull ShapeableImageView ivMemberBottomBg,
      @NonNull ShapeableImageView ivMemberTopBg, @NonNull ImageView ivVipCheck,
      @NonNull LinearLayout llAgreement, @NonNull LinearLayout llDropDown,
      @NonNull PersonNobleBannerView memberBannerView,
      @NonNull ConstraintLayout memberContainer, @NonNull Group nonMemberLayout,
      @NonNull AppCompatTextView openMemberAgreement,
      @NonNull ConfigurablePayChannelView payChannel, @NonNull PayChannelMoreView payChannelMoreView,
      @NonNull RecyclerView recyclerMemberPrivilege,
      @NonNull RecyclerView rvMemberGoodsList, @NonNull AppCompatTextView tvDropDown,
      @NonNull AppCompatTextView tvExpiration, @NonNull AppCompatTextView tvGetBean,
      @NonNull AppCompatTextView tvGoodsDes, @NonNull AppCompatTextView tvMember,
      @NonNull AppCompatTextView tvMemberButton, @NonNull AppCompatTextView tvMemberPrivilege) {
    this.rootView = rootView;
    this.bgDropDown = bgDropDown;
    this.ivAvatar = ivAvatar;
    this.ivDropDown = ivDropDown;
    this.ivKLogo = ivKLogo;
    this.ivMemberBottomBg = ivMemberBottomBg;
    this.ivMemberTopBg = ivMemberTopBg;
    this.ivVipCheck = ivVipCheck;
    this.llAgreement = llAgreement;
    this.llDropDown = llDropDown;
    this.memberBannerView = memberBannerView;
    this.memberContainer = memberContainer;
    this.nonMemberLayout = nonMemberLayout;
    this.openMemberAgreement = openMemberAgreement;
    this.payChannel = payChannel;
    this.payChannelMoreView = payChannelMoreView;
    this.recyclerMemberPrivilege = recyclerMemberPrivilege;
    this.rvMemberGoodsList = rvMemberGoodsList;
    this.tvDropDown = tvDropDown;
    this.tvExpiration = tvExpiration;
    this.tvGetBean = tvGetBean;
    this.tvGoodsDes = tvGoodsDes;
    this.tvMember = tvMember;
    this.tvMemberButton = tvMemberButton;
    this.tvMemberPrivilege = tvMemberPrivilege;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VipPrivilegeHeaderBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error below.
    int id;
    // The checks run in field order from bg_drop_down to tv_member_privilege. For example, if
    // iv_drop_down and tv_member are both absent, the error names iv_drop_down and the remaining
    // lookups are skipped.
    missingId: {
      id = R.id.bg_drop_down;
      View bgDropDown = ViewBindings.findChildViewById(rootView, id);
      if (bgDropDown == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_drop_down;
      AppCompatImageView ivDropDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropDown == null) {
        break missingId;
      }

      id = R.id.iv_k_logo;
      KVipImageView ivKLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivKLogo == null) {
        break missingId;
      }

      id = R.id.iv_member_bottom_bg;
      ShapeableImageView ivMemberBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberBottomBg == null) {
        break missingId;
      }

      id = R.id.iv_member_top_bg;
      ShapeableImageView ivMemberTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberTopBg == null) {
        break missingId;
      }

      id = R.id.iv_vip_check;
      ImageView ivVipCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivVipCheck == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.ll_drop_down;
      LinearLayout llDropDown = ViewBindings.findChildViewById(rootView, id);
      if (llDropDown == null) {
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

      id = R.id.pay_channel_more_view;
      PayChannelMoreView payChannelMoreView = ViewBindings.findChildViewById(rootView, id);
      if (payChannelMoreView == null) {
        break missingId;
      }

      id = R.id.recycler_member_privilege;
      RecyclerView recyclerMemberPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMemberPrivilege == null) {
        break missingId;
      }

      id = R.id.rv_member_goods_list;
      RecyclerView rvMemberGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (rvMemberGoodsList == null) {
        break missingId;
      }

      id = R.id.tv_drop_down;
      AppCompatTextView tvDropDown = ViewBindings.findChildViewById(rootView, id);
      if (tvDropDown == null) {
        break missingId;
      }

      id = R.id.tv_expiration;
      AppCompatTextView tvExpiration = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiration == null) {
        break missingId;
      }

      id = R.id.tv_get_bean;
      AppCompatTextView tvGetBean = ViewBindings.findChildViewById(rootView, id);
      if (tvGetBean == null) {
        break missingId;
      }

      id = R.id.tv_goods_des;
      AppCompatTextView tvGoodsDes = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsDes == null) {
        break missingId;
      }

      id = R.id.tv_member;
      AppCompatTextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tv_member_button;
      AppCompatTextView tvMemberButton = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberButton == null) {
        break missingId;
      }

      id = R.id.tv_member_privilege;
      AppCompatTextView tvMemberPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberPrivilege == null) {
        break missingId;
      }

      // rootView is passed through uncast, so this binding accepts any View as its root, unlike
      // the ConstraintLayout and RelativeLayout casts in the other bindings.
      return new VipPrivilegeHeaderBinding(rootView, bgDropDown, ivAvatar, ivDropDown, ivKLogo,
          ivMemberBottomBg, ivMemberTopBg, ivVipCheck, llAgreement, llDropDown, memberBannerView,
          memberContainer, nonMemberLayout, openMemberAgreement, payChannel, payChannelMoreView,
          recyclerMemberPrivilege, rvMemberGoodsList, tvDropDown, tvExpiration, tvGetBean,
          tvGoodsDes, tvMember, tvMemberButton, tvMemberPrivilege);
    }
    // getResourceName gives the id in package:type/entry form, so the message names the exact
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Needs a parent: the layout is inflated straight into it, and the parent, not a newly created
   * view, becomes the binding's root.
   */
  @NonNull
  public static VipPrivilegeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null at runtime, so this check throws with the
    // message parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, and its return value is not
    // needed because bind searches parent. Every lookup in bind therefore covers all of parent's
    // children, including any that were there before this call.
    inflater.inflate(R.layout.person_layout_vip_privilege_header_view, parent);
    // Because bind receives parent, getRoot returns the caller's own ViewGroup rather than a view
    // created by this method.
    return VipPrivilegeHeaderBinding.bind(parent);
  }
}

/*
 * Binds the personal info card, whose views are inflated straight into a container the caller
 * supplies. The parent then serves as the root, and each of the card's thirty-seven child views is
 * resolved by id and exposed as a final field. inflate requires a non-null parent, attaches the
 * layout's views to it, and calls bind on that same parent, so getRoot returns the caller's
 * container. bind checks the ids in a fixed order, from avatar_view to tv_user_name, and throws a
 * NullPointerException naming the first id it cannot find, so a binding is never built with a
 * missing view. The fields mix platform and AppCompat widgets, ConstraintLayout containers and
 * Groups, and custom view types such as AvatarImageView and AttentionButton.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.decor.view.PackTagView;
import com.solrino.person.R;
import com.solrino.person.personal.view.PersonalInfoCardInteractiveBannerView;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.ScrollUserIdentificationInfoLayout;

public final class PersonInfoCardBinding implements ViewBinding {
  /**
   * Holds the view passed to bind. Through inflate, this is the caller's parent rather than a view
   * declared by the card layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Bound from the avatar_view id, so the field name and the id differ; searching the layout for
   * an avatar id will not find this view.
   */
  @NonNull
  public final AvatarImageView avatar;

  /**
   * Typed as plain View, so only View methods are available on it without a cast. The same holds
   * for divFans and divFollow.
   */
  @NonNull
  public final View bgCard;

  @NonNull
  public final AttentionButton btnFollow;

  @NonNull
  public final ConstraintLayout clDiamond;

  @NonNull
  public final ConstraintLayout clFans;

  @NonNull
  public final ConstraintLayout clFollows;

  /**
   * diamondGroup, groupDramaMaster and memberDescGroup are ConstraintLayout Groups. Setting the
   * visibility of one applies to every view it references, so related views can be toggled through
   * a single field.
   */
  @NonNull
  public final Group diamondGroup;

  @NonNull
  public final View divFans;

  @NonNull
  public final View divFollow;

  @NonNull
  public final TextView editorTv;

  @NonNull
  public final FrameLayout flLivingContainer;

  @NonNull
  public final Group groupDramaMaster;

  /**
   * A Space found under the guide_line id. It takes up layout room but draws nothing.
   */
  @NonNull
  public final Space guideLine;

  @NonNull
  public final ImageView ivCardDownRedPoint;

  /**
   * Declared as AppCompatImageView rather than ImageView. The declared local type in bind decides
   * the cast applied to the lookup result, so the layout must use a matching class.
   */
  @NonNull
  public final AppCompatImageView ivDramaMaster;

  @NonNull
  public final ImageView ivEditorRedPoint;

  @NonNull
  public final ImageView ivLivingCover;

  @NonNull
  public final ImageView ivMemberDesc;

  @NonNull
  public final AppCompatImageView ivMusicIcon;

  @NonNull
  public final ImageView ivRemarks;

  @NonNull
  public final ScrollUserIdentificationInfoLayout levelLayout;

  @NonNull
  public final PersonalInfoCardInteractiveBannerView liveGuide;

  @NonNull
  public final Group memberDescGroup;

  @NonNull
  public final PackTagView packTag;

  @NonNull
  public final TextView tvCardDown;

  @NonNull
  public final TextView tvClickLogin;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvDiamondNum;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollowsNum;

  @NonNull
  public final TextView tvMemberDesc;

  @NonNull
  public final AppCompatTextView tvMusicInfo;

  @NonNull
  public final AppCompatTextView tvNameDramaMaster;

  @NonNull
  public final TextView tvPersonalMsg;

  /**
   * tv_user_name is the last id checked in bind, so an exception naming it means every other card
   * view was found.
   */
  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so the only instances are those bind builds after all thirty-seven lookups succeed.
   * The parameters follow the lookup order in bind. Many share a type, such as the twelve TextView
   * parameters, so the compiler cannot catch two swapped arguments; keep this order in step with
   * bind and the call below.
   */
  private PersonInfoCardBinding(@NonNull View rootView, @NonNull AvatarImageView avatar,
      @NonNull View bgCard, @NonNull AttentionButton btnFollow, @NonNull ConstraintLayout clDiamond,
      @NonNull ConstraintLayout clFans, @NonNull ConstraintLayout clFollows,
      @NonNull Group diamondGroup, @NonNull View divFans, @NonNull View divFollow,
      @NonNull TextView editorTv, @NonNull FrameLayout flLivingContainer,
      @NonNull Group groupDramaMaster, @NonNull Space guideLine,
      @NonNull ImageView ivCardDownRedPoint, @NonNull AppCompatImageView ivDramaMaster,
      @NonNull ImageView ivEditorRedPoint, @NonNull ImageView ivLivingCover,
      @NonNull ImageView ivMemberDesc, @NonNull AppCompatImageView ivMusicIcon,
      @NonNull ImageView ivRemarks, @NonNull ScrollUserIdentificationInfoLayout levelLayout,
      @NonNull PersonalInfoCardInteractiveBannerView liveGuide, @NonNull Group memberDescGroup,
      @NonNull PackTagView packTag, @NonNull TextView tvCardDown, @NonNull TextView tvClickLogin,
      @NonNull TextView tvDiamond, @NonNull TextView tvDiamondNum, @NonNull TextView tvFans,
      @NonNull TextView tvFansNum, @NonNull TextView tvFollow, @NonNull TextView tvFollowsNum,
      @NonNull TextView tvMemberDesc, @NonNull AppCompatTextView tvMusicInfo,
      @NonNull AppCompatTextView tvNameDramaMaster, @NonNull TextView tvPersonalMsg,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bgCard = bgCard;
    this.btnFollow = btnFollow;
    this.clDiamond = clDiamond;
    this.clFans = clFans;
    this.clFollows = clFollows;
    this.diamondGroup = diamondGroup;
    this.divFans = divFans;
    this.divFollow = divFollow;
    this.editorTv = editorTv;
    this.flLivingContainer = flLivingContainer;
    this.groupDramaMaster = groupDramaMaster;
    this.guideLine = guideLine;
    this.ivCardDownRedPoint = ivCardDownRedPoint;
    this.ivDramaMaster = ivDramaMaster;
    this.ivEditorRedPoint = ivEditorRedPoint;
    this.ivLivingCover = ivLivingCover;
    this.ivMemberDesc = ivMemberDesc;
    this.ivMusicIcon = ivMusicIcon;
    this.ivRemarks = ivRemarks;
    this.levelLayout = levelLayout;
    this.liveGuide = liveGuide;
    this.memberDescGroup = memberDescGroup;
    this.packTag = packTag;
    this.tvCardDown = tvCardDown;
    this.tvClickLogin = tvClickLogin;
    this.tvDiamond = tvDiamond;
    this.tvDiamondNum = tvDiamondNum;
    this.tvFans = tvFans;
    this.tvFansNum = tvFansNum;
    this.tvFollow = tvFollow;
    this.tvFollowsNum = tvFollowsNum;
    this.tvMemberDesc = tvMemberDesc;
    this.tvMusicInfo = tvMusicInfo;
    this.tvNameDramaMaster = tvNameDramaMaster;
    this.tvPersonalMsg = tvPersonalMsg;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand because @NonNull is not enforced at run time. A null parent fails here, with
    // the message parent, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Supplying a root without an attach flag means the layout's views are attached into parent.
    // The return value is parent itself, so it is not kept.
    inflater.inflate(R.layout.layout_person_info_card, parent);
    // bind runs on parent because the card's views now live beneath it. This makes parent the
    // binding's root, which is what getRoot later returns.
    return bind(parent);
  }

  @NonNull
  public static PersonInfoCardBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so breaking out of this block leaves id equal to the first
    // missing view's id, and views after it are never searched. For example, if cl_fans is absent,
    // avatar_view through cl_diamond were found, id is R.id.cl_fans, and the exception message
    // names cl_fans.
    missingId: {
      id = R.id.avatar_view;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bg_card;
      View bgCard = ViewBindings.findChildViewById(rootView, id);
      if (bgCard == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      AttentionButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.cl_diamond;
      ConstraintLayout clDiamond = ViewBindings.findChildViewById(rootView, id);
      if (clDiamond == null) {
        break missingId;
      }

      id = R.id.cl_fans;
      ConstraintLayout clFans = ViewBindings.findChildViewById(rootView, id);
      if (clFans == null) {
        break missingId;
      }

      id = R.id.cl_follows;
      ConstraintLayout clFollows = ViewBindings.findChildViewById(rootView, id);
      if (clFollows == null) {
        break missingId;
      }

      id = R.id.diamond_group;
      Group diamondGroup = ViewBindings.findChildViewById(rootView, id);
      if (diamondGroup == null) {
        break missingId;
      }

      id = R.id.div_fans;
      View divFans = ViewBindings.findChildViewById(rootView, id);
      if (divFans == null) {
        break missingId;
      }

      id = R.id.div_follow;
      View divFollow = ViewBindings.findChildViewById(rootView, id);
      if (divFollow == null) {
        break missingId;
      }

      id = R.id.editor_tv;
      TextView editorTv = ViewBindings.findChildViewById(rootView, id);
      if (editorTv == null) {
        break missingId;
      }

      id = R.id.fl_living_container;
      FrameLayout flLivingContainer = ViewBindings.findChildViewById(rootView, id);
      if (flLivingContainer == null) {
        break missingId;
      }

      id = R.id.group_drama_master;
      Group groupDramaMaster = ViewBindings.findChildViewById(rootView, id);
      if (groupDramaMaster == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Space guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_card_down_red_point;
      ImageView ivCardDownRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivCardDownRedPoint == null) {
        break missingId;
      }

      id = R.id.iv_drama_master;
      AppCompatImageView ivDramaMaster = ViewBindings.findChildViewById(rootView, id);
      if (ivDramaMaster == null) {
        break missingId;
      }

      id = R.id.iv_editor_red_point;
      ImageView ivEditorRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivEditorRedPoint == null) {
        break missingId;
      }

      id = R.id.iv_living_cover;
      ImageView ivLivingCover = ViewBindings.findChildViewById(rootView, id);
      if (ivLivingCover == null) {
        break missingId;
      }

      id = R.id.iv_member_desc;
      ImageView ivMemberDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberDesc == null) {
        break missingId;
      }

      id = R.id.iv_music_icon;
      AppCompatImageView ivMusicIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicIcon == null) {
        break missingId;
      }

      id = R.id.iv_remarks;
      ImageView ivRemarks = ViewBindings.findChildViewById(rootView, id);
      if (ivRemarks == null) {
        break missingId;
      }

      id = R.id.level_layout;
      // Custom view classes are resolved the same way. findChildViewById's result is cast to the
      // declared local type, so a view of another class under this id fails with
      // ClassCastException rather than the missing-id exception.
      ScrollUserIdentificationInfoLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelLayout == null) {
        break missingId;
      }

      id = R.id.live_guide;
      PersonalInfoCardInteractiveBannerView liveGuide = ViewBindings.findChildViewById(rootView, id);
      if (liveGuide == null) {
        break missingId;
      }

      id = R.id.member_desc_group;
      Group memberDescGroup = ViewBindings.findChildViewById(rootView, id);
      if (memberDescGroup == null) {
        break missingId;
      }

      id = R.id.pack_tag;
      PackTagView packTag = ViewBindings.findChildViewById(rootView, id);
      if (packTag == null) {
        break missingId;
      }

      id = R.id.tv_card_down;
      TextView tvCardDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDown == null) {
        break missingId;
      }

      id = R.id.tv_click_login;
      TextView tvClickLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvClickLogin == null) {
        break missingId;
      }

      id = R.id.tv_diamond;
      TextView tvDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tv_diamond_num;
      TextView tvDiamondNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondNum == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView tvFansNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_follows_num;
      TextView tvFollowsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowsNum == null) {
        break missingId;
      }

      id = R.id.tv_member_desc;
      TextView tvMemberDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberDesc == null) {
        break missingId;
      }

      id = R.id.tv_music_info;
      AppCompatTextView tvMusicInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicInfo == null) {
        break missingId;
      }

      id = R.id.tv_name_drama_master;
      AppCompatTextView tvNameDramaMaster = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDramaMaster == null) {
        break missingId;
      }

      id = R.id.tv_personal_msg;
      TextView tvPersonalMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalMsg == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all thirty-seven lookups returned non-null views. rootView is passed
      // without a cast, so this step cannot fail on the root's class.
      return new PersonInfoCardBinding(rootView, avatar, bgCard, btnFollow, clDiamond, clFans,
          clFollows, diamondGroup, divFans, divFollow, editorTv, flLivingContainer,
          groupDramaMaster, guideLine, ivCardDownRedPoint, ivDramaMaster, ivEditorRedPoint,
          ivLivingCover, ivMemberDesc, ivMusicIcon, ivRemarks, levelLayout, liveGuide,
          memberDescGroup, packTag, tvCardDown, tvClickLogin, tvDiamond, tvDiamondNum, tvFans,
          tvFansNum, tvFollow, tvFollowsNum, tvMemberDesc, tvMusicInfo, tvNameDramaMaster,
          tvPersonalMsg, tvUserName);
    }
    // getResourceName maps the stored id to a name of the form package:id/entry, giving a readable
    // message. The failure is reported as a NullPointerException even though nothing was
    // dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

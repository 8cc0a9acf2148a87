/*
 * Binds the push-setting screen layout to typed fields, so callers reach its views without their
 * own id lookups. Either inflate overload builds the layout and passes its root to bind. bind
 * looks up every required child id in a fixed order and calls the private constructor only when
 * all of them are present. The first missing child stops the lookups and raises a
 * NullPointerException that names that id's resource name. The root must be a LinearLayout,
 * because bind casts it before building the binding.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

/**
 * Holds one final reference for each bound view plus the root, all set together in the
 * constructor. Since only bind calls the constructor, and only after null-checking every child,
 * none of the child fields is null on a binding that was returned.
 */
public final class ActivityPushSettingBinding implements ViewBinding {
  /**
   * The layout's top-level view. It stays private and is read through getRoot, which returns it
   * already typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast. It is bound
   * from R.id.bottom_view.
   */
  @NonNull
  public final View bottomView;

  /**
   * Bound from R.id.iv, an id that does not follow the field name.
   */
  @NonNull
  public final ImageView iconMain;

  /**
   * Bound from R.id.iv1.
   */
  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivFeed;

  @NonNull
  public final ImageView ivNewFans;

  @NonNull
  public final ImageView ivPersonalMsg;

  @NonNull
  public final ImageView ivPraise;

  @NonNull
  public final ImageView ivPushLevelPrivilege;

  @NonNull
  public final ImageView ivRadioDramaCreationTeam;

  @NonNull
  public final ImageView ivStaff;

  @NonNull
  public final ImageView ivStaffProject;

  /**
   * Bound from R.id.ll_container and typed LinearLayout, so a view of another class under that id
   * fails in bind with a ClassCastException.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llPushSettingLevelPrivilege;

  @NonNull
  public final LinearLayout llPushSettingStaff;

  @NonNull
  public final LinearLayout llRadioContainer;

  @NonNull
  public final RelativeLayout rlComment;

  @NonNull
  public final RelativeLayout rlContentUpdate;

  @NonNull
  public final RelativeLayout rlDistrubSetting;

  @NonNull
  public final RelativeLayout rlFeed;

  @NonNull
  public final RelativeLayout rlIm;

  @NonNull
  public final RelativeLayout rlLike;

  @NonNull
  public final RelativeLayout rlNewFans;

  @NonNull
  public final RelativeLayout rlPushPersonMsgSetting;

  @NonNull
  public final RelativeLayout rlPushSetting;

  @NonNull
  public final RelativeLayout rlPushStaffProjectSetting;

  @NonNull
  public final RelativeLayout rlPushStaffSetting;

  @NonNull
  public final TextView tvChargePush;

  @NonNull
  public final TextView tvContentUpdate;

  @NonNull
  public final TextView tvContentUpdateTip;

  @NonNull
  public final TextView tvPushAlert;

  @NonNull
  public final TextView tvPushLevelPrivilege;

  /**
   * Bound from R.id.activity_setting_title. Its lookup runs first in bind even though it is the
   * last constructor argument.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so instances come only from bind after every child has been found. The arguments
   * follow field order, not bind's lookup order, so a new view must be added in the same position
   * in both places.
   */
  private ActivityPushSettingBinding(@NonNull LinearLayout root, @NonNull View bottomView,
      @NonNull ImageView iconMain, @NonNull ImageView iconSecond, @NonNull ImageView ivComment,
      @NonNull ImageView ivFeed, @NonNull ImageView ivNewFans, @NonNull ImageView ivPersonalMsg,
      @NonNull ImageView ivPraise, @NonNull ImageView ivPushLevelPrivilege,
      @NonNull ImageView ivRadioDramaCreationTeam, @NonNull ImageView ivStaff,
      @NonNull ImageView ivStaffProject, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llPushSettingLevelPrivilege,
      @NonNull LinearLayout llPushSettingStaff, @NonNull LinearLayout llRadioContainer,
      @NonNull RelativeLayout rlComment, @NonNull RelativeLayout rlContentUpdate,
      @NonNull RelativeLayout rlDistrubSetting, @NonNull RelativeLayout rlFeed,
      @NonNull RelativeLayout rlIm, @NonNull RelativeLayout rlLike,
      @NonNull RelativeLayout rlNewFans, @NonNull RelativeLayout rlPushPersonMsgSetting,
      @NonNull RelativeLayout rlPushSetting, @NonNull RelativeLayout rlPushStaffProjectSetting,
      @NonNull RelativeLayout rlPushStaffSetting, @NonNull TextView tvChargePush,
      @NonNull TextView tvContentUpdate, @NonNull TextView tvContentUpdateTip,
      @NonNull TextView tvPushAlert, @NonNull TextView tvPushLevelPrivilege,
      @NonNull TitleBar titleBar) {
    this.root = root;
    this.bottomView = bottomView;
    this.iconMain = iconMain;
    this.iconSecond = iconSecond;
    this.ivComment = ivComment;
    this.ivFeed = ivFeed;
    this.ivNewFans = ivNewFans;
    this.ivPersonalMsg = ivPersonalMsg;
    this.ivPraise = ivPraise;
    this.ivPushLevelPrivilege = ivPushLevelPrivilege;
    this.ivRadioDramaCreationTeam = ivRadioDramaCreationTeam;
    this.ivStaff = ivStaff;
    this.ivStaffProject = ivStaffProject;
    this.llContainer = llContainer;
    this.llPushSettingLevelPrivilege = llPushSettingLevelPrivilege;
    this.llPushSettingStaff = llPushSettingStaff;
    this.llRadioContainer = llRadioContainer;
    this.rlComment = rlComment;
    this.rlContentUpdate = rlContentUpdate;
    this.rlDistrubSetting = rlDistrubSetting;
    this.rlFeed = rlFeed;
    this.rlIm = rlIm;
    this.rlLike = rlLike;
    this.rlNewFans = rlNewFans;
    this.rlPushPersonMsgSetting = rlPushPersonMsgSetting;
    this.rlPushSetting = rlPushSetting;
    this.rlPushStaffProjectSetting = rlPushStaffProjectSetting;
    this.rlPushStaffSetting = rlPushStaffSetting;
    this.tvChargePush = tvChargePush;
    this.tvContentUpdate = tvContentUpdate;
    this.tvContentUpdateTip = tvContentUpdateTip;
    this.tvPushAlert = tvPushAlert;
    this.tvPushLevelPrivilege = tvPushLevelPrivilege;
    this.titleBar = titleBar;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use layout methods on
   * the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached. The caller must place getRoot into a view tree itself.
   */
  @NonNull
  public static ActivityPushSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that match
    // parent's type while leaving the view detached. Attaching separately below keeps the returned
    // root as the inflated view rather than parent.
    View root = inflater.inflate(R.layout.activity_push_setting, parent, false);
    // When attachToParent is true the root is appended as parent's last child. In that case parent
    // must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so an inflated root is checked by the same rules as a root
    // passed to bind directly.
    return bind(root);
  }

  /**
   * Accepts an already-inflated root. rootView must be a LinearLayout, or the cast in the
   * constructor call throws a ClassCastException after all lookups have passed.
   */
  @NonNull
  public static ActivityPushSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the shared error
    // path. At that point id still holds the id that failed.
    missingId: {
      // Lookups run in this order and stop at the first null. For example, if both bottom_view and
      // iv were absent, the exception would name bottom_view, because iv is never searched.
      id = R.id.activity_setting_title;
      // findChildViewById returns null when no view has this id, and the check below turns that
      // into the named error. Its return type is inferred from the variable, so a view with this
      // id but another class throws a ClassCastException here, not the missing-view error.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iconMain = ViewBindings.findChildViewById(rootView, id);
      if (iconMain == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_feed;
      ImageView ivFeed = ViewBindings.findChildViewById(rootView, id);
      if (ivFeed == null) {
        break missingId;
      }

      id = R.id.iv_new_fans;
      ImageView ivNewFans = ViewBindings.findChildViewById(rootView, id);
      if (ivNewFans == null) {
        break missingId;
      }

      id = R.id.iv_personal_msg;
      ImageView ivPersonalMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalMsg == null) {
        break missingId;
      }

      id = R.id.iv_praise;
      ImageView ivPraise = ViewBindings.findChildViewById(rootView, id);
      if (ivPraise == null) {
        break missingId;
      }

      id = R.id.iv_push_level_privilege;
      ImageView ivPushLevelPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (ivPushLevelPrivilege == null) {
        break missingId;
      }

      id = R.id.iv_radio_drama_creation_team;
      ImageView ivRadioDramaCreationTeam = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioDramaCreationTeam == null) {
        break missingId;
      }

      id = R.id.iv_staff;
      ImageView ivStaff = ViewBindings.findChildViewById(rootView, id);
      if (ivStaff == null) {
        break missingId;
      }

      id = R.id.iv_staff_project;
      ImageView ivStaffProject = ViewBindings.findChildViewById(rootView, id);
      if (ivStaffProject == null) {
        break missingId;
      }

      // The four LinearLayout containers are looked up next. Each must be a LinearLayout, or the
      // assignment fails with a ClassCastException.
      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_push_setting_level_privilege;
      LinearLayout llPushSettingLevelPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (llPushSettingLevelPrivilege == null) {
        break missingId;
      }

      id = R.id.ll_push_setting_staff;
      LinearLayout llPushSettingStaff = ViewBindings.findChildViewById(rootView, id);
      if (llPushSettingStaff == null) {
        break missingId;
      }

      id = R.id.ll_radio_container;
      LinearLayout llRadioContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRadioContainer == null) {
        break missingId;
      }

      // Eleven RelativeLayout rows follow. Each must be a RelativeLayout for its assignment to
      // succeed.
      id = R.id.rl_comment;
      RelativeLayout rlComment = ViewBindings.findChildViewById(rootView, id);
      if (rlComment == null) {
        break missingId;
      }

      id = R.id.rl_content_update;
      RelativeLayout rlContentUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rlContentUpdate == null) {
        break missingId;
      }

      id = R.id.rl_distrub_setting;
      RelativeLayout rlDistrubSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlDistrubSetting == null) {
        break missingId;
      }

      id = R.id.rl_feed;
      RelativeLayout rlFeed = ViewBindings.findChildViewById(rootView, id);
      if (rlFeed == null) {
        break missingId;
      }

      id = R.id.rl_im;
      RelativeLayout rlIm = ViewBindings.findChildViewById(rootView, id);
      if (rlIm == null) {
        break missingId;
      }

      id = R.id.rl_like;
      RelativeLayout rlLike = ViewBindings.findChildViewById(rootView, id);
      if (rlLike == null) {
        break missingId;
      }

      id = R.id.rl_new_fans;
      RelativeLayout rlNewFans = ViewBindings.findChildViewById(rootView, id);
      if (rlNewFans == null) {
        break missingId;
      }

      id = R.id.rl_push_person_msg_setting;
      RelativeLayout rlPushPersonMsgSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlPushPersonMsgSetting == null) {
        break missingId;
      }

      id = R.id.rl_push_setting;
      RelativeLayout rlPushSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlPushSetting == null) {
        break missingId;
      }

      id = R.id.rl_push_staff_project_setting;
      RelativeLayout rlPushStaffProjectSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlPushStaffProjectSetting == null) {
        break missingId;
      }

      id = R.id.rl_push_staff_setting;
      RelativeLayout rlPushStaffSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlPushStaffSetting == null) {
        break missingId;
      }

      // The last five lookups expect TextView or a subclass of it.
      id = R.id.tv_charge_push;
      TextView tvChargePush = ViewBindings.findChildViewById(rootView, id);
      if (tvChargePush == null) {
        break missingId;
      }

      id = R.id.tv_content_update;
      TextView tvContentUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvContentUpdate == null) {
        break missingId;
      }

      id = R.id.tv_content_update_tip;
      TextView tvContentUpdateTip = ViewBindings.findChildViewById(rootView, id);
      if (tvContentUpdateTip == null) {
        break missingId;
      }

      id = R.id.tv_push_alert;
      TextView tvPushAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvPushAlert == null) {
        break missingId;
      }

      id = R.id.tv_push_level_privilege;
      TextView tvPushLevelPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (tvPushLevelPrivilege == null) {
        break missingId;
      }

      // Reached only when all 33 child lookups have returned non-null views. This is also where a
      // root that is not a LinearLayout fails its cast.
      return new ActivityPushSettingBinding((LinearLayout) rootView, bottomView, iconMain,
          iconSecond, ivComment, ivFeed, ivNewFans, ivPersonalMsg, ivPraise,
          ivPushLevelPrivilege, ivRadioDramaCreationTeam, ivStaff, ivStaffProject, llContainer,
          llPushSettingLevelPrivilege, llPushSettingStaff, llRadioContainer, rlComment,
          rlContentUpdate, rlDistrubSetting, rlFeed, rlIm, rlLike, rlNewFans,
          rlPushPersonMsgSetting, rlPushSetting, rlPushStaffProjectSetting, rlPushStaffSetting,
          tvChargePush, tvContentUpdate, tvContentUpdateTip, tvPushAlert, tvPushLevelPrivilege,
          titleBar);
    }
    // Reached only through a break, so id is the first id whose lookup returned null.
    // getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, so a caller that wants to handle a missing view must
    // catch that type. No binding object exists after this point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

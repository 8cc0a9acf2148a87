/*
 * Binds the push-setting layout, whose LinearLayout root holds a title bar, eleven RelativeLayout
 * rows, eleven ImageViews, five TextViews, four inner LinearLayouts and one plain View, and
 * exposes each as a final field. inflate loads R.layout.activity_push_setting and passes the root
 * to bind, and bind can also be called on a root inflated elsewhere. bind runs 33 id lookups in
 * alphabetical order of id name, stops at the first that returns null and throws a
 * NullPointerException with that id's resource name. Only when all succeed does it cast the root
 * to LinearLayout and hand every view to the private constructor by position.
 */
package com.solrino.person.databinding;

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

public final class ActivityPushSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so callers need a cast for anything beyond View methods.
   */
  @NonNull
  public final View bottomView;

  /**
   * Bound from ll_container, the same id the privacy and reward layouts use for their container
   * fields.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * contentUpdateText and contentUpdateTipText come from tv_content_update and
   * tv_content_update_tip, checked 30th and 31st.
   */
  @NonNull
  public final TextView contentUpdateText;

  @NonNull
  public final RelativeLayout feedRow;

  /**
   * Bound from id iv, and secondIcon below comes from iv1.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final LinearLayout levelPrivilegeContainer;

  @NonNull
  public final ImageView praiseIcon;

  @NonNull
  public final RelativeLayout imRow;

  /**
   * Bound from rl_push_person_msg_setting, while personalMsgIcon comes from iv_personal_msg, so
   * the row and icon ids do not share a stem.
   */
  @NonNull
  public final RelativeLayout personalMsgRow;

  @NonNull
  public final TextView levelPrivilegeText;

  @NonNull
  public final TextView contentUpdateTipText;

  @NonNull
  public final RelativeLayout likeRow;

  /**
   * The field is spelled as its id rl_distrub_setting, and renaming the field does not change the
   * id bind looks for.
   */
  @NonNull
  public final RelativeLayout distrubSettingRow;

  /**
   * Bound from rl_push_setting, while pushStaffSettingRow and pushStaffProjectSettingRow come from
   * rl_push_staff_setting and rl_push_staff_project_setting.
   */
  @NonNull
  public final RelativeLayout pushSettingRow;

  @NonNull
  public final LinearLayout radioContainer;

  @NonNull
  public final RelativeLayout contentUpdateRow;

  /**
   * Bound from tv_push_alert; like the other TextViews it is among the last five lookups, so it is
   * checked only after every row is found.
   */
  @NonNull
  public final TextView pushAlertText;

  @NonNull
  public final RelativeLayout newFansRow;

  @NonNull
  public final ImageView levelPrivilegeIcon;

  @NonNull
  public final ImageView feedIcon;

  @NonNull
  public final ImageView commentIcon;

  @NonNull
  public final ImageView newFansIcon;

  @NonNull
  public final RelativeLayout commentRow;

  @NonNull
  public final RelativeLayout pushStaffSettingRow;

  @NonNull
  public final RelativeLayout pushStaffProjectSettingRow;

  @NonNull
  public final ImageView radioDramaCreationTeamIcon;

  @NonNull
  public final ImageView staffProjectIcon;

  @NonNull
  public final ImageView staffIcon;

  /**
   * Bound from activity_setting_title, the same id the privacy layout uses for its title bar.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * Bound from ll_push_setting_staff, the 16th lookup, which runs ahead of both staff rows.
   */
  @NonNull
  public final LinearLayout staffContainer;

  @NonNull
  public final TextView chargePushText;

  @NonNull
  public final ImageView personalMsgIcon;

  /**
   * Parameter order matches neither the field declarations nor the lookup order in bind, and
   * arguments are matched only by position. With eleven RelativeLayout and eleven ImageView
   * parameters, swapping two of the same type still compiles and silently puts one view in the
   * other's field.
   */
  private ActivityPushSettingBinding(@NonNull LinearLayout rootView, @NonNull View bottomView,
      @NonNull LinearLayout container, @NonNull TextView contentUpdateText,
      @NonNull RelativeLayout feedRow, @NonNull ImageView icon, @NonNull ImageView secondIcon,
      @NonNull LinearLayout levelPrivilegeContainer, @NonNull ImageView praiseIcon,
      @NonNull RelativeLayout imRow, @NonNull RelativeLayout personalMsgRow,
      @NonNull TextView levelPrivilegeText, @NonNull TextView contentUpdateTipText,
      @NonNull RelativeLayout likeRow, @NonNull RelativeLayout distrubSettingRow,
      @NonNull RelativeLayout pushSettingRow, @NonNull LinearLayout radioContainer,
      @NonNull RelativeLayout contentUpdateRow, @NonNull TextView pushAlertText,
      @NonNull RelativeLayout newFansRow, @NonNull ImageView levelPrivilegeIcon,
      @NonNull ImageView feedIcon, @NonNull ImageView commentIcon, @NonNull ImageView newFansIcon,
      @NonNull RelativeLayout commentRow, @NonNull RelativeLayout pushStaffSettingRow,
      @NonNull RelativeLayout pushStaffProjectSettingRow,
      @NonNull ImageView radioDramaCreationTeamIcon, @NonNull ImageView staffProjectIcon,
      @NonNull ImageView staffIcon, @NonNull TitleBar titleBar,
      @NonNull LinearLayout staffContainer, @NonNull TextView chargePushText,
      @NonNull ImageView personalMsgIcon) {
    // No null checks are made here, because bind is the only caller and reaches this point only
    // after every lookup returned a view.
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.container = container;
    this.contentUpdateText = contentUpdateText;
    this.feedRow = feedRow;
    this.icon = icon;
    this.secondIcon = secondIcon;
    this.levelPrivilegeContainer = levelPrivilegeContainer;
    this.praiseIcon = praiseIcon;
    this.imRow = imRow;
    this.personalMsgRow = personalMsgRow;
    this.levelPrivilegeText = levelPrivilegeText;
    this.contentUpdateTipText = contentUpdateTipText;
    this.likeRow = likeRow;
    this.distrubSettingRow = distrubSettingRow;
    this.pushSettingRow = pushSettingRow;
    this.radioContainer = radioContainer;
    this.contentUpdateRow = contentUpdateRow;
    this.pushAlertText = pushAlertText;
    this.newFansRow = newFansRow;
    this.levelPrivilegeIcon = levelPrivilegeIcon;
    this.feedIcon = feedIcon;
    this.commentIcon = commentIcon;
    this.newFansIcon = newFansIcon;
    this.commentRow = commentRow;
    this.pushStaffSettingRow = pushStaffSettingRow;
    this.pushStaffProjectSettingRow = pushStaffProjectSettingRow;
    this.radioDramaCreationTeamIcon = radioDramaCreationTeamIcon;
    this.staffProjectIcon = staffProjectIcon;
    this.staffIcon = staffIcon;
    this.titleBar = titleBar;
    this.staffContainer = staffContainer;
    this.chargePushText = chargePushText;
    this.personalMsgIcon = personalMsgIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast and stored, which is the view inflate produced.
    return rootView;
  }

  @NonNull
  public static ActivityPushSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays unattached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The parent only shapes layout params, and
    // attaching happens through addView, which needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_push_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step assigns id before its lookup, so after a break id holds the failing id. Because
    // lookups run alphabetically, if both iv_comment and rl_comment are absent the message names
    // iv_comment, the fifth lookup, and rl_comment is never checked.
    missingId: {
      id = R.id.activity_setting_title;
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
      // findChildViewById is generic, so the ImageView cast happens on assignment: a view with
      // this id but another class throws ClassCastException, not the missing-view error.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView commentIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.iv_feed;
      ImageView feedIcon = ViewBindings.findChildViewById(rootView, id);
      if (feedIcon == null) {
        break missingId;
      }

      id = R.id.iv_new_fans;
      ImageView newFansIcon = ViewBindings.findChildViewById(rootView, id);
      if (newFansIcon == null) {
        break missingId;
      }

      id = R.id.iv_personal_msg;
      ImageView personalMsgIcon = ViewBindings.findChildViewById(rootView, id);
      if (personalMsgIcon == null) {
        break missingId;
      }

      id = R.id.iv_praise;
      ImageView praiseIcon = ViewBindings.findChildViewById(rootView, id);
      if (praiseIcon == null) {
        break missingId;
      }

      id = R.id.iv_push_level_privilege;
      ImageView levelPrivilegeIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelPrivilegeIcon == null) {
        break missingId;
      }

      id = R.id.iv_radio_drama_creation_team;
      ImageView radioDramaCreationTeamIcon = ViewBindings.findChildViewById(rootView, id);
      if (radioDramaCreationTeamIcon == null) {
        break missingId;
      }

      id = R.id.iv_staff;
      ImageView staffIcon = ViewBindings.findChildViewById(rootView, id);
      if (staffIcon == null) {
        break missingId;
      }

      id = R.id.iv_staff_project;
      ImageView staffProjectIcon = ViewBindings.findChildViewById(rootView, id);
      if (staffProjectIcon == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The three level-privilege views come from different ids: the container from
      // ll_push_setting_level_privilege, the icon and text from iv_push_level_privilege and
      // tv_push_level_privilege.
      id = R.id.ll_push_setting_level_privilege;
      LinearLayout levelPrivilegeContainer = ViewBindings.findChildViewById(rootView, id);
      if (levelPrivilegeContainer == null) {
        break missingId;
      }

      id = R.id.ll_push_setting_staff;
      LinearLayout staffContainer = ViewBindings.findChildViewById(rootView, id);
      if (staffContainer == null) {
        break missingId;
      }

      // The id ll_radio_container is distinct from ll_container, which binds the field container.
      id = R.id.ll_radio_container;
      LinearLayout radioContainer = ViewBindings.findChildViewById(rootView, id);
      if (radioContainer == null) {
        break missingId;
      }

      id = R.id.rl_comment;
      RelativeLayout commentRow = ViewBindings.findChildViewById(rootView, id);
      if (commentRow == null) {
        break missingId;
      }

      id = R.id.rl_content_update;
      RelativeLayout contentUpdateRow = ViewBindings.findChildViewById(rootView, id);
      if (contentUpdateRow == null) {
        break missingId;
      }

      id = R.id.rl_distrub_setting;
      RelativeLayout distrubSettingRow = ViewBindings.findChildViewById(rootView, id);
      if (distrubSettingRow == null) {
        break missingId;
      }

      id = R.id.rl_feed;
      RelativeLayout feedRow = ViewBindings.findChildViewById(rootView, id);
      if (feedRow == null) {
        break missingId;
      }

      id = R.id.rl_im;
      RelativeLayout imRow = ViewBindings.findChildViewById(rootView, id);
      if (imRow == null) {
        break missingId;
      }

      id = R.id.rl_like;
      RelativeLayout likeRow = ViewBindings.findChildViewById(rootView, id);
      if (likeRow == null) {
        break missingId;
      }

      id = R.id.rl_new_fans;
      RelativeLayout newFansRow = ViewBindings.findChildViewById(rootView, id);
      if (newFansRow == null) {
        break missingId;
      }

      id = R.id.rl_push_person_msg_setting;
      RelativeLayout personalMsgRow = ViewBindings.findChildViewById(rootView, id);
      if (personalMsgRow == null) {
        break missingId;
      }

      id = R.id.rl_push_setting;
      RelativeLayout pushSettingRow = ViewBindings.findChildViewById(rootView, id);
      if (pushSettingRow == null) {
        break missingId;
      }

      id = R.id.rl_push_staff_project_setting;
      RelativeLayout pushStaffProjectSettingRow = ViewBindings.findChildViewById(rootView, id);
      if (pushStaffProjectSettingRow == null) {
        break missingId;
      }

      id = R.id.rl_push_staff_setting;
      RelativeLayout pushStaffSettingRow = ViewBindings.findChildViewById(rootView, id);
      if (pushStaffSettingRow == null) {
        break missingId;
      }

      id = R.id.tv_charge_push;
      TextView chargePushText = ViewBindings.findChildViewById(rootView, id);
      if (chargePushText == null) {
        break missingId;
      }

      id = R.id.tv_content_update;
      TextView contentUpdateText = ViewBindings.findChildViewById(rootView, id);
      if (contentUpdateText == null) {
        break missingId;
      }

      id = R.id.tv_content_update_tip;
      TextView contentUpdateTipText = ViewBindings.findChildViewById(rootView, id);
      if (contentUpdateTipText == null) {
        break missingId;
      }

      id = R.id.tv_push_alert;
      TextView pushAlertText = ViewBindings.findChildViewById(rootView, id);
      if (pushAlertText == null) {
        break missingId;
      }

      id = R.id.tv_push_level_privilege;
      TextView levelPrivilegeText = ViewBindings.findChildViewById(rootView, id);
      if (levelPrivilegeText == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order above: contentUpdateText is
      // the fourth argument but the 30th lookup, tv_content_update. Any new view needs a lookup, a
      // parameter, a field assignment and an argument in matching positions.
      return new ActivityPushSettingBinding((LinearLayout) rootView, bottomView, container,
          contentUpdateText, feedRow, icon, secondIcon, levelPrivilegeContainer, praiseIcon, imRow,
          personalMsgRow, levelPrivilegeText, contentUpdateTipText, likeRow, distrubSettingRow,
          pushSettingRow, radioContainer, contentUpdateRow, pushAlertText, newFansRow,
          levelPrivilegeIcon, feedIcon, commentIcon, newFansIcon, commentRow, pushStaffSettingRow,
          pushStaffProjectSettingRow, radioDramaCreationTeamIcon, staffProjectIcon, staffIcon,
          titleBar, staffContainer, chargePushText, personalMsgIcon);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and the
    // exception is thrown instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the ScrollView root of person_fragment_privacy_setting to thirteen required child views:
 * six LinearLayouts, a TitleBar and six TextViews. inflate builds the tree and hands it to bind,
 * which resolves each id in turn and constructs the binding only when all of them are present. A
 * missing child aborts binding with a NullPointerException naming that id, so every field of a
 * built binding is non-null. getRoot returns the ScrollView that callers place on screen.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class PersonFragmentPrivacySettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is private, so callers reach it only
   * through that method.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The five permission layouts and the five tv_goto texts are separate fields, each resolved from
   * its own id. If an id is renamed in the layout without updating bind, bind throws for that id.
   */
  @NonNull
  public final LinearLayout audioPermissionLayout;

  @NonNull
  public final LinearLayout calendarPermissionLayout;

  @NonNull
  public final LinearLayout cameraPermissionLayout;

  @NonNull
  public final LinearLayout readPhonePermissionLayout;

  @NonNull
  public final LinearLayout sdcardPermissionLayout;

  /**
   * Bound from ll_container. The personalized recommendation binding uses the same id name, but
   * each lookup is scoped to its own root.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TitleBar rulesTitleBar;

  @NonNull
  public final TextView checkAllRuleText;

  @NonNull
  public final TextView audioPermissionText;

  @NonNull
  public final TextView calendarPermissionText;

  @NonNull
  public final TextView cameraPermissionText;

  @NonNull
  public final TextView readPhonePermissionText;

  @NonNull
  public final TextView sdcardPermissionText;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded. Many arguments
   * share a type, so a swapped argument would still compile; the order must match the field
   * assignments exactly.
   */
  private PersonFragmentPrivacySettingBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout audioPermissionLayout,
      @NonNull LinearLayout calendarPermissionLayout,
      @NonNull LinearLayout cameraPermissionLayout,
      @NonNull LinearLayout readPhonePermissionLayout,
      @NonNull LinearLayout sdcardPermissionLayout, @NonNull LinearLayout containerLayout,
      @NonNull TitleBar rulesTitleBar, @NonNull TextView checkAllRuleText,
      @NonNull TextView audioPermissionText, @NonNull TextView calendarPermissionText,
      @NonNull TextView cameraPermissionText, @NonNull TextView readPhonePermissionText,
      @NonNull TextView sdcardPermissionText) {
    this.rootView = rootView;
    this.audioPermissionLayout = audioPermissionLayout;
    this.calendarPermissionLayout = calendarPermissionLayout;
    this.cameraPermissionLayout = cameraPermissionLayout;
    this.readPhonePermissionLayout = readPhonePermissionLayout;
    this.sdcardPermissionLayout = sdcardPermissionLayout;
    this.containerLayout = containerLayout;
    this.rulesTitleBar = rulesTitleBar;
    this.checkAllRuleText = checkAllRuleText;
    this.audioPermissionText = audioPermissionText;
    this.calendarPermissionText = calendarPermissionText;
    this.cameraPermissionText = cameraPermissionText;
    this.readPhonePermissionText = readPhonePermissionText;
    this.sdcardPermissionText = sdcardPermissionText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonFragmentPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created without container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonFragmentPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given, so the parent still supplies layout params.
    // attachToParent true then adds the root explicitly and requires a non-null parent.
    View root = inflater.inflate(R.layout.person_fragment_privacy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonFragmentPrivacySettingBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its id for the error message.
    int id;
    // Lookups run in the order below and stop at the first null. When all thirteen are present,
    // the return inside the block is reached and the throw after it never runs. Example: if
    // tv_goto_camera_permission is missing, the eleventh lookup breaks out with id set to it, and
    // the ten views already found are discarded.
    missingId: {
      id = R.id.fl_goto_audio_permission;
      LinearLayout audioPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioPermissionLayout == null) {
        break missingId;
      }

      id = R.id.fl_goto_calendar_permission;
      LinearLayout calendarPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarPermissionLayout == null) {
        break missingId;
      }

      id = R.id.fl_goto_camera_permission;
      LinearLayout cameraPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionLayout == null) {
        break missingId;
      }

      id = R.id.fl_goto_read_phone_permission;
      LinearLayout readPhonePermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (readPhonePermissionLayout == null) {
        break missingId;
      }

      id = R.id.fl_goto_sdcard_permission;
      LinearLayout sdcardPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sdcardPermissionLayout == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.rules_title_bar;
      TitleBar rulesTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rulesTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_check_all_rule;
      TextView checkAllRuleText = ViewBindings.findChildViewById(rootView, id);
      if (checkAllRuleText == null) {
        break missingId;
      }

      id = R.id.tv_goto_audio_permission;
      TextView audioPermissionText = ViewBindings.findChildViewById(rootView, id);
      if (audioPermissionText == null) {
        break missingId;
      }

      id = R.id.tv_goto_calendar_permission;
      TextView calendarPermissionText = ViewBindings.findChildViewById(rootView, id);
      if (calendarPermissionText == null) {
        break missingId;
      }

      id = R.id.tv_goto_camera_permission;
      TextView cameraPermissionText = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionText == null) {
        break missingId;
      }

      id = R.id.tv_goto_read_phone_permission;
      TextView readPhonePermissionText = ViewBindings.findChildViewById(rootView, id);
      if (readPhonePermissionText == null) {
        break missingId;
      }

      id = R.id.tv_goto_sdcard_permission;
      TextView sdcardPermissionText = ViewBindings.findChildViewById(rootView, id);
      if (sdcardPermissionText == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ScrollView, since the root is not
      // cast before this point.
      return new PersonFragmentPrivacySettingBinding((ScrollView) rootView, audioPermissionLayout,
          calendarPermissionLayout, cameraPermissionLayout, readPhonePermissionLayout,
          sdcardPermissionLayout, containerLayout, rulesTitleBar, checkAllRuleText,
          audioPermissionText, calendarPermissionText, cameraPermissionText,
          readPhonePermissionText, sdcardPermissionText);
    }
    // getResourceName turns the stored id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

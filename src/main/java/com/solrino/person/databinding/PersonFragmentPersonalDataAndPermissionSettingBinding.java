/*
 * Binds the person_fragment_personal_data_and_permission_setting layout, exposing its
 * ConstraintLayout root, five PersonalSettingItemView rows and a TitleBar as final fields. The
 * inflate overloads create the view tree and pass its root to bind, which resolves the six ids in
 * a fixed order. bind either returns a binding whose fields are all non-null or throws, naming the
 * first id it could not resolve.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;
import com.solrino.person.personal.view.PersonalSettingItemView;

public final class PersonFragmentPersonalDataAndPermissionSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five item fields share one class, so the compiler cannot catch a mix-up between them; each
   * is matched to its row only by its id.
   */
  @NonNull
  public final PersonalSettingItemView psivAppPermission;

  @NonNull
  public final PersonalSettingItemView psivPersonalDataManagement;

  @NonNull
  public final PersonalSettingItemView psivPersonalizedAdvertisement;

  @NonNull
  public final PersonalSettingItemView psivPersonalizedRecommendation;

  @NonNull
  public final PersonalSettingItemView psivPrivacyCancel;

  /**
   * The title bar is looked up last, so a layout missing it and one of the items reports the item
   * instead.
   */
  @NonNull
  public final TitleBar tbSetting;

  /**
   * Reached only through bind, after each of its seven arguments has been checked for null.
   */
  private PersonFragmentPersonalDataAndPermissionSettingBinding(
      @NonNull ConstraintLayout rootView, @NonNull PersonalSettingItemView psivAppPermission,
      @NonNull PersonalSettingItemView psivPersonalDataManagement,
      @NonNull PersonalSettingItemView psivPersonalizedAdvertisement,
      @NonNull PersonalSettingItemView psivPersonalizedRecommendation,
      @NonNull PersonalSettingItemView psivPrivacyCancel, @NonNull TitleBar tbSetting) {
    this.rootView = rootView;
    this.psivAppPermission = psivAppPermission;
    this.psivPersonalDataManagement = psivPersonalDataManagement;
    this.psivPersonalizedAdvertisement = psivPersonalizedAdvertisement;
    this.psivPersonalizedRecommendation = psivPersonalizedRecommendation;
    this.psivPrivacyCancel = psivPrivacyCancel;
    this.tbSetting = tbSetting;
  }

  /**
   * Returns the same root that bind received, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonFragmentPersonalDataAndPermissionSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonFragmentPersonalDataAndPermissionSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params; attachToRoot stays false so the call returns
    // the layout root itself for bind.
    View root = inflater.inflate(R.layout.person_fragment_personal_data_and_permission_setting, parent, false);
    if (attachToParent) {
      // This runs with attachToParent true, which needs a non-null parent or throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonFragmentPersonalDataAndPermissionSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // For example, if psiv_personalized_advertisement is absent, the first two lookups succeed,
    // the break leaves id at R.id.psiv_personalized_advertisement, and the remaining three lookups
    // never run.
    missingId: {
      id = R.id.psiv_app_permission;
      PersonalSettingItemView psivAppPermission = ViewBindings.findChildViewById(rootView, id);
      if (psivAppPermission == null) {
        break missingId;
      }

      id = R.id.psiv_personal_data_management;
      PersonalSettingItemView psivPersonalDataManagement = ViewBindings.findChildViewById(rootView, id);
      if (psivPersonalDataManagement == null) {
        break missingId;
      }

      id = R.id.psiv_personalized_advertisement;
      PersonalSettingItemView psivPersonalizedAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (psivPersonalizedAdvertisement == null) {
        break missingId;
      }

      id = R.id.psiv_personalized_recommendation;
      PersonalSettingItemView psivPersonalizedRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (psivPersonalizedRecommendation == null) {
        break missingId;
      }

      id = R.id.psiv_privacy_cancel;
      PersonalSettingItemView psivPrivacyCancel = ViewBindings.findChildViewById(rootView, id);
      if (psivPrivacyCancel == null) {
        break missingId;
      }

      id = R.id.tb_setting;
      TitleBar tbSetting = ViewBindings.findChildViewById(rootView, id);
      if (tbSetting == null) {
        break missingId;
      }

      // The cast is reached only after all six lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new PersonFragmentPersonalDataAndPermissionSettingBinding((ConstraintLayout) rootView,
          psivAppPermission, psivPersonalDataManagement, psivPersonalizedAdvertisement,
          psivPersonalizedRecommendation, psivPrivacyCancel, tbSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException carrying the resource name, so a broken
    // layout fails at bind time rather than when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

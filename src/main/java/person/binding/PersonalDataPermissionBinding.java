/*
 * Binds the personal data and permission settings screen: five setting rows and a title bar under
 * a ConstraintLayout root. inflate builds the view tree and passes its root to bind. bind looks up
 * the six children in a fixed order and builds the instance only when every one is found.
 * Otherwise the first absent id becomes its resource name in a NullPointerException, so callers
 * get either a complete binding or an exception.
 */
package person.binding;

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

public final class PersonalDataPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All five setting rows share the PersonalSettingItemView type and differ only by the id they
   * were found under.
   */
  @NonNull
  public final PersonalSettingItemView appPermission;

  @NonNull
  public final PersonalSettingItemView dataManagement;

  @NonNull
  public final PersonalSettingItemView personalizedAd;

  @NonNull
  public final PersonalSettingItemView personalizedRecommendation;

  @NonNull
  public final PersonalSettingItemView privacyCancel;

  @NonNull
  public final TitleBar titleBar;

  private PersonalDataPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull PersonalSettingItemView appPermission,
      @NonNull PersonalSettingItemView dataManagement,
      @NonNull PersonalSettingItemView personalizedAd,
      @NonNull PersonalSettingItemView personalizedRecommendation,
      @NonNull PersonalSettingItemView privacyCancel, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.appPermission = appPermission;
    this.dataManagement = dataManagement;
    this.personalizedAd = personalizedAd;
    this.personalizedRecommendation = personalizedRecommendation;
    this.privacyCancel = privacyCancel;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalDataPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalDataPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the result stays detached unless attachToParent
    // is set, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.person_fragment_personal_data_and_permission_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalDataPermissionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      // The order runs from app permission through data management, advertisement, recommendation
      // and privacy cancel to the title bar; if both psiv_app_permission and tb_setting are
      // missing, the error names psiv_app_permission.
      id = R.id.psiv_app_permission;
      PersonalSettingItemView appPermission = ViewBindings.findChildViewById(rootView, id);
      if (appPermission == null) {
        break missingId;
      }

      id = R.id.psiv_personal_data_management;
      PersonalSettingItemView dataManagement = ViewBindings.findChildViewById(rootView, id);
      if (dataManagement == null) {
        break missingId;
      }

      id = R.id.psiv_personalized_advertisement;
      PersonalSettingItemView personalizedAd = ViewBindings.findChildViewById(rootView, id);
      if (personalizedAd == null) {
        break missingId;
      }

      id = R.id.psiv_personalized_recommendation;
      PersonalSettingItemView personalizedRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (personalizedRecommendation == null) {
        break missingId;
      }

      id = R.id.psiv_privacy_cancel;
      PersonalSettingItemView privacyCancel = ViewBindings.findChildViewById(rootView, id);
      if (privacyCancel == null) {
        break missingId;
      }

      id = R.id.tb_setting;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The five setting arguments share one type, so their order must match the constructor
      // exactly; a swap would compile and bind rows to the wrong fields.
      return new PersonalDataPermissionBinding((ConstraintLayout) rootView, appPermission, dataManagement, personalizedAd, personalizedRecommendation, privacyCancel, titleBar);
    }
    // This is reached only through a break, with id still holding the last id that was tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

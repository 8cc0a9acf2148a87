/*
 * Gives typed access to a ScrollView-rooted settings layout: five LinearLayouts and five TextViews
 * found by matching fl_goto_ and tv_goto_ IDs, plus a container layout, a title bar and one more
 * text view. inflate creates the view tree, attaches it to parent only when asked, and hands the
 * root to bind. bind searches for all thirteen children by ID in a fixed order. It builds the
 * binding only if every one is present; otherwise it throws a NullPointerException that names the
 * first absent ID.
 */
package person.binding;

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

public final class PrivacySettingBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  /**
   * One of five LinearLayouts found by an fl_goto_ ID. Each is paired with a TextView field found
   * by the tv_goto_ ID that has the same suffix.
   */
  @NonNull
  public final LinearLayout audioPermissionLayout;

  @NonNull
  public final LinearLayout calendarPermissionLayout;

  @NonNull
  public final TextView checkAllRuleView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final LinearLayout cameraPermissionLayout;

  @NonNull
  public final TextView audioPermissionView;

  @NonNull
  public final TextView calendarPermissionView;

  @NonNull
  public final TextView cameraPermissionView;

  @NonNull
  public final TextView readPhonePermissionView;

  @NonNull
  public final LinearLayout readPhonePermissionLayout;

  @NonNull
  public final LinearLayout sdcardPermissionLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView sdcardPermissionView;

  /**
   * The parameters come in a different order from the field declarations: the five permission
   * layouts, then the container, the title bar, and finally the six text views. bind passes its
   * locals in exactly this order, so adding a view means changing both places in step.
   */
  private PrivacySettingBinding(@NonNull ScrollView root,
      @NonNull LinearLayout audioPermissionLayout,
      @NonNull LinearLayout calendarPermissionLayout, @NonNull LinearLayout cameraPermissionLayout,
      @NonNull LinearLayout readPhonePermissionLayout,
      @NonNull LinearLayout sdcardPermissionLayout, @NonNull LinearLayout containerLayout,
      @NonNull TitleBar titleBar, @NonNull TextView checkAllRuleView,
      @NonNull TextView audioPermissionView, @NonNull TextView calendarPermissionView,
      @NonNull TextView cameraPermissionView, @NonNull TextView readPhonePermissionView,
      @NonNull TextView sdcardPermissionView) {
    this.root = root;
    this.audioPermissionLayout = audioPermissionLayout;
    this.calendarPermissionLayout = calendarPermissionLayout;
    this.cameraPermissionLayout = cameraPermissionLayout;
    this.readPhonePermissionLayout = readPhonePermissionLayout;
    this.sdcardPermissionLayout = sdcardPermissionLayout;
    this.containerLayout = containerLayout;
    this.titleBar = titleBar;
    this.checkAllRuleView = checkAllRuleView;
    this.audioPermissionView = audioPermissionView;
    this.calendarPermissionView = calendarPermissionView;
    this.cameraPermissionView = cameraPermissionView;
    this.readPhonePermissionView = readPhonePermissionView;
    this.sdcardPermissionView = sdcardPermissionView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static PrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // attaching it. The addView below then attaches it only when requested, which requires a
    // non-null parent in that case.
    View root = inflater.inflate(R.layout.person_fragment_privacy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacySettingBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so the error names the missing one.
    int id;
    // Thirteen lookups run in order, and the first one that returns null leaves its ID in id and
    // jumps past the return. For example, if every view except tv_goto_camera_permission exists,
    // the first ten lookups succeed and the eleventh breaks out. The exception then names that ID,
    // and the views after it are never searched.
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

      // The title bar is looked up by rules_title_bar. The binding depends on the layout giving it
      // exactly this ID.
      id = R.id.rules_title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_check_all_rule;
      TextView checkAllRuleView = ViewBindings.findChildViewById(rootView, id);
      if (checkAllRuleView == null) {
        break missingId;
      }

      id = R.id.tv_goto_audio_permission;
      TextView audioPermissionView = ViewBindings.findChildViewById(rootView, id);
      if (audioPermissionView == null) {
        break missingId;
      }

      id = R.id.tv_goto_calendar_permission;
      TextView calendarPermissionView = ViewBindings.findChildViewById(rootView, id);
      if (calendarPermissionView == null) {
        break missingId;
      }

      id = R.id.tv_goto_camera_permission;
      TextView cameraPermissionView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionView == null) {
        break missingId;
      }

      id = R.id.tv_goto_read_phone_permission;
      TextView readPhonePermissionView = ViewBindings.findChildViewById(rootView, id);
      if (readPhonePermissionView == null) {
        break missingId;
      }

      id = R.id.tv_goto_sdcard_permission;
      TextView sdcardPermissionView = ViewBindings.findChildViewById(rootView, id);
      if (sdcardPermissionView == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast to pass. If it is any other type, a
      // ClassCastException is raised even though all thirteen children were found.
      return new PrivacySettingBinding((ScrollView) rootView, audioPermissionLayout,
          calendarPermissionLayout, cameraPermissionLayout, readPhonePermissionLayout, sdcardPermissionLayout, containerLayout, titleBar, checkAllRuleView, audioPermissionView, calendarPermissionView, cameraPermissionView, readPhonePermissionView, sdcardPermissionView);
    }
    // getResourceName turns the numeric ID back into its full package:type/entry form, so the
    // message ends in something like id/tv_goto_camera_permission rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the youth age-setting layout: an age picker, a text view, an
 * icon, a title bar and a switch text view. Either inflate overload builds the layout and hands
 * its root to bind. bind can also be called on a view inflated elsewhere; it finds every required
 * child by id and constructs the instance. The root must be a ConstraintLayout, and it fills both
 * rootView and ageSettingLayout. A missing child makes bind throw instead of returning a partly
 * filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.R;
import com.solrino.collect.youth.view.PersonWheelPicker;

public final class ActivityYouthAgeSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PersonWheelPicker agePicker;

  @NonNull
  public final ConstraintLayout ageSettingLayout;

  @NonNull
  public final AppCompatTextView ageSettingText;

  @NonNull
  public final AppCompatImageView ageIcon;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvYouthSwitch;

  private ActivityYouthAgeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull PersonWheelPicker agePicker, @NonNull ConstraintLayout ageSettingLayout,
      @NonNull AppCompatTextView ageSettingText, @NonNull AppCompatImageView ageIcon,
      @NonNull TitleBar titleBar, @NonNull TextView tvYouthSwitch) {
    this.rootView = rootView;
    this.agePicker = agePicker;
    this.ageSettingLayout = ageSettingLayout;
    this.ageSettingText = ageSettingText;
    this.ageIcon = ageIcon;
    this.titleBar = titleBar;
    this.tvYouthSwitch = tvYouthSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYouthAgeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root gets no layout params generated
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYouthAgeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout params that
    // suit parent while still leaving it detached; the attach then happens through addView only
    // when asked. When attachToParent is true, parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.activity_youth_age_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYouthAgeSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break out of this block leaves id holding the
    // first view not found, and the ids after it are never checked. For example, if R.id.iv is
    // absent after the picker and text were found, the thrown message names the resource for iv.
    missingId: {
      id = R.id.age_picker;
      PersonWheelPicker agePicker = ViewBindings.findChildViewById(rootView, id);
      if (agePicker == null) {
        break missingId;
      }

      // The root layout itself is also exposed as a field.
      ConstraintLayout ageSettingLayout = (ConstraintLayout) rootView;

      id = R.id.age_setting_text;
      AppCompatTextView ageSettingText = ViewBindings.findChildViewById(rootView, id);
      if (ageSettingText == null) {
        break missingId;
      }

      id = R.id.iv;
      AppCompatImageView ageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ageIcon == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_youth_switch;
      TextView tvYouthSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvYouthSwitch == null) {
        break missingId;
      }

      return new ActivityYouthAgeSettingBinding((ConstraintLayout) rootView, agePicker,
          ageSettingLayout, ageSettingText, ageIcon, titleBar, tvYouthSwitch);
    }
    // Reached only through a break; getResourceName turns the int id into its readable
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to sixteen named child views of one inflated settings layout, found once so
 * callers need not look them up again. Callers either inflate the layout through one of the two
 * inflate overloads, which both end in bind, or pass an already inflated root straight to bind.
 * bind resolves each child by id in a fixed order. It returns a fully populated instance only when
 * every child is present, and otherwise throws a NullPointerException naming the first absent id.
 * An instance holds no other state, and its fields cannot be reassigned once built.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.basemodule.view.CircleProgressBar;
import com.solrino.person.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and every field points
 * into the same view tree that getRoot returns.
 */
public final class DarkModeSettingBinding implements ViewBinding {
  /**
   * bind casts the passed root to ConstraintLayout, so the layout's top element must be a
   * ConstraintLayout or a subclass of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgDownload;

  @NonNull
  public final View bgSelectDarkMode;

  @NonNull
  public final View bgSelectLightMode;

  @NonNull
  public final TitleBar darkTitleBar;

  @NonNull
  public final Group groupSystemSwitch;

  @NonNull
  public final View guideLine;

  @NonNull
  public final ShapeableImageView ivDarkMode;

  @NonNull
  public final ShapeableImageView ivLightMode;

  @NonNull
  public final AppCompatImageView ivSelectDarkMode;

  @NonNull
  public final AppCompatImageView ivSelectLightMode;

  @NonNull
  public final AppCompatImageView ivSystemSwitch;

  @NonNull
  public final CircleProgressBar pbDownload;

  @NonNull
  public final AppCompatTextView tvDownload;

  @NonNull
  public final AppCompatTextView tvSelectDarkMode;

  @NonNull
  public final AppCompatTextView tvSelectLightMode;

  @NonNull
  public final AppCompatTextView tvSystemSwitch;

  /**
   * Stores the references unchanged. bind has already checked each one for null before calling, so
   * the NonNull annotations hold for every field.
   */
  private DarkModeSettingBinding(@NonNull ConstraintLayout rootView, @NonNull View bgDownload,
      @NonNull View bgSelectDarkMode, @NonNull View bgSelectLightMode,
      @NonNull TitleBar darkTitleBar, @NonNull Group groupSystemSwitch, @NonNull View guideLine,
      @NonNull ShapeableImageView ivDarkMode, @NonNull ShapeableImageView ivLightMode,
      @NonNull AppCompatImageView ivSelectDarkMode, @NonNull AppCompatImageView ivSelectLightMode,
      @NonNull AppCompatImageView ivSystemSwitch, @NonNull CircleProgressBar pbDownload,
      @NonNull AppCompatTextView tvDownload, @NonNull AppCompatTextView tvSelectDarkMode,
      @NonNull AppCompatTextView tvSelectLightMode, @NonNull AppCompatTextView tvSystemSwitch) {
    this.rootView = rootView;
    this.bgDownload = bgDownload;
    this.bgSelectDarkMode = bgSelectDarkMode;
    this.bgSelectLightMode = bgSelectLightMode;
    this.darkTitleBar = darkTitleBar;
    this.groupSystemSwitch = groupSystemSwitch;
    this.guideLine = guideLine;
    this.ivDarkMode = ivDarkMode;
    this.ivLightMode = ivLightMode;
    this.ivSelectDarkMode = ivSelectDarkMode;
    this.ivSelectLightMode = ivSelectLightMode;
    this.ivSystemSwitch = ivSystemSwitch;
    this.pbDownload = pbDownload;
    this.tvDownload = tvDownload;
    this.tvSelectDarkMode = tvSelectDarkMode;
    this.tvSelectLightMode = tvSelectLightMode;
    this.tvSystemSwitch = tvSystemSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DarkModeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DarkModeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent lets the inflater build LayoutParams
    // suited to that parent, while the explicit addView below does any attaching, so the returned
    // root is the inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.activity_dark_mode_setting, parent, false);
    // attachToParent needs a non-null parent, because addView is called on it directly; a null
    // parent with true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child view is absent the exception comes after the
    // root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static DarkModeSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, and each one overwrites id before it searches, so the message
    // reports the earliest absent view. For example, with bg_download found and
    // bg_select_dark_mode absent, the break leaves id equal to R.id.bg_select_dark_mode and no
    // later id is searched.
    missingId: {
      id = R.id.bg_download;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when none of them has the id.
      View bgDownload = ViewBindings.findChildViewById(rootView, id);
      if (bgDownload == null) {
        break missingId;
      }

      id = R.id.bg_select_dark_mode;
      View bgSelectDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (bgSelectDarkMode == null) {
        break missingId;
      }

      id = R.id.bg_select_light_mode;
      View bgSelectLightMode = ViewBindings.findChildViewById(rootView, id);
      if (bgSelectLightMode == null) {
        break missingId;
      }

      id = R.id.dark_title_bar;
      // The generic result is cast to the declared type on assignment, so a view of another class
      // under this id fails with ClassCastException rather than with the missing-view message.
      TitleBar darkTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (darkTitleBar == null) {
        break missingId;
      }

      id = R.id.group_system_switch;
      Group groupSystemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (groupSystemSwitch == null) {
        break missingId;
      }

      id = R.id.guide_line;
      View guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_dark_mode;
      ShapeableImageView ivDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (ivDarkMode == null) {
        break missingId;
      }

      id = R.id.iv_light_mode;
      ShapeableImageView ivLightMode = ViewBindings.findChildViewById(rootView, id);
      if (ivLightMode == null) {
        break missingId;
      }

      id = R.id.iv_select_dark_mode;
      AppCompatImageView ivSelectDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectDarkMode == null) {
        break missingId;
      }

      id = R.id.iv_select_light_mode;
      AppCompatImageView ivSelectLightMode = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectLightMode == null) {
        break missingId;
      }

      id = R.id.iv_system_switch;
      AppCompatImageView ivSystemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSystemSwitch == null) {
        break missingId;
      }

      id = R.id.pb_download;
      CircleProgressBar pbDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.tv_download;
      AppCompatTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_select_dark_mode;
      AppCompatTextView tvSelectDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDarkMode == null) {
        break missingId;
      }

      id = R.id.tv_select_light_mode;
      AppCompatTextView tvSelectLightMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLightMode == null) {
        break missingId;
      }

      id = R.id.tv_system_switch;
      AppCompatTextView tvSystemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemSwitch == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The root cast runs last, so a root of the
      // wrong type surfaces as ClassCastException only after every child has been found.
      return new DarkModeSettingBinding((ConstraintLayout) rootView, bgDownload, bgSelectDarkMode,
          bgSelectLightMode, darkTitleBar, groupSystemSwitch, guideLine, ivDarkMode, ivLightMode,
          ivSelectDarkMode, ivSelectLightMode, ivSystemSwitch, pbDownload, tvDownload,
          tvSelectDarkMode, tvSelectLightMode, tvSystemSwitch);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message names the view, and it throws
    // Resources.NotFoundException instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

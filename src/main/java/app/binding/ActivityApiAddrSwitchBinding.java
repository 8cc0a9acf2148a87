/*
 * Wraps the views of one inflated layout in a holder whose final fields give typed access to its
 * title bar, six buttons, four linear layouts, a scroll view and four text views. Callers either
 * call inflate, which inflates the layout and passes its root to bind, or call bind directly on a
 * root they already have. bind looks up each child by id in a fixed order. The private constructor
 * runs only once all sixteen lookups succeed, so every public field is non-null on any instance
 * that exists. A missing view ends binding with an exception naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.R;

/**
 * View binding for the activity_api_addr_switch layout.
 */
public final class ActivityApiAddrSwitchBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the passed view to RelativeLayout, so a root of any
   * other type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button changeHostButton;

  @NonNull
  public final Button forceUploadLogButton;

  @NonNull
  public final Button localResourceEncryptButton;

  @NonNull
  public final Button logButton;

  @NonNull
  public final Button openLogButton;

  @NonNull
  public final Button useMp4ResetButton;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final LinearLayout dynamicFeaturesLayout;

  @NonNull
  public final LinearLayout localResourceEncryptLayout;

  @NonNull
  public final LinearLayout mp4SwitchLayout;

  @NonNull
  public final ScrollView logScrollView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView localResourceEncryptText;

  @NonNull
  public final TextView logContentText;

  @NonNull
  public final TextView packageInfoText;

  @NonNull
  public final TextView useMp4SwitchText;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null; it only stores references and does no lookup of its own.
   */
  private ActivityApiAddrSwitchBinding(@NonNull RelativeLayout rootView,
      @NonNull Button changeHostButton, @NonNull Button forceUploadLogButton,
      @NonNull Button localResourceEncryptButton, @NonNull Button logButton,
      @NonNull Button openLogButton, @NonNull Button useMp4ResetButton,
      @NonNull LinearLayout buttonContainer, @NonNull LinearLayout dynamicFeaturesLayout,
      @NonNull LinearLayout localResourceEncryptLayout, @NonNull LinearLayout mp4SwitchLayout,
      @NonNull ScrollView logScrollView, @NonNull TitleBar titleBar,
      @NonNull TextView localResourceEncryptText, @NonNull TextView logContentText,
      @NonNull TextView packageInfoText, @NonNull TextView useMp4SwitchText) {
    this.rootView = rootView;
    this.changeHostButton = changeHostButton;
    this.forceUploadLogButton = forceUploadLogButton;
    this.localResourceEncryptButton = localResourceEncryptButton;
    this.logButton = logButton;
    this.openLogButton = openLogButton;
    this.useMp4ResetButton = useMp4ResetButton;
    this.buttonContainer = buttonContainer;
    this.dynamicFeaturesLayout = dynamicFeaturesLayout;
    this.localResourceEncryptLayout = localResourceEncryptLayout;
    this.mp4SwitchLayout = mp4SwitchLayout;
    this.logScrollView = logScrollView;
    this.titleBar = titleBar;
    this.localResourceEncryptText = localResourceEncryptText;
    this.logContentText = logContentText;
    this.packageInfoText = packageInfoText;
    this.useMp4SwitchText = useMp4SwitchText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityApiAddrSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApiAddrSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. The parent still supplies
    // layout params for the root, and the explicit addView below does the attaching, so root is
    // the inflated layout itself rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_api_addr_switch, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore requires a non-null parent; with
      // a null parent this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApiAddrSwitchBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found, skipping the constructor and falling through to the error path. For example, if
    // bt_log is absent, the first four lookups succeed, id is left at R.id.bt_log and the message
    // names that entry.
    missingId: {
      // Each lookup searches the descendants of rootView. Lookups run in this fixed order and stop
      // at the first miss, so one call reports at most one missing id even if several are absent.
      id = R.id.bt_change_host;
      Button changeHostButton = ViewBindings.findChildViewById(rootView, id);
      if (changeHostButton == null) {
        break missingId;
      }

      id = R.id.bt_force_upload_log;
      Button forceUploadLogButton = ViewBindings.findChildViewById(rootView, id);
      if (forceUploadLogButton == null) {
        break missingId;
      }

      id = R.id.bt_local_resource_encrypt_switch;
      Button localResourceEncryptButton = ViewBindings.findChildViewById(rootView, id);
      if (localResourceEncryptButton == null) {
        break missingId;
      }

      id = R.id.bt_log;
      Button logButton = ViewBindings.findChildViewById(rootView, id);
      if (logButton == null) {
        break missingId;
      }

      id = R.id.bt_open_log;
      Button openLogButton = ViewBindings.findChildViewById(rootView, id);
      if (openLogButton == null) {
        break missingId;
      }

      id = R.id.bt_use_mp4_reset;
      Button useMp4ResetButton = ViewBindings.findChildViewById(rootView, id);
      if (useMp4ResetButton == null) {
        break missingId;
      }

      id = R.id.ll_button_contain;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.ll_dynamic_features;
      LinearLayout dynamicFeaturesLayout = ViewBindings.findChildViewById(rootView, id);
      if (dynamicFeaturesLayout == null) {
        break missingId;
      }

      id = R.id.ll_local_resource_encrypt_switch;
      LinearLayout localResourceEncryptLayout = ViewBindings.findChildViewById(rootView, id);
      if (localResourceEncryptLayout == null) {
        break missingId;
      }

      id = R.id.ll_mp4_switch;
      LinearLayout mp4SwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (mp4SwitchLayout == null) {
        break missingId;
      }

      id = R.id.sv_log;
      ScrollView logScrollView = ViewBindings.findChildViewById(rootView, id);
      if (logScrollView == null) {
        break missingId;
      }

      id = R.id.tb_titlebar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_local_resource_encrypt_switch;
      TextView localResourceEncryptText = ViewBindings.findChildViewById(rootView, id);
      if (localResourceEncryptText == null) {
        break missingId;
      }

      id = R.id.tv_log_content;
      TextView logContentText = ViewBindings.findChildViewById(rootView, id);
      if (logContentText == null) {
        break missingId;
      }

      id = R.id.tv_package_info;
      TextView packageInfoText = ViewBindings.findChildViewById(rootView, id);
      if (packageInfoText == null) {
        break missingId;
      }

      id = R.id.tv_use_mp4_switch;
      TextView useMp4SwitchText = ViewBindings.findChildViewById(rootView, id);
      if (useMp4SwitchText == null) {
        break missingId;
      }

      // Only reached when all sixteen lookups returned views; the cast assumes the layout's root
      // element is a RelativeLayout.
      return new ActivityApiAddrSwitchBinding((RelativeLayout) rootView, changeHostButton,
          forceUploadLogButton, localResourceEncryptButton, logButton, openLogButton,
          useMp4ResetButton, buttonContainer, dynamicFeaturesLayout, localResourceEncryptLayout,
          mp4SwitchLayout, logScrollView, titleBar, localResourceEncryptText, logContentText,
          packageInfoText, useMp4SwitchText);
    }
    // Resources.getResourceName turns the integer id into its full package:type/entry name, so the
    // message shows which view the layout lacks. It throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

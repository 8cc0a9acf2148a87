/*
 * Binds the activity_setting_device_info layout. Under its LinearLayout root are a TitleBar, four
 * RelativeLayouts and four TextViews, paired by name as rlAppName with tvAppName and so on.
 * inflate loads the layout, optionally attaches it to a parent and passes the root to bind. bind
 * resolves all nine children and builds the binding, or throws naming the first id it could not
 * find.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class SettingDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under R.id.activity_setting_title, the same id name FragmentAccountAuthInfoBinding
   * uses for its TitleBar.
   */
  @NonNull
  public final TitleBar activitySettingTitle;

  @NonNull
  public final RelativeLayout rlAppName;

  @NonNull
  public final RelativeLayout rlAppVersionName;

  @NonNull
  public final RelativeLayout rlDeviceModel;

  @NonNull
  public final RelativeLayout rlDeviceSo;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppVersionName;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvDeviceSo;

  /**
   * Private, so instances come only from bind. The four RelativeLayouts and the four TextViews
   * each share a type, so passing two of them in swapped positions would compile and quietly
   * mislabel the rows.
   */
  private SettingDeviceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar activitySettingTitle, @NonNull RelativeLayout rlAppName,
      @NonNull RelativeLayout rlAppVersionName, @NonNull RelativeLayout rlDeviceModel,
      @NonNull RelativeLayout rlDeviceSo, @NonNull TextView tvAppName,
      @NonNull TextView tvAppVersionName, @NonNull TextView tvDeviceModel,
      @NonNull TextView tvDeviceSo) {
    this.rootView = rootView;
    this.activitySettingTitle = activitySettingTitle;
    this.rlAppName = rlAppName;
    this.rlAppVersionName = rlAppVersionName;
    this.rlDeviceModel = rlDeviceModel;
    this.rlDeviceSo = rlDeviceSo;
    this.tvAppName = tvAppName;
    this.tvAppVersionName = tvAppVersionName;
    this.tvDeviceModel = tvDeviceModel;
    this.tvDeviceSo = tvDeviceSo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params from the XML are not applied by a container, and
    // the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root needed by bind.
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_setting_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingDeviceInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A break skips the return and leaves id set to the lookup that failed. Lookups go in id-name
    // order, so with rl_device_model and tv_app_name both absent, rl_device_model is the one
    // reported.
    missingId: {
      id = R.id.activity_setting_title;
      TitleBar activitySettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (activitySettingTitle == null) {
        break missingId;
      }

      id = R.id.rl_app_name;
      RelativeLayout rlAppName = ViewBindings.findChildViewById(rootView, id);
      if (rlAppName == null) {
        break missingId;
      }

      id = R.id.rl_app_version_name;
      RelativeLayout rlAppVersionName = ViewBindings.findChildViewById(rootView, id);
      if (rlAppVersionName == null) {
        break missingId;
      }

      id = R.id.rl_device_model;
      RelativeLayout rlDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceModel == null) {
        break missingId;
      }

      id = R.id.rl_device_so;
      RelativeLayout rlDeviceSo = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceSo == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      // A view with this id that is not a TextView makes the assignment throw ClassCastException
      // rather than take the missing-view path.
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_app_version_name;
      TextView tvAppVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersionName == null) {
        break missingId;
      }

      id = R.id.tv_device_model;
      TextView tvDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceModel == null) {
        break missingId;
      }

      id = R.id.tv_device_so;
      TextView tvDeviceSo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSo == null) {
        break missingId;
      }

      // Here the argument order equals both the lookup order and the constructor's, and the root
      // is cast to LinearLayout only after all nine views were found.
      return new SettingDeviceInfoBinding((LinearLayout) rootView, activitySettingTitle, rlAppName,
          rlAppVersionName, rlDeviceModel, rlDeviceSo, tvAppName, tvAppVersionName, tvDeviceModel,
          tvDeviceSo);
    }
    // getResourceName gives the package:type/entry form of the failing id. The
    // NullPointerException carries that name and is thrown before any binding object exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

// Stand-in for the multi-image-selector fork (me.nereo.multi_image_selector): the picker's
// builder. It collects the options under the names the code calls and starts
// MultiImageSelectorActivity, which answers "select_result" (the chosen paths).
// Options this stand-in's picker does not use (preview/edit flags) are kept in the intent.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class MultiImageSelector {
    public static final String EXTRA_RESULT = "select_result";
    static final String EXTRA_MULTI = "multi_mode";
    static final String EXTRA_COUNT = "max_select_count";
    static final String EXTRA_COLUMNS = "grid_columns";
    static final String EXTRA_SHOW_CAMERA = "show_camera";
    static final String EXTRA_WITH_VIDEO = "with_video";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_MAX_SIZE = "max_file_size";
    static final String EXTRA_LIMIT_TIP = "limit_tip_res";
    static final String EXTRA_ORIGIN = "default_list";
    static final String EXTRA_CAMERA_TIP = "camera_tip_res";
    static final String EXTRA_CAMERA_PERMISSION = "camera_permission_res";

    /** Gives the intents the picker opens for capture (a) and for edit/preview (b). */
    public interface a_2 {
        Intent a();

        Intent b();
    }

    private final Bundle options = new Bundle();
    private a_2 intentProvider;

    private MultiImageSelector() {
        options.putBoolean(EXTRA_MULTI, true);
        options.putInt(EXTRA_COUNT, 9);
        options.putBoolean(EXTRA_SHOW_CAMERA, true);
    }

    public static MultiImageSelector h() {
        return new MultiImageSelector();
    }

    public static MultiImageSelector a() {
        return new MultiImageSelector();
    }

    /** images and videos */
    public MultiImageSelector n() {
        options.putBoolean(EXTRA_WITH_VIDEO, true);
        return this;
    }

    /** images only */
    public MultiImageSelector w() {
        options.putBoolean(EXTRA_WITH_VIDEO, false);
        return this;
    }

    /** multi-select mode */
    public MultiImageSelector c() {
        options.putBoolean(EXTRA_MULTI, true);
        return this;
    }

    public MultiImageSelector b(int columns) {
        options.putInt(EXTRA_COLUMNS, columns);
        return this;
    }

    public MultiImageSelector g(int maxCount) {
        options.putInt(EXTRA_COUNT, maxCount);
        return this;
    }

    public MultiImageSelector t(boolean showCamera) {
        options.putBoolean(EXTRA_SHOW_CAMERA, showCamera);
        return this;
    }

    public MultiImageSelector C(String title) {
        options.putString(EXTRA_TITLE, title);
        return this;
    }

    public MultiImageSelector a(String title) {
        return C(title);
    }

    public MultiImageSelector m(long maxFileSize) {
        options.putLong(EXTRA_MAX_SIZE, maxFileSize);
        return this;
    }

    /** the tip shown when the limit is reached */
    public MultiImageSelector a(int limitTipRes) {
        options.putInt(EXTRA_LIMIT_TIP, limitTipRes);
        return this;
    }

    public MultiImageSelector p(ArrayList<String> selected) {
        options.putStringArrayList(EXTRA_ORIGIN, selected);
        return this;
    }

    public MultiImageSelector q(int cameraTipRes) {
        options.putInt(EXTRA_CAMERA_TIP, cameraTipRes);
        return this;
    }

    public MultiImageSelector r(int cameraPermissionRes) {
        options.putInt(EXTRA_CAMERA_PERMISSION, cameraPermissionRes);
        return this;
    }

    public MultiImageSelector f(a_2 provider) {
        this.intentProvider = provider;
        return this;
    }

    public MultiImageSelector e(a_2 provider) {
        return f(provider);
    }

    public MultiImageSelector b(a_2 provider) {
        return f(provider);
    }

    // flags of the picker's preview and edit screens: kept in the intent
    public MultiImageSelector v(boolean value) {
        return flag("v", value);
    }

    public MultiImageSelector u(boolean value) {
        return flag("u", value);
    }

    public MultiImageSelector o(boolean value) {
        return flag("o", value);
    }

    public MultiImageSelector l(boolean value) {
        return flag("l", value);
    }

    public MultiImageSelector k(boolean value) {
        return flag("k", value);
    }

    public MultiImageSelector a(boolean value) {
        return flag("a", value);
    }

    public MultiImageSelector c(boolean value) {
        return flag("c", value);
    }

    public MultiImageSelector d(boolean value) {
        return flag("d", value);
    }

    public MultiImageSelector e(boolean value) {
        return flag("e", value);
    }

    public MultiImageSelector f(boolean value) {
        return flag("f", value);
    }

    private MultiImageSelector flag(String name, boolean value) {
        options.putBoolean("flag_" + name, value);
        return this;
    }

    a_2 getIntentProvider() {
        return intentProvider;
    }

    private Intent createIntent(Context context) {
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        intent.putExtras(options);
        return intent;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(createIntent(activity), requestCode);
    }

    public void x(Activity activity, int requestCode) {
        start(activity, requestCode);
    }

    public void z(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(createIntent(fragment.requireContext()), requestCode);
    }

    /** Opens the picker without waiting for a result. */
    public void y(Context context) {
        Intent intent = createIntent(context);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

/*
 * Binds activity_webview_fullscreen, a RelativeLayout root containing a loading LinearLayout, a
 * loading ImageView and a loading TextView. bind looks up those three by ID and throws naming the
 * first missing one. The container field is not looked up; it is the root itself, so container and
 * getRoot() return the same object.
 */
package app.binding;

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

import com.solrino.collect.R;

public final class WebviewFullscreenBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView loadingIcon;

    @NonNull
    public final LinearLayout loadingLayout;

    /**
     * Always the same object as the root, since bind fills it from rootView itself.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView loadingText;

    private WebviewFullscreenBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView loadingIcon, @NonNull LinearLayout loadingLayout,
            @NonNull RelativeLayout container, @NonNull TextView loadingText) {
        this.rootView = rootView;
        this.loadingIcon = loadingIcon;
        this.loadingLayout = loadingLayout;
        this.container = container;
        this.loadingText = loadingText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebviewFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebviewFullscreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Only parent's layout params are used at inflate time. The view is attached by addView
        // below when that is asked for.
        View root = inflater.inflate(R.layout.activity_webview_fullscreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebviewFullscreenBinding bind(@NonNull View rootView) {
        // Set before every lookup so the message after the block names the view that failed.
        int id;
        // 任一必需子视图缺失时跳出并报告其 ID
        missingId: {
            // 加载图标
            id = R.id.iv_loading_icon;
            // Matches descendants of rootView only, never rootView itself.
            ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
            if (loadingIcon == null) {
                break missingId;
            }

            // 加载中布局
            id = R.id.ll_loading;
            LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            // container is rootView cast to RelativeLayout, not a child lookup, and id still holds
            // ll_loading at this point. A root of the wrong type throws ClassCastException here
            // rather than the missing-view exception.
            RelativeLayout container = (RelativeLayout) rootView;

            // 加载中文字
            id = R.id.tv_loading;
            TextView loadingText = ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }

            // The same rootView is passed both as the root and as container.
            return new WebviewFullscreenBinding((RelativeLayout) rootView, loadingIcon,
                    loadingLayout, container, loadingText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

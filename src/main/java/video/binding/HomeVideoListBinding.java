/*
 * Inflates the home video list layout, or wraps an existing view of it, and exposes its root
 * RelativeLayout and five required children as final fields. Both inflate overloads end in bind.
 * bind looks up each child by id in a fixed order and throws a NullPointerException naming the
 * first id it cannot find. The constructor is private and is called only from bind, so every field
 * is set once and is non-null afterwards.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.dynamic.view.UploadProgressBar;
import xrecyclerview.XRecyclerView;
import com.solrino.video.R;

public final class HomeVideoListBinding implements ViewBinding {
    /**
     * Kept private. Callers reach it through getRoot, which returns it typed as RelativeLayout so
     * no cast is needed.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View homeTitleLine;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final XRecyclerView recyclerView;

    @NonNull
    public final TextView refreshTips;

    @NonNull
    public final UploadProgressBar uploadProgress;

    private HomeVideoListBinding(@NonNull RelativeLayout rootView, @NonNull View homeTitleLine,
            @NonNull TitleBar titleBar, @NonNull XRecyclerView recyclerView,
            @NonNull TextView refreshTips, @NonNull UploadProgressBar uploadProgress) {
        this.rootView = rootView;
        this.homeTitleLine = homeTitleLine;
        this.titleBar = titleBar;
        this.recyclerView = recyclerView;
        this.refreshTips = refreshTips;
        this.uploadProgress = uploadProgress;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the layout's own root layout attributes get no parent
        // to apply to, and the caller must place getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeVideoListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attaching. A non-null parent therefore only
        // supplies layout parameters, and the view is added by hand on the next line.
        // attachToParent true thus requires a non-null parent.
        View root = inflater.inflate(R.layout.video_fragment_home_video_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeVideoListBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.home_title_line;
            View homeTitleLine = ViewBindings.findChildViewById(rootView, id);
            if (homeTitleLine == null) {
                break missingId;
            }

            id = R.id.home_vedio_list_titlebar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The recyclerView field is filled from swipe_target, so if the list is missing the
            // error reports that id name, not the field name.
            id = R.id.swipe_target;
            XRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_refresh_tips;
            TextView refreshTips = ViewBindings.findChildViewById(rootView, id);
            if (refreshTips == null) {
                break missingId;
            }

            id = R.id.upload_progress;
            UploadProgressBar uploadProgress = ViewBindings.findChildViewById(rootView, id);
            if (uploadProgress == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a RelativeLayout, and
            // that failure bypasses the missing-id message.
            return new HomeVideoListBinding((RelativeLayout) rootView, homeTitleLine, titleBar,
                    recyclerView, refreshTips, uploadProgress);
        }
        // id still holds the value assigned just before the failed lookup. getResourceName turns
        // it into the full package:type/entry name. Lookups after the failed one never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

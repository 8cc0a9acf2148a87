/*
 * Gives typed access to a layout rooted in a RelativeLayout that holds a plain View, a FrameLayout
 * and four TextViews. The inflate overloads create the tree and defer to bind, which resolves the
 * six child IDs in field order and throws NullPointerException naming the first absent one. A
 * returned binding therefore never holds a null view, and the binding keeps no state beyond these
 * references.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.video.R;

/**
 * Use the static factory methods to create instances.
 */
public final class LoadingProgressBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final View bottomLine;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvLoading;
    @NonNull
    public final TextView tvSecondTitle;
    @NonNull
    public final TextView tvUploading;

    private LoadingProgressBinding(@NonNull RelativeLayout root, @NonNull View bottomLine,
            @NonNull FrameLayout frameLayout, @NonNull TextView tvCancel,
            @NonNull TextView tvLoading, @NonNull TextView tvSecondTitle,
            @NonNull TextView tvUploading) {
        this.root = root;
        this.bottomLine = bottomLine;
        this.frameLayout = frameLayout;
        this.tvCancel = tvCancel;
        this.tvLoading = tvLoading;
        this.tvSecondTitle = tvSecondTitle;
        this.tvUploading = tvUploading;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static LoadingProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, root layout attributes that need a container are not applied, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent's layout params still apply, then adds explicitly;
        // attachToParent true needs a non-null parent or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.video_layout_loading_progress_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingProgressBinding bind(@NonNull View rootView) {
        // Each step stores its ID in id before searching, so breaking out of the labeled block
        // leaves the failing ID for the message at the end.
        int id;
        missingId: {
            id = R.id.bottom_line;
            // findChildViewById searches the root's children, not the root itself, and its generic
            // result is cast to the declared type, so a view of another class under this ID throws
            // ClassCastException instead of the missing-ID error.
            View bottomLine = ViewBindings.findChildViewById(rootView, id);
            if (bottomLine == null) {
                break missingId;
            }

            id = R.id.fl;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_loading;
            TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvLoading == null) {
                break missingId;
            }

            id = R.id.tv_second_title;
            TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondTitle == null) {
                break missingId;
            }

            id = R.id.tv_uploading;
            TextView tvUploading = ViewBindings.findChildViewById(rootView, id);
            if (tvUploading == null) {
                break missingId;
            }

            // Four parameters share the TextView type, so swapping arguments still compiles but
            // binds the wrong views; this order must match the constructor's parameter list.
            return new LoadingProgressBinding((RelativeLayout) rootView, bottomLine, frameLayout,
                    tvCancel, tvLoading, tvSecondTitle, tvUploading);
        }
        // Example: if bottom_line and fl are found but tv_cancel is not, id still equals
        // R.id.tv_cancel here and the message ends in "<package>:id/tv_cancel".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

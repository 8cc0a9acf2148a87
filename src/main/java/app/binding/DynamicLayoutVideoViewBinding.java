/*
 * Gives typed access to the dynamic_layout_video_view layout, a FrameLayout root holding a
 * ShapeableImageView with id item_video_view. Both inflate overloads end in bind, which looks the
 * image view up under the root and either wraps the pair or throws a NullPointerException naming
 * the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;

public final class DynamicLayoutVideoViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ShapeableImageView videoView;

    private DynamicLayoutVideoViewBinding(@NonNull FrameLayout rootView,
                                        @NonNull ShapeableImageView videoView)
    {
        this.root = rootView;
        this.videoView = videoView;
    }

    // 返回根布局
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static DynamicLayoutVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build the root's layout params from,
        // so the root's layout_ attributes from the XML are dropped; use the three-argument
        // overload with the intended parent when they matter.
        return inflate(inflater, null, false);
    }

    // 加载布局并返回对应的 Binding 实例
    @NonNull
    public static DynamicLayoutVideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dynamic_layout_video_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    // 在根视图中查找各个控件并返回 Binding 实例
    @NonNull
    public static DynamicLayoutVideoViewBinding bind(@NonNull View rootView) {
        // 任一控件缺失时跳出，按其 ID 抛出异常
        int id;
        missingId: {
            id = R.id.item_video_view;
            ShapeableImageView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            return new DynamicLayoutVideoViewBinding((FrameLayout) rootView, videoView);
        }
        // id still holds the last id tried, so the message names the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

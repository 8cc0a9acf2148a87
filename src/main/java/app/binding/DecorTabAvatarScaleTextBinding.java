/*
 * Gives typed access to the views of the decor_tab_avatar_scale_text layout: a RelativeLayout root
 * and one TextView with the framework id android.R.id.text1. The one-argument inflate calls the
 * three-argument inflate with no parent. That method inflates the layout, optionally adds it to
 * the parent and passes the root to bind, which finds the TextView and builds the instance or
 * throws naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class DecorTabAvatarScaleTextBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TextView text;

    private DecorTabAvatarScaleTextBinding(@NonNull RelativeLayout rootView, @NonNull TextView text) {
        this.root = rootView;
        this.text = text;
    }

    // 返回根布局
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static DecorTabAvatarScaleTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // 加载布局并返回对应的 Binding 实例
    @NonNull
    public static DecorTabAvatarScaleTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here makes inflate return the layout's own root rather than the parent, so
        // bind gets the RelativeLayout; attaching is done by addView below, which throws if
        // attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.decor_tab_avatar_scale_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    // 在根视图中查找各个控件并返回 Binding 实例
    @NonNull
    public static DecorTabAvatarScaleTextBinding bind(@NonNull View rootView) {
        // 任一控件缺失时跳出，按其 ID 抛出异常
        int id;
        missingId: {
            id = android.R.id.text1;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException at this cast.
            return new DecorTabAvatarScaleTextBinding((RelativeLayout) rootView, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

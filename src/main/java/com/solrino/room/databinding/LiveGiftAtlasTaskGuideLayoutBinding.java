/*
 * Binds a layout that is inflated straight into a parent the caller supplies, so that parent
 * doubles as the binding's root. inflate adds the layout's views to the parent and then runs bind
 * on it. bind finds the close icon, the goods image and three text views by id, and throws naming
 * the first one absent.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

/**
 * ViewBinding 对应的文件 live_gift_atlas_task_guide_layout.xml.
 */
public final class LiveGiftAtlasTaskGuideLayoutBinding implements ViewBinding {

    /**
     * For instances built by inflate, this is the caller's parent rather than a view the layout
     * created.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final ShapeableImageView taskGoodsImage;

    @NonNull
    public final AppCompatTextView helpCompleteText;

    @NonNull
    public final AppCompatTextView taskNameText;

    @NonNull
    public final AppCompatTextView taskProgressText;

    private LiveGiftAtlasTaskGuideLayoutBinding(
        @NonNull View rootView,
        @NonNull AppCompatImageView closeIcon,
        @NonNull ShapeableImageView taskGoodsImage,
        @NonNull AppCompatTextView helpCompleteText,
        @NonNull AppCompatTextView taskNameText,
        @NonNull AppCompatTextView taskProgressText
    ) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.taskGoodsImage = taskGoodsImage;
        this.helpCompleteText = helpCompleteText;
        this.taskNameText = taskNameText;
        this.taskProgressText = taskProgressText;
    }

    @NonNull
    public static LiveGiftAtlasTaskGuideLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Same fail-fast chain as the other bindings: each id is stored before its lookup. A
        // missing tv_help_complete is therefore reported by name, and tv_task_name and
        // tv_task_progress are not searched.
        missingId:
        {
            id = R.id.iv_close;
            AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon != null) {
                id = R.id.iv_task_goods;
                ShapeableImageView taskGoodsImage = ViewBindings.findChildViewById(rootView, id);
                if (taskGoodsImage != null) {
                    id = R.id.tv_help_complete;
                    AppCompatTextView helpCompleteText = ViewBindings.findChildViewById(rootView, id);
                    if (helpCompleteText != null) {
                        id = R.id.tv_task_name;
                        AppCompatTextView taskNameText = ViewBindings.findChildViewById(rootView, id);
                        if (taskNameText != null) {
                            id = R.id.tv_task_progress;
                            AppCompatTextView taskProgressText = ViewBindings.findChildViewById(rootView, id);
                            if (taskProgressText != null) {
                                // rootView is kept as a plain View with no cast, so any view that
                                // contains the five children is accepted.
                                return new LiveGiftAtlasTaskGuideLayoutBinding(rootView, closeIcon, taskGoodsImage,
                                        helpCompleteText, taskNameText, taskProgressText);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LiveGiftAtlasTaskGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root) {
        // Explicit check so that a null parent fails with a NullPointerException whose message is
        // parent, before inflation is attempted.
        if (root == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to root, which is why bind then
        // searches root itself. Calling inflate twice on the same parent adds a second copy of
        // these views to it.
        inflater.inflate(R.layout.live_gift_atlas_task_guide_layout, root);
        return bind(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}

/*
 * Holds typed references to the four child views of one home live tag category item. The inflate
 * overloads create the item layout and pass its root to bind. Bind looks up the icon, question
 * mark, name and divider in order and constructs the holder only when all of them exist. Otherwise
 * it throws a NullPointerException naming the first id that was missing.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * A view binding class for the layout "live_item_home_live_tags_classify".
 */
public final class HomeLiveTagsClassifyBinding implements ViewBinding {
    /**
     * Top-level ConstraintLayout of the item, exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivTagIcon;

    @NonNull
    public final AppCompatImageView ivTagQuestion;

    @NonNull
    public final AppCompatTextView tvTagName;

    /**
     * Kept as a plain View, so only View methods are available on the divider without a cast.
     */
    @NonNull
    public final View viewTagDividerLine;

    private HomeLiveTagsClassifyBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivTagIcon,
            @NonNull AppCompatImageView ivTagQuestion, @NonNull AppCompatTextView tvTagName,
            @NonNull View viewTagDividerLine) {
        this.rootView = rootView;
        this.ivTagIcon = ivTagIcon;
        this.ivTagQuestion = ivTagQuestion;
        this.tvTagName = tvTagName;
        this.viewTagDividerLine = viewTagDividerLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attach, so the root gets no layout parameters from the XML until a
     * container adds it.
     */
    @NonNull
    public static HomeLiveTagsClassifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeLiveTagsClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, only supplies layout parameters here; adding to it depends
        // solely on attachToParent, which then needs parent to be non-null.
        View root = inflater.inflate(R.layout.live_item_home_live_tags_classify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeLiveTagsClassifyBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view, so the error can name the missing one.
        int id;
        // The first lookup that returns null breaks to the error path; falling through to the
        // return means all four views were found.
        missingId: {
            id = R.id.iv_tag_icon;
            AppCompatImageView ivTagIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTagIcon == null) {
                break missingId;
            }

            id = R.id.iv_tag_question;
            AppCompatImageView ivTagQuestion = ViewBindings.findChildViewById(rootView, id);
            if (ivTagQuestion == null) {
                break missingId;
            }

            id = R.id.tv_tag_name;
            AppCompatTextView tvTagName = ViewBindings.findChildViewById(rootView, id);
            if (tvTagName == null) {
                break missingId;
            }

            id = R.id.view_tag_divider_line;
            View viewTagDividerLine = ViewBindings.findChildViewById(rootView, id);
            if (viewTagDividerLine == null) {
                break missingId;
            }

            // Casting the root means bind accepts only a ConstraintLayout root, or it throws
            // ClassCastException.
            return new HomeLiveTagsClassifyBinding((ConstraintLayout) rootView, ivTagIcon, ivTagQuestion, tvTagName,
                    viewTagDividerLine);
        }
        // id still holds the failed lookup, so the message names exactly that view, such as the
        // divider if only it is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

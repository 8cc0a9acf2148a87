/*
 * Holds typed references to the five views of the novel_work_right_layout layout under a
 * RelativeLayout root: a FlowTagLayout and four text views. inflate creates the layout and hands
 * its root to bind. bind finds each child by id in a fixed order and returns a complete binding,
 * or throws naming the first id it could not find.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.taglist.FlowTagLayout;

/**
 * ViewBinding for novel_work_right_layout.xml.
 */
public final class NovelWorkRightLayoutBinding implements ViewBinding {
    /**
     * The view given to bind, cast to RelativeLayout and exposed through getRoot.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final FlowTagLayout ftlTags;

    @NonNull
    public final TextView tvLookerNum;

    @NonNull
    public final TextView tvSerialize;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUpdateTime;

    private NovelWorkRightLayoutBinding(@NonNull RelativeLayout root,
            @NonNull FlowTagLayout ftlTags, @NonNull TextView tvLookerNum,
            @NonNull TextView tvSerialize, @NonNull TextView tvTitle,
            @NonNull TextView tvUpdateTime) {
        this.root = root;
        this.ftlTags = ftlTags;
        this.tvLookerNum = tvLookerNum;
        this.tvSerialize = tvSerialize;
        this.tvTitle = tvTitle;
        this.tvUpdateTime = tvUpdateTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static NovelWorkRightLayoutBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be named in the exception.
        int id;
        // Labelled block: a null lookup breaks to the throw with id still set, and reaching the
        // return means all five views were found. For example, if tv_title and tv_update_time are
        // both absent, the message names tv_title because it is checked first.
        missingId: {
            id = R.id.ftl_tags;
            FlowTagLayout ftlTags = ViewBindings.findChildViewById(rootView, id);
            if (ftlTags == null) {
                break missingId;
            }

            id = R.id.tv_looker_num;
            TextView tvLookerNum = ViewBindings.findChildViewById(rootView, id);
            if (tvLookerNum == null) {
                break missingId;
            }

            id = R.id.tv_serialize;
            TextView tvSerialize = ViewBindings.findChildViewById(rootView, id);
            if (tvSerialize == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_update_time;
            TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateTime == null) {
                break missingId;
            }

            // The RelativeLayout cast is made only after all lookups, so a root of the wrong type
            // throws ClassCastException instead of the missing-view message.
            return new NovelWorkRightLayoutBinding((RelativeLayout) rootView, ftlTags, tvLookerNum, tvSerialize, tvTitle, tvUpdateTime);
        }
        // Turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static NovelWorkRightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NovelWorkRightLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here keeps the return value as the layout root rather than the parent; the
        // parent's layout params still apply.
        View root = inflater.inflate(R.layout.novel_work_right_layout, parent, false);
        // Because addView is called on parent, parent must be non-null when this flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

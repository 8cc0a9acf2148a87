/*
 * Holds the RelativeLayout root of live_work_right_layout and its four children: a FlowTagLayout
 * and three TextViews. The one-argument inflate forwards to the three-argument one with no parent.
 * That overload inflates detached, optionally adds the root to parent, and then calls bind. bind
 * resolves ids in the order ftl_tags, tv_looker_num, tv_title, tv_update_time and throws naming
 * the first one it cannot find, so every public field is non-null once an instance exists.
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

public final class LiveWorkRightBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final FlowTagLayout ftlTags;

    @NonNull
    public final TextView tvLookerNum;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUpdateTime;

    private LiveWorkRightBinding(@NonNull RelativeLayout root, @NonNull FlowTagLayout ftlTags,
            @NonNull TextView tvLookerNum, @NonNull TextView tvTitle,
            @NonNull TextView tvUpdateTime) {
        this.root = root;
        this.ftlTags = ftlTags;
        this.tvLookerNum = tvLookerNum;
        this.tvTitle = tvTitle;
        this.tvUpdateTime = tvUpdateTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static LiveWorkRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveWorkRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the result is the layout's own root.
        // With a null parent, attachToParent must be false or addView throws.
        View root = inflater.inflate(R.layout.live_work_right_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveWorkRightBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.ftl_tags;
            // The found view is cast to the variable's type on assignment. A view with this id
            // that is not a FlowTagLayout therefore fails with ClassCastException rather than the
            // missing-view exception.
            FlowTagLayout ftlTags = ViewBindings.findChildViewById(rootView, id);
            if (ftlTags == null) {
                break missingId;
            }

            id = R.id.tv_looker_num;
            TextView tvLookerNum = ViewBindings.findChildViewById(rootView, id);
            if (tvLookerNum == null) {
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

            // The RelativeLayout cast applies to rootView itself, and it is the only check bind
            // makes on the root's type.
            return new LiveWorkRightBinding((RelativeLayout) rootView, ftlTags, tvLookerNum,
                    tvTitle, tvUpdateTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the tree of R.layout.video_item_home_topic, rooted at a LinearLayout, and keeps typed
 * references to its required descendants. Three of those descendants are roots of included
 * sub-layouts: for each one, bind finds the view by id and at once passes it to
 * IncludeMaterialListItemBinding.bind, keeping that nested binding instead of the raw view. All
 * lookups run in one fixed order, and the first absent id ends bind with an exception that names
 * it.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.video.R;

public final class HomeTopicItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Nested binding built from the view found under home_topic_content1; views inside that
     * include are reached through it, not through fields of this class.
     */
    @NonNull
    public final IncludeMaterialListItemBinding homeTopicContent1;

    @NonNull
    public final IncludeMaterialListItemBinding homeTopicContent2;

    @NonNull
    public final IncludeMaterialListItemBinding homeTopicContent3;

    /**
     * Plain View reference; bind requires only that the id exists, not any particular class.
     */
    @NonNull
    public final View homeTopicDiliverLine;

    @NonNull
    public final LinearLayout llTopicContent;

    @NonNull
    public final RelativeLayout rlHomeTopic;

    @NonNull
    public final TextView tvHomeTopicAll;

    @NonNull
    public final TextView tvHomeTopicTitle;

    private HomeTopicItemBinding(@NonNull LinearLayout rootView,
            @NonNull IncludeMaterialListItemBinding homeTopicContent1,
            @NonNull IncludeMaterialListItemBinding homeTopicContent2,
            @NonNull IncludeMaterialListItemBinding homeTopicContent3,
            @NonNull View homeTopicDiliverLine, @NonNull LinearLayout llTopicContent,
            @NonNull RelativeLayout rlHomeTopic, @NonNull TextView tvHomeTopicAll,
            @NonNull TextView tvHomeTopicTitle) {
        this.rootView = rootView;
        this.homeTopicContent1 = homeTopicContent1;
        this.homeTopicContent2 = homeTopicContent2;
        this.homeTopicContent3 = homeTopicContent3;
        this.homeTopicDiliverLine = homeTopicDiliverLine;
        this.llTopicContent = llTopicContent;
        this.rlHomeTopic = rlHomeTopic;
        this.tvHomeTopicAll = tvHomeTopicAll;
        this.tvHomeTopicTitle = tvHomeTopicTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies the root's layout params; when attachToParent is true, parent must be
     * non-null because addView is called on it.
     */
    @NonNull
    public static HomeTopicItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.video_item_home_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeTopicItemBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it names the view that was not found.
        int id;
        missingId: {
            id = R.id.home_topic_content1;
            // Looked up as a plain View because only its presence is checked here; the typed
            // access comes from the nested bind that follows.
            View homeTopicContent1 = ViewBindings.findChildViewById(rootView, id);
            if (homeTopicContent1 == null) {
                break missingId;
            }
            // Runs only after the null check has passed and before the next id is searched, so the
            // nested binding for content1 is built while the later ids are still unchecked.
            IncludeMaterialListItemBinding binding_homeTopicContent1 = IncludeMaterialListItemBinding.bind(homeTopicContent1);

            id = R.id.home_topic_content2;
            View homeTopicContent2 = ViewBindings.findChildViewById(rootView, id);
            if (homeTopicContent2 == null) {
                break missingId;
            }
            IncludeMaterialListItemBinding binding_homeTopicContent2 = IncludeMaterialListItemBinding.bind(homeTopicContent2);

            id = R.id.home_topic_content3;
            View homeTopicContent3 = ViewBindings.findChildViewById(rootView, id);
            if (homeTopicContent3 == null) {
                break missingId;
            }
            IncludeMaterialListItemBinding binding_homeTopicContent3 = IncludeMaterialListItemBinding.bind(homeTopicContent3);

            id = R.id.home_topic_diliver_line;
            View homeTopicDiliverLine = ViewBindings.findChildViewById(rootView, id);
            if (homeTopicDiliverLine == null) {
                break missingId;
            }

            id = R.id.ll_topic_content;
            LinearLayout llTopicContent = ViewBindings.findChildViewById(rootView, id);
            if (llTopicContent == null) {
                break missingId;
            }

            id = R.id.rl_home_topic;
            RelativeLayout rlHomeTopic = ViewBindings.findChildViewById(rootView, id);
            if (rlHomeTopic == null) {
                break missingId;
            }

            id = R.id.tv_home_topic_all;
            TextView tvHomeTopicAll = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeTopicAll == null) {
                break missingId;
            }

            id = R.id.tv_home_topic_title;
            TextView tvHomeTopicTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeTopicTitle == null) {
                break missingId;
            }

            // Receives the nested bindings, not the include root views, so those three views are
            // not kept as fields of their own.
            return new HomeTopicItemBinding((LinearLayout) rootView, binding_homeTopicContent1,
                    binding_homeTopicContent2, binding_homeTopicContent3, homeTopicDiliverLine,
                    llTopicContent, rlHomeTopic, tvHomeTopicAll, tvHomeTopicTitle);
        }
        // Reached only when a lookup returned null; an include root that is missing is reported
        // under its own id, such as home_topic_content2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the ten child views of the group_item_square_card layout, which are
 * inflated straight into a caller-supplied parent. inflate requires a non-null parent, inflates
 * into it and then calls bind on the parent itself, so the binding's root is that parent rather
 * than a view from the layout. bind looks the ten views up in a fixed order and either returns a
 * binding holding all of them or throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.collect.dynamic.card.DynamicTopicView;
import com.solrino.collect.dynamic.flow.view.bindview.DynamicBindView;
import com.solrino.collect.dynamic.view.AvatarLayout;
import com.solrino.collect.dynamic.view.ShareLikeCommentView;
import com.solrino.ui.taglist.FlowTagLayout;
import com.solrino.ui.view.CanCopyTextView;

public final class GroupItemSquareCardBinding implements ViewBinding {
    /**
     * Holds whatever view was passed to bind; when created through inflate this is the caller's
     * parent, which may also contain other children.
     */
    @NonNull
    private final View root;

    @NonNull
    public final FrameLayout differentTypeContainer;

    @NonNull
    public final DynamicBindView dynamicBindView;

    @NonNull
    public final FlowTagLayout dynamicFlowTags;

    @NonNull
    public final AvatarLayout userLayout;

    @NonNull
    public final View itemDivider;

    @NonNull
    public final ImageView lotteryIcon;

    @NonNull
    public final ShareLikeCommentView shareLikeCommentView;

    @NonNull
    public final CanCopyTextView squareDesc;

    @NonNull
    public final CanCopyTextView squareTitle;

    @NonNull
    public final DynamicTopicView topic;

    private GroupItemSquareCardBinding(@NonNull View rootView,
            @NonNull FrameLayout differentTypeContainer,
            @NonNull DynamicBindView dynamicBindView, @NonNull FlowTagLayout dynamicFlowTags,
            @NonNull AvatarLayout userLayout, @NonNull View itemDivider,
            @NonNull ImageView lotteryIcon,
            @NonNull ShareLikeCommentView shareLikeCommentView,
            @NonNull CanCopyTextView squareDesc,
            @NonNull CanCopyTextView squareTitle, @NonNull DynamicTopicView topic) {
        this.root = rootView;
        this.differentTypeContainer = differentTypeContainer;
        this.dynamicBindView = dynamicBindView;
        this.dynamicFlowTags = dynamicFlowTags;
        this.userLayout = userLayout;
        this.itemDivider = itemDivider;
        this.lotteryIcon = lotteryIcon;
        this.shareLikeCommentView = shareLikeCommentView;
        this.squareDesc = squareDesc;
        this.squareTitle = squareTitle;
        this.topic = topic;
    }

    // 返回根布局
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    // 将布局加载到父容器中并返回对应的 Binding 实例
    @NonNull
    public static GroupItemSquareCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The annotation is not enforced at runtime; this check fails with the message "parent"
        // before anything is inflated, since bind must search the parent for the new views.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null parent adds the layout's views to parent, and
        // its return value is not used; because bind then searches all of parent, a view with one
        // of these ids that was already in parent may be found instead of the new one.
        inflater.inflate(R.layout.group_item_square_card, parent);
        return bind(parent);
    }

    // 在根视图中查找各个控件并返回 Binding 实例
    @NonNull
    public static GroupItemSquareCardBinding bind(@NonNull View rootView) {
        // 任一控件缺失时跳出，按其 ID 抛出异常
        int id;
        // Lookups run in this order and the first null breaks out, so when several views are
        // absent only the earliest one in this sequence is reported.
        missingId: {
            id = R.id.different_type_container;
            FrameLayout differentTypeContainer = ViewBindings.findChildViewById(rootView, id);
            if (differentTypeContainer == null) {
                break missingId;
            }

            id = R.id.dynamic_bind_view;
            DynamicBindView dynamicBindView = ViewBindings.findChildViewById(rootView, id);
            if (dynamicBindView == null) {
                break missingId;
            }

            id = R.id.dynamic_flow_tags;
            FlowTagLayout dynamicFlowTags = ViewBindings.findChildViewById(rootView, id);
            if (dynamicFlowTags == null) {
                break missingId;
            }

            id = R.id.group_item_user_layout;
            AvatarLayout userLayout = ViewBindings.findChildViewById(rootView, id);
            if (userLayout == null) {
                break missingId;
            }

            id = R.id.item_divider;
            // Declared as a plain View, so a view of any type with this id is accepted.
            View itemDivider = ViewBindings.findChildViewById(rootView, id);
            if (itemDivider == null) {
                break missingId;
            }

            id = R.id.iv_lottery;
            ImageView lotteryIcon = ViewBindings.findChildViewById(rootView, id);
            if (lotteryIcon == null) {
                break missingId;
            }

            id = R.id.share_like_comment_view;
            ShareLikeCommentView shareLikeCommentView = ViewBindings.findChildViewById(rootView, id);
            if (shareLikeCommentView == null) {
                break missingId;
            }

            id = R.id.tv_square_desc;
            CanCopyTextView squareDesc = ViewBindings.findChildViewById(rootView, id);
            if (squareDesc == null) {
                break missingId;
            }

            id = R.id.tv_square_title;
            CanCopyTextView squareTitle = ViewBindings.findChildViewById(rootView, id);
            if (squareTitle == null) {
                break missingId;
            }

            id = R.id.tv_topic;
            DynamicTopicView topic = ViewBindings.findChildViewById(rootView, id);
            if (topic == null) {
                break missingId;
            }

            // rootView is kept as a View without a cast, so unlike bindings with a typed root, a
            // root of any type is accepted here.
            return new GroupItemSquareCardBinding(rootView, differentTypeContainer, dynamicBindView,
                    dynamicFlowTags, userLayout, itemDivider, lotteryIcon, shareLikeCommentView,
                    squareDesc, squareTitle, topic);
        }
        // getResourceName turns the id held at the break into its resource name for the message;
        // it throws Resources.NotFoundException if the id has no resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

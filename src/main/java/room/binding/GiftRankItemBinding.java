/*
 * Gives typed access to the views of one gift-rank row. inflate creates the row from its layout
 * resource and hands it to bind, which looks up eight required children by resource id, casts the
 * root to a ConstraintLayout and stores each view in a final field. bind can also be called alone
 * on a row view inflated elsewhere, such as a recycled list item. A missing child stops
 * construction with a NullPointerException naming that id, so a built instance never holds a null
 * field.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

/**
 * View Binding
 * Layout ID：R.layout.live_pk_gift_rank_item
 */
public final class GiftRankItemBinding implements ViewBinding {

    /**
     * The layout root, cast from the view given to bind; exposed through getRoot rather than as a
     * public field.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AvatarImageView avatar;

    @NonNull
    public final UserIdentificationInfoLayout levelLayout;

    @NonNull
    public final TextView rankBean;

    @NonNull
    public final LinearLayout rankBeanContainer;

    @NonNull
    public final TextView rankIndex;

    @NonNull
    public final View rankSeparator;

    @NonNull
    public final ImageView rankMvp;

    @NonNull
    public final TextView nameText;

    /**
     * Private so that instances come only from bind, which has already checked every view for null
     * before calling it.
     */
    private GiftRankItemBinding(@NonNull ConstraintLayout root,
            @NonNull AvatarImageView avatar,
            @NonNull UserIdentificationInfoLayout levelLayout,
            @NonNull TextView rankBean,
            @NonNull LinearLayout rankBeanContainer,
            @NonNull TextView rankIndex,
            @NonNull View rankSeparator,
            @NonNull ImageView rankMvp,
            @NonNull TextView nameText) {
        this.root = root;
        this.avatar = avatar;
        this.levelLayout = levelLayout;
        this.rankBean = rankBean;
        this.rankBeanContainer = rankBeanContainer;
        this.rankIndex = rankIndex;
        this.rankSeparator = rankSeparator;
        this.rankMvp = rankMvp;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
    
    /**
     * Shorthand with no parent: the root is inflated detached and gets no layout params from a
     * container, so the root element's layout attributes are not applied until it is added
     * somewhere.
     */
    @NonNull
    public static GiftRankItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftRankItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent only supplies layout params; attaching is
        // done explicitly below, which keeps the inflated row, not the parent, as the view handed
        // to bind.
        View root = inflater.inflate(R.layout.live_pk_gift_rank_item, parent, false);
        // When attachToParent is true the caller must pass a non-null parent, because addView is
        // called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftRankItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one jumps to the error below.
        int id;
        // id is reassigned before each lookup so that a break leaves it holding the id that
        // failed: if iv_avatar is found but level_layout is not, id equals R.id.level_layout and
        // the message names it. Lookups run in the order written, so if several views are missing
        // only the first is reported.
        missingId: {
            id = R.id.iv_avatar;
            AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.level_layout;
            UserIdentificationInfoLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
            if (levelLayout == null) {
                break missingId;
            }

            id = R.id.live_pk_gift_rank_bean;
            TextView rankBean = ViewBindings.findChildViewById(rootView, id);
            if (rankBean == null) {
                break missingId;
            }

            id = R.id.live_pk_gift_rank_bean_container;
            LinearLayout rankBeanContainer = ViewBindings.findChildViewById(rootView, id);
            if (rankBeanContainer == null) {
                break missingId;
            }

            id = R.id.live_pk_gift_rank_item_index;
            TextView rankIndex = ViewBindings.findChildViewById(rootView, id);
            if (rankIndex == null) {
                break missingId;
            }

            id = R.id.live_pk_gift_rank_item_seperator;
            View rankSeparator = ViewBindings.findChildViewById(rootView, id);
            if (rankSeparator == null) {
                break missingId;
            }

            id = R.id.live_pk_gift_rank_mvp;
            ImageView rankMvp = ViewBindings.findChildViewById(rootView, id);
            if (rankMvp == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed; the cast throws ClassCastException if
            // the root view is not a ConstraintLayout.
            return new GiftRankItemBinding((ConstraintLayout) rootView, avatar, levelLayout,
                    rankBean, rankBeanContainer, rankIndex, rankSeparator, rankMvp, nameText);
        }
        // getResourceName turns the numeric id into its package:type/name form so the message
        // shows a readable name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

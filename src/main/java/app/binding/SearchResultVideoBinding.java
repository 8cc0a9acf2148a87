/*
 * Binds the video search-result layout to typed fields for its eleven child views under a
 * ConstraintLayout root. Both inflate overloads create the layout detached, optionally add it to a
 * parent, and end in bind. bind looks the children up in a fixed order and either builds the
 * binding or throws for the first one missing. Instances can only come from bind, so every field
 * of a binding holds a non-null reference.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.level.LevelTextView;
import com.solrino.ui.round.RCImageView;
import com.solrino.ui.taglist.FlowTagLayout;

/**
 * Classname: SearchResultVideoBinding
 */
public final class SearchResultVideoBinding implements ViewBinding {
    /**
     * This is the same object as the view given to bind, narrowed by a cast to ConstraintLayout;
     * getRoot returns it with that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AvatarImageView avatarView;

    @NonNull
    public final RCImageView coverView;

    @NonNull
    public final LinearLayout novelSymbolContainer;

    @NonNull
    public final FlowTagLayout tagLayout;

    /**
     * A ConstraintLayout guideline rather than a visible widget, but bind still treats it as
     * required, so removing it from the layout makes every bind call throw.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView novelSymbolIcon;

    /**
     * Found under R.id.level_layout, whose name differs from this field's.
     */
    @NonNull
    public final LevelTextView levelView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView novelSymbolText;

    @NonNull
    public final TextView lookerNumView;

    @NonNull
    public final TextView nicknameView;

    /**
     * Private, so instances come only from bind after every lookup has succeeded; the parameter
     * order matches the order of the lookups.
     */
    private SearchResultVideoBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull AvatarImageView avatarView,
                                     @NonNull RCImageView coverView,
                                     @NonNull LinearLayout novelSymbolContainer,
                                     @NonNull FlowTagLayout tagLayout,
                                     @NonNull Guideline guideline,
                                     @NonNull ImageView novelSymbolIcon,
                                     @NonNull LevelTextView levelView,
                                     @NonNull TextView titleView,
                                     @NonNull TextView novelSymbolText,
                                     @NonNull TextView lookerNumView,
                                     @NonNull TextView nicknameView) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.coverView = coverView;
        this.novelSymbolContainer = novelSymbolContainer;
        this.tagLayout = tagLayout;
        this.guideline = guideline;
        this.novelSymbolIcon = novelSymbolIcon;
        this.levelView = levelView;
        this.titleView = titleView;
        this.novelSymbolText = novelSymbolText;
        this.lookerNumView = lookerNumView;
        this.nicknameView = nicknameView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has nothing to build layout parameters from, so the root's
     * layout attributes in the XML are not applied, and a container that adds it later supplies
     * its own defaults.
     */
    @NonNull
    public static SearchResultVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchResultVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // parent is passed only so the inflater can create layout parameters suited to it while
        // attachToRoot stays false. Attaching is done by the explicit addView below, which throws
        // NullPointerException if attachToParent is true but parent is null.
        View root = inflater.inflate(R.layout.search_result_video_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchResultVideoBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // break leaves this block and skips the return, landing on the throw with id set to the
        // lookup that failed. For example, if avatar_iv and cover_iv are found but
        // fl_avg_novel_symbol_container is not, id holds that third identifier and the remaining
        // eight lookups are never tried. The message then names only that view, even if others are
        // missing too.
        missingId: {
            id = R.id.avatar_iv;
            AvatarImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.cover_iv;
            RCImageView coverView = ViewBindings.findChildViewById(rootView, id);
            if (coverView == null) {
                break missingId;
            }

            id = R.id.fl_avg_novel_symbol_container;
            LinearLayout novelSymbolContainer = ViewBindings.findChildViewById(rootView, id);
            if (novelSymbolContainer == null) {
                break missingId;
            }

            id = R.id.ftl_search_novel_tags;
            FlowTagLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) {
                break missingId;
            }

            id = R.id.guide_line;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.iv_avg_novel_symbol;
            ImageView novelSymbolIcon = ViewBindings.findChildViewById(rootView, id);
            if (novelSymbolIcon == null) {
                break missingId;
            }

            id = R.id.level_layout;
            LevelTextView levelView = ViewBindings.findChildViewById(rootView, id);
            if (levelView == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.tv_avg_novel_symbol;
            TextView novelSymbolText = ViewBindings.findChildViewById(rootView, id);
            if (novelSymbolText == null) {
                break missingId;
            }

            id = R.id.tv_looker_num;
            TextView lookerNumView = ViewBindings.findChildViewById(rootView, id);
            if (lookerNumView == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView nicknameView = ViewBindings.findChildViewById(rootView, id);
            if (nicknameView == null) {
                break missingId;
            }

            // The cast comes after all lookups, so a root of another type fails here with
            // ClassCastException rather than with the missing-view message.
            return new SearchResultVideoBinding((ConstraintLayout) rootView, avatarView, coverView,
                    novelSymbolContainer, tagLayout, guideline, novelSymbolIcon, levelView, titleView,
                    novelSymbolText, lookerNumView, nicknameView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

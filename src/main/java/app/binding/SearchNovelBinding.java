/*
 * Holds typed references to the item_search_novel_layout views, whose children are inflated
 * directly into a caller-given parent instead of under their own root. inflate attaches those
 * children to the parent and binds on the parent, so getRoot returns that parent. bind walks the
 * required ids in a fixed order, wraps the cover section in its own NovelCoverLayoutBinding, and
 * throws naming the first view it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.ui.taglist.FlowTagLayout;

/**
 * ItemSearchNovelLayout
 * Merge
 */
public final class SearchNovelBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final AvatarImageView avatar;
    @NonNull
    public final NovelCoverLayoutBinding searchNovelCover;
    @NonNull
    public final FlowTagLayout tagLayout;
    @NonNull
    public final LinearLayout nicknameLayout;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final TextView introduceText;
    @NonNull
    public final TextView lookerNumText;
    @NonNull
    public final TextView titleText;

    private SearchNovelBinding(
            @NonNull View rootView,
            @NonNull AvatarImageView avatar,
            @NonNull NovelCoverLayoutBinding searchNovelCover,
            @NonNull FlowTagLayout tagLayout,
            @NonNull LinearLayout nicknameLayout,
            @NonNull TextView nicknameText,
            @NonNull TextView introduceText,
            @NonNull TextView lookerNumText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.searchNovelCover = searchNovelCover;
        this.tagLayout = tagLayout;
        this.nicknameLayout = nicknameLayout;
        this.nicknameText = nicknameText;
        this.introduceText = introduceText;
        this.lookerNumText = lookerNumText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchNovelBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // This layout contributes children but no root, so a parent is mandatory, and null is
        // rejected before inflating.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument form attaches to a non-null parent, so afterwards the parent holds the
        // new children and bind can find them by id.
        inflater.inflate(R.layout.item_search_novel_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static SearchNovelBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id is set before each lookup so a break reports the missing view; for instance, if
        // ftl_search_novel_tags is missing, the avatar and cover were already found and the
        // message names the tag layout.
        missingId: {
            id = R.id.avatar_iv;
            AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.fl_search_novel_cover_view;
            // Only the cover container is null-checked here; any checks on its inner views belong
            // to NovelCoverLayoutBinding.bind.
            View flSearchNovelCoverView = ViewBindings.findChildViewById(rootView, id);
            if (flSearchNovelCoverView == null) {
                break missingId;
            }
            NovelCoverLayoutBinding searchNovelCover = NovelCoverLayoutBinding.bind(flSearchNovelCoverView);

            id = R.id.ftl_search_novel_tags;
            FlowTagLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) {
                break missingId;
            }

            id = R.id.ll_avatar_nick_layout;
            LinearLayout nicknameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nicknameLayout == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
            if (nicknameText == null) {
                break missingId;
            }

            id = R.id.tv_search_novel_introduce;
            TextView introduceText = ViewBindings.findChildViewById(rootView, id);
            if (introduceText == null) {
                break missingId;
            }

            id = R.id.tv_search_novel_looker_num;
            TextView lookerNumText = ViewBindings.findChildViewById(rootView, id);
            if (lookerNumText == null) {
                break missingId;
            }

            id = R.id.tv_search_novel_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // No cast is needed because the root is kept as a plain View, so any container holding
            // these ids can be bound.
            return new SearchNovelBinding(rootView, avatar, searchNovelCover, tagLayout,
                    nicknameLayout, nicknameText, introduceText, lookerNumText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds base_gift_big_card_champion_layout, a ConstraintLayout card with an inner info layout, an
 * AvatarImageView, a mark ImageView and four TextViews. Inflation goes through bind, which
 * resolves the seven children one by one. The binding is built only once all seven are found;
 * otherwise bind throws a NullPointerException carrying the resource name of the first child it
 * could not find. Fields are final and public, so callers read the views directly, and the set of
 * views never changes after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class GiftChampionCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout cardInfoLayout;

    @NonNull
    public final AvatarImageView championAvatar;

    @NonNull
    public final ImageView championMark;

    @NonNull
    public final TextView championGiveText;

    @NonNull
    public final TextView championInfoText;

    @NonNull
    public final TextView championNameText;

    @NonNull
    public final TextView championTimeText;

    /**
     * Takes children that bind has already resolved and does no lookup or check of its own.
     */
    private GiftChampionCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cardInfoLayout, @NonNull AvatarImageView championAvatar,
            @NonNull ImageView championMark, @NonNull TextView championGiveText,
            @NonNull TextView championInfoText, @NonNull TextView championNameText,
            @NonNull TextView championTimeText) {
        this.rootView = rootView;
        this.cardInfoLayout = cardInfoLayout;
        this.championAvatar = championAvatar;
        this.championMark = championMark;
        this.championGiveText = championGiveText;
        this.championInfoText = championInfoText;
        this.championNameText = championNameText;
        this.championTimeText = championTimeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftChampionCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and false, so the root is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftChampionCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.base_gift_big_card_champion_layout, parent, false);
        // With attachToParent true, a null parent would fail at addView, so callers passing true
        // must also pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftChampionCardBinding bind(@NonNull View rootView) {
        // Each step sets id before its lookup, so after a break id names exactly the view that
        // came back null. The order below is also the order in which absent views are reported.
        // For example, if both tv_champion_give and tv_champion_time were missing, only
        // tv_champion_give would appear in the message.
        int id;
        // 任一必需子视图缺失时跳出并报告其 ID
        missingId: {
            // 冠军卡片信息
            id = R.id.cl_card_info_champion;
            // findChildViewById searches the descendants of rootView but never matches rootView
            // itself.
            ConstraintLayout cardInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardInfoLayout == null) {
                break missingId;
            }

            // 冠军头像
            id = R.id.iv_champion_avatar;
            AvatarImageView championAvatar = ViewBindings.findChildViewById(rootView, id);
            if (championAvatar == null) {
                break missingId;
            }

            // 冠军标识
            id = R.id.iv_champion_mark;
            ImageView championMark = ViewBindings.findChildViewById(rootView, id);
            if (championMark == null) {
                break missingId;
            }

            // 冠军赠送
            id = R.id.tv_champion_give;
            TextView championGiveText = ViewBindings.findChildViewById(rootView, id);
            if (championGiveText == null) {
                break missingId;
            }

            // 冠军信息
            id = R.id.tv_champion_info;
            TextView championInfoText = ViewBindings.findChildViewById(rootView, id);
            if (championInfoText == null) {
                break missingId;
            }

            // 冠军名称
            id = R.id.tv_champion_name;
            TextView championNameText = ViewBindings.findChildViewById(rootView, id);
            if (championNameText == null) {
                break missingId;
            }

            // 冠军时间
            id = R.id.tv_champion_time;
            TextView championTimeText = ViewBindings.findChildViewById(rootView, id);
            if (championTimeText == null) {
                break missingId;
            }

            // rootView is cast here, so a root of another type throws ClassCastException, but only
            // after all seven lookups have succeeded.
            return new GiftChampionCardBinding((ConstraintLayout) rootView, cardInfoLayout,
                    championAvatar, championMark, championGiveText, championInfoText,
                    championNameText, championTimeText);
        }
        // Reached only through a break. getResourceName throws Resources.NotFoundException if id
        // is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

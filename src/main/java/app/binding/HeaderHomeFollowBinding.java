/*
 * Gives typed access to a follow-page header: a card frame, a living-entrance card view, an
 * included notification section, two visibility groups, an anchor list and a live-now text. Both
 * inflate paths create the layout detached and then call bind on the new root. bind looks up each
 * id in a fixed order and builds a nested AttentionOpenNotificationBinding from the included view
 * before going on. The first missing id is reported by resource name, and the root is cast to
 * ConstraintLayout only at the end.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.collect.R;
import com.solrino.collect.attention.view.CareAboutLivingEntranceCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderHomeFollowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final FrameLayout cardView;

    @NonNull
    public final CareAboutLivingEntranceCardView careAboutLivingCard;

    /**
     * A binding of its own rather than a view: its fields reach into the included layout, while
     * the include's root view is the one found by include_attention_to_open_ntfc.
     */
    @NonNull
    public final AttentionOpenNotificationBinding attentionNotice;

    /**
     * ConstraintLayout Group views set the visibility of the views they reference, so toggling
     * livingGroup or pushSettingGroup shows or hides several children at once.
     */
    @NonNull
    public final Group livingGroup;

    @NonNull
    public final Group pushSettingGroup;

    /**
     * A plain RecyclerView; bind only finds it, and any adapter or layout manager must be set by
     * the caller.
     */
    @NonNull
    public final RecyclerView anchorsList;

    @NonNull
    public final TextView liveNowText;

    private HeaderHomeFollowBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout cardView,
            @NonNull CareAboutLivingEntranceCardView careAboutLivingCard,
            @NonNull AttentionOpenNotificationBinding attentionNotice, @NonNull Group livingGroup,
            @NonNull Group pushSettingGroup, @NonNull RecyclerView anchorsList, @NonNull TextView liveNowText) {
        this.root = root;
        this.cardView = cardView;
        this.careAboutLivingCard = careAboutLivingCard;
        this.attentionNotice = attentionNotice;
        this.livingGroup = livingGroup;
        this.pushSettingGroup = pushSettingGroup;
        this.anchorsList = anchorsList;
        this.liveNowText = liveNowText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    public static @NonNull HeaderHomeFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull HeaderHomeFollowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches by hand afterwards; when attachToParent is true parent
        // must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.header_home_follow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches rootView for each id in the order shown; the first null breaks out with id still
     * set to the id that failed, so later lookups are skipped.
     */
    public static @NonNull HeaderHomeFollowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.card_view;
            FrameLayout cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.care_about_living_entrance_card_view;
            CareAboutLivingEntranceCardView careAboutLivingCard = ViewBindings.findChildViewById(rootView, id);
            if (careAboutLivingCard == null) {
                break missingId;
            }

            // The include tag's id is looked up like any other child, so the include must keep
            // that id for the nested bind to receive its root.
            id = R.id.include_attention_to_open_ntfc;
            View attentionNoticeView = ViewBindings.findChildViewById(rootView, id);
            if (attentionNoticeView == null) {
                break missingId;
            }
            // Runs inside the labelled block and is not caught here, so anything
            // AttentionOpenNotificationBinding.bind throws reaches the caller as thrown, without
            // the missing-id message below.
            AttentionOpenNotificationBinding attentionNotice = AttentionOpenNotificationBinding.bind(attentionNoticeView);

            id = R.id.living_card_group;
            Group livingGroup = ViewBindings.findChildViewById(rootView, id);
            if (livingGroup == null) {
                break missingId;
            }

            id = R.id.push_setting_group;
            Group pushSettingGroup = ViewBindings.findChildViewById(rootView, id);
            if (pushSettingGroup == null) {
                break missingId;
            }

            id = R.id.rv_anchors;
            RecyclerView anchorsList = ViewBindings.findChildViewById(rootView, id);
            if (anchorsList == null) {
                break missingId;
            }

            id = R.id.tv_live_now;
            TextView liveNowText = ViewBindings.findChildViewById(rootView, id);
            if (liveNowText == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout runs only after every child, including the nested
            // binding, has been found.
            return new HeaderHomeFollowBinding((ConstraintLayout) rootView, cardView, careAboutLivingCard,
                    attentionNotice, livingGroup, pushSettingGroup, anchorsList, liveNowText);
        }
        // id holds the first id that was not found; getResourceName gives its package:type/entry
        // name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the item_layout_card_type views, whose root is a LinearLayout. Either
 * inflate overload creates the layout without attaching it, adds it to the parent only when asked,
 * and then passes the new root to bind. bind checks the four child views in a fixed order before
 * building the holder. All references are final and set once, so the holder mirrors the hierarchy
 * as it was at bind time.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.novel.CVIconViewGroup;

/**
 * ItemLayoutCardType
 */
public final class CardTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout symbolContainer;
    @NonNull
    public final CVIconViewGroup voiceSignIcon;
    @NonNull
    public final ImageView cardTypeIcon;
    @NonNull
    public final TextView cardTypeText;

    private CardTypeBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout symbolContainer,
            @NonNull CVIconViewGroup voiceSignIcon,
            @NonNull ImageView cardTypeIcon,
            @NonNull TextView cardTypeText) {
        this.rootView = rootView;
        this.symbolContainer = symbolContainer;
        this.voiceSignIcon = voiceSignIcon;
        this.cardTypeIcon = cardTypeIcon;
        this.cardTypeText = cardTypeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root without a parent, so the caller must attach it itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params fitting it; attachToRoot stays
        // false so attaching is decided below. When attachToParent is true the parent must be
        // non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.item_layout_card_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardTypeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The first null lookup breaks out with id still set to that view's id; for example, a
        // missing icon_voice_sign skips the image and text lookups and the message names
        // icon_voice_sign.
        missingId: {
            id = R.id.fl_avg_novel_symbol_container;
            LinearLayout symbolContainer = ViewBindings.findChildViewById(rootView, id);
            if (symbolContainer == null) {
                break missingId;
            }

            id = R.id.icon_voice_sign;
            CVIconViewGroup voiceSignIcon = ViewBindings.findChildViewById(rootView, id);
            if (voiceSignIcon == null) {
                break missingId;
            }

            id = R.id.iv_card_type_symbol;
            ImageView cardTypeIcon = ViewBindings.findChildViewById(rootView, id);
            if (cardTypeIcon == null) {
                break missingId;
            }

            id = R.id.tv_card_type_symbol;
            TextView cardTypeText = ViewBindings.findChildViewById(rootView, id);
            if (cardTypeText == null) {
                break missingId;
            }

            // The cast assumes the bound root is a LinearLayout; binding any other view that
            // contains these ids throws ClassCastException here.
            return new CardTypeBinding((LinearLayout) rootView, symbolContainer, voiceSignIcon,
                    cardTypeIcon, cardTypeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

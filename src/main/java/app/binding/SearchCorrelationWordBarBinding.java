/*
 * Binds the search word bar's AI entry icon, search icon and text to typed fields, with the
 * caller's container acting as the root. Unlike the other inflate forms, this one inflates the
 * search_correlation_word_bar layout straight into parent and then binds parent. The bar's
 * children therefore become members of the caller's view, and getRoot returns that parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class SearchCorrelationWordBarBinding implements ViewBinding {
    /**
     * A plain View rather than a specific layout type, because bind stores whatever view it is
     * given without casting.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView aiEntryIcon;

    @NonNull
    public final AppCompatImageView wordBarSearchIcon;

    @NonNull
    public final TextView wordBarText;

    private SearchCorrelationWordBarBinding(@NonNull View rootView,
            @NonNull AppCompatImageView aiEntryIcon,
            @NonNull AppCompatImageView wordBarSearchIcon, @NonNull TextView wordBarText) {
        this.rootView = rootView;
        this.aiEntryIcon = aiEntryIcon;
        this.wordBarSearchIcon = wordBarSearchIcon;
        this.wordBarText = wordBarText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchCorrelationWordBarBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails with a NullPointerException naming parent before inflating, because the layout is
        // inflated straight into parent and the binding uses parent as its root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent; its return value is
        // not used because bind works on parent.
        inflater.inflate(R.layout.search_correlation_word_bar, parent);
        return bind(parent);
    }

    @NonNull
    public static SearchCorrelationWordBarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_ai_entry;
            AppCompatImageView aiEntryIcon = ViewBindings.findChildViewById(rootView, id);
            if (aiEntryIcon == null) {
                break missingId;
            }

            id = R.id.iv_word_bar_search_icon;
            AppCompatImageView wordBarSearchIcon = ViewBindings.findChildViewById(rootView, id);
            if (wordBarSearchIcon == null) {
                break missingId;
            }

            id = R.id.tv_word_bar;
            TextView wordBarText = ViewBindings.findChildViewById(rootView, id);
            if (wordBarText == null) {
                break missingId;
            }

            return new SearchCorrelationWordBarBinding(rootView, aiEntryIcon, wordBarSearchIcon,
                    wordBarText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

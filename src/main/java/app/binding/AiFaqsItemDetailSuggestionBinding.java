/*
 * Wraps ai_faqs_item_detail_suggestion, a layout made of one TextView that serves both as the root
 * and as textView. inflate loads the layout and hands it to bind, which null-checks and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;

public final class AiFaqsItemDetailSuggestionBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView textView;

    private AiFaqsItemDetailSuggestionBinding(@NonNull TextView rootView,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static AiFaqsItemDetailSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given here, so the root's XML layout attributes are not resolved and the
        // view is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiFaqsItemDetailSuggestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ai_faqs_item_detail_suggestion, parent, false);
        // Adding after inflation lets parent still supply layout params. A true attachToParent
        // needs a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AiFaqsItemDetailSuggestionBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView fails here with ClassCastException, not with the
        // missing-ID message the larger bindings use.
        TextView textView = (TextView) rootView;

        return new AiFaqsItemDetailSuggestionBinding((TextView) rootView, textView);
    }
}

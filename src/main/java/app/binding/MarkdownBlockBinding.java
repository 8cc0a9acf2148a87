/*
 * Binds the markdown_item_markwon_default_block layout, whose root is itself a TextView, so the
 * binding exposes that one view both through getRoot() and as the text field. Both inflate
 * overloads end in bind, which checks for null and casts without any child lookups.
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

public final class MarkdownBlockBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text;

    private MarkdownBlockBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static MarkdownBlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MarkdownBlockBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout parameters; attaching goes
        // through addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.markdown_item_markwon_default_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarkdownBlockBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // text is the root cast again, not a child, so both fields point to the same TextView; a
        // root of any other type fails the cast with ClassCastException.
        TextView textView = (TextView) rootView;
        return new MarkdownBlockBinding((TextView) rootView, textView);
    }
}

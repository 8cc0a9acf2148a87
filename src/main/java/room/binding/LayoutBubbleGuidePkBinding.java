/*
 * Gives typed access to the layout_bubble_guide_pk layout, whose root is a BubbleLayout. bind
 * treats the root itself as the bubble and looks up only the tv_content text view. If that view is
 * absent, it throws a NullPointerException with its resource name.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.happybubble.BubbleLayout;
import com.solrino.room.R;

public final class LayoutBubbleGuidePkBinding implements ViewBinding {
    @NonNull
    private final BubbleLayout rootView;

    /**
     * Refers to the same object as rootView.
     */
    @NonNull
    public final BubbleLayout bubble;

    @NonNull
    public final TextView content;

    private LayoutBubbleGuidePkBinding(@NonNull BubbleLayout rootView, @NonNull BubbleLayout bubble,
            @NonNull TextView content) {
        this.rootView = rootView;
        this.bubble = bubble;
        this.content = content;
    }

    @Override
    @NonNull
    public BubbleLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBubbleGuidePkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBubbleGuidePkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_bubble_guide_pk, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBubbleGuidePkBinding bind(@NonNull View rootView) {
        // The root is cast rather than looked up because findChildViewById searches only below the
        // root; a root of another class throws ClassCastException here.
        BubbleLayout bubble = (BubbleLayout) rootView;

        // With a single required child, no labeled block is needed, and the throw sits directly in
        // the null branch.
        int id = R.id.tv_content;
        TextView content = ViewBindings.findChildViewById(rootView, id);
        if (content == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new LayoutBubbleGuidePkBinding((BubbleLayout) rootView, bubble, content);
    }
}

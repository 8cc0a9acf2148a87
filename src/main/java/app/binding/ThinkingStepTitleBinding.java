package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solrino.collect.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Use the static factory methods to create new instances of this class.
 */
public final class ThinkingStepTitleBinding implements ViewBinding {
    /**
     * The root is the parent that the merge layout was inflated into, not a view this layout
     * declares.
     */
    @NonNull
    private final View root;

    @NonNull
    public final ImageView thinkingIcon;

    @NonNull
    public final TextView thinkingSubTitle;

    private ThinkingStepTitleBinding(@NonNull View root, @NonNull ImageView thinkingIcon,
                                     @NonNull TextView thinkingSubTitle) {
        this.root = root;
        this.thinkingIcon = thinkingIcon;
        this.thinkingSubTitle = thinkingSubTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Inflates the merge layout into {@code parent} and binds its views.
     *
     * @param inflater The inflater used to inflate the layout.
     * @param parent The parent that the inflated views are added to
     * @return The resulting view binding.
     */
    @NonNull
    public static ThinkingStepTitleBinding inflate(@NonNull LayoutInflater inflater,
                                                   @NonNull ViewGroup parent) {
        // A merge layout needs a parent to inflate into. This check fails early with a named
        // exception.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflating with a parent and no attach flag adds the merged icon and title directly to
        // parent.
        inflater.inflate(R.layout.ai_faqs_item_thinking_step_common_title, parent);
        // Both views are searched for starting at parent, since the merge has no root of its own.
        return bind(parent);
    }

    /**
     * Use {@link #inflate(LayoutInflater, ViewGroup)}
     */
    @NonNull
    public static ThinkingStepTitleBinding bind(@NonNull View rootView) {
        // Lookup order decides which missing id is reported. The icon is checked before the
        // subtitle.
        int id;
        missingId: {
            id = R.id.iv_thinking_sub_title_icon;
            ImageView thinkingIcon = ViewBindings.findChildViewById(rootView, id);
            if (thinkingIcon == null) {
                break missingId;
            }

            id = R.id.tv_thinking_sub_title;
            TextView thinkingSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (thinkingSubTitle == null) {
                break missingId;
            }

            return new ThinkingStepTitleBinding(rootView, thinkingIcon, thinkingSubTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a layout rooted in a ConstraintLayout and keeps references to its three image views and
 * two text views. Both inflate overloads create the view tree and pass it to bind. bind finds each
 * child by id in a fixed order, then either builds the binding or throws an exception naming the
 * first id that is missing.
 */
package person.binding;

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

import com.solrino.person.R;

/**
 * Binding class for layout_personal_prompt_bar
 */
public final class PersonalPromptBarBinding implements ViewBinding {

    /**
     * The same object that bind received, cast to ConstraintLayout. It is exposed only through
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final ImageView personalIcon;

    @NonNull
    public final ImageView promptBgIcon;

    @NonNull
    public final TextView promptText;

    @NonNull
    public final TextView titleText;

    /**
     * Private, so instances come only from bind, which has already checked all five children for
     * null.
     */
    private PersonalPromptBarBinding(@NonNull ConstraintLayout rootLayout,
                                     @NonNull ImageView arrowIcon,
                                     @NonNull ImageView personalIcon,
                                     @NonNull ImageView promptBgIcon,
                                     @NonNull TextView promptText,
                                     @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.arrowIcon = arrowIcon;
        this.personalIcon = personalIcon;
        this.promptBgIcon = promptBgIcon;
        this.promptText = promptText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PersonalPromptBarBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so the closing exception names the view that was
        // missing. For example, if both icons are found but iv_prompt_bg is not, the message names
        // iv_prompt_bg and the two text views are never searched.
        int id = R.id.iv_personal_arrow;
        ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
        if (arrowIcon != null) {
            id = R.id.iv_personal_icon;
            ImageView personalIcon = ViewBindings.findChildViewById(rootView, id);
            if (personalIcon != null) {
                id = R.id.iv_prompt_bg;
                ImageView promptBgIcon = ViewBindings.findChildViewById(rootView, id);
                if (promptBgIcon != null) {
                    id = R.id.tv_personal_prompt;
                    TextView promptText = ViewBindings.findChildViewById(rootView, id);
                    if (promptText != null) {
                        id = R.id.tv_personal_title;
                        TextView titleText = ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            // The only successful exit. The root is cast to ConstraintLayout, so a
                            // root of another type throws ClassCastException even when all five
                            // children exist.
                            return new PersonalPromptBarBinding((ConstraintLayout) rootView, arrowIcon, personalIcon, promptBgIcon, promptText, titleText);
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null, because every fully successful path
        // returns inside the nesting.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static PersonalPromptBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and attach set to false, so the root gets no layout params from a
        // parent and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalPromptBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params suited to that
        // parent. The addView below attaches it only when attachToParent is true.
        View rootView = inflater.inflate(R.layout.layout_personal_prompt_bar, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}

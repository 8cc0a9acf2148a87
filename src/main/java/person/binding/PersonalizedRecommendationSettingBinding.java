/*
 * Binds the personalized recommendation setting screen layout. inflate builds the tree and passes
 * its root to bind. bind finds the container, the setting item view, the title bar and the
 * description text by id, and wraps them with the ConstraintLayout root. Lookups go in that order,
 * and the first missing id stops them and is reported in a NullPointerException.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;
import com.solrino.person.personal.view.PersonalSettingItemView;

/**
 * ViewBinding for {@link R.layout#person_fragment_personalized_recommendation_setting}
 */
public final class PersonalizedRecommendationSettingBinding implements ViewBinding {
    /**
     * bind casts the inflated root to ConstraintLayout, so a layout with another root type fails
     * with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final PersonalSettingItemView recommendationSetting;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView descText;

    private PersonalizedRecommendationSettingBinding(@NonNull ConstraintLayout root,
            @NonNull LinearLayout container,
            @NonNull PersonalSettingItemView recommendationSetting,
            @NonNull TitleBar titleBar,
            @NonNull TextView descText) {
        this.root = root;
        this.container = container;
        this.recommendationSetting = recommendationSetting;
        this.titleBar = titleBar;
        this.descText = descText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PersonalizedRecommendationSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller places the root later, for example
        // as a fragment view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalizedRecommendationSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params; addView below attaches it and needs
        // a non-null parent when attachToParent is true.
        View rootView = inflater.inflate(R.layout.person_fragment_personalized_recommendation_setting, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static PersonalizedRecommendationSettingBinding bind(@NonNull View rootView) {
        // Each lookup stores its id so the missing view can be named in the exception.
        int id;
        // Example: if ll_container is present but pstiv_personalized_recommendation is not, id
        // holds R.id.pstiv_personalized_recommendation at the break and that name reaches the
        // message.
        missingId: {
            id = R.id.ll_container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.pstiv_personalized_recommendation;
            // The generic lookup casts to PersonalSettingItemView at assignment, so a view of
            // another class under this id throws ClassCastException instead of returning null.
            PersonalSettingItemView recommendationSetting = ViewBindings.findChildViewById(rootView, id);
            if (recommendationSetting == null) {
                break missingId;
            }

            id = R.id.tb_setting;
            // TitleBar is a project view type; as with the item view, the cast happens at this
            // assignment.
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            // Reached only after all four lookups returned views; the root cast comes last.
            return new PersonalizedRecommendationSettingBinding((ConstraintLayout) rootView, container,
                    recommendationSetting, titleBar, descText);
        }
        // Reached only via break, with id holding the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

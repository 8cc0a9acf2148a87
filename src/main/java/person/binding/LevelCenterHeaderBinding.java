/*
 * Binds the level center header layout. inflate builds the tree and passes its root to bind. bind
 * looks up eight child views by id in a fixed order: current level text, colour bar, head
 * background, avatar, level description, next level value, user level text and progress bar. It
 * stores them with the LinearLayout root. The first id not found stops the lookups and is named in
 * a NullPointerException, so when several views are absent the lookup order decides which one is
 * reported.
 */
package person.binding;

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

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;
import com.solrino.ui.progress.HorizontalProgressBar;

/**
 * ViewBinding for {@link R.layout#level_center_header}
 */
public final class LevelCenterHeaderBinding implements ViewBinding {
    /**
     * bind casts the inflated root to LinearLayout, so the layout's root must be one.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView currentLevel;

    @NonNull
    public final ImageView colourBarView;

    @NonNull
    public final ImageView headBackground;

    @NonNull
    public final ShapeableImageView avatarIcon;

    @NonNull
    public final TextView levelDesc;

    @NonNull
    public final TextView nextLevelValue;

    @NonNull
    public final TextView userLevel;

    @NonNull
    public final HorizontalProgressBar levelProgress;

    private LevelCenterHeaderBinding(@NonNull LinearLayout root, @NonNull TextView currentLevel,
            @NonNull ImageView colourBarView, @NonNull ImageView headBackground,
            @NonNull ShapeableImageView avatarIcon, @NonNull TextView levelDesc,
            @NonNull TextView nextLevelValue, @NonNull TextView userLevel,
            @NonNull HorizontalProgressBar levelProgress) {
        this.root = root;
        this.currentLevel = currentLevel;
        this.colourBarView = colourBarView;
        this.headBackground = headBackground;
        this.avatarIcon = avatarIcon;
        this.levelDesc = levelDesc;
        this.nextLevelValue = nextLevelValue;
        this.userLevel = userLevel;
        this.levelProgress = levelProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LevelCenterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the returned root is not attached and has no parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelCenterHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attachment is done by addView below, which
        // needs a non-null parent when attachToParent is true.
        View rootView = inflater.inflate(R.layout.level_center_header, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static LevelCenterHeaderBinding bind(@NonNull View rootView) {
        // Each lookup stores its id so the missing view can be named in the exception.
        int id;
        // Lookups run in the order of the fields. Example: if both level_value_des and
        // tv_user_level are missing, the block exits at level_value_des and only that id is named.
        missingId: {
            id = R.id.current_level_value;
            TextView currentLevel = ViewBindings.findChildViewById(rootView, id);
            if (currentLevel == null) {
                break missingId;
            }

            id = R.id.head_colourbar_view;
            ImageView colourBarView = ViewBindings.findChildViewById(rootView, id);
            if (colourBarView == null) {
                break missingId;
            }

            id = R.id.headportrait_bg_view;
            ImageView headBackground = ViewBindings.findChildViewById(rootView, id);
            if (headBackground == null) {
                break missingId;
            }

            id = R.id.iv_user_avatar_icon;
            // findChildViewById is generic, so its result is cast to the declared type at
            // assignment; a view of another class under this id throws ClassCastException rather
            // than returning null.
            ShapeableImageView avatarIcon = ViewBindings.findChildViewById(rootView, id);
            if (avatarIcon == null) {
                break missingId;
            }

            id = R.id.level_value_des;
            TextView levelDesc = ViewBindings.findChildViewById(rootView, id);
            if (levelDesc == null) {
                break missingId;
            }

            id = R.id.next_level_value;
            TextView nextLevelValue = ViewBindings.findChildViewById(rootView, id);
            if (nextLevelValue == null) {
                break missingId;
            }

            id = R.id.tv_user_level;
            TextView userLevel = ViewBindings.findChildViewById(rootView, id);
            if (userLevel == null) {
                break missingId;
            }

            id = R.id.user_level_pb;
            // The progress bar is the project's HorizontalProgressBar type, so the view under
            // user_level_pb must be that class for the assignment's cast to succeed.
            HorizontalProgressBar levelProgress = ViewBindings.findChildViewById(rootView, id);
            if (levelProgress == null) {
                break missingId;
            }

            // Reached only after all eight lookups returned non-null views.
            return new LevelCenterHeaderBinding((LinearLayout) rootView, currentLevel, colourBarView,
                    headBackground, avatarIcon, levelDesc, nextLevelValue, userLevel, levelProgress);
        }
        // Only reached via break, with id holding the last id that was tried, which is the one
        // that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

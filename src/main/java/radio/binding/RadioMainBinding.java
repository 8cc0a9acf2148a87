/*
 * Binds the main radio screen layout, whose root is a RadioMainViewsContainer holding four
 * numbered level containers, a send area with its skeleton, and a ViewStub for a danmaku style
 * menu. inflate and inflateAndAttach inflate the layout and pass the inflated root to bind. bind
 * finds each required child by id in order, reuses the root itself as mainContainer, and throws
 * with the first missing id instead of returning a partial binding. Callers read the public fields
 * after binding; the fields cannot be reassigned.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;
import com.solrino.radio.view.RadioMainViewsContainer;
import com.solrino.radio.view.RadioPlayLevelFourContainer;
import com.solrino.radio.view.RadioPlayLevelOneContainer;
import com.solrino.radio.view.RadioPlayLevelThreeContainer;
import com.solrino.radio.view.RadioPlayLevelTwoContainer;

/**
 * Provides access to the inflated radio_layout_fragment layout.
 */
public final class RadioMainBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind sets it to the same object as mainContainer.
     */
    @NonNull
    private final RadioMainViewsContainer root;

    @NonNull
    public final LinearLayout sendArea;

    @NonNull
    public final FrameLayout sendAreaSkeleton;

    @NonNull
    public final RadioPlayLevelFourContainer levelFourContainer;

    @NonNull
    public final RadioPlayLevelOneContainer levelOneContainer;

    @NonNull
    public final RadioPlayLevelThreeContainer levelThreeContainer;

    @NonNull
    public final RadioPlayLevelTwoContainer levelTwoContainer;

    /**
     * Not looked up by id: bind fills it by casting the root view, so it is the same instance that
     * getRoot returns.
     */
    @NonNull
    public final RadioMainViewsContainer mainContainer;

    /**
     * Holds the stub found at bind time. Inflating a ViewStub replaces it in the hierarchy, so
     * after inflation this field still refers to the detached stub, not to the inflated menu.
     */
    @NonNull
    public final ViewStub danmakuStyleMenuStub;

    /**
     * The single call in bind must follow this parameter order; the two RadioMainViewsContainer
     * parameters are both the root view, so their order does not change the result.
     */
    private RadioMainBinding(@NonNull RadioMainViewsContainer root, @NonNull LinearLayout sendArea,
            @NonNull FrameLayout sendAreaSkeleton, @NonNull RadioPlayLevelFourContainer levelFourContainer,
            @NonNull RadioPlayLevelOneContainer levelOneContainer,
            @NonNull RadioPlayLevelThreeContainer levelThreeContainer,
            @NonNull RadioPlayLevelTwoContainer levelTwoContainer, @NonNull RadioMainViewsContainer mainContainer,
            @NonNull ViewStub danmakuStyleMenuStub) {
        this.root = root;
        this.sendArea = sendArea;
        this.sendAreaSkeleton = sendAreaSkeleton;
        this.levelFourContainer = levelFourContainer;
        this.levelOneContainer = levelOneContainer;
        this.levelThreeContainer = levelThreeContainer;
        this.levelTwoContainer = levelTwoContainer;
        this.mainContainer = mainContainer;
        this.danmakuStyleMenuStub = danmakuStyleMenuStub;
    }

    @Override
    @NonNull
    public RadioMainViewsContainer getRoot() {
        return root;
    }

    /**
     * Inflates and binds the layout.
     */
    @NonNull
    public static RadioMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    /**
     * Inflates and binds the layout.
     */
    @NonNull
    public static RadioMainBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflated root, not the parent, is returned and can be
        // searched by bind.
        View rootView = inflater.inflate(R.layout.radio_layout_fragment, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this throws
            // NullPointerException.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Binds the views.
     */
    @NonNull
    public static RadioMainBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // Lookups run from the send area through the four level containers to the stub, and id
        // keeps the id of the first one that returns null.
        missingId: {
            id = R.id.fl_send_area;
            LinearLayout sendArea = ViewBindings.findChildViewById(rootView, id);
            if (sendArea == null) {
                break missingId;
            }

            id = R.id.fl_send_area_skeleton;
            FrameLayout sendAreaSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (sendAreaSkeleton == null) {
                break missingId;
            }

            id = R.id.level_four_container;
            // The generic lookup is typed by this assignment, so a view with this id of another
            // class throws ClassCastException here rather than being reported as missing.
            RadioPlayLevelFourContainer levelFourContainer = ViewBindings.findChildViewById(rootView, id);
            if (levelFourContainer == null) {
                break missingId;
            }

            id = R.id.level_one_container;
            RadioPlayLevelOneContainer levelOneContainer = ViewBindings.findChildViewById(rootView, id);
            if (levelOneContainer == null) {
                break missingId;
            }

            id = R.id.level_three_container;
            RadioPlayLevelThreeContainer levelThreeContainer = ViewBindings.findChildViewById(rootView, id);
            if (levelThreeContainer == null) {
                break missingId;
            }

            id = R.id.level_two_container;
            RadioPlayLevelTwoContainer levelTwoContainer = ViewBindings.findChildViewById(rootView, id);
            if (levelTwoContainer == null) {
                break missingId;
            }

            // This cast runs after six lookups; a root that is not a RadioMainViewsContainer fails
            // with ClassCastException only once those children were found.
            RadioMainViewsContainer mainContainer = (RadioMainViewsContainer) rootView;

            // The stub can be found only while it has not yet been inflated, since inflating
            // removes it from its parent.
            id = R.id.view_stub_danma_style_menu;
            ViewStub danmakuStyleMenuStub = ViewBindings.findChildViewById(rootView, id);
            if (danmakuStyleMenuStub == null) {
                break missingId;
            }

            // rootView is cast a second time for the root parameter, so root and mainContainer
            // refer to one view.
            return new RadioMainBinding((RadioMainViewsContainer) rootView, sendArea, sendAreaSkeleton,
                    levelFourContainer, levelOneContainer, levelThreeContainer, levelTwoContainer, mainContainer,
                    danmakuStyleMenuStub);
        }
        // Turns the failing id into its resource name so the exception identifies which required
        // view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the views of the activity_privacy layout, a ScrollView root with six
 * required descendants. Both inflate methods end in bind, and bind also accepts a tree inflated
 * elsewhere. bind looks up each child, stops at the first one not found and throws with that id's
 * resource name, so a returned binding has every field set. Beyond these final references the
 * class keeps no state.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

/**
 * A view binding class for the layout file {@code layout/activity_privacy}
 */
public final class ActivityPrivacyBinding implements ViewBinding {
    /**
     * bind fills this by casting the view it was given, so the layout's top element has to be a
     * ScrollView.
     */
    @NonNull
    private final ScrollView root;

    @NonNull
    public final ImageView enterRoomSwitcher;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView rankSwitcher;

    @NonNull
    public final RelativeLayout enterRoomLayout;

    @NonNull
    public final RelativeLayout rankLayout;

    @NonNull
    public final TitleBar titleBar;

    /**
     * bind passes arguments by position in this order, which differs from the field order;
     * swapping the two ImageView or two RelativeLayout arguments still compiles but binds the
     * wrong views.
     */
    private ActivityPrivacyBinding(@NonNull ScrollView root, @NonNull TitleBar titleBar,
            @NonNull ImageView enterRoomSwitcher, @NonNull ImageView rankSwitcher,
            @NonNull LinearLayout container, @NonNull RelativeLayout enterRoomLayout,
            @NonNull RelativeLayout rankLayout) {
        this.root = root;
        this.titleBar = titleBar;
        this.enterRoomSwitcher = enterRoomSwitcher;
        this.rankSwitcher = rankSwitcher;
        this.container = container;
        this.enterRoomLayout = enterRoomLayout;
        this.rankLayout = rankLayout;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the layout's own root, not the parent that
        // inflate returns when attaching; the parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_privacy, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrivacyBinding bind(@NonNull View rootView) {
        // The first required child that is missing is reported by its resource name.
        int id;
        // Each step stores its id before searching, so a break leaves id naming the missing view;
        // e.g. if the title bar is found but iv_enter_room_switcher is not, the second break
        // fires, the message names that id, and the later four views are never searched.
        missingId: {
            id = R.id.activity_setting_title;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.iv_enter_room_switcher;
            ImageView enterRoomSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (enterRoomSwitcher == null) {
                break missingId;
            }

            id = R.id.iv_rank_switcher;
            ImageView rankSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (rankSwitcher == null) {
                break missingId;
            }

            id = R.id.ll_container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.rl_enter_room;
            RelativeLayout enterRoomLayout = ViewBindings.findChildViewById(rootView, id);
            if (enterRoomLayout == null) {
                break missingId;
            }

            id = R.id.rl_rank;
            RelativeLayout rankLayout = ViewBindings.findChildViewById(rootView, id);
            if (rankLayout == null) {
                break missingId;
            }

            // Only reached when all six lookups succeed; the cast throws ClassCastException if
            // rootView is not a ScrollView.
            return new ActivityPrivacyBinding((ScrollView) rootView, titleBar, enterRoomSwitcher,
                    rankSwitcher, container, enterRoomLayout, rankLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

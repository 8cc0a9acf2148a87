/*
 * Gives typed access to the search_result_lane_keyin layout, a ConstraintLayout root holding an
 * avatar, a follow button, name and key-in texts, a RecyclerView, spacing views and an
 * identification layout. inflate builds the tree and bind resolves all nine child IDs in a fixed
 * order. The first ID not found stops binding with a NullPointerException that names it. Every
 * field is final and set once, so a binding stays tied to one inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

public final class SearchResultLaneKeyinBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AvatarImageView avatarCv;

    /**
     * Set from the same root object as the private rootView, but exposed under its layout name.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Resolved from R.id.follow_cv, not from an ID matching this field's name.
     */
    @NonNull
    public final AttentionButton followButton;

    @NonNull
    public final View graySpace;

    @NonNull
    public final Guideline guideLine;

    @NonNull
    public final TextView keyinTv;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final RecyclerView roomLaneRev;

    @NonNull
    public final Space space;

    @NonNull
    public final UserIdentificationInfoLayout userIdentify;

    private SearchResultLaneKeyinBinding(@NonNull ConstraintLayout rootView,
            @NonNull AvatarImageView avatarCv, @NonNull ConstraintLayout rootLayout,
            @NonNull AttentionButton followButton, @NonNull View graySpace,
            @NonNull Guideline guideLine, @NonNull TextView keyinTv, @NonNull TextView nameTv,
            @NonNull RecyclerView roomLaneRev, @NonNull Space space,
            @NonNull UserIdentificationInfoLayout userIdentify) {
        this.rootView = rootView;
        this.avatarCv = avatarCv;
        this.rootLayout = rootLayout;
        this.followButton = followButton;
        this.graySpace = graySpace;
        this.guideLine = guideLine;
        this.keyinTv = keyinTv;
        this.nameTv = nameTv;
        this.roomLaneRev = roomLaneRev;
        this.space = space;
        this.userIdentify = userIdentify;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchResultLaneKeyinBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's XML layout attributes go unresolved and the view is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchResultLaneKeyinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_result_lane_keyin, parent, false);
        // A true attachToParent needs a non-null parent, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchResultLaneKeyinBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress. Each step writes it before searching, so after a
        // failed lookup it still names the absent view.
        int id;
        // This labeled block acts as a forward jump. The fully successful path returns from inside
        // it, so control only leaves the block when some lookup returned null.
        missingId: {
            id = R.id.avatar_cv;
            // findChildViewById searches beneath rootView and yields null when no descendant
            // carries the ID. The result type comes from the assignment, so a view of another
            // class with this ID throws ClassCastException.
            AvatarImageView avatarCv = ViewBindings.findChildViewById(rootView, id);
            if (avatarCv != null) {
                // The root is cast only after the avatar is found, so a missing avatar is reported
                // before a root of the wrong type.
                ConstraintLayout rootLayout = (ConstraintLayout) rootView;

                id = R.id.follow_cv;
                AttentionButton followButton = ViewBindings.findChildViewById(rootView, id);
                if (followButton != null) {
                    id = R.id.gray_space;
                    View graySpace = ViewBindings.findChildViewById(rootView, id);
                    if (graySpace != null) {
                        id = R.id.guide_line;
                        Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
                        if (guideLine != null) {
                            id = R.id.keyin_tv;
                            TextView keyinTv = ViewBindings.findChildViewById(rootView, id);
                            if (keyinTv != null) {
                                id = R.id.name_tv;
                                TextView nameTv = ViewBindings.findChildViewById(rootView, id);
                                if (nameTv != null) {
                                    id = R.id.room_lane_rev;
                                    RecyclerView roomLaneRev = ViewBindings.findChildViewById(rootView, id);
                                    if (roomLaneRev != null) {
                                        id = R.id.space;
                                        Space space = ViewBindings.findChildViewById(rootView, id);
                                        if (space != null) {
                                            id = R.id.user_identify;
                                            UserIdentificationInfoLayout userIdentify = ViewBindings.findChildViewById(rootView, id);
                                            if (userIdentify != null) {
                                                // rootView and rootLayout both receive the same root
                                                // object.
                                                return new SearchResultLaneKeyinBinding((ConstraintLayout) rootView, avatarCv, rootLayout, followButton, graySpace, guideLine, keyinTv, nameTv, roomLaneRev, space, userIdentify);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the nine lookups returned null.
            break missingId;
        }
        // Example: if keyin_tv is absent, the first five lookups succeed and id still equals
        // R.id.keyin_tv. getResourceName then gives its full "package:id/keyin_tv" form, and the
        // exception reads "Missing required view with ID: " followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

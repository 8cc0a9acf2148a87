/*
 * Binds one row of the guard intimacy list, shown on a RelativeLayout root. The row holds an
 * avatar, a ranking divider, a guard grade view, a heart icon, an inner LinearLayout, amount, name
 * and rank-number texts, and a user identification layout. inflate produces the row and bind fills
 * all nine fields by id lookup. Binding either yields every field non-null or throws a
 * NullPointerException naming the first id it could not resolve. Because of this, callers such as
 * list adapters can use the fields without null checks.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.guard.view.GuardGroupView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

public final class GuardIntimacyItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AvatarImageView avatarHead;

    /**
     * Typed as plain View because the divider is only shown, hidden or positioned, never cast to a
     * specific widget.
     */
    @NonNull
    public final View rankingDivider;

    @NonNull
    public final GuardGroupView guardGradeView;

    @NonNull
    public final ImageView heartIcon;

    /**
     * A child LinearLayout distinct from the RelativeLayout root, found by the ll_item id.
     */
    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView rankNumText;

    @NonNull
    public final UserIdentificationInfoLayout userIdentifyLayout;

    private GuardIntimacyItemBinding(@NonNull RelativeLayout rootView,
            @NonNull AvatarImageView avatarHead, @NonNull View rankingDivider,
            @NonNull GuardGroupView guardGradeView, @NonNull ImageView heartIcon,
            @NonNull LinearLayout itemLayout, @NonNull TextView amountText,
            @NonNull TextView nameText, @NonNull TextView rankNumText,
            @NonNull UserIdentificationInfoLayout userIdentifyLayout) {
        this.rootView = rootView;
        this.avatarHead = avatarHead;
        this.rankingDivider = rankingDivider;
        this.guardGradeView = guardGradeView;
        this.heartIcon = heartIcon;
        this.itemLayout = itemLayout;
        this.amountText = amountText;
        this.nameText = nameText;
        this.rankNumText = rankNumText;
        this.userIdentifyLayout = userIdentifyLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuardIntimacyItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached row; the two-argument form is the one to use when a parent is
        // available, so layout params come from it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuardIntimacyItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, which matters for list rows whose
        // attachment is handled by the list itself; attachToParent true attaches explicitly below.
        View root = inflater.inflate(R.layout.live_item_guard_intimacy_normal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuardIntimacyItemBinding bind(@NonNull View rootView) {
        int id;
        // Nine lookups share this labeled block. If, say, tv_guard_name is missing, the break
        // leaves id at tv_guard_name, and tv_guard_rank_num and user_identify are skipped.
        missingId: {
            id = R.id.aiv_guard_head;
            AvatarImageView avatarHead = ViewBindings.findChildViewById(rootView, id);
            if (avatarHead == null) {
                break missingId;
            }

            id = R.id.div_guard_ranking;
            View rankingDivider = ViewBindings.findChildViewById(rootView, id);
            if (rankingDivider == null) {
                break missingId;
            }

            id = R.id.guard_grade_view;
            GuardGroupView guardGradeView = ViewBindings.findChildViewById(rootView, id);
            if (guardGradeView == null) {
                break missingId;
            }

            id = R.id.iv_icon_heart;
            ImageView heartIcon = ViewBindings.findChildViewById(rootView, id);
            if (heartIcon == null) {
                break missingId;
            }

            id = R.id.ll_item;
            LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) {
                break missingId;
            }

            id = R.id.tv_guard_amount;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = R.id.tv_guard_name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_guard_rank_num;
            TextView rankNumText = ViewBindings.findChildViewById(rootView, id);
            if (rankNumText == null) {
                break missingId;
            }

            id = R.id.user_identify;
            UserIdentificationInfoLayout userIdentifyLayout = ViewBindings.findChildViewById(rootView, id);
            if (userIdentifyLayout == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast; every child reference passed in has
            // already been checked against null.
            return new GuardIntimacyItemBinding((RelativeLayout) rootView, avatarHead,
                    rankingDivider, guardGradeView, heartIcon, itemLayout, amountText, nameText,
                    rankNumText, userIdentifyLayout);
        }
        // Resolves the failed id to its resource name so the exception names the missing view
        // rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

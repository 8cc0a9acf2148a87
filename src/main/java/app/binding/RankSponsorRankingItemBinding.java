/*
 * Binds one sponsor ranking row so code can set its avatar, user identification layout, name,
 * price, rank number and support count through typed fields. inflate inflates the row detached,
 * attaches it to the parent only on request, and passes the root to bind. bind looks up the seven
 * required children by id in a fixed order and throws naming the first one absent, so a layout
 * edit that drops or renames an id shows up the first time the row is bound.
 */
package app.binding;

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

import com.solrino.collect.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

public final class  RankSponsorRankingItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AvatarImageView avatar;

    @NonNull
    public final UserIdentificationInfoLayout identificationInfo;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView rankNum;

    @NonNull
    public final LinearLayout supportLayout;

    @NonNull
    public final TextView supportCount;

    /**
     * Arguments are positional and four are TextViews; the order here, not the lookup order in
     * bind, decides which field receives which view.
     */
    private RankSponsorRankingItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AvatarImageView avatar,
            @NonNull UserIdentificationInfoLayout identificationInfo, @NonNull TextView name,
            @NonNull TextView price, @NonNull TextView rankNum,
            @NonNull LinearLayout supportLayout, @NonNull TextView supportCount) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.identificationInfo = identificationInfo;
        this.name = name;
        this.price = price;
        this.rankNum = rankNum;
        this.supportLayout = supportLayout;
        this.supportCount = supportCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankSponsorRankingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RankSponsorRankingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false a non-null parent provides layout params without adding the row;
        // attachToParent true requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.rank_recyclerview_item_sponsor_ranking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankSponsorRankingItemBinding bind(@NonNull View rootView) {
        // After a break, id still holds the id whose lookup returned null; e.g. if iv_avatar and
        // ll_support resolve but tv_name does not, the error names tv_name and the later four ids
        // are never looked up.
        int id;
        missingId: {
            id = R.id.iv_avatar;
            AvatarImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ll_support;
            LinearLayout llSupport = ViewBindings.findChildViewById(rootView, id);
            if (llSupport == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_rank_num;
            TextView tvRankNum = ViewBindings.findChildViewById(rootView, id);
            if (tvRankNum == null) {
                break missingId;
            }

            id = R.id.tv_support_count;
            TextView tvSupportCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSupportCount == null) {
                break missingId;
            }

            id = R.id.user_identification_info_layout;
            // The custom view types must match what the layout declares at these ids;
            // findChildViewById takes its type from the assignment, so a mismatch surfaces as
            // ClassCastException rather than the missing-view error.
            UserIdentificationInfoLayout userIdentificationInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (userIdentificationInfoLayout == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout and runs only once all seven children were
            // found.
            return new RankSponsorRankingItemBinding((ConstraintLayout) rootView, ivAvatar,
                    userIdentificationInfoLayout, tvName, tvPrice, tvRankNum, llSupport,
                    tvSupportCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

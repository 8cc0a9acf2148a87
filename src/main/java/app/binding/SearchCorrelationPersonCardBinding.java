/*
 * Binds a person card whose views are inflated straight into a caller-supplied container rather
 * than under a root of their own. inflate adds the layout's children to parent and then calls bind
 * with parent. parent therefore becomes getRoot, and nine views are found among its children by
 * id. A failed lookup ends the search and throws with the resource name of that id, so the binding
 * is created only when all nine are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.live.LivingRoomStatusCardView;

public final class SearchCorrelationPersonCardBinding implements ViewBinding {
    /**
     * This root is a plain View, and bind stores whatever view it is given without a cast.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AvatarImageView avatar;

    @NonNull
    public final LivingRoomStatusCardView lrStatusCard;

    @NonNull
    public final Space space;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvEngraved;

    @NonNull
    public final TextView tvGuide;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vDividLine;

    private SearchCorrelationPersonCardBinding(@NonNull View rootView, @NonNull AvatarImageView avatar,
            @NonNull LivingRoomStatusCardView lrStatusCard, @NonNull Space space, @NonNull TextView tvContent,
            @NonNull TextView tvEngraved, @NonNull TextView tvGuide, @NonNull TextView tvSubTitle,
            @NonNull TextView tvTitle, @NonNull View vDividLine) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.lrStatusCard = lrStatusCard;
        this.space = space;
        this.tvContent = tvContent;
        this.tvEngraved = tvEngraved;
        this.tvGuide = tvGuide;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.vDividLine = vDividLine;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchCorrelationPersonCardBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // parent is required here because it is also the root handed to bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent and returns parent. Its
        // result is ignored because bind works on parent directly.
        inflater.inflate(R.layout.view_search_correlation_person_card, parent);
        // bind searches under parent, so the nine ids are resolved among all of parent's children,
        // including any views added before this call.
        return bind(parent);
    }

    @NonNull
    public static SearchCorrelationPersonCardBinding bind(@NonNull View rootView) {
        // id is set before each lookup so a missing view can be reported by its resource name.
        int id;
        // Lookups follow declaration order and the first null stops the block. For example, with
        // tv_guide and tv_title both missing, only tv_guide is reported.
        missingId: {
            id = R.id.iv_card_avatar;
            AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.lr_status_card;
            LivingRoomStatusCardView lrStatusCard = ViewBindings.findChildViewById(rootView, id);
            if (lrStatusCard == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_engraved;
            TextView tvEngraved = ViewBindings.findChildViewById(rootView, id);
            if (tvEngraved == null) {
                break missingId;
            }

            id = R.id.tv_guide;
            TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
            if (tvGuide == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_divid_line;
            View vDividLine = ViewBindings.findChildViewById(rootView, id);
            if (vDividLine == null) {
                break missingId;
            }

            // rootView is passed in unchanged, so on the inflate path getRoot returns the parent
            // given to inflate.
            return new SearchCorrelationPersonCardBinding(rootView, avatar, lrStatusCard, space, tvContent,
                    tvEngraved, tvGuide, tvSubTitle, tvTitle, vDividLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the named views of a user info card layout whose root must be a
 * ConstraintLayout. Either inflate method creates the tree and passes its root to bind, and bind
 * can also be called on a tree inflated elsewhere. bind resolves each child id in a fixed order.
 * The first id not found ends the lookup and raises an error naming that id, so a binding object
 * exists only when every listed view was found. The three Group fields are ConstraintLayout
 * helpers, looked up by id like any other view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.LocalLottieAnimationView;
import com.solrino.room.R;
import com.solrino.room.usercard.UserCardBannerView;
import com.solrino.sharedbox.attention.AttentionTextView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.ScrollUserIdentificationInfoLayout;
import com.solrino.ui.taglist.FlowTagLayout;

public final class UserInfoCardDialogBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout. bind casts its argument to this type only after all lookups pass,
     * so a root of another type with every child present throws ClassCastException rather than the
     * missing-view error.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bottomLine;

    @NonNull
    public final TextView btnDecorInter;

    @NonNull
    public final View cardVerticalLine;

    @NonNull
    public final ConstraintLayout clAbout;

    @NonNull
    public final FlowTagLayout flowTagLayout;

    /**
     * A ConstraintLayout Group, whose visibility setting is applied to the views it references in
     * the layout.
     */
    @NonNull
    public final Group followGroup;

    @NonNull
    public final View followLine;

    @NonNull
    public final ImageView ivCardFrame;

    @NonNull
    public final ImageView ivTopDecor;

    @NonNull
    public final TextView libraryCardAuthInfo;

    @NonNull
    public final ImageView libraryCardClose;

    @NonNull
    public final AttentionTextView libraryCardFollowAnchor;

    @NonNull
    public final TextView libraryCardManage;

    @NonNull
    public final TextView libraryCardReport;

    @NonNull
    public final TextView libraryCardUserIntro;

    @NonNull
    public final TextView libraryCardUserNickname;

    @NonNull
    public final TextView libraryDiamondsNum;

    @NonNull
    public final TextView libraryFansNum;

    @NonNull
    public final TextView libraryFollowNum;

    @NonNull
    public final TextView libraryMainPager;

    @NonNull
    public final AvatarImageView libraryUserHeaderInfo;

    @NonNull
    public final View lineDiamond;

    @NonNull
    public final LinearLayout llCardContent;

    @NonNull
    public final LinearLayout llCardLeftTop;

    @NonNull
    public final UserCardBannerView llUserCardBanner;

    @NonNull
    public final LocalLottieAnimationView lvCardTop;

    /**
     * Another Group, resolved and stored the same way as followGroup.
     */
    @NonNull
    public final Group mainGroup;

    @NonNull
    public final Group msgGroup;

    @NonNull
    public final View msgLine;

    /**
     * Declared as LinearLayout, so the view with id rl_card_content_bottom must be a LinearLayout,
     * or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout rlCardContentBottom;

    @NonNull
    public final RelativeLayout rlCardContentTop;

    @NonNull
    public final TextView tvPersonalMsg;

    @NonNull
    public final TextView tvReplaceNickname;

    @NonNull
    public final TextView tvToRoom;

    /**
     * Filled from the id uiil_library_user_card. This is the only field whose name is not taken
     * directly from its id.
     */
    @NonNull
    public final ScrollUserIdentificationInfoLayout libraryUserCard;

    @NonNull
    public final RelativeLayout viewDiamond;

    @NonNull
    public final View viewLine;

    /**
     * Private: bind is the only caller. It passes the cast root together with the views in field
     * order, all non-null.
     */
    private UserInfoCardDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
            @NonNull TextView btnDecorInter, @NonNull View cardVerticalLine,
            @NonNull ConstraintLayout clAbout, @NonNull FlowTagLayout flowTagLayout,
            @NonNull Group followGroup, @NonNull View followLine, @NonNull ImageView ivCardFrame,
            @NonNull ImageView ivTopDecor, @NonNull TextView libraryCardAuthInfo,
            @NonNull ImageView libraryCardClose,
            @NonNull AttentionTextView libraryCardFollowAnchor,
            @NonNull TextView libraryCardManage, @NonNull TextView libraryCardReport,
            @NonNull TextView libraryCardUserIntro, @NonNull TextView libraryCardUserNickname,
            @NonNull TextView libraryDiamondsNum, @NonNull TextView libraryFansNum,
            @NonNull TextView libraryFollowNum, @NonNull TextView libraryMainPager,
            @NonNull AvatarImageView libraryUserHeaderInfo, @NonNull View lineDiamond,
            @NonNull LinearLayout llCardContent, @NonNull LinearLayout llCardLeftTop,
            @NonNull UserCardBannerView llUserCardBanner,
            @NonNull LocalLottieAnimationView lvCardTop, @NonNull Group mainGroup,
            @NonNull Group msgGroup, @NonNull View msgLine,
            @NonNull LinearLayout rlCardContentBottom, @NonNull RelativeLayout rlCardContentTop,
            @NonNull TextView tvPersonalMsg, @NonNull TextView tvReplaceNickname,
            @NonNull TextView tvToRoom,
            @NonNull ScrollUserIdentificationInfoLayout libraryUserCard,
            @NonNull RelativeLayout viewDiamond, @NonNull View viewLine) {
        this.rootView = rootView;
        this.bottomLine = bottomLine;
        this.btnDecorInter = btnDecorInter;
        this.cardVerticalLine = cardVerticalLine;
        this.clAbout = clAbout;
        this.flowTagLayout = flowTagLayout;
        this.followGroup = followGroup;
        this.followLine = followLine;
        this.ivCardFrame = ivCardFrame;
        this.ivTopDecor = ivTopDecor;
        this.libraryCardAuthInfo = libraryCardAuthInfo;
        this.libraryCardClose = libraryCardClose;
        this.libraryCardFollowAnchor = libraryCardFollowAnchor;
        this.libraryCardManage = libraryCardManage;
        this.libraryCardReport = libraryCardReport;
        this.libraryCardUserIntro = libraryCardUserIntro;
        this.libraryCardUserNickname = libraryCardUserNickname;
        this.libraryDiamondsNum = libraryDiamondsNum;
        this.libraryFansNum = libraryFansNum;
        this.libraryFollowNum = libraryFollowNum;
        this.libraryMainPager = libraryMainPager;
        this.libraryUserHeaderInfo = libraryUserHeaderInfo;
        this.lineDiamond = lineDiamond;
        this.llCardContent = llCardContent;
        this.llCardLeftTop = llCardLeftTop;
        this.llUserCardBanner = llUserCardBanner;
        this.lvCardTop = lvCardTop;
        this.mainGroup = mainGroup;
        this.msgGroup = msgGroup;
        this.msgLine = msgLine;
        this.rlCardContentBottom = rlCardContentBottom;
        this.rlCardContentTop = rlCardContentTop;
        this.tvPersonalMsg = tvPersonalMsg;
        this.tvReplaceNickname = tvReplaceNickname;
        this.tvToRoom = tvToRoom;
        this.libraryUserCard = libraryUserCard;
        this.viewDiamond = viewDiamond;
        this.viewLine = viewLine;
    }

    /**
     * Returns the root as ConstraintLayout, so callers can use ConstraintLayout methods without
     * casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up each required child under rootView in the order written. The first null breaks out
     * with id still set to that lookup's id. For example, if card_vertical_line and tv_to_room are
     * both missing, only card_vertical_line is reported, because the later lookups never run. Each
     * lookup is generic, and its result is cast to the declared type on assignment. A view with
     * the right id but another type therefore throws ClassCastException instead of the
     * missing-view error.
     */
    @NonNull
    public static UserInfoCardDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.bottom_line;
            View bottomLine = ViewBindings.findChildViewById(rootView, id);
            if (bottomLine == null) {
                break missingId;
            }

            id = R.id.btn_decor_inter;
            TextView btnDecorInter = ViewBindings.findChildViewById(rootView, id);
            if (btnDecorInter == null) {
                break missingId;
            }

            id = R.id.card_vertical_line;
            View cardVerticalLine = ViewBindings.findChildViewById(rootView, id);
            if (cardVerticalLine == null) {
                break missingId;
            }

            id = R.id.cl_about;
            ConstraintLayout clAbout = ViewBindings.findChildViewById(rootView, id);
            if (clAbout == null) {
                break missingId;
            }

            id = R.id.flow_tag_layout;
            FlowTagLayout flowTagLayout = ViewBindings.findChildViewById(rootView, id);
            if (flowTagLayout == null) {
                break missingId;
            }

            // A Group is found by id like an ordinary view. A layout without this id fails here
            // like any other missing view.
            id = R.id.follow_group;
            Group followGroup = ViewBindings.findChildViewById(rootView, id);
            if (followGroup == null) {
                break missingId;
            }

            id = R.id.follow_line;
            View followLine = ViewBindings.findChildViewById(rootView, id);
            if (followLine == null) {
                break missingId;
            }

            id = R.id.iv_card_frame;
            ImageView ivCardFrame = ViewBindings.findChildViewById(rootView, id);
            if (ivCardFrame == null) {
                break missingId;
            }

            id = R.id.iv_top_decor;
            ImageView ivTopDecor = ViewBindings.findChildViewById(rootView, id);
            if (ivTopDecor == null) {
                break missingId;
            }

            id = R.id.library_card_auth_info;
            TextView libraryCardAuthInfo = ViewBindings.findChildViewById(rootView, id);
            if (libraryCardAuthInfo == null) {
                break missingId;
            }

            id = R.id.library_card_close;
            ImageView libraryCardClose = ViewBindings.findChildViewById(rootView, id);
            if (libraryCardClose == null) {
                break missingId;
            }

            // Custom view types such as AttentionTextView go through the same generic lookup, so
            // the view with this id must be that type or a subclass of it.
            id = R.id.library_card_follow_anchor;
            AttentionTextView libraryCardFollowAnchor = ViewBindings.findChildViewById(rootView, id);
            if (libraryCardFollowAnchor == null) {
                break missingId;
            }

            id = R.id.library_card_manage;
            TextView libraryCardManage = ViewBindings.findChildViewById(rootView, id);
            if (libraryCardManage == null) {
                break missingId;
            }

            id = R.id.library_card_report;
            TextView libraryCardReport = ViewBindings.findChildViewById(rootView, id);
            if (libraryCardReport == null) {
                break missingId;
            }

            id = R.id.library_card_user_intro;
            TextView libraryCardUserIntro = ViewBindings.findChildViewById(rootView, id);
            if (libraryCardUserIntro == null) {
                break missingId;
            }

            id = R.id.library_card_user_nickname;
            TextView libraryCardUserNickname = ViewBindings.findChildViewById(rootView, id);
            if (libraryCardUserNickname == null) {
                break missingId;
            }

            id = R.id.library_diamonds_num;
            TextView libraryDiamondsNum = ViewBindings.findChildViewById(rootView, id);
            if (libraryDiamondsNum == null) {
                break missingId;
            }

            id = R.id.library_fans_num;
            TextView libraryFansNum = ViewBindings.findChildViewById(rootView, id);
            if (libraryFansNum == null) {
                break missingId;
            }

            id = R.id.library_follow_num;
            TextView libraryFollowNum = ViewBindings.findChildViewById(rootView, id);
            if (libraryFollowNum == null) {
                break missingId;
            }

            id = R.id.library_main_pager;
            TextView libraryMainPager = ViewBindings.findChildViewById(rootView, id);
            if (libraryMainPager == null) {
                break missingId;
            }

            // AvatarImageView is resolved the same way. Only the declared type is checked, not how
            // the view is configured.
            id = R.id.library_user_header_info;
            AvatarImageView libraryUserHeaderInfo = ViewBindings.findChildViewById(rootView, id);
            if (libraryUserHeaderInfo == null) {
                break missingId;
            }

            id = R.id.line_diamond;
            View lineDiamond = ViewBindings.findChildViewById(rootView, id);
            if (lineDiamond == null) {
                break missingId;
            }

            id = R.id.ll_card_content;
            LinearLayout llCardContent = ViewBindings.findChildViewById(rootView, id);
            if (llCardContent == null) {
                break missingId;
            }

            id = R.id.ll_card_left_top;
            LinearLayout llCardLeftTop = ViewBindings.findChildViewById(rootView, id);
            if (llCardLeftTop == null) {
                break missingId;
            }

            // The banner view is also required: a layout without ll_user_card_banner cannot be
            // bound at all.
            id = R.id.ll_user_card_banner;
            UserCardBannerView llUserCardBanner = ViewBindings.findChildViewById(rootView, id);
            if (llUserCardBanner == null) {
                break missingId;
            }

            id = R.id.lv_card_top;
            LocalLottieAnimationView lvCardTop = ViewBindings.findChildViewById(rootView, id);
            if (lvCardTop == null) {
                break missingId;
            }

            id = R.id.main_group;
            Group mainGroup = ViewBindings.findChildViewById(rootView, id);
            if (mainGroup == null) {
                break missingId;
            }

            id = R.id.msg_group;
            Group msgGroup = ViewBindings.findChildViewById(rootView, id);
            if (msgGroup == null) {
                break missingId;
            }

            id = R.id.msg_line;
            View msgLine = ViewBindings.findChildViewById(rootView, id);
            if (msgLine == null) {
                break missingId;
            }

            id = R.id.rl_card_content_bottom;
            LinearLayout rlCardContentBottom = ViewBindings.findChildViewById(rootView, id);
            if (rlCardContentBottom == null) {
                break missingId;
            }

            id = R.id.rl_card_content_top;
            RelativeLayout rlCardContentTop = ViewBindings.findChildViewById(rootView, id);
            if (rlCardContentTop == null) {
                break missingId;
            }

            id = R.id.tv_personal_msg;
            TextView tvPersonalMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonalMsg == null) {
                break missingId;
            }

            id = R.id.tv_replace_nickname;
            TextView tvReplaceNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvReplaceNickname == null) {
                break missingId;
            }

            id = R.id.tv_to_room;
            TextView tvToRoom = ViewBindings.findChildViewById(rootView, id);
            if (tvToRoom == null) {
                break missingId;
            }

            // The lookup for uiil_library_user_card, stored in libraryUserCard. It runs between
            // tv_to_room and view_diamond, so when several views are missing it is reported only
            // if none of the earlier ones are.
            id = R.id.uiil_library_user_card;
            ScrollUserIdentificationInfoLayout libraryUserCard = ViewBindings.findChildViewById(rootView, id);
            if (libraryUserCard == null) {
                break missingId;
            }

            id = R.id.view_diamond;
            RelativeLayout viewDiamond = ViewBindings.findChildViewById(rootView, id);
            if (viewDiamond == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // rootView is cast only here, after all the lookups. With every view present but a
            // root that is not a ConstraintLayout, this line throws ClassCastException.
            return new UserInfoCardDialogBinding((ConstraintLayout) rootView, bottomLine,
                    btnDecorInter, cardVerticalLine, clAbout, flowTagLayout, followGroup, followLine,
                    ivCardFrame, ivTopDecor, libraryCardAuthInfo, libraryCardClose,
                    libraryCardFollowAnchor, libraryCardManage, libraryCardReport,
                    libraryCardUserIntro, libraryCardUserNickname, libraryDiamondsNum,
                    libraryFansNum, libraryFollowNum, libraryMainPager, libraryUserHeaderInfo,
                    lineDiamond, llCardContent, llCardLeftTop, llUserCardBanner, lvCardTop,
                    mainGroup, msgGroup, msgLine, rlCardContentBottom, rlCardContentTop,
                    tvPersonalMsg, tvReplaceNickname, tvToRoom, libraryUserCard, viewDiamond,
                    viewLine);
        }
        // Runs only after a break. The message appends the full resource name from
        // getResourceName, in its package:id/name form, for example ending in
        // id/card_vertical_line when that view is the first one missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent.
     */
    @NonNull
    public static UserInfoCardDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater but always with attachToRoot false, so parent only supplies
     * layout params, and the add is done by hand. If attachToParent is true, parent must be
     * non-null, because addView is called on it.
     */
    @NonNull
    public static UserInfoCardDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_dialog_decor_userinfo_card_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The inflated root is bound whether or not it was attached, so getRoot returns that root,
        // never parent.
        return bind(root);
    }
}

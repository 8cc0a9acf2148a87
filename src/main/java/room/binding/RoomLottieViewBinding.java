/*
 * Binds room_lottie_view, a ConstraintLayout holding a FrameLayout container, a Group, two
 * LinearLayouts, two ImageViews, a Space and four TextViews, to thirteen typed fields. bind casts
 * the root first, then resolves eleven children one at a time in a fixed order, building the
 * binding only when every one exists and otherwise throwing with the id of the first that is
 * missing. inflate creates the view tree and defers to bind, optionally adding the result to a
 * parent.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class RoomLottieViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * contentLayout is not looked up by id; it is the same ConstraintLayout as rootView.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final FrameLayout customAnimContainer;
    /**
     * A ConstraintLayout Group draws nothing itself; it only applies visibility and elevation to
     * the views it references, yet it is looked up like any other child.
     */
    @NonNull
    public final Group groupText;
    /**
     * groupWinCount is a LinearLayout, not a Group, so it holds and lays out its own children.
     */
    @NonNull
    public final LinearLayout groupWinCount;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivWinIcon;
    @NonNull
    public final LinearLayout llMvpContent;
    @NonNull
    public final Space space;
    @NonNull
    public final TextView tvLottieDesc;
    @NonNull
    public final TextView tvLottieUserName;
    @NonNull
    public final TextView tvRewardDesc;
    @NonNull
    public final TextView tvWinCount;

    private RoomLottieViewBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull FrameLayout frameLayout, @NonNull Group group, @NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout2, @NonNull Space space, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.customAnimContainer = frameLayout;
        this.groupText = group;
        this.groupWinCount = linearLayout;
        this.ivClose = imageView;
        this.ivWinIcon = imageView2;
        this.llMvpContent = linearLayout2;
        this.space = space;
        this.tvLottieDesc = textView;
        this.tvLottieUserName = textView2;
        this.tvRewardDesc = textView3;
        this.tvWinCount = textView4;
    }

    @NonNull
    public static RoomLottieViewBinding bind(@NonNull View view) {
        // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before any child id is checked.
        ConstraintLayout constraintLayout = (ConstraintLayout)view;
        int i = R.id.custom_anim_container;
        FrameLayout frameLayout = ViewBindings.findChildViewById(view, i);
        if (frameLayout != null) {
            i = R.id.group_text;
            Group group = ViewBindings.findChildViewById(view, i);
            if (group != null) {
                i = R.id.group_win_count;
                LinearLayout linearLayout = ViewBindings.findChildViewById(view, i);
                if (linearLayout != null) {
                    i = R.id.iv_close;
                    ImageView imageView = ViewBindings.findChildViewById(view, i);
                    if (imageView != null) {
                        i = R.id.iv_win_icon;
                        ImageView imageView2 = ViewBindings.findChildViewById(view, i);
                        if (imageView2 != null) {
                            i = R.id.ll_mvp_content;
                            LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, i);
                            if (linearLayout2 != null) {
                                i = R.id.space;
                                Space space = ViewBindings.findChildViewById(view, i);
                                if (space != null) {
                                    // Lookups continue in a fixed order; for example, if all views
                                    // up to space exist but tv_lottie_desc does not, i already
                                    // holds tv_lottie_desc when the null is seen, so the exception
                                    // reports that name and the seven views found so far are
                                    // dropped.
                                    i = R.id.tv_lottie_desc;
                                    TextView textView = ViewBindings.findChildViewById(view, i);
                                    if (textView != null) {
                                        i = R.id.tv_lottie_user_name;
                                        TextView textView2 = ViewBindings.findChildViewById(view, i);
                                        if (textView2 != null) {
                                            i = R.id.tv_reward_desc;
                                            TextView textView3 = ViewBindings.findChildViewById(view, i);
                                            if (textView3 != null) {
                                                i = R.id.tv_win_count;
                                                TextView textView4 = ViewBindings.findChildViewById(view, i);
                                                if (textView4 != null) {
                                                    // Argument order must follow the constructor: the
                                                    // root twice, then the children in lookup order,
                                                    // with the four TextViews mapped in turn to
                                                    // tvLottieDesc, tvLottieUserName, tvRewardDesc and
                                                    // tvWinCount.
                                                    return new RoomLottieViewBinding(constraintLayout, constraintLayout, frameLayout, group, linearLayout, imageView, imageView2, linearLayout2, space, textView, textView2, textView3, textView4);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static RoomLottieViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static RoomLottieViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
        // needs for its cast; adding to viewGroup afterwards when bl is true gives the attachment
        // without changing that.
        View view = layoutInflater.inflate(R.layout.room_lottie_view, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }

        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

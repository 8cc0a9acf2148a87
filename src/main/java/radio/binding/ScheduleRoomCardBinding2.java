/*
 * Binds the schedule room card views onto a parent the caller supplies, not onto a standalone
 * inflated root. inflate adds the contents of radio_view_recommend_schedule_room_card straight
 * into that parent and then calls bind on the parent itself, so getRoot returns the parent
 * ViewGroup. bind looks up eleven required children below the given view and throws a
 * NullPointerException naming the first missing ID. There is only a two-argument inflate, and it
 * requires a non-null parent.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;
import com.solrino.sharedbox.attention.AppointmentButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class ScheduleRoomCardBinding2 implements ViewBinding {
    @NonNull
    public final AppointmentButton btnAttention;

    @NonNull
    public final ShapeableImageView coverCard;

    @NonNull
    public final ShapeableImageView ivBackCover;

    @NonNull
    public final ShapeableImageView ivBg;

    @NonNull
    public final ImageView ivDot;

    @NonNull
    public final AvatarImageView ivHead;

    /**
     * Typed as View, not a specific layout class, because it holds whatever view bind received;
     * after inflate, that is the parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewLine;

    /**
     * The first parameter is the bound view itself. The three ShapeableImageViews and the four
     * TextViews are matched only by position, so reordering them compiles but swaps views.
     */
    private ScheduleRoomCardBinding2(@NonNull View view, @NonNull AppointmentButton appointmentButton, @NonNull ShapeableImageView shapeableImageView, @NonNull ShapeableImageView shapeableImageView2, @NonNull ShapeableImageView shapeableImageView3, @NonNull ImageView imageView, @NonNull AvatarImageView avatarImageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull View view2) {
        this.rootView = view;
        this.btnAttention = appointmentButton;
        this.coverCard = shapeableImageView;
        this.ivBackCover = shapeableImageView2;
        this.ivBg = shapeableImageView3;
        this.ivDot = imageView;
        this.ivHead = avatarImageView;
        this.tvDay = textView;
        this.tvName = textView2;
        this.tvTime = textView3;
        this.tvTitle = textView4;
        this.viewLine = view2;
    }

    @NonNull
    public static ScheduleRoomCardBinding2 bind(@NonNull View view) {
        // id is set before each lookup, so a failure reports that ID. For example, if iv_head is
        // missing, the five earlier lookups succeed and the message names iv_head.
        int id = R.id.btn_attention;
        AppointmentButton appointmentButton = (AppointmentButton) ViewBindings.findChildViewById(view, id);
        if (appointmentButton != null) {
            id = R.id.cover_card;
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
            if (shapeableImageView != null) {
                id = R.id.iv_back_cover;
                ShapeableImageView shapeableImageView2 = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
                if (shapeableImageView2 != null) {
                    id = R.id.iv_bg;
                    ShapeableImageView shapeableImageView3 = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
                    if (shapeableImageView3 != null) {
                        id = R.id.iv_dot;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView != null) {
                            id = R.id.iv_head;
                            AvatarImageView avatarImageView = (AvatarImageView) ViewBindings.findChildViewById(view, id);
                            if (avatarImageView != null) {
                                id = R.id.tv_day;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView != null) {
                                    id = R.id.tv_name;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView2 != null) {
                                        id = R.id.tv_time;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView3 != null) {
                                            id = R.id.tv_title;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView4 != null) {
                                                id = R.id.view_line;
                                                // A plain View with no cast, so a view of any type
                                                // carrying this ID passes.
                                                View view_line = ViewBindings.findChildViewById(view, id);
                                                if (view_line != null) {
                                                    // The root is stored without a cast, so bind accepts
                                                    // any view that contains all eleven children.
                                                    return new ScheduleRoomCardBinding2(view, appointmentButton, shapeableImageView, shapeableImageView2, shapeableImageView3, imageView, avatarImageView, textView, textView2, textView3, textView4, view_line);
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ScheduleRoomCardBinding2 inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // A null parent throws NullPointerException with the message parent before anything is
        // inflated.
        if (viewGroup != null) {
            // The two-argument inflate attaches the card content to viewGroup right away, so
            // calling this again on the same parent adds a second set of the views.
            layoutInflater.inflate(R.layout.radio_view_recommend_schedule_room_card, viewGroup);
            // Binding the parent instead of an inflated child means the lookups search everything
            // under viewGroup, and getRoot later returns viewGroup.
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Returns the view bind received, which is the caller's parent when the binding was built
        // through inflate.
        return this.rootView;
    }
}

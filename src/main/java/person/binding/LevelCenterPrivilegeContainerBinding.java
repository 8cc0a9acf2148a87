/*
 * Binds a layout rooted in a LinearLayout and keeps a final reference to each of eighteen child
 * views: three numbered sets of icon, container, title and text views, plus several privilege
 * views that include a RecyclerView. Control always passes through bind. Both inflate overloads
 * create the view tree and hand it on, and bind resolves every child by id before the private
 * constructor stores them. Lookups run one at a time in a fixed order, and the first one that
 * returns null ends the chain with an exception naming that id. The object holds no other state,
 * so it reflects only the view tree it was bound to.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/**
 * Binding class for layout_level_center_privilege_container
 */
public final class LevelCenterPrivilegeContainerBinding implements ViewBinding {

    /**
     * The same object that bind received, cast to LinearLayout. It is exposed only through
     * getRoot.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Each of the three numbered sets is looked up separately. Nothing here links lv1, lv2 and lv3
     * views beyond their names, so all twelve of these views must exist in the layout before bind
     * can succeed.
     */
    @NonNull
    public final ImageView lv1Icon;

    @NonNull
    public final ImageView lv2Icon;

    @NonNull
    public final ImageView lv3Icon;

    @NonNull
    public final LinearLayout layoutLv1;

    @NonNull
    public final LinearLayout layoutLv2;

    @NonNull
    public final LinearLayout layoutLv3;

    @NonNull
    public final LinearLayout privilegeContainer;

    @NonNull
    public final LinearLayout privilegeDes;

    @NonNull
    public final TextView privilegeMoreText;

    @NonNull
    public final LinearLayout privilegeReachTop;

    /**
     * Declared as RecyclerView, so the view with id rc_privilege must be a RecyclerView or a
     * subclass of it. Otherwise the assignment in bind throws ClassCastException instead of the
     * missing-view exception.
     */
    @NonNull
    public final RecyclerView privilegeRecycler;

    @NonNull
    public final TextView reachTopText;

    @NonNull
    public final TextView titleLv1;

    @NonNull
    public final TextView titleLv2;

    @NonNull
    public final TextView titleLv3;

    @NonNull
    public final TextView tvLv1;

    @NonNull
    public final TextView tvLv2;

    @NonNull
    public final TextView tvLv3;

    /**
     * Private, so every instance comes from bind, which has already checked each of the eighteen
     * children for null. The constructor only stores the references and does no lookups of its
     * own.
     */
    private LevelCenterPrivilegeContainerBinding(@NonNull LinearLayout rootLayout,
                                                 @NonNull ImageView lv1Icon,
                                                 @NonNull ImageView lv2Icon,
                                                 @NonNull ImageView lv3Icon,
                                                 @NonNull LinearLayout layoutLv1,
                                                 @NonNull LinearLayout layoutLv2,
                                                 @NonNull LinearLayout layoutLv3,
                                                 @NonNull LinearLayout privilegeContainer,
                                                 @NonNull LinearLayout privilegeDes,
                                                 @NonNull TextView privilegeMoreText,
                                                 @NonNull LinearLayout privilegeReachTop,
                                                 @NonNull RecyclerView privilegeRecycler,
                                                 @NonNull TextView reachTopText,
                                                 @NonNull TextView titleLv1,
                                                 @NonNull TextView titleLv2,
                                                 @NonNull TextView titleLv3,
                                                 @NonNull TextView tvLv1,
                                                 @NonNull TextView tvLv2,
                                                 @NonNull TextView tvLv3) {
        this.rootLayout = rootLayout;
        this.lv1Icon = lv1Icon;
        this.lv2Icon = lv2Icon;
        this.lv3Icon = lv3Icon;
        this.layoutLv1 = layoutLv1;
        this.layoutLv2 = layoutLv2;
        this.layoutLv3 = layoutLv3;
        this.privilegeContainer = privilegeContainer;
        this.privilegeDes = privilegeDes;
        this.privilegeMoreText = privilegeMoreText;
        this.privilegeReachTop = privilegeReachTop;
        this.privilegeRecycler = privilegeRecycler;
        this.reachTopText = reachTopText;
        this.titleLv1 = titleLv1;
        this.titleLv2 = titleLv2;
        this.titleLv3 = titleLv3;
        this.tvLv1 = tvLv1;
        this.tvLv2 = tvLv2;
        this.tvLv3 = tvLv3;
    }

    /**
     * Returns the root passed to bind, not a copy. Changes made through it show up in the live
     * view tree.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LevelCenterPrivilegeContainerBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so when the chain stops it still holds the id that
        // failed. For example, if the first three icons and layout_lv_1 are found but layout_lv_2
        // is not, the chain stops at that check and the exception names layout_lv_2. The later ids
        // are never searched.
        int id = R.id.iv_lv_1;
        ImageView lv1Icon = ViewBindings.findChildViewById(rootView, id);
        if (lv1Icon != null) {
            id = R.id.iv_lv_2;
            ImageView lv2Icon = ViewBindings.findChildViewById(rootView, id);
            if (lv2Icon != null) {
                id = R.id.iv_lv_3;
                ImageView lv3Icon = ViewBindings.findChildViewById(rootView, id);
                if (lv3Icon != null) {
                    id = R.id.layout_lv_1;
                    LinearLayout layoutLv1 = ViewBindings.findChildViewById(rootView, id);
                    if (layoutLv1 != null) {
                        id = R.id.layout_lv_2;
                        LinearLayout layoutLv2 = ViewBindings.findChildViewById(rootView, id);
                        if (layoutLv2 != null) {
                            id = R.id.layout_lv_3;
                            LinearLayout layoutLv3 = ViewBindings.findChildViewById(rootView, id);
                            if (layoutLv3 != null) {
                                // The id names keep the layout's own spelling, so several differ
                                // from the names of the fields they fill. Match them by the R.id
                                // constant, not by the field name.
                                id = R.id.privilage_container;
                                LinearLayout privilegeContainer = ViewBindings.findChildViewById(rootView, id);
                                if (privilegeContainer != null) {
                                    id = R.id.privilage_des;
                                    LinearLayout privilegeDes = ViewBindings.findChildViewById(rootView, id);
                                    if (privilegeDes != null) {
                                        id = R.id.privilage_more_tv;
                                        TextView privilegeMoreText = ViewBindings.findChildViewById(rootView, id);
                                        if (privilegeMoreText != null) {
                                            id = R.id.privliage_reach_top;
                                            LinearLayout privilegeReachTop = ViewBindings.findChildViewById(rootView, id);
                                            if (privilegeReachTop != null) {
                                                id = R.id.rc_privilege;
                                                // The result is assigned to a RecyclerView variable,
                                                // so a view of a different type at this id fails
                                                // here with ClassCastException.
                                                RecyclerView privilegeRecycler = ViewBindings.findChildViewById(rootView, id);
                                                if (privilegeRecycler != null) {
                                                    id = R.id.reach_top_text;
                                                    TextView reachTopText = ViewBindings.findChildViewById(rootView, id);
                                                    if (reachTopText != null) {
                                                        id = R.id.title_lv1;
                                                        TextView titleLv1 = ViewBindings.findChildViewById(rootView, id);
                                                        if (titleLv1 != null) {
                                                            id = R.id.title_lv2;
                                                            TextView titleLv2 = ViewBindings.findChildViewById(rootView, id);
                                                            if (titleLv2 != null) {
                                                                id = R.id.title_lv3;
                                                                TextView titleLv3 = ViewBindings.findChildViewById(rootView, id);
                                                                if (titleLv3 != null) {
                                                                    id = R.id.tv_lv_1;
                                                                    TextView tvLv1 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvLv1 != null) {
                                                                        id = R.id.tv_lv_2;
                                                                        TextView tvLv2 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvLv2 != null) {
                                                                            id = R.id.tv_lv_3;
                                                                            TextView tvLv3 = ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvLv3 != null) {
                                                                                // This is the only successful exit, reached only
                                                                                // when all eighteen lookups returned non-null. The
                                                                                // root is cast to LinearLayout, so a root of any
                                                                                // other type throws ClassCastException at this
                                                                                // point.
                                                                                return new LevelCenterPrivilegeContainerBinding((LinearLayout) rootView, lv1Icon, lv2Icon, lv3Icon, layoutLv1, layoutLv2, layoutLv3, privilegeContainer, privilegeDes, privilegeMoreText, privilegeReachTop, privilegeRecycler, reachTopText, titleLv1, titleLv2, titleLv3, tvLv1, tvLv2, tvLv3);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null, because every fully successful path
        // returns inside the nesting. getResourceName turns the numeric id left in id into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static LevelCenterPrivilegeContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and attach set to false, so the root is created without layout
        // params from any parent and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelCenterPrivilegeContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params suited to that
        // parent. The addView below does the attaching, but only when attachToParent is true.
        View rootView = inflater.inflate(R.layout.layout_level_center_privilege_container, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}

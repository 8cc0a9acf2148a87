/*
 * Binds person_skeleton_layout_noble_opened, a ConstraintLayout root with nine required children,
 * eight SkeletonRectView and one SkeletonRecyclerView, each held in a final public field. bind
 * resolves the children in a fixed order and throws on the first one it cannot find, naming its
 * id. The inflate overloads inflate the layout and then call bind, and the private constructor is
 * reached only from bind once every child was found.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.person.R;

public final class PersonSkeletonLayoutNobleOpenedBinding implements ViewBinding {
    @NonNull
    public final SkeletonRectView btn1;
    @NonNull
    public final SkeletonRectView btn2;
    @NonNull
    public final SkeletonRectView btn3;
    @NonNull
    public final SkeletonRectView icon;
    /**
     * The only child typed as SkeletonRecyclerView. Its lookup result is cast to that type, so a
     * view of another class under srv_list throws ClassCastException.
     */
    @NonNull
    public final SkeletonRecyclerView list;
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * slot10, slot4 and slot5 hold the children with ids srv_10, srv_4 and srv_5. bind looks these
     * up first, in the order 10, 4, 5.
     */
    @NonNull
    public final SkeletonRectView slot10;
    @NonNull
    public final SkeletonRectView slot4;
    @NonNull
    public final SkeletonRectView slot5;
    @NonNull
    public final SkeletonRectView title;

    @NonNull
    public static PersonSkeletonLayoutNobleOpenedBinding bind(@NonNull View view) {
        // viewId is reassigned before every lookup and left unchanged on failure, so the message
        // after the nested ifs names the missing id. For example, with srv_10, srv_4 and srv_5
        // present but srv_btn_1 absent, the fourth check fails and the message ends in the
        // resource name for srv_btn_1.
        int viewId = R.id.srv_10;
        SkeletonRectView skeletonRectView = (SkeletonRectView) ViewBindings.findChildViewById(view, viewId);
        if (skeletonRectView != null) {
            viewId = R.id.srv_4;
            SkeletonRectView skeletonRectView2 = (SkeletonRectView) ViewBindings.findChildViewById(view, viewId);
            if (skeletonRectView2 != null) {
                viewId = R.id.srv_5;
                SkeletonRectView skeletonRectView3 = (SkeletonRectView) ViewBindings.findChildViewById(view, viewId);
                if (skeletonRectView3 != null) {
                    viewId = R.id.srv_btn_1;
                    SkeletonRectView skeletonRectView4 = (SkeletonRectView) ViewBindings.findChildViewById(view, viewId);
                    if (skeletonRectView4 != null) {
                        viewId = R.id.srv_btn_2;
                        SkeletonRectView skeletonRectView5 = (SkeletonRectView) ViewBindings.findChildViewById(view, viewId);
                        if (skeletonRectView5 != null) {
                            viewId = R.id.srv_btn_3;
                            SkeletonRectView skeletonRectView6 = (SkeletonRectView) ViewBindings.findChildViewById(view, viewId);
                            if (skeletonRectView6 != null) {
                                viewId = R.id.srv_icon;
                                SkeletonRectView skeletonRectView7 = (SkeletonRectView) ViewBindings.findChildViewById(view, viewId);
                                if (skeletonRectView7 != null) {
                                    viewId = R.id.srv_list;
                                    SkeletonRecyclerView skeletonRecyclerView = (SkeletonRecyclerView) ViewBindings.findChildViewById(view, viewId);
                                    if (skeletonRecyclerView != null) {
                                        viewId = R.id.srv_title;
                                        SkeletonRectView skeletonRectView8 = (SkeletonRectView) ViewBindings.findChildViewById(view, viewId);
                                        if (skeletonRectView8 != null) {
                                            // These arguments follow the lookup order, which
                                            // matches the constructor parameters. The cast of view
                                            // to ConstraintLayout runs only after all nine
                                            // children were found.
                                            return new PersonSkeletonLayoutNobleOpenedBinding((ConstraintLayout) view, skeletonRectView, skeletonRectView2, skeletonRectView3, skeletonRectView4, skeletonRectView5, skeletonRectView6, skeletonRectView7, skeletonRecyclerView, skeletonRectView8);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null. getResourceName expands the int id to its
        // package:id/name string.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static PersonSkeletonLayoutNobleOpenedBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static PersonSkeletonLayoutNobleOpenedBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false, so the optional parent only gives the root its layout
        // parameters. Attaching is left to the addView below, which needs viewGroup to be non-null
        // when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.person_skeleton_layout_noble_opened, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    private PersonSkeletonLayoutNobleOpenedBinding(@NonNull ConstraintLayout constraintLayout, @NonNull SkeletonRectView skeletonRectView, @NonNull SkeletonRectView skeletonRectView2, @NonNull SkeletonRectView skeletonRectView3, @NonNull SkeletonRectView skeletonRectView4, @NonNull SkeletonRectView skeletonRectView5, @NonNull SkeletonRectView skeletonRectView6, @NonNull SkeletonRectView skeletonRectView7, @NonNull SkeletonRecyclerView skeletonRecyclerView, @NonNull SkeletonRectView skeletonRectView8) {
        this.rootView = constraintLayout;
        this.slot10 = skeletonRectView;
        this.slot4 = skeletonRectView2;
        this.slot5 = skeletonRectView3;
        this.btn1 = skeletonRectView4;
        this.btn2 = skeletonRectView5;
        this.btn3 = skeletonRectView6;
        this.icon = skeletonRectView7;
        this.list = skeletonRecyclerView;
        this.title = skeletonRectView8;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

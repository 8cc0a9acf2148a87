/*
 * Binds person_skeleton_layout_member_privilege, a ConstraintLayout that must contain sixteen
 * SkeletonRectView and SkeletonRecyclerView children, and keeps a final public field for each.
 * bind finds the children one after another, stops at the first one that is missing, and reports
 * its id. Only when all sixteen are present does it call the private constructor, which copies
 * them into the fields. Both inflate methods inflate the layout and finish in bind, so every
 * instance passes the same checks, and getRoot returns the root that was passed to bind.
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

public final class PersonSkeletonLayoutMemberPrivilegeBinding implements ViewBinding {
    /**
     * Filled from the child with id src_avatar. This field and the two userInfo fields use src_
     * ids, and the other thirteen children use srv_ ids.
     */
    @NonNull
    public final SkeletonRectView avatar;
    @NonNull
    public final SkeletonRectView buy;
    @NonNull
    public final SkeletonRectView buyLine1;
    @NonNull
    public final SkeletonRectView confirm;
    /**
     * One of three children typed as SkeletonRecyclerView, together with privilege and radio. The
     * others are SkeletonRectView, and bind casts each lookup result to the type declared here.
     */
    @NonNull
    public final SkeletonRecyclerView goods;
    @NonNull
    public final SkeletonRectView goodsLine1;
    @NonNull
    public final SkeletonRectView goodsLine2;
    @NonNull
    public final SkeletonRectView goodsLine3;
    @NonNull
    public final SkeletonRecyclerView privilege;
    @NonNull
    public final SkeletonRectView privilegeLine1;
    @NonNull
    public final SkeletonRectView privilegeTitle;
    @NonNull
    public final SkeletonRecyclerView radio;
    @NonNull
    public final SkeletonRectView radioLine1;
    @NonNull
    public final SkeletonRectView radioLine2;
    /**
     * The ConstraintLayout passed to bind. Unlike the children it is private and is reached
     * through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final SkeletonRectView userInfo1;
    @NonNull
    public final SkeletonRectView userInfo2;

    @NonNull
    public static PersonSkeletonLayoutMemberPrivilegeBinding bind(@NonNull View view) {
        // viewId is overwritten before each lookup, so when a lookup returns null and the nested
        // ifs fall through, it still holds the id that was missing. For example, if src_avatar and
        // src_user_info_1 are found but src_user_info_2 is not, the third test fails and the
        // thrown message names src_user_info_2.
        int viewId = R.id.src_avatar;
        // findChildViewById searches only below view, not view itself, and gives null for no
        // match. If a matching view has another class, the cast throws ClassCastException, and
        // that failure is not reported through viewId.
        SkeletonRectView skeletonRectView = (SkeletonRectView) ViewBindings.findChildViewById(view, viewId);
        if (skeletonRectView != null) {
            viewId = R.id.src_user_info_1;
            SkeletonRectView skeletonRectView2 = (SkeletonRectView) ViewBindings.findChildViewById(view, viewId);
            if (skeletonRectView2 != null) {
                viewId = R.id.src_user_info_2;
                SkeletonRectView skeletonRectView3 = (SkeletonRectView) ViewBindings.findChildViewById(view, viewId);
                if (skeletonRectView3 != null) {
                    viewId = R.id.srv_buy;
                    SkeletonRectView skeletonRectView4 = (SkeletonRectView) ViewBindings.findChildViewById(view, viewId);
                    if (skeletonRectView4 != null) {
                        viewId = R.id.srv_buy_line_1;
                        SkeletonRectView skeletonRectView5 = (SkeletonRectView) ViewBindings.findChildViewById(view, viewId);
                        if (skeletonRectView5 != null) {
                            viewId = R.id.srv_confirm;
                            SkeletonRectView skeletonRectView6 = (SkeletonRectView) ViewBindings.findChildViewById(view, viewId);
                            if (skeletonRectView6 != null) {
                                viewId = R.id.srv_goods;
                                SkeletonRecyclerView skeletonRecyclerView = (SkeletonRecyclerView) ViewBindings.findChildViewById(view, viewId);
                                if (skeletonRecyclerView != null) {
                                    viewId = R.id.srv_goods_line_1;
                                    SkeletonRectView skeletonRectView7 = (SkeletonRectView) ViewBindings.findChildViewById(view, viewId);
                                    if (skeletonRectView7 != null) {
                                        viewId = R.id.srv_goods_line_2;
                                        SkeletonRectView skeletonRectView8 = (SkeletonRectView) ViewBindings.findChildViewById(view, viewId);
                                        if (skeletonRectView8 != null) {
                                            viewId = R.id.srv_goods_line_3;
                                            SkeletonRectView skeletonRectView9 = (SkeletonRectView) ViewBindings.findChildViewById(view, viewId);
                                            if (skeletonRectView9 != null) {
                                                viewId = R.id.srv_privilege;
                                                SkeletonRecyclerView skeletonRecyclerView2 = (SkeletonRecyclerView) ViewBindings.findChildViewById(view, viewId);
                                                if (skeletonRecyclerView2 != null) {
                                                    viewId = R.id.srv_privilege_line_1;
                                                    SkeletonRectView skeletonRectView10 = (SkeletonRectView) ViewBindings.findChildViewById(view, viewId);
                                                    if (skeletonRectView10 != null) {
                                                        viewId = R.id.srv_privilege_title;
                                                        SkeletonRectView skeletonRectView11 = (SkeletonRectView) ViewBindings.findChildViewById(view, viewId);
                                                        if (skeletonRectView11 != null) {
                                                            viewId = R.id.srv_radio;
                                                            SkeletonRecyclerView skeletonRecyclerView3 = (SkeletonRecyclerView) ViewBindings.findChildViewById(view, viewId);
                                                            if (skeletonRecyclerView3 != null) {
                                                                viewId = R.id.srv_radio_line_1;
                                                                SkeletonRectView skeletonRectView12 = (SkeletonRectView) ViewBindings.findChildViewById(view, viewId);
                                                                if (skeletonRectView12 != null) {
                                                                    viewId = R.id.srv_radio_line_2;
                                                                    SkeletonRectView skeletonRectView13 = (SkeletonRectView) ViewBindings.findChildViewById(view, viewId);
                                                                    if (skeletonRectView13 != null) {
                                                                        // The arguments follow the lookup order, not the
                                                                        // alphabetical order of the field declarations. The
                                                                        // root is cast to ConstraintLayout only here, after
                                                                        // all sixteen children were found.
                                                                        return new PersonSkeletonLayoutMemberPrivilegeBinding((ConstraintLayout) view, skeletonRectView, skeletonRectView2, skeletonRectView3, skeletonRectView4, skeletonRectView5, skeletonRectView6, skeletonRecyclerView, skeletonRectView7, skeletonRectView8, skeletonRectView9, skeletonRecyclerView2, skeletonRectView10, skeletonRectView11, skeletonRecyclerView3, skeletonRectView12, skeletonRectView13);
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
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its package:id/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no LayoutParams from a
     * parent until it is added somewhere.
     */
    @NonNull
    public static PersonSkeletonLayoutMemberPrivilegeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static PersonSkeletonLayoutMemberPrivilegeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here, so viewGroup only supplies layout parameters for the
        // root. When attachToParent is true the view is added explicitly, and viewGroup must then
        // be non-null.
        View inflate = layoutInflater.inflate(R.layout.person_skeleton_layout_member_privilege, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Stores each argument in the field named after its id, in lookup order: avatar, userInfo1,
     * userInfo2, buy, buyLine1, confirm, goods, goodsLine1 to goodsLine3, privilege,
     * privilegeLine1, privilegeTitle, radio, radioLine1, radioLine2. Swapping two arguments of the
     * same type in bind would still compile but would bind the wrong views.
     */
    private PersonSkeletonLayoutMemberPrivilegeBinding(@NonNull ConstraintLayout constraintLayout, @NonNull SkeletonRectView skeletonRectView, @NonNull SkeletonRectView skeletonRectView2, @NonNull SkeletonRectView skeletonRectView3, @NonNull SkeletonRectView skeletonRectView4, @NonNull SkeletonRectView skeletonRectView5, @NonNull SkeletonRectView skeletonRectView6, @NonNull SkeletonRecyclerView skeletonRecyclerView, @NonNull SkeletonRectView skeletonRectView7, @NonNull SkeletonRectView skeletonRectView8, @NonNull SkeletonRectView skeletonRectView9, @NonNull SkeletonRecyclerView skeletonRecyclerView2, @NonNull SkeletonRectView skeletonRectView10, @NonNull SkeletonRectView skeletonRectView11, @NonNull SkeletonRecyclerView skeletonRecyclerView3, @NonNull SkeletonRectView skeletonRectView12, @NonNull SkeletonRectView skeletonRectView13) {
        this.rootView = constraintLayout;
        this.avatar = skeletonRectView;
        this.userInfo1 = skeletonRectView2;
        this.userInfo2 = skeletonRectView3;
        this.buy = skeletonRectView4;
        this.buyLine1 = skeletonRectView5;
        this.confirm = skeletonRectView6;
        this.goods = skeletonRecyclerView;
        this.goodsLine1 = skeletonRectView7;
        this.goodsLine2 = skeletonRectView8;
        this.goodsLine3 = skeletonRectView9;
        this.privilege = skeletonRecyclerView2;
        this.privilegeLine1 = skeletonRectView10;
        this.privilegeTitle = skeletonRectView11;
        this.radio = skeletonRecyclerView3;
        this.radioLine1 = skeletonRectView12;
        this.radioLine2 = skeletonRectView13;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers
     * need no cast.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

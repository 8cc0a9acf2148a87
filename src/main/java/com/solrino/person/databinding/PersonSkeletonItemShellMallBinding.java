/*
 * Binds the person_skeleton_item_shell_mall layout, a ConstraintLayout holding four
 * SkeletonRectView children and one plain View, to public fields. inflate creates the tree from
 * the layout without attaching it, optionally adds it to the parent, and then passes the root to
 * bind. bind finds each child by ID in field order and throws naming the first one that is absent,
 * so a binding exists only when all five children are present.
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
import com.solrino.person.R;

public final class PersonSkeletonItemShellMallBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root to ConstraintLayout, so a root of any other class
     * fails there.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SkeletonRectView ivShell;

    /**
     * Looked up as a plain View, so its declared class in the layout may be any View subclass.
     */
    @NonNull
    public final View shellGoodsLine;

    @NonNull
    public final SkeletonRectView srvShellGoods;

    @NonNull
    public final SkeletonRectView srvShellGoodsDescription;

    @NonNull
    public final SkeletonRectView srvShellGoodsName;

    private PersonSkeletonItemShellMallBinding(@NonNull ConstraintLayout rootView,
            @NonNull SkeletonRectView ivShell, @NonNull View shellGoodsLine,
            @NonNull SkeletonRectView srvShellGoods, @NonNull SkeletonRectView srvShellGoodsDescription,
            @NonNull SkeletonRectView srvShellGoodsName) {
        this.rootView = rootView;
        this.ivShell = ivShell;
        this.shellGoodsLine = shellGoodsLine;
        this.srvShellGoods = srvShellGoods;
        this.srvShellGoodsDescription = srvShellGoodsDescription;
        this.srvShellGoodsName = srvShellGoodsName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonSkeletonItemShellMallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonSkeletonItemShellMallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout root rather than the parent, which
        // is what bind needs.
        View root = inflater.inflate(R.layout.person_skeleton_item_shell_mall, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonSkeletonItemShellMallBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its ID, which is reported below.
        int id;
        missingId: {
            // ViewBindings.findChildViewById searches the root's descendants and returns null when
            // none has this ID, which triggers the break.
            id = R.id.iv_shell;
            SkeletonRectView ivShell = ViewBindings.findChildViewById(rootView, id);
            if (ivShell == null) {
                break missingId;
            }

            id = R.id.shell_goods_line;
            View shellGoodsLine = ViewBindings.findChildViewById(rootView, id);
            if (shellGoodsLine == null) {
                break missingId;
            }

            id = R.id.srv_shell_goods;
            SkeletonRectView srvShellGoods = ViewBindings.findChildViewById(rootView, id);
            if (srvShellGoods == null) {
                break missingId;
            }

            id = R.id.srv_shell_goods_description;
            SkeletonRectView srvShellGoodsDescription = ViewBindings.findChildViewById(rootView, id);
            if (srvShellGoodsDescription == null) {
                break missingId;
            }

            id = R.id.srv_shell_goods_name;
            SkeletonRectView srvShellGoodsName = ViewBindings.findChildViewById(rootView, id);
            if (srvShellGoodsName == null) {
                break missingId;
            }

            // The root is cast here, after all lookups, so a missing child is reported before a
            // wrong root class would be.
            return new PersonSkeletonItemShellMallBinding((ConstraintLayout) rootView, ivShell, shellGoodsLine,
                    srvShellGoods, srvShellGoodsDescription, srvShellGoodsName);
        }
        // getResourceName throws Resources.NotFoundException if the ID is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds shell_skeleton_item_mall, a ConstraintLayout holding four SkeletonRectView placeholders
 * and a plain View line, to typed fields. Every inflation path goes through bind, which checks the
 * five IDs in the order iv_shell, shell_goods_line, srv_shell_goods, srv_shell_goods_description,
 * srv_shell_goods_name. It stops at the first ID that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonRectView;

public final class ShellSkeletonItemMallBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SkeletonRectView ivShell;

    @NonNull
    public final View shellGoodsLine;

    @NonNull
    public final SkeletonRectView srvShellGoods;

    @NonNull
    public final SkeletonRectView srvShellGoodsDescription;

    @NonNull
    public final SkeletonRectView srvShellGoodsName;

    private ShellSkeletonItemMallBinding(@NonNull ConstraintLayout rootView,
            @NonNull SkeletonRectView ivShell, @NonNull View shellGoodsLine,
            @NonNull SkeletonRectView srvShellGoods,
            @NonNull SkeletonRectView srvShellGoodsDescription,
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
    public static ShellSkeletonItemMallBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing is attached and the root's XML layout attributes stay
        // unresolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShellSkeletonItemMallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.shell_skeleton_item_mall, parent, false);
        // A true attachToParent needs a non-null parent, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShellSkeletonItemMallBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that, on failure, it identifies the view that could not
        // be found.
        int id;
        missingId: {
            id = R.id.iv_shell;
            SkeletonRectView ivShell = ViewBindings.findChildViewById(rootView, id);
            if (ivShell != null) {
                id = R.id.shell_goods_line;
                // Typed as a plain View, so a view of any class with this ID satisfies this step.
                View shellGoodsLine = ViewBindings.findChildViewById(rootView, id);
                if (shellGoodsLine != null) {
                    id = R.id.srv_shell_goods;
                    SkeletonRectView srvShellGoods = ViewBindings.findChildViewById(rootView, id);
                    if (srvShellGoods != null) {
                        id = R.id.srv_shell_goods_description;
                        SkeletonRectView srvShellGoodsDescription = ViewBindings.findChildViewById(rootView, id);
                        if (srvShellGoodsDescription != null) {
                            id = R.id.srv_shell_goods_name;
                            SkeletonRectView srvShellGoodsName = ViewBindings.findChildViewById(rootView, id);
                            if (srvShellGoodsName != null) {
                                // The root is cast to ConstraintLayout only here, after all five
                                // lookups. A root of another type therefore passes every check and
                                // then fails with ClassCastException.
                                return new ShellSkeletonItemMallBinding((ConstraintLayout) rootView, ivShell, shellGoodsLine, srvShellGoods, srvShellGoodsDescription, srvShellGoodsName);
                            }
                        }
                    }
                }
            }
            // Only reachable when a lookup returned null, since full success returns above.
            break missingId;
        }
        // Example: if srv_shell_goods_description is absent, the first three lookups succeed and
        // id keeps R.id.srv_shell_goods_description. The message then ends with that resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

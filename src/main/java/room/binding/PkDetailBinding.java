/*
 * Wraps the PK detail layout, whose root is an RCRelativeLayout, exposing a question-mark icon and
 * two FrameLayout containers for the tab header and the detail content. inflate builds the layout,
 * optionally adds it to a parent and calls bind. bind checks the three children in order, throws
 * on the first one missing, and casts the root while constructing the instance.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.round.RCRelativeLayout;

/**
 * PK 详情视图绑定类。
 * 对应 fragment_pk_detail.xml，根视图为 RCRelativeLayout。
 *
 * 包含：iv_qa（问号入口）、live_pk_detail_container（内容容器）、tab_header_container（Tab 栏）。
 */
public final class PkDetailBinding implements ViewBinding {

    /**
     * Returned by getRoot; the cast in bind fixes its type, so the layout root must be an
     * RCRelativeLayout.
     */
    @NonNull
    private final RCRelativeLayout root;

    // ---------- 顶栏入口 ----------

    /** 问号图标（iv_qa） */
    @NonNull
    public final ImageView qaIcon;


    // ---------- 内容与 Tab ----------

    /** 内容容器（live_pk_detail_container） */
    @NonNull
    public final FrameLayout pkDetailContainer;

    /** Tab 区域容器（tab_header_container） */
    @NonNull
    public final FrameLayout tabHeaderContainer;

    /**
     * Called only from bind, with views that have already been checked.
     */
    private PkDetailBinding(@NonNull RCRelativeLayout root,
                   @NonNull ImageView qaIcon,
                   @NonNull FrameLayout pkDetailContainer,
                   @NonNull FrameLayout tabHeaderContainer) {
        this.root = root;
        this.qaIcon = qaIcon;
        this.pkDetailContainer = pkDetailContainer;
        this.tabHeaderContainer = tabHeaderContainer;
    }

    /**
     * 将已存在的 RCRelativeLayout（fragment_pk_detail 根）绑定为 PkDetailBinding。
     * 缺少必需的子 View 时抛出 NullPointerException。
     */
    @NonNull
    public static PkDetailBinding bind(@NonNull View view) {
        int id;
        id = R.id.iv_qa;
        // Lookups search below the root; the order iv_qa, live_pk_detail_container,
        // tab_header_container decides which id a failure names when several are absent.
        ImageView qaIcon = ViewBindings.findChildViewById(view, id);
        if (qaIcon == null) {
            return throwMissing(view, id);
        }
        id = R.id.live_pk_detail_container;
        FrameLayout pkDetailContainer = ViewBindings.findChildViewById(view, id);
        if (pkDetailContainer == null) {
            return throwMissing(view, id);
        }
        id = R.id.tab_header_container;
        FrameLayout tabHeaderContainer = ViewBindings.findChildViewById(view, id);
        if (tabHeaderContainer == null) {
            return throwMissing(view, id);
        }
        // The cast runs after the three checks, so a wrongly typed root surfaces as
        // ClassCastException only when every child was found.
        return new PkDetailBinding((RCRelativeLayout) view, qaIcon, pkDetailContainer, tabHeaderContainer);
    }

    /**
     * Always throws a NullPointerException carrying the missing id's resource name; the return
     * type only lets bind write return throwMissing(...).
     */
    private static PkDetailBinding throwMissing(@NonNull View view, int id) {
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + name);
    }

    /**
     * 从 LayoutInflater 创建绑定（未 attach）。
     */
    @NonNull
    public static PkDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 从 LayoutInflater 创建绑定，可 attach 到 parent。
     */
    @NonNull
    public static PkDetailBinding inflate(@NonNull LayoutInflater inflater,
                                    @Nullable ViewGroup parent,
                                    boolean attachToParent) {
        int layoutId = R.layout.fragment_pk_detail;
        // Inflated unattached so this method controls attaching; the parent, when given, only
        // supplies LayoutParams.
        View inflated = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(inflated);
        }
        return bind(inflated);
    }

    /**
     * 返回根视图。
     * 对应 fragment_pk_detail.xml 的根节点 RCRelativeLayout。
     */
    @Override
    @NonNull
    public RCRelativeLayout getRoot() {
        // The same view that bind cast and passed in; it stays fixed for the life of the binding.
        return root;
    }
}

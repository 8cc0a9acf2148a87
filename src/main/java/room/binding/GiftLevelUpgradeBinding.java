/*
 * Wraps the views of the gift level-up dialog layout so callers reach them through typed final
 * fields instead of repeated lookups. Both inflate overloads end in bind, which casts the root to
 * ConstraintLayout, finds the five required children in a fixed order and throws on the first one
 * that is absent. The constructor only stores what bind found. The root is stored twice, as root
 * for getRoot and as the public contentLayout, so both always refer to the same object.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.prinolia.level.GiftGradeStarView;
import com.solrino.room.R;

/**
 * 礼物等级升级弹框布局绑定类。
 * 对应 fragment_gift_level_upgrade.xml，根布局为 ConstraintLayout。
 *
 * 包含：确认按钮(btn_i_know)、等级星级(gift_level_star)、礼物图(gift_pic)、
 *       文案(next_level_tv/tv_upgrade)。
 */
public final class GiftLevelUpgradeBinding implements ViewBinding {

    /**
     * Returned by getRoot; it is set once in the constructor and never replaced.
     */
    @NonNull
    private final ConstraintLayout root;

    // ---------- 子 View ----------

    /** 根布局 ConstraintLayout，与 root 为同一视图 */
    @NonNull
    public final ConstraintLayout contentLayout;

    /** 确认按钮，btn_i_know */
    @NonNull
    public final Button confirmButton;

    /** 礼物等级星级，GiftGradeStarView，gift_level_star */
    @NonNull
    public final GiftGradeStarView levelStarView;

    /** 礼物图，gift_pic */
    @NonNull
    public final ImageView giftPicture;

    /** 下一等级文案，next_level_tv */
    @NonNull
    public final TextView nextLevelText;

    /** 升级文案，tv_upgrade */
    @NonNull
    public final TextView upgradeText;

    /**
     * Receives views that are already resolved; only bind calls it, so the null checks in bind are
     * what make the NonNull annotations hold.
     */
    private GiftLevelUpgradeBinding(@NonNull ConstraintLayout root,
                           @NonNull ConstraintLayout contentLayout,
                           @NonNull Button confirmButton,
                           @NonNull GiftGradeStarView levelStarView,
                           @NonNull ImageView giftPicture,
                           @NonNull TextView nextLevelText,
                           @NonNull TextView upgradeText) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.confirmButton = confirmButton;
        this.levelStarView = levelStarView;
        this.giftPicture = giftPicture;
        this.nextLevelText = nextLevelText;
        this.upgradeText = upgradeText;
    }

    /**
     * 将已存在的根 View 绑定为 GiftLevelUpgradeBinding。
     * 缺少必需的子 View 时抛出 NullPointerException。
     */
    @NonNull
    public static GiftLevelUpgradeBinding bind(@NonNull View view) {
        int id;
        // The cast comes first, so a root that is not a ConstraintLayout fails with
        // ClassCastException before any child lookup.
        ConstraintLayout contentLayout = (ConstraintLayout) view;
        // id is reused for each lookup so the failing branch can pass the exact missing id to
        // throwMissing.
        id = R.id.btn_i_know;
        Button confirmButton = ViewBindings.findChildViewById(contentLayout, id);
        // Lookups stop at the first gap: if both btn_i_know and gift_pic are absent, the message
        // names btn_i_know only.
        if (confirmButton == null) return throwMissing(view, id);
        id = R.id.gift_level_star;
        GiftGradeStarView levelStarView = ViewBindings.findChildViewById(contentLayout, id);
        if (levelStarView == null) return throwMissing(view, id);
        id = R.id.gift_pic;
        ImageView giftPicture = ViewBindings.findChildViewById(contentLayout, id);
        if (giftPicture == null) return throwMissing(view, id);
        id = R.id.next_level_tv;
        TextView nextLevelText = ViewBindings.findChildViewById(contentLayout, id);
        if (nextLevelText == null) return throwMissing(view, id);
        id = R.id.tv_upgrade;
        TextView upgradeText = ViewBindings.findChildViewById(contentLayout, id);
        if (upgradeText == null) return throwMissing(view, id);
        // 根视图同时作为 root 与 contentLayout
        return new GiftLevelUpgradeBinding(contentLayout, contentLayout, confirmButton, levelStarView, giftPicture, nextLevelText, upgradeText);
    }

    /**
     * Declared to return the binding type so bind can write return throwMissing(...), yet it never
     * returns; it turns the numeric id into its resource name so the exception text is readable.
     */
    private static GiftLevelUpgradeBinding throwMissing(@NonNull View view, int id) {
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + name);
    }

    /**
     * 从 LayoutInflater 创建绑定（未 attach）。
     */
    @NonNull
    public static GiftLevelUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no LayoutParams built from a parent.
        return inflate(inflater, null, false);
    }

    /**
     * 从 LayoutInflater 创建绑定，可 attach 到 parent。
     */
    @NonNull
    public static GiftLevelUpgradeBinding inflate(@NonNull LayoutInflater inflater,
                                      @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        int layoutId = R.layout.fragment_gift_level_upgrade;
        // Inflates with attach set to false even when attaching is wanted, so the parent only
        // shapes the root's LayoutParams and the addView below does the attaching.
        View inflated = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(inflated);
        }
        // bind runs after any attach, so if a child is missing the exception is raised with the
        // inflated view already added to parent.
        return bind(inflated);
    }

    /**
     * 返回根视图。
     * 对应 fragment_gift_level_upgrade.xml 的根节点 ConstraintLayout。
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}

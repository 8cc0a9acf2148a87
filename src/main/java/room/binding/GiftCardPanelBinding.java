/*
 * Gives typed access to the views of the gift card panel layout so callers avoid repeated ID
 * lookups. A caller either uses inflate, which adds the layout's views under a given parent and
 * then binds that parent, or calls bind on a view that already contains them. bind looks up each
 * required ID beneath the root in a fixed order and builds the object only when every lookup
 * succeeds. The first missing view ends the call with a NullPointerException naming its ID. The
 * resulting fields are final and non-null.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * 守护礼物卡片面板布局
 */
public final class GiftCardPanelBinding implements ViewBinding {

    /**
     * The view bind searched; after inflate it is the caller's parent, not a view created from the
     * layout.
     */
    @NonNull
    private final View rootView;
    /**
     * 底部 Barrier
     */
    @NonNull
    public final Barrier barrier;
    /**
     * 提醒按钮
     */
    @NonNull
    public final AppCompatButton btnRemind;
    /**
     * 开启时显示的对象组
     */
    @NonNull
    public final Group groupOpen;
    /**
     * 未开启时显示的对象组
     */
    @NonNull
    public final Group groupUnopen;
    /**
     * 关闭按钮
     */
    @NonNull
    public final AppCompatImageView ivClose;
    /**
     * 卡片图片
     */
    @NonNull
    public final ImageFilterView ivImg;
    /**
     * 标题旁的问号按钮
     */
    @NonNull
    public final AppCompatImageView ivTitleQuestion;
    /**
     * 礼物列表
     */
    @NonNull
    public final RecyclerView rvGiftContent;
    /**
     * 时间显示
     */
    @NonNull
    public final AppCompatTextView tvDate;
    /**
     * title文字
     */
    @NonNull
    public final AppCompatTextView tvTitle;
    /**
     * 查看全部
     */
    @NonNull
    public final AppCompatTextView tvViewAll;

    /**
     * Private, so instances come only from bind, which reaches this call only after every lookup
     * returned non-null.
     */
    private GiftCardPanelBinding(@NonNull View rootView, @NonNull Barrier barrier,
                                 @NonNull AppCompatButton btnRemind, @NonNull Group groupOpen,
                                 @NonNull Group groupUnopen, @NonNull AppCompatImageView ivClose,
                                 @NonNull ImageFilterView ivImg,
                                 @NonNull AppCompatImageView ivTitleQuestion,
                                 @NonNull RecyclerView rvGiftContent,
                                 @NonNull AppCompatTextView tvDate,
                                 @NonNull AppCompatTextView tvTitle,
                                 @NonNull AppCompatTextView tvViewAll) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.btnRemind = btnRemind;
        this.groupOpen = groupOpen;
        this.groupUnopen = groupUnopen;
        this.ivClose = ivClose;
        this.ivImg = ivImg;
        this.ivTitleQuestion = ivTitleQuestion;
        this.rvGiftContent = rvGiftContent;
        this.tvDate = tvDate;
        this.tvTitle = tvTitle;
        this.tvViewAll = tvViewAll;
    }

    @Override
    @NonNull
    public View getRoot() {
        // After inflate this returns the parent passed in, so any other children that parent holds
        // sit beside these views under the same root.
        return rootView;
    }

    /**
     * Has no detached variant: the layout always goes straight into parent, and parent becomes the
     * binding root.
     */
    @NonNull
    public static GiftCardPanelBinding inflate(@NonNull LayoutInflater inflater,
                                               @NonNull ViewGroup parent) {
        // @NonNull does not stop a null at runtime; this check fails with a short message before
        // any inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflating with a non-null root and no attach flag attaches the new views to parent, so
        // they are in place when bind searches it.
        inflater.inflate(R.layout.live_layout_guardian_gift_card_panel, parent);
        return bind(parent);
    }

    @NonNull
    public static GiftCardPanelBinding bind(@NonNull View rootView) {
        // Set to each ID just before its lookup, so when a lookup fails it still names the view
        // that was not found.
        int id;
        missingId:
        {
            // The barrier field comes from R.id.bar_bottom, a name that differs from the field's.
            id = R.id.bar_bottom;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier != null) {
                id = R.id.btn_remind;
                AppCompatButton btnRemind = ViewBindings.findChildViewById(rootView, id);
                if (btnRemind != null) {
                    id = R.id.group_open;
                    Group groupOpen = ViewBindings.findChildViewById(rootView, id);
                    if (groupOpen != null) {
                        id = R.id.group_unopen;
                        Group groupUnopen = ViewBindings.findChildViewById(rootView, id);
                        if (groupUnopen != null) {
                            id = R.id.iv_close;
                            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
                            if (ivClose != null) {
                                id = R.id.iv_img;
                                ImageFilterView ivImg = ViewBindings.findChildViewById(rootView, id);
                                if (ivImg != null) {
                                    id = R.id.iv_title_question;
                                    AppCompatImageView ivTitleQuestion = ViewBindings.findChildViewById(rootView, id);
                                    if (ivTitleQuestion != null) {
                                        id = R.id.rv_gift_content;
                                        RecyclerView rvGiftContent = ViewBindings.findChildViewById(rootView, id);
                                        if (rvGiftContent != null) {
                                            id = R.id.tv_date;
                                            AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
                                            if (tvDate != null) {
                                                id = R.id.tv_title;
                                                AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                                if (tvTitle != null) {
                                                    id = R.id.tv_view_all;
                                                    AppCompatTextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
                                                    if (tvViewAll != null) {
                                                        // Reached only when all eleven lookups found a view.
                                                        return new GiftCardPanelBinding(rootView, barrier, btnRemind,
                                                                groupOpen, groupUnopen, ivClose, ivImg, ivTitleQuestion,
                                                                rvGiftContent, tvDate, tvTitle, tvViewAll);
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
        // getResourceName returns the package:type/entry form, so a missing btn_remind yields a
        // message ending in id/btn_remind. Lookups after the first failure never run, so one call
        // reports at most one missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

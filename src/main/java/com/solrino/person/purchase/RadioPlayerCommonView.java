/*
 * Binds a radio drama into a player card with a cover, a corner symbol, a price label, the owner's
 * avatar and nickname, and optionally a mask overlay and a swappable custom view. The drama can
 * come from a timeline item or from a drama set. initView picks one of two layouts from mainRole,
 * which only the (Context, boolean) constructor sets; every other constructor leaves it false.
 * Each bind method installs a click listener only if setOnItemClickListener was already called, so
 * the listener must be set first. setCoverImageViewSize must run before setData(TimelineItemResp)
 * for its size to reach the cover load.
 */
package com.solrino.person.purchase;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.data.radio.DataDramaRoleResp;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.mywork.WorkPlayListDialogFragment;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.unitydata.TimelineItemResp;

import app.event.EventCallback2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import java.util.List;

/**
 * 用于播放器中的推荐剧/当前剧
 */
public class RadioPlayerCommonView extends ConstraintLayout implements PurchaseDifferentViewHost {
    private Context context;
    private FrameLayout differentContainer;
    private View differentView;
    private AvatarImageView avatarIv;
    private TextView nicknameTv;
    private ImageView workCoverIv;
    private TextView goldCountTv;
    private ImageView symbolIv;
    private View maskBgView;
    private TextView descTv;
    private ImageView maskIv;
    /**
     * Null-checked when a bind method runs, not at click time, so setting it after a bind does not
     * make that bind clickable.
     */
    private EventCallback2 itemClickListener;
    private ViewGroup coverContainer;
    private ImageLoadOptions imageOptions;
    /**
     * Only the standard layout has this update marker; it stays null in the main-role layout, so
     * every use is null-checked.
     */
    private View updateView;
    /**
     * Sizes passed to the cover loader in setData(TimelineItemResp); zero until
     * setCoverImageViewSize runs, because initView reads them before any layout pass.
     */
    private int coverWidth;
    private int coverHeight;
    /**
     * Bounds are fixed once in initView, since setCompoundDrawables draws nothing for a drawable
     * without bounds.
     */
    private Drawable beanDrawable;
    private LinearLayout funcContainer;
    /**
     * Must be assigned before initView runs, because initView reads it to choose the layout.
     */
    private boolean mainRole;

    /**
     * Goes through the attribute constructor, so this card always uses the standard, non-main-role
     * layout.
     */
    public RadioPlayerCommonView(Context context) {
        this(context, null);
    }

    public RadioPlayerCommonView(Context context, boolean mainRole) {
        super(context);
        // Assigned before initView, which reads it; super(context) has already run, so the field
        // is set in time.
        this.mainRole = mainRole;
        initView(context);
    }

    public RadioPlayerCommonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioPlayerCommonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Shared options for every corner-symbol load: 18dp resize height with original size
        // enabled.
        imageOptions = ImageLoadOptions.create().setResizeHeightDp(18).enableOriginalSize();
        this.context = context;
        View view;
        if (mainRole) {
            view = LayoutInflater.from(context).inflate(R.layout.item_radio_player_main_role_layout, this, true);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_radio_player_layout, this, true);
            updateView = view.findViewById(R.id.view_update);
        }
        differentContainer = view.findViewById(R.id.fl_different);
        avatarIv = view.findViewById(R.id.avatar_iv);
        nicknameTv = view.findViewById(R.id.tv_nickname);
        workCoverIv = view.findViewById(R.id.iv_work_cover);
        goldCountTv = view.findViewById(R.id.tv_gold_count);
        symbolIv = view.findViewById(R.id.iv_symbol);
        maskBgView = view.findViewById(R.id.view_mask_bg);
        descTv = view.findViewById(R.id.icon_desc);
        maskIv = view.findViewById(R.id.iv_work_mask);
        coverContainer = view.findViewById(R.id.pwcv_cover_view);
        // Clips the cover and mask children to the container's outline, so they follow the
        // container's background shape.
        coverContainer.setClipToOutline(true);
        funcContainer = view.findViewById(R.id.ll_radio_func_container);
        beanDrawable = ResourceUtils.getDrawable(R.drawable.base_icon_purchase_bean_small);
        beanDrawable.setBounds(0, 0, beanDrawable.getIntrinsicWidth(), beanDrawable.getIntrinsicHeight());
        // Normally 0 here because the view has not been laid out yet; setData then falls back to
        // 160.
        coverWidth = workCoverIv.getWidth();
        coverHeight = workCoverIv.getHeight();
    }

    /**
     * Does nothing unless the context is a BaseActivity, because the dialog needs that activity's
     * support fragment manager.
     */
    private void showPlayListDialog(final long radioDramaId, final long userId, final String title) {
        if (!(context instanceof BaseActivity)) {
            return;
        }
        BaseActivity baseActivity = (BaseActivity) context;
        WorkPlayListDialogFragment dlg = WorkPlayListDialogFragment.newInstance(radioDramaId, userId, title);

        dlg.show(baseActivity.getSupportFragmentManager(), "WorkPlayListDialogFragment");
    }

    /**
     * Runs after a click in setCollectionData. It hides the update marker and clears the drama's
     * collected-update flag, so a later setCollectionData on the same object takes the symbol
     * branch. The symbol is then the mark image if a URL exists, else the music icon for albums,
     * else hidden.
     */
    private void bindMarkIcon(DataRadioDrama drama, boolean isAlbum) {
        if (updateView != null) {
            updateView.setVisibility(GONE);
        }
        // The update marker is hidden even for a null drama, because the check comes after it.
        if (drama == null) {
            return;
        }
        drama.setCollectedUpdate(false);
        String markUrl = drama.getMarkUrl();
        if (!TextUtils.isEmpty(markUrl)) {
            symbolIv.setVisibility(View.VISIBLE);
            UxinImageLoader.getInstance().displayWithOptions(symbolIv, markUrl, imageOptions);
        } else if (isAlbum) {
            symbolIv.setImageResource(R.drawable.person_lane_collect_symbol_music);
            symbolIv.setVisibility(View.VISIBLE);
        } else {
            symbolIv.setVisibility(View.GONE);
        }
    }

    @Override
    public View getDifferentView() {
        return differentView;
    }

    @Override
    public void setDifferentView(View differentView) {
        this.differentView = differentView;
        differentContainer.removeAllViews();
        differentContainer.addView(differentView);
    }

    public void setTvSymbolVisible(boolean visibility) {
        // 空实现
    }

    @Override
    public void setOnItemClickListener(EventCallback2 listener) {
        this.itemClickListener = listener;
    }

    /**
     * A null owner, or an empty nickname, leaves whatever the previous bind showed, so recycled
     * cards can keep stale text.
     */
    protected void bindOwner(DataLogin owner) {
        if (owner == null) {
            return;
        }

        avatarIv.setData(owner, true);

        if (!TextUtils.isEmpty(owner.getNickname())) {
            nicknameTv.setText(owner.getNickname());
        }

        nicknameTv.setSingleLine(true);
    }

    /**
     * Applies one visibility value to both the avatar and the nickname.
     */
    public void setAvatarNickLayoutVisible(int visibility) {
        avatarIv.setVisibility(visibility);
        nicknameTv.setVisibility(visibility);
    }

    /**
     * collectionResp must be non-null, since it is dereferenced at once. If the item has no radio
     * drama, only the click listener is updated.
     */
    public void setCollectionData(final TimelineItemResp collectionResp) {
        final DataRadioDrama dataRadioDrama = collectionResp.getRadioDramaResp();
        if (dataRadioDrama != null) {
            int defaultPlaceHolder = R.drawable.base_bg_default_placeholder_radio;
            // Album items get the album placeholder; every other item type gets the radio
            // placeholder.
            if (collectionResp.isItemTypeAlbum()) {
                defaultPlaceHolder = R.drawable.base_bg_default_placeholder_album;
            }
            // The update marker takes precedence over the symbol. In the main-role layout
            // updateView is null, so a flagged drama falls through to the symbol branch instead.
            if (dataRadioDrama.isCollectedUpdate() && updateView != null) {
                updateView.setVisibility(VISIBLE);
                symbolIv.setVisibility(GONE);
            } else {
                String markUrl = dataRadioDrama.getMarkUrl();
                if (!TextUtils.isEmpty(markUrl)) {
                    symbolIv.setVisibility(View.VISIBLE);
                    UxinImageLoader.getInstance().displayWithOptions(symbolIv, markUrl, imageOptions);
                } else if (collectionResp.isItemTypeAlbum()) {
                    symbolIv.setVisibility(View.VISIBLE);
                    symbolIv.setImageResource(R.drawable.person_lane_collect_symbol_music);
                } else {
                    symbolIv.setVisibility(View.GONE);
                }
                if (updateView != null) {
                    updateView.setVisibility(GONE);
                }
            }
            // Collections never show a price, whatever the drama's pay state.
            goldCountTv.setVisibility(GONE);
            // The cover always loads at a fixed 160 by 160 dp here, ignoring any size from
            // setCoverImageViewSize.
            UxinImageLoader.getInstance().displayWithOptions(workCoverIv, dataRadioDrama.getCoverPic(),
                    ImageLoadOptions.create().setPlaceholderAndErrorDrawable(defaultPlaceHolder).setResizeSizeDp(160, 160));
            bindOwner(dataRadioDrama.getOwnerResp());
        }

        if (itemClickListener != null) {
            // Replaces any earlier listener on this view. If itemClickListener is null, a listener
            // from an earlier bind stays attached.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Albums and radio items both report event code 105. The mark is refreshed
                    // after the event is delivered.
                    itemClickListener.onEvent(105, collectionResp);
                    // 点击后清除更新标记并刷新角标
                    bindMarkIcon(dataRadioDrama, collectionResp.isItemTypeAlbum());
                }
            });
        }
    }

    /**
     * A userId of -1 makes bindRoleList skip the role row, since it requires a positive id.
     */
    public void setData(TimelineItemResp dataHomeInfoSquare) {
        setData(dataHomeInfoSquare, -1);
    }

    public void setData(final TimelineItemResp dataHomeInfoSquare, long userId) {
        final DataRadioDrama dataRadioDrama = dataHomeInfoSquare.getRadioDramaResp();
        if (dataRadioDrama != null) {

            String markUrl = dataRadioDrama.getMarkUrl();

            // Item type 106 always shows the music icon, even when a mark URL exists. This order
            // differs from setCollectionData, where the mark URL wins.
            if (dataHomeInfoSquare.getItemType() == 106) {
                symbolIv.setVisibility(VISIBLE);
                symbolIv.setImageResource(R.drawable.person_lane_collect_symbol_music);
            } else if (!TextUtils.isEmpty(markUrl)) {
                symbolIv.setVisibility(View.VISIBLE);
                UxinImageLoader.getInstance().displayWithOptions(symbolIv, markUrl, imageOptions);
            } else {
                symbolIv.setVisibility(View.GONE);
            }
            int defaultPlaceHolder = dataHomeInfoSquare
                    .getItemType() == 106 ? R.drawable
                    .base_bg_default_placeholder_album : R.drawable.base_bg_default_placeholder_radio;
            // Shows the price as a plain number; only setFoxVolumeExchangeInfo adds the bean icon.
            if (dataRadioDrama.isPayRadioDrama()) {
                goldCountTv.setText(String.valueOf(dataRadioDrama.getPrice()));
                goldCountTv.setVisibility(VISIBLE);
            } else {
                goldCountTv.setVisibility(GONE);
            }
            // Falls back to 160 when no size was captured; if neither initView nor
            // setCoverImageViewSize produced one, 160 by 160 is requested.
            int widthPx = coverWidth == 0 ? 160 : coverWidth;
            int heightPx = coverHeight == 0 ? 160 : coverHeight;
            UxinImageLoader.getInstance().displayWithOptions(workCoverIv, dataRadioDrama
                            .getCoverPic(),
                    ImageLoadOptions.create().setResizeSizeDp(widthPx, heightPx)
                            .setPlaceholderAndErrorDrawable(defaultPlaceHolder));
            bindOwner(dataRadioDrama.getOwnerResp());
            bindRoleList(dataRadioDrama, userId);
        }

        if (itemClickListener != null) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Item type 106 reports event 106; every other type reports 105, with the same
                    // item.
                    itemClickListener.onEvent(
                            dataHomeInfoSquare
                                    .getItemType() != 106 ?
                                    105 : 106,
                            dataHomeInfoSquare);
                }
            });
        }
    }

    /**
     * Runs only for a main-role card given a positive userId. A null or empty role list hides the
     * row. Otherwise the row is rebuilt from scratch, null entries are skipped, and every role
     * opens the same play-list dialog for the whole drama.
     */
    private void bindRoleList(DataRadioDrama drama, long userId) {
        if (mainRole && userId > 0 && drama != null) {
            List<DataDramaRoleResp> roleRespList = drama.getPerformRoleList();
            if (roleRespList == null || roleRespList.size() == 0) {
                funcContainer.setVisibility(GONE);
                return;
            }
            funcContainer.setVisibility(VISIBLE);
            // Cleared before adding, so rebinding a recycled card does not stack roles from
            // earlier binds.
            funcContainer.removeAllViews();
            for (int i = 0, size = roleRespList.size(); i < size; i++) {
                DataDramaRoleResp itemResp = roleRespList.get(i);
                if (itemResp == null) {
                    continue;
                }
                RadioFuncItemView itemView = new RadioFuncItemView(context);
                itemView.setData(itemResp);
                itemView.setRootViewOnClickListener(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        showPlayListDialog(drama.getRadioDramaId(), userId, drama.getTitle());
                        return null;
                    }
                });
                // The divider hides only at the last list index. A null last entry therefore
                // leaves the divider showing on the previous item.
                itemView.setDivideVisibility(i < size - 1 ? VISIBLE : GONE);
                funcContainer.addView(itemView);
            }
        }
    }

    /**
     * A value of -1 for descRes or maskRes hides that part. bgColor is always applied, so it must
     * be a real color resource.
     */
    @Override
    public void setMaskResource(@DrawableRes int maskRes, @ColorRes int bgColor,
                                @StringRes int descRes) {
        if (-1 != descRes) {
            descTv.setVisibility(View.VISIBLE);
            descTv.setText(context.getResources().getString(descRes));
        } else {
            descTv.setVisibility(View.GONE);
        }

        maskBgView.setBackgroundColor(ContextCompat.getColor(context, bgColor));
        if (-1 != maskRes) {
            maskIv.setVisibility(View.VISIBLE);
            maskIv.setImageResource(maskRes);
            // Gives the mask icon a 3dp inset on every side.
            int padding = DensityUtils.dpToPx(context, 3.0F);
            maskIv.setPadding(padding, padding, padding, padding);
        } else {
            maskIv.setVisibility(View.GONE);
        }

    }

    /**
     * Overrides whatever price visibility the last bind chose.
     */
    public void setTvGoldVisible(boolean aBoolean) {
        goldCountTv.setVisibility(aBoolean ? VISIBLE : GONE);
    }

    /**
     * Converts the dp sizes to pixels, stores them for the next setData(TimelineItemResp), and
     * resizes the cover container to match.
     */
    public void setCoverImageViewSize(int widthDp, int heightDp) {
        coverWidth = DensityUtils.dpToPx(context, widthDp);
        coverHeight = DensityUtils.dpToPx(context, heightDp);
        ViewGroup.LayoutParams coverContainerParam = coverContainer.getLayoutParams();
        coverContainerParam.width = coverWidth;
        coverContainerParam.height = coverHeight;
        coverContainer.setLayoutParams(coverContainerParam);
    }

    /**
     * Leaves the price label untouched when the item or its drama is null.
     */
    public void setFoxVolumeExchangeInfo(TimelineItemResp respData) {
        if (respData == null) {
            return;
        }

        DataRadioDrama dataRadioDrama = respData.getRadioDramaResp();

        if (dataRadioDrama == null) {
            return;
        }

        // The VIP-free check comes first, so a paid drama that is also VIP-free hides its price
        // and drops the bean icon.
        if (dataRadioDrama.isVipFree()) {
            goldCountTv.setVisibility(GONE);
            goldCountTv.setCompoundDrawables(null, null, null, null);
        } else if (dataRadioDrama.isPayRadioDrama()) {
            goldCountTv.setText(String.valueOf(dataRadioDrama.getPrice()));
            goldCountTv.setVisibility(VISIBLE);
            // Uses the bounds fixed in initView; without them setCompoundDrawables would draw
            // nothing.
            goldCountTv.setCompoundDrawables(beanDrawable, null, null, null);
        } else {
            goldCountTv.setVisibility(GONE);
        }
    }

    /**
     * A null set binds nothing but still installs the click listener, which then reports null.
     */
    public void setData(final DataRadioDramaSet radioDramaResp) {
        if (radioDramaResp != null) {
            // Business type 109 uses the album placeholder; every other type uses the radio one.
            int defaultPlaceHolder = radioDramaResp.getBizType() == 109
                    ? R.drawable
                    .base_bg_default_placeholder_album :
                    R.drawable.base_bg_default_placeholder_radio;
            String markUrl = radioDramaResp.getMarkUrl();
            if (!TextUtils.isEmpty(markUrl)) {
                symbolIv.setVisibility(View.VISIBLE);
                UxinImageLoader.getInstance().displayWithOptions(symbolIv, markUrl, imageOptions);
            } else {
                // With no mark URL, record sets show the music icon and all other sets hide the
                // symbol.
                if (radioDramaResp.isRecordSet()) {
                    symbolIv.setImageResource(R.drawable.person_lane_collect_symbol_music);
                    symbolIv.setVisibility(View.VISIBLE);
                } else {
                    symbolIv.setVisibility(View.GONE);
                }
            }

            // The price, cover and owner come only from the origin drama. Without one, those views
            // keep the values from the previous bind.
            if (radioDramaResp.getOriginRadioDramaResp() != null) {
                DataRadioDrama dataRadioDrama = radioDramaResp.getOriginRadioDramaResp();
                if (dataRadioDrama.isPayRadioDrama()) {
                    goldCountTv.setText(String.valueOf(dataRadioDrama.getPrice()));
                    goldCountTv.setVisibility(VISIBLE);
                } else {
                    goldCountTv.setVisibility(GONE);
                }

                String coverPic;
                // Type 109 sets prefer their own picture when it is non-empty; every other case
                // uses the origin drama's cover.
                if (radioDramaResp.getBizType() == 109
                        && !TextUtils.isEmpty(radioDramaResp.getSetPic())) {
                    coverPic = radioDramaResp.getSetPic();
                } else {
                    coverPic = dataRadioDrama.getCoverPic();
                }

                UxinImageLoader.getInstance().displayWithOptions(workCoverIv, coverPic,
                        ImageLoadOptions.create().setResizeSizeDp(160, 160)
                                .setPlaceholderAndErrorDrawable(defaultPlaceHolder));

                bindOwner(dataRadioDrama.getOwnerResp());
            }
        }

        if (itemClickListener != null) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onEvent(105, radioDramaResp);
                }
            });
        }
    }
}

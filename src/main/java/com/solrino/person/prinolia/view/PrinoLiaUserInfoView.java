/*
 * Inflates the gift-wall user info layout into this FrameLayout and fills it from a DataPrinoLia.
 * The constructors run initViews once, which looks up the header, the light-up and awake tickers
 * with their total labels, the gift-level ticker and icon, and four rarity count/icon slots.
 * setData is the main entry: it fills the header, tickers and totals, shows the progress group and
 * level icon, then hands the rarity list to bindRarityCounts. setAwakeProgress can also be called
 * alone to update only the awake ticker. refresh only stops the header animation and rebinds
 * nothing.
 */
package com.solrino.person.prinolia.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.data.gift.wall.DataPrinoLia;
import com.solrino.data.gift.wall.DataRarityCountInfo;
import com.solrino.person.R;
import com.solrino.sharedbox.person.view.CatalogTickerView;
import com.solrino.sharedbox.person.view.CatalogUserHeaderView;

import java.util.List;

/**
 * 礼物墙信息模块view
 */
public class PrinoLiaUserInfoView extends FrameLayout{

    /**
     * Kept for the string lookups in setData; it is assigned before initViews because inflation
     * uses it.
     */
    private Context context;

    private CatalogUserHeaderView headerView;
    private Group progressGroup;
    private CatalogTickerView lightUpProgress;
    private TextView lightUpTotal;

    private CatalogTickerView awakeProgress;
    private TextView awakeTotal;

    private TextView mythCount;
    private TextView legendCount;
    private TextView rareCount;
    private TextView godsCount;

    private ImageView mythIcon;
    private ImageView legendIcon;
    private ImageView rareIcon;
    private ImageView godsIcon;

    private TextView giftLevelTotal;
    private CatalogTickerView maxLevelTicker;
    private ImageView giftLevelIcon;

    /**
     * Parallel slot arrays filled in initViews; index i of the rarity list is bound to index i of
     * both arrays.
     */
    private TextView[] rarityCounts;
    private ImageView[] rarityIcons;

    public PrinoLiaUserInfoView(@NonNull Context context) {
        this(context, null);
    }

    public PrinoLiaUserInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrinoLiaUserInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        initViews();
    }

    private void initViews() {
        // attachToRoot is true, so the layout becomes this view's child and the findViewById calls
        // below search it.
        LayoutInflater.from(context).inflate(R.layout.prinolia_user_info, this, true);

        headerView = findViewById(R.id.headerView);
        progressGroup = findViewById(R.id.group_progress);
        lightUpProgress = findViewById(R.id.ticker_light_up_progress);
        lightUpTotal = findViewById(R.id.tv_light_up_total);
        awakeProgress = findViewById(R.id.ticker_awake_progress);
        awakeTotal = findViewById(R.id.tv_awake_total);
        mythCount = findViewById(R.id.tv_myth_count);
        legendCount = findViewById(R.id.tv_legend_count);
        rareCount = findViewById(R.id.tv_rare_count);
        godsCount = findViewById(R.id.tv_gods_count);
        mythIcon = findViewById(R.id.iv_myth);
        legendIcon = findViewById(R.id.iv_legend);
        rareIcon = findViewById(R.id.iv_rare);
        godsIcon = findViewById(R.id.iv_gods);
        // The order here decides which list entry lands in which slot: 0 myth, 1 legend, 2 rare, 3
        // gods.
        rarityCounts = new TextView[]{mythCount, legendCount, rareCount, godsCount};
        rarityIcons = new ImageView[]{mythIcon, legendIcon, rareIcon, godsIcon};

        giftLevelTotal = findViewById(R.id.tv_gift_leve_total_count);
        maxLevelTicker = findViewById(R.id.ticker_gift_max_level_num);
        giftLevelIcon = findViewById(R.id.iv_gift_leve);
    }

    /**
     * Binds entry i to slot i. Entries past the fourth are skipped by the length checks, and an
     * entry with an empty icon leaves its slot as it was. Example: six entries with an empty icon
     * at index 2 give visible slots 0, 1 and 3, an untouched slot 2, and skipped entries 4 and 5.
     */
    private void bindRarityCounts(List<DataRarityCountInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // One options object is shared by every icon in the loop: height resized to 17dp with
        // original size enabled.
        ImageLoadOptions options = ImageLoadOptions.create()
                .setResizeHeightDp(17)
                .enableOriginalSize();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            DataRarityCountInfo info = list.get(i);
            if (info == null) {
                // Returns instead of continuing, so a null entry also stops binding of every entry
                // after it.
                return;
            }
            String icon = info.getIcon();
            int count = info.getCount();
            if (!TextUtils.isEmpty(icon) && i < rarityCounts.length && i < rarityIcons.length) {
                rarityCounts[i].setText(String.valueOf(count));
                UxinImageLoader.getInstance().displayWithOptions(rarityIcons[i], icon, options);
                rarityCounts[i].setVisibility(VISIBLE);
                rarityIcons[i].setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 刷新View
     */
    public void refresh() {
        if(headerView != null){
            headerView.stopAnimation();
        }
    }

    /**
     * 设置苏醒进度
     * @param data DataPrinoLia
     */
    public void setAwakeProgress(DataPrinoLia data) {
        if (data == null) {
            return;
        }

        if(awakeProgress != null){
            // Clamped so the ticker cannot pass the total: awake count 12 with an all-count of 10
            // shows 10.
            awakeProgress.setText(Math.min(data.getAwakeCount(), data.getAwakeAllCount()));
        }
    }

    /**
     * 设置文案内容显示
     * @param nickname 昵称
     * @param data DataPrinoLia
     */
    public void setData(String nickname, DataPrinoLia data) {
        // With null data the views keep whatever they last showed.
        if (context == null || data == null){
            return;
        }

        // Unlike setAwakeProgress, these calls are not null-guarded; they need initViews to have
        // found every id in the layout.
        headerView.setData(nickname, data.getUserResp(), data.getRoomResp());
        lightUpProgress.setText(data.getLightCount());
        setAwakeProgress(data);
        // Light-up total and gift-level total both use getTotalCount, and the awake total uses
        // getAwakeAllCount, all through the same format string.
        lightUpTotal.setText(context.getString(R.string.person_gift_card_total_number, data.getTotalCount()));
        awakeTotal.setText(context.getString(R.string.person_gift_card_total_number, data.getAwakeAllCount()));

        // The progress group and level icon become visible only here, once setData gets non-null
        // data.
        progressGroup.setVisibility(VISIBLE);
        giftLevelIcon.setVisibility(VISIBLE);
        giftLevelTotal.setText(context.getString(R.string.person_gift_card_total_number, data.getTotalCount()));
        // Clamped like the awake ticker: 25 levels reached out of 20 total shows 20.
        maxLevelTicker.setText(Math.min(data.getLevelReachCount(), data.getTotalCount()));

        bindRarityCounts(data.getRarityCountResp());
    }
}

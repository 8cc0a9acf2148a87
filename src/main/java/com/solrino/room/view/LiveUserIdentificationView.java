/*
 * Builds the row of identity badges shown beside a live-room chat message: user level,
 * room-manager icon, noble or K-member icon, one title icon, fan-group badge and up to three medal
 * images, all taken from one inflated layout. Each public setter (setGoWallData, setHostData,
 * setNormalData) first calls hideAll, so a reused view never keeps badges from an earlier row, and
 * then shows only the badges that kind of row allows. The low-memory flag is read once in the
 * constructor and passed to the level, noble and fan-group child views in bindViews. onMeasure
 * reports the width of the children that fit in the offered space.
 */
package com.solrino.room.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.guard.FansGroupInfo;
import com.solrino.data.im.DataIMUserMedal;
import com.solrino.room.R;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.sharedbox.guard.view.GuardGroupView;
import com.solrino.sharedbox.identify.avatar.KVipImageView;
import com.solrino.sharedbox.identify.level.LevelTextView;
import com.solrino.sharedbox.identify.utils.IdentifyIconUtils;

import java.util.List;

/**
 * 直播间直播消息ui展示
 *  守护组件、用户等级、用户命牌、用户头衔等
 */
public class LiveUserIdentificationView extends FrameLayout {

    private LevelTextView levelTextView;
    private ImageView managerIcon;// 房管
    private KVipImageView kvipView;// 贵族或者k会员
    private ImageView identityIcon;// 身份标识（加v||艺人||段子手||剧作家）
    private TextView guardText;// 守护
    private GuardGroupView guardGroupView;
    /**
     * Holds medal1View, medal2View and medal3View in that order. showMedals indexes it by list
     * position, so at most three medals can appear.
     */
    private ImageView[] medalViews;// 命牌（几个重复的）
    private ImageView medal1View;// 命牌
    private ImageView medal2View;// 命牌
    private ImageView medal3View;// 命牌
    /**
     * Taken as dp because showMedals passes it through dp2px. A medal whose width or height is
     * above 18 is rescaled to a height of 18.
     */
    private final int maxMedalSize = 18;//命牌的小图最大高度为18
    /**
     * Added to each medal slot's width in dp. It is not applied as padding, and the image resize
     * request leaves it out.
     */
    private int medalGap = 4;//命牌的横向padding
    private Context context;// 当前页面的context
    private int iconSize;

    /**
     * Stays false in the layout editor because the constructor skips DeviceUtils there.
     */
    private boolean lowRamPhone;//是否是低端机

    public LiveUserIdentificationView(@NonNull Context context) {
        this(context, null);
    }

    public LiveUserIdentificationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveUserIdentificationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // In edit mode the device check is skipped and lowRamPhone keeps its default false.
        if (!this.isInEditMode()) {
            lowRamPhone = DeviceUtils.isMemoryLow();
        }
        // Attaches the layout to this view. It must run before bindViews, which looks the badges
        // up with findViewById.
        LayoutInflater.from(context).inflate(R.layout.live_user_identification_layout, this, true);
        // bindViews hands lowRamPhone to child views, so lowRamPhone has to be set before this
        // call.
        bindViews();
        // A 20dp square in pixels, used by every title-icon setter.
        iconSize = DensityUtils.dp2px(this.context, 20f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Lets FrameLayout measure normally first. The result is then replaced by
        // setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = 0;
        int height = 0;
        int extraSpaceWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int childCount = getChildCount();

        // Adds child widths from left to right and stops at the first child that would overflow.
        // Example: with a 100px spec and children 40, 50 and 30, width becomes 40, then 90, then
        // the loop breaks at 120 > 100, giving 90. Height is updated before the check, so it
        // includes the tallest child even when that child overflows.
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            height = Math.max(height, child.getMeasuredHeight());

            if ((width + childWidth) > extraSpaceWidth) {
                break;
            }
            width += childWidth;
        }

        // Only EXACTLY replaces the summed width with the spec size. AT_MOST and UNSPECIFIED keep
        // the width from the loop.
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                width = extraSpaceWidth;
                break;

            case MeasureSpec.UNSPECIFIED:
                break;

            case MeasureSpec.AT_MOST:
                break;

            default:
                break;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * 用户等级展示；
     * 守护组件不展示；
     * 不展示用户头衔
     *
     * @param data 当前行数据对象
     */
    public void setGoWallData(LiveChatBean data) {
        // Clears every badge before the null check, so passing null leaves the view empty.
        hideAll();
        if (null == data) {
            return;
        }
        if (data.level > 0) {
            showLevel(data);
        }
        if (data.isManager) {
            managerIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * 用户等级展示；
     * 主播聊天，守护组件展示主播身份
     * 弹幕展示命牌；
     * 展示用户头衔
     * 不展示房管标识
     *
     * @param data 当前行数据对象
     */
    public void setHostData(LiveChatBean data) {
        hideAll();
        if (null == data) {
            return;
        }
        if (data.level > 0) {
            showLevel(data);
        }
        showIdentity(data);
        if (data.fansGroupInfo != null) {
            // Host rows take the fan-group name from fansGroupInfo and show it without the level
            // and purchase checks that setNormalData applies.
            guardGroupView.setStyle(1);
            guardGroupView.setDataForHost(data.fansGroupInfo.getFansGroupName());
            guardGroupView.setVisibility(VISIBLE);
        }
        List<DataIMUserMedal> userMedalInfoList = data.userMedalInfoList;
        // showMedals also caps the list to three entries and skips empty ones, so an empty list
        // shows no medals.
        if (userMedalInfoList != null && userMedalInfoList.size() > 0) {
            showMedals(data);
        }
    }

    /**
     * 用户等级展示；
     * 弹幕展示命牌；
     * 用户展示房管标识
     *
     * @param data 当前行数据对象
     */
    public void setNormalData(LiveChatBean data) {
        // Ordinary viewer row: level, manager icon, title or noble icon, fan-group badge and
        // medals, each shown only when its own data is present.
        hideAll();
        if (data == null) {
            return;
        }
        if (data.level > 0) {
            // 等级标识
            showLevel(data);
        }
        if (data.isManager) {
            managerIcon.setVisibility(VISIBLE);
        }
        showIdentity(data);
        FansGroupInfo fansGroupInfo = data.fansGroupInfo;
        if (fansGroupInfo != null) {
            int level = fansGroupInfo.getLevel();
            // The fan badge needs both fansGroupInfo and isBuyFansGroup. Its name comes from
            // data.fansGroupName, while its level and states come from fansGroupInfo.
            if (data.isBuyFansGroup){
                updateFansGroup(data.fansGroupName, fansGroupInfo.isGrayMedalStatus(), level, fansGroupInfo.getIsUpgradeInFiveMinute(),
                        fansGroupInfo.isWeeklyDone(),fansGroupInfo.isFanLoveUpgrade());
            }
        }
        List<DataIMUserMedal> userMedalInfoList = data.userMedalInfoList;
        if (userMedalInfoList != null && userMedalInfoList.size() > 0) {
            showMedals(data);
        }

    }

    private void updateFansGroup(String fansGroupName, boolean grayMedalStatus, int level, int isUpgradeInFiveMinute,
                                 boolean weekDone,boolean isFanLoveUpgrade) {
        // With an empty name the badge keeps the GONE state set by hideAll. A level of 0 or less
        // hides it explicitly.
        if (!TextUtils.isEmpty(fansGroupName)) {
            if (level <= 0) {
                guardGroupView.setVisibility(GONE);
            } else {
                guardGroupView.setData(level, fansGroupName, false, grayMedalStatus, weekDone,isFanLoveUpgrade);
                guardGroupView.setVisibility(VISIBLE);
                // A value of exactly 1 starts the shine effect. Any other value calls onTimeout,
                // so a reused badge does not keep shining.
                if (1 == isUpgradeInFiveMinute) {
                    guardGroupView.onShineStart();
                } else {
                    guardGroupView.onTimeout();
                }
            }
        }
    }

    /**
     * 用户等级展示
     *
     * @param data 当前行数据对象
     */
    private void showLevel(LiveChatBean data) {
        // Needs a positive uid. Otherwise the level badge stays hidden even when the level is
        // above 0.
        if (data.uid > 0) {
            // 等级标识
            levelTextView.setData(data.uid, data.level);
            // Any value other than 1 stops the pulse, so a recycled row does not keep animating
            // from an earlier message.
            if (data.isUpgrade == 1) {//升级时显示动画 2.2秒
                levelTextView.startPulse(2200);
            } else {
                levelTextView.stopPulse();
            }
            levelTextView.setVisibility(VISIBLE);
        }
    }

    /**
     * 用户命牌展示
     *
     * @param data 当前行数据对象
     */
    private void showMedals(LiveChatBean data) {
        List<DataIMUserMedal> userMedalInfoList = data.userMedalInfoList;
        if (userMedalInfoList != null && medalViews != null) {
            // Caps the count at the three slots in medalViews, so extra medals are ignored.
            int medalInfoSizeMin = Math.min(userMedalInfoList.size(), 3);
            for (int i = 0; i < medalInfoSizeMin; i++) {
                DataIMUserMedal dataIMUserMedal = userMedalInfoList.get(i);
                // A null entry or an entry without a URL leaves its slot hidden. Later medals
                // still use their own index, so visible medals can have gaps between them.
                if (dataIMUserMedal != null && !TextUtils.isEmpty(dataIMUserMedal.getSmallPicUrl())) {
                    int height = dataIMUserMedal.getSmallPicHeight();
                    int weight = dataIMUserMedal.getSmallPicWeight();
                    // Keeps the aspect ratio while fixing the height at 18dp. Example: height 36
                    // and width 24 gives width 24 / 36 * 18 = 12 and height 18.
                    if (height > maxMedalSize || weight > maxMedalSize) {
                        weight = (int) (1.0f * weight / height * maxMedalSize);
                        height = maxMedalSize;
                    }
                    // The cast requires the medal's parent in the layout to be a LinearLayout.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) medalViews[i].getLayoutParams();
                    params.height = DensityUtils.dp2px(getContext(), height);
                    // The slot is medalGap wider than the image, which leaves horizontal spacing
                    // between medals.
                    params.width = DensityUtils.dp2px(getContext(), weight + medalGap);
                    medalViews[i].setLayoutParams(params);
                    medalViews[i].setVisibility(VISIBLE);
                    // Copies i into a local so the anonymous listener can capture it. When loading
                    // fails, only that medal's slot is hidden.
                    int index = i;
                    ImageLoadListener listener = new ImageLoadListener() {

                        @Override
                        public boolean onLoadFailed(@Nullable Exception e) {
                            medalViews[index].setVisibility(GONE);
                            return true;
                        }
                    };
                    // Asks the loader to resize to the scaled dp size, without the gap.
                    ImageLoadOptions options = ImageLoadOptions.create().setResizeSizeDp(weight, height).setListener(listener);
                    UxinImageLoader.getInstance().displayWithOptions(medalViews[i],
                            dataIMUserMedal.getSmallPicUrl(),
                            options);
                }
            }
        }
    }

    /**
     * 用户头衔展示
     *
     * @param data 当前行数据对象
     */
    private void showIdentity(LiveChatBean data) {
        // Checked in priority order: V, musician, entertainment mark, then vip. At most one of
        // identityIcon and kvipView ends up visible.
        if (data.isV()) {
            setVIcon();
        } else if (data.isMusician()) {
            setMusicianIcon();
        } else if (data.isEntertainmentMark()) {
            setFunnymanIcon();
        } else if (data.vip > 0) {
            showNobleIcon(data, true);
        } else {
            identityIcon.setVisibility(GONE);
            kvipView.setVisibility(GONE);
        }
    }

    /**
     * 展示VIP图标。
     *
     * @param data 当前行数据对象
     * @param isUpdate 是否需要更新贵族或普通用户图标显示
     */
    private void showNobleIcon(LiveChatBean data, boolean isUpdate) {
        if (data.vip > 0) {
            // Reads DeviceUtils again here instead of reusing the lowRamPhone field.
            kvipView.setLowRAMPhoneFlag(DeviceUtils.isMemoryLow());
            // IdentifyIconUtils picks the icon from vip, vt and userNoble. showIdentity always
            // passes true for isUpdate.
            kvipView.setNobleOrKMemberIcon(IdentifyIconUtils.getNobleOrKMemberIcon(data.vip, data.vt, data.userNoble), isUpdate);
            kvipView.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置剧作家图标展示
     */
    private void setDramaMasterIcon() {
        if (identityIcon != null) {
            // Each title-icon setter follows the same steps: a square of iconSize, centred
            // vertically, then kvipView hidden so the title and noble icons never show together.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) identityIcon.getLayoutParams();
            params.height = iconSize;
            params.width = iconSize;
            params.gravity = Gravity.CENTER_VERTICAL;
            identityIcon.setLayoutParams(params);
            identityIcon.setImageResource(R.drawable.base_icon_drama_master);
            identityIcon.setVisibility(VISIBLE);
        }
        if (kvipView != null) {
            kvipView.setVisibility(GONE);
        }
    }

    /**
     * 设置艺人图标展示
     */
    private void setMusicianIcon() {
        if (identityIcon != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) identityIcon.getLayoutParams();
            params.gravity = Gravity.CENTER_VERTICAL;
            params.height = iconSize;
            params.width = iconSize;
            identityIcon.setLayoutParams(params);
            identityIcon.setImageResource(R.drawable.base_icon_musician);
            identityIcon.setVisibility(VISIBLE);
        }
        if (kvipView != null) {
            kvipView.setVisibility(GONE);
        }
    }

    /**
     * 设置段子手图标展示
     */
    private void setFunnymanIcon() {
        if (identityIcon != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) identityIcon.getLayoutParams();
            params.height = iconSize;
            params.width = iconSize;
            params.gravity = Gravity.CENTER_VERTICAL;
            identityIcon.setLayoutParams(params);
            identityIcon.setImageResource(R.drawable.base_icon_funnyman);
            identityIcon.setVisibility(VISIBLE);
        }
        if (kvipView != null) {
            kvipView.setVisibility(GONE);
        }
    }

    /**
     * 设置加v图标展示
     */
    private void setVIcon() {
        if (identityIcon != null) {
            // The cast fails with ClassCastException unless identityIcon's parent in the layout is
            // a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) identityIcon.getLayoutParams();
            params.height = iconSize;
            params.width = iconSize;
            params.gravity = Gravity.CENTER_VERTICAL;
            identityIcon.setLayoutParams(params);
            identityIcon.setImageResource(R.drawable.icon_v);
            identityIcon.setVisibility(VISIBLE);
        }
        if (kvipView != null) {
            kvipView.setVisibility(GONE);
        }
    }

    /**
     * 绑定view对象
     */
    private void bindViews() {
        // The ids come from live_user_identification_layout, which the constructor inflates just
        // before this call.
        levelTextView = (LevelTextView) findViewById(R.id.ltv);
        managerIcon = (ImageView) findViewById(R.id.iv_manager);
        kvipView = (KVipImageView) findViewById(R.id.kvip);
        identityIcon = (ImageView) findViewById(R.id.iv_identity);
        guardText = (TextView) findViewById(R.id.tv_guard);
        medal1View = (ImageView) findViewById(R.id.medal1);
        medal2View = (ImageView) findViewById(R.id.medal2);
        medal3View = (ImageView) findViewById(R.id.medal3);
        medalViews = new ImageView[]{
                medal1View,
                medal2View,
                medal3View
        };
        guardGroupView = (GuardGroupView) findViewById(R.id.guard_group_view);
        // lowRamPhone has already been set by the constructor when these three views receive it.
        levelTextView.setmIsLowRAMPhoneFlag(lowRamPhone);
        kvipView.setLowRAMPhoneFlag(lowRamPhone);
        guardGroupView.setmIsLowRAMPhoneFlag(lowRamPhone);
    }

    /**
     * 隐藏全部
     */
    private void hideAll() {
        // Every public setter calls this first, so each row starts with all nine badge views GONE.
        levelTextView.setVisibility(GONE);
        managerIcon.setVisibility(GONE);
        kvipView.setVisibility(GONE);
        identityIcon.setVisibility(GONE);
        guardText.setVisibility(GONE);
        guardGroupView.setVisibility(GONE);
        medal1View.setVisibility(GONE);
        medal2View.setVisibility(GONE);
        medal3View.setVisibility(GONE);
    }

}

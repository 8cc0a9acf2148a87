/*
 * Binds live-room data to list and card views: each static method reads a DataLiveRoomInfo or
 * DataLogin and sets icons, sizes, text, images and visibility on the views passed in. Many
 * methods branch on the room status code, where 0 is rest, 1 is preview, 4 is live and 10 is
 * replay. The icon and counter switches hide their views for any other code. A gold price above
 * zero makes the counters show the paid number instead of the watch number and adds bean or shop
 * icons. The class has no fields, so calls share no state and can be made in any order on freshly
 * bound or recycled views.
 */
package com.solrino.sharedbox.live;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.StringResUtil;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomCoverIcon;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.R;

import app.config7.AppConstants;
import app.time.PluralUtils;
import app.time.TimeUtils;

import java.util.List;
import java.util.Locale;

/**
 * Business related view binder.
 */
public class LiveRoomViewBinder {

    /**
     * 直播、预告、回播icon显示
     *
     * @param context  上下文
     * @param liveInfo 直播间信息
     * @param imageView icon control
     */
    public static void setLiveStatusIcon(Context context, DataLiveRoomInfo liveInfo, ImageView imageView) {
        // Passing 0 for both sizes makes the rest and live cases use their default 40 by 26 dp
        // icon size.
        setLiveStatusIconWithSize(context, liveInfo, imageView, 0, 0);
    }

    /**
     * Precondition: the image view's layout params must be RelativeLayout.LayoutParams, because
     * they are cast without a check and any other parent layout type throws ClassCastException.
     * Sizes are in dp and converted to pixels. A non-positive width or height picks its default,
     * so iconWidth 0 with iconHeight 20 gives 40 by 20 dp for rest and live.
     */
    public static void setLiveStatusIconWithSize(Context context, DataLiveRoomInfo liveInfo, ImageView imageView, int iconWidth, int iconHeight) {
        // The view is made visible first, so a view hidden by an unknown status on an earlier bind
        // shows again when it is reused.
        imageView.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        int liveStatus = liveInfo.getStatus();
        switch (liveStatus) {
            case 0: // rest
                layoutParams.width = DensityUtils.dip2px(context, iconWidth > 0 ? iconWidth : 40);
                layoutParams.height = DensityUtils.dip2px(context, iconHeight > 0 ? iconHeight : 26);
                imageView.setLayoutParams(layoutParams);
                imageView.setImageResource(R.drawable.kl_icon_me_works_rest_cover_on);
                break;
            case 1: // Preview
                // Preview and replay always use a fixed 31 by 31 dp size and ignore the requested
                // icon size.
                layoutParams.width = DensityUtils.dip2px(context, 31);
                layoutParams.height = DensityUtils.dip2px(context, 31);
                imageView.setLayoutParams(layoutParams);
                imageView.setImageResource(R.drawable.icon_feed_card_live_foreshow);
                break;
            case 10: // replay
                layoutParams.width = DensityUtils.dip2px(context, 31);
                layoutParams.height = DensityUtils.dip2px(context, 31);
                imageView.setLayoutParams(layoutParams);
                imageView.setImageResource(R.drawable.icon_feed_card_live_replay);
                break;
            case 4: // living
                // The animation resource is set before the drawable is read back, because the cast
                // and start() act on the drawable just loaded; the cast assumes live_anim is an
                // animation drawable.
                imageView.setImageResource(R.drawable.live_anim);
                AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
                if (animationDrawable != null) {
                    animationDrawable.start();
                }
                layoutParams.width = DensityUtils.dip2px(context, iconWidth > 0 ? iconWidth : 40);
                layoutParams.height = DensityUtils.dip2px(context, iconHeight > 0 ? iconHeight : 26);
                imageView.setLayoutParams(layoutParams);
                break;
            default:
                // For an unknown status the icon is hidden and its layout params are left as they
                // were.
                imageView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Background images display
     *
     * @param activity
     * @param info
     * @param backPicImg
     * @param imgWidth
     * @param imgHight
     */
    public static void setCoverImage(Activity activity, DataLiveRoomInfo info, ImageView backPicImg, int imgWidth, int imgHight) {
        // The image falls back from the room background picture to the owner's head portrait, and
        // to the local placeholder when both are empty. The head portrait stays empty when the
        // room has no user.
        String imageUrl = info.getBackPic();
        String headImageUrl = "";
        if (info.getUserResp() != null) {
            headImageUrl = info.getUserResp().getHeadPortraitUrl();
        }

        // One options object serves both URLs: it resizes to the given pixel size and shows the
        // placeholder while loading or on error.
        ImageLoadOptions positionOptions = ImageLoadOptions.create()
            .setResizeSizePx(imgWidth, imgHight).setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53);
        if (!TextUtils.isEmpty(imageUrl)) {
            UxinImageLoader.getInstance().displayWithOptions(backPicImg, imageUrl, positionOptions);
        } else if (!TextUtils.isEmpty(headImageUrl)) {
            UxinImageLoader.getInstance().displayWithOptions(backPicImg, headImageUrl, positionOptions);
        } else {
            // The placeholder is set directly, so a reused view does not keep an image loaded for
            // an earlier room.
            backPicImg.setImageResource(R.drawable.bg_placeholder_94_53);
        }
    }

    /**
     * 封面背景图
     *
     * @param activity
     * @param info
     * @param backPicImg
     * @param imgWidth
     * @param imgHight
     * @param isSetProgState 是否设置渐进式
     */
    public static void setCoverImageProgressive(Activity activity, DataLiveRoomInfo info, ImageView backPicImg, int imgWidth, int imgHight,
                              boolean isSetProgState) {
        // Same fallback order as setCoverImage, plus the static-image flag passed to the
        // loader.
        String imageUrl = info.getBackPic();
        String headImageUrl = "";
        if (info.getUserResp() != null) {
            headImageUrl = info.getUserResp().getHeadPortraitUrl();
        }

        if (!TextUtils.isEmpty(imageUrl)) {
            // isSetProgState is handed to setForceStaticImage. Each branch builds its own options
            // object with the same placeholder and pixel size.
            UxinImageLoader.getInstance().displayWithOptions(backPicImg, imageUrl, ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                .setResizeSizePx(imgWidth, imgHight).setForceStaticImage(isSetProgState));
        } else if (!TextUtils.isEmpty(headImageUrl)) {
            UxinImageLoader.getInstance().displayWithOptions(backPicImg,  headImageUrl, ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                .setResizeSizePx(imgWidth, imgHight).setForceStaticImage(isSetProgState));
        } else {
            backPicImg.setImageResource(R.drawable.bg_placeholder_94_53);
        }
    }

    /**
     * 直播间列表中流量值现在以金豆显示
     *
     * @param context
     * @param infoData
     * @param goldId
     */
    public static void setGoldPrice(Context context, DataLiveRoomInfo infoData, TextView goldId) {
        // Only a positive price shows the label; a zero or negative price hides it.
        long goldPrice = infoData.getGoldPrice();
        if (goldPrice > 0) {
            goldId.setVisibility(View.VISIBLE);
            String goldText = NumberFormatUtil.formatGoldPrice(goldPrice);
            goldId.setText(goldText);

            // setCompoundDrawables draws with the bounds already on the drawable, so they are set
            // to its intrinsic size first; with the default empty bounds the icon would not show.
            Drawable drawable = context.getResources().getDrawable(R.drawable.base_icon_white_bean_small);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            goldId.setCompoundDrawables(drawable, null, null, null);
        } else {
            goldId.setVisibility(View.GONE);
        }
    }

    /**
     * 直播间列表，首页的标签控件显示
     *
     * @param context
     * @param infoData
     * @param goldId
     */
    public static void setPriceOrNumberTag(Context context, DataLiveRoomInfo infoData, TextView goldId) {

        // Picks one tag text. A positive gold price wins over the user's bound number. The number
        // is used only when the user, its number info and the number string are all present.
        DataLogin userResp = infoData.getUserResp();
        String result = null;
        if (infoData.getGoldPrice() > 0) {
            result = NumberFormatUtil.formatGoldPrice(infoData.getGoldPrice());
        } else if (null != userResp && userResp.getNumberInfo() != null) {
            String number = userResp.getNumberInfo().getBindNumber();
            if (!TextUtils.isEmpty(number)) {
                // Locale.CHINA fixes the locale used to format the number tag pattern, whatever
                // the device locale is.
                result = String.format(Locale.CHINA, context.getString(R.string.beatuiful_number_tag_str), number);
            }
        }

        // A null or empty result, meaning neither a price nor a bound number, hides the tag.
        if (TextUtils.isEmpty(result)) {
            goldId.setVisibility(View.GONE);
        } else {
            goldId.setVisibility(View.VISIBLE);
            goldId.setText(result);
        }

        // The bean icon is cleared when there is no price, so a recycled view that now shows a
        // number tag does not keep a bean icon from an earlier bind.
        if (infoData.getGoldPrice() > 0) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.base_icon_white_bean_small);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            goldId.setCompoundDrawables(drawable, null, null, null);
        } else {
            goldId.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 直播间列表中流量值使用金豆代替
     *
     * @param infoData
     * @param flowId
     * @param isGoldId
     */
    public static void setFlowWithAnim(DataLiveRoomInfo infoData, TextView flowId, ImageView isGoldId) {
        // Statuses 0, 1 and 4 share the animated marker, and 10 gets a static playback image. In
        // both cases the count is the paid number when the room is priced and the watch number
        // otherwise.
        int status = infoData.getStatus();
        long goldPrice = infoData.getGoldPrice();

        switch (status) {
            case 0://休息中
            case 1://预告
            case 4://直播中
                flowId.setVisibility(View.VISIBLE);
                isGoldId.setVisibility(View.VISIBLE);
                if (goldPrice > 0) {
                    flowId.setText(NumberFormatUtil.formatCount(infoData.getPayNumber()));
                } else {
                    flowId.setText(NumberFormatUtil.formatCount(infoData.getWatchNumber()));
                }
                // The animation is set as the background, so getBackground returns it; the cast
                // assumes find_live_anim is an animation drawable.
                isGoldId.setBackgroundResource(R.drawable.find_live_anim);
                AnimationDrawable animationDrawable = (AnimationDrawable) isGoldId.getBackground();
                animationDrawable.start();
                break;
            case 10://回放
                flowId.setVisibility(View.VISIBLE);
                isGoldId.setVisibility(View.VISIBLE);
                if (goldPrice > 0) {
                    flowId.setText(NumberFormatUtil.formatCount(infoData.getPayNumber()));
                } else {
                    flowId.setText(NumberFormatUtil.formatCount(infoData.getWatchNumber()));
                }
                // Replay uses a static image and starts no animation.
                isGoldId.setImageResource(R.drawable.base_icon_cover_live_playback);
                break;
            default:
                // Any other status hides both the count and its marker.
                flowId.setVisibility(View.GONE);
                isGoldId.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 查询界面直播流量值显示
     *
     * @param context
     * @param infoData
     * @param flowId
     */
    public static void setFlowCount(Context context, DataLiveRoomInfo infoData, TextView flowId) {
        // A priced room shows the paid count with a plural-aware label. Free rooms show a bare
        // count with either a replay icon or a hot icon.
        if (infoData.getGoldPrice() > 0) {
            flowId.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_intro_shop_n, 0, 0, 0);
            String viewers = NumberFormatUtil.formatCountWithUnit(infoData.getPayNumber());
            int p = infoData.getPayNumber();
            // The plural form is chosen from the raw count p, while the inserted text is the
            // unit-formatted viewers string. The grammar therefore follows the exact number even
            // when the shown text uses a unit.
            flowId.setText(PluralUtils.getQuantityStringInt(context, R.plurals.person_num, p, viewers));
        } else {
            if (infoData.getStatus() == 10) {//回播
                flowId.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_room_playback, 0, 0, 0);
                flowId.setText(NumberFormatUtil.formatCountWithUnit(infoData.getWatchNumber()));
            } else {
                flowId.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_live_hot_gray, 0, 0, 0);
                // AppConstants.FALSE_VALUE selects the hot score when true and the watch number
                // when false.
                String hotValue = NumberFormatUtil.formatCountWithUnit(AppConstants.FALSE_VALUE ? infoData.getHotScore() : infoData.getWatchNumber());
                flowId.setText(hotValue);
            }
        }
    }

    /**
     * 首页直播间列表中流量值使用金豆代替
     *
     * @param infoData
     * @param flowId
     * @param isGoldId
     */
    public static void setHomeFlowCount(DataLiveRoomInfo infoData, TextView flowId, ImageView isGoldId) {

        // Only the text and the icon are set; the visibility of both views is left to the caller.
        if (infoData.getGoldPrice() > 0) {
            flowId.setText(NumberFormatUtil.formatCount(infoData.getPayNumber()));
            isGoldId.setImageResource(R.drawable.icon_intro_shop_n);
        } else {
            flowId.setText(NumberFormatUtil.formatCount(AppConstants.FALSE_VALUE ? infoData.getHotScore() : infoData.getWatchNumber()));
            // Every status other than replay, including unknown ones, gets the gray hot icon.
            if (infoData.getStatus() != 10) {
                isGoldId.setImageResource(R.drawable.icon_live_hot_gray);
            } else {
                isGoldId.setImageResource(R.drawable.icon_room_playback);
            }
        }
    }

    /**
     * 我的直播列表中流量值使用金豆代替
     *
     * @param infoData
     * @param flowId
     * @param isGoldId
     */
    public static void setMyLiveFlowCount(DataLiveRoomInfo infoData, TextView flowId, ImageView isGoldId) {
        // Only live (4) and replay (10) rooms show a counter here. Rest and preview rooms fall
        // into the default and are hidden, unlike in setFlowWithAnim.
        boolean isGold = infoData.getGoldPrice() > 0;
        int status = infoData.getStatus();
        switch (status) {
            case 4:
                flowId.setVisibility(View.VISIBLE);
                isGoldId.setVisibility(View.VISIBLE);
                if (isGold) {
                    flowId.setText(NumberFormatUtil.formatCount(infoData.getPayNumber()));
                    isGoldId.setImageResource(R.drawable.kl_icon_profile_work_buy);
                } else {
                    flowId.setText(NumberFormatUtil.formatCount(AppConstants.FALSE_VALUE ? infoData.getHotScore() : infoData.getWatchNumber()));
                    // The white hot icon is used here, unlike the gray one used by setFlowCount
                    // and setHomeFlowCount.
                    isGoldId.setImageResource(R.drawable.icon_live_hot_white);
                }
                break;
            case 10:
                flowId.setVisibility(View.VISIBLE);
                isGoldId.setVisibility(View.VISIBLE);
                if (isGold) {
                    flowId.setText(NumberFormatUtil.formatCount(infoData.getPayNumber()));
                    isGoldId.setImageResource(R.drawable.kl_icon_profile_work_buy);
                } else {
                    // Replay always uses the watch number, without the hot-score option that live
                    // rooms have.
                    flowId.setText(NumberFormatUtil.formatCount(infoData.getWatchNumber()));
                    isGoldId.setImageResource(R.drawable.base_icon_cover_live_playback);
                }
                break;
            default:
                flowId.setVisibility(View.GONE);
                isGoldId.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * A null room leaves the title view unchanged instead of clearing it.
     */
    public static void setTitleIfPresent(DataLiveRoomInfo infoData, TextView titleId) {
        if (infoData == null) {
            return;
        }
        titleId.setText(infoData.getTitle());
    }

    /**
     * 正在直播列表中直播间标题设置数据显示
     *
     * @param infoData
     * @param titleId
     */
    public static void setTitle(DataLiveRoomInfo infoData, TextView titleId) {
        // Precondition: infoData must be non-null. setTitleIfPresent is the null-tolerant variant.
        titleId.setText(infoData.getTitle());
    }

    /***
     * @param liveInfo
     * @return
     */
    public static String getDisplayTitle(DataLiveRoomInfo liveInfo) {
        // Uses the same status rules as setDisplayTitle but returns the text. Rest rooms get the
        // default rest title, preview rooms get the formatted start time, and every other status
        // gets the room's own title.
        String result;
        int status = liveInfo.getStatus();

        switch (status) {
            case 0:
                result = StringResUtil.getString(R.string.rest_room_work_default_title);
                break;
            case 1:
                // The current time is read once and passed in, so the formatter compares against a
                // single instant.
                long currentTime = System.currentTimeMillis();
                String time = formatStartTime(liveInfo.getLiveStartTime(), currentTime);
                result = StringResUtil.getFormattedString(R.string.live_host_start_time, time);
                break;
            default:
                result = liveInfo.getTitle();
                break;
        }
        return result;
    }

    /***
     * @param liveInfo
     * @param titleId
     */
    public static void setDisplayTitle(DataLiveRoomInfo liveInfo, TextView titleId) {
        // Keep these branches in step with getDisplayTitle, which applies the same status-to-title
        // rules.
        int status = liveInfo.getStatus();

        switch (status) {
            case 0:
                titleId.setText(StringResUtil.getString(R.string.rest_room_work_default_title));
                break;
            case 1:
                long currentTime = System.currentTimeMillis();
                String time = formatStartTime(liveInfo.getLiveStartTime(), currentTime);
                titleId.setText(StringResUtil.getFormattedString(R.string.live_host_start_time, time));
                break;
            default:
                titleId.setText(liveInfo.getTitle());
                break;
        }
    }

    /**
     * 设置直播间左上角的图标
     *
     * @param dataRoomCoverIcons
     * @param statusView
     */
    public static void setStatusIcons(List<DataRoomCoverIcon> dataRoomCoverIcons, RoomStatusIconsLayout statusView) {
        // All rendering of the icon list is delegated to RoomStatusIconsLayout.setData.
        statusView.setData(dataRoomCoverIcons);
    }


    /**
     * 直播间列表设置直播间的icon状态显示
     *
     * @param infoData
     * @param stateImg
     */
    public static void setStatusIcon(DataLiveRoomInfo infoData, ImageView stateImg) {
        // Passing null for the text view makes setStatusIconAndText update only the icon.
        setStatusIconAndText(infoData, null, stateImg);
    }

    /**
     * 直播间列表设置直播间的icon状态显示
     *
     * @param infoData
     * @param stateId
     * @param stateImg
     */
    public static void setStatusIconAndText(DataLiveRoomInfo infoData, TextView stateId, ImageView stateImg) {
        // Both views are shown first, so a view hidden by an unknown status on an earlier bind
        // reappears; the default branch hides them again.
        stateImg.setVisibility(View.VISIBLE);
        if (stateId != null) {
            stateId.setVisibility(View.VISIBLE);
        }
        switch (infoData.getStatus()) {
            case 0:
                // rest
                stateImg.setImageResource(R.drawable.kl_icon_cover_live_charge);
                if (null != stateId) {
                    stateId.setText(R.string.room_rest_2);
                }
                break;
            case 1:
                // foreshow
                stateImg.setImageResource(R.drawable.icon_index_add_recommend_foreshow);
                if (null != stateId) {
                    stateId.setText(R.string.room_before);
                }
                break;
            case 10:
                // playback
                stateImg.setImageResource(R.drawable.icon_index_add_recommend_playback);
                if (null != stateId) {
                    stateId.setText(R.string.room_play_back);
                }
                break;
            case 4:
                // living
                stateImg.setImageResource(R.drawable.base_icon_left_top_live);
                if (null != stateId) {
                    stateId.setText(R.string.common_live);
                }
                break;
            default:
                // For an unknown status both the text and the icon are hidden.
                if (null != stateId) {
                    stateId.setVisibility(View.GONE);
                }
                stateImg.setVisibility(View.GONE);
                break;
        }
    }

    public static void noOp() {
    }

    /**
     * 显示用户昵称
     *
     * @param dataLogin
     * @param typeBigImg
     */
    public static void setNickname(DataLogin dataLogin, TextView typeBigImg) {

        // A missing user hides the view instead of showing empty text, and the else branch
        // restores visibility for reused views.
        if (dataLogin == null) {
            typeBigImg.setVisibility(View.GONE);
        } else {
            typeBigImg.setVisibility(View.VISIBLE);
            typeBigImg.setText(dataLogin.getNickname());
        }

    }

    /***
     * 格式化直播开始时间
     * @param startTime
     * @param current
     * @return
     */
    private static String formatStartTime(long startTime, long current) {

        String result;
        // A positive difference means the start time has passed, so the full date-time is shown. A
        // zero or negative difference means the start is now or ahead, and the wording then
        // depends on the day count.
        long distanceTime = current - startTime;
        if (distanceTime > 0) {
            String time = TimeUtils.formatDateTime(startTime);
            result = time + StringResUtil.getString(R.string.start_live);
        } else {
            // If TimeUtils.daysBetween returns 0, the text is the today string, a space, the start
            // time without date or seconds, then the start-live suffix. A count of 1 gives the
            // tomorrow string built the same way. Any other count falls back to the full
            // date-time.
            int day = TimeUtils.daysBetween(current, startTime);
            if (0 == day) {
                result = StringResUtil.getString(R.string.today)
                        + " " + TimeUtils.formatTimeNoDateSecond(startTime) + StringResUtil.getString(R.string.start_live);
            } else if (1 == day) {
                result = StringResUtil.getString(R.string.tomorrow)
                        + " " + TimeUtils.formatTimeNoDateSecond(startTime) + StringResUtil.getString(R.string.start_live);
            } else {
                String timeNormal = TimeUtils.formatDateTime(startTime);
                result = timeNormal + StringResUtil.getString(R.string.start_live);
            }
        }
        return result;
    }
}

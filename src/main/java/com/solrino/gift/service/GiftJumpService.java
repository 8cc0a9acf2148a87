/*
 * Routes scheme-based navigation requests to gift screens. handleScheme compares the scheme with
 * six names, reads query parameters from the Uri, parses numeric ones with defaults when they are
 * absent, and starts the matching screen; parse failures are caught and logged, so nothing
 * launches. Its return value comes from the schemes map, not from whether a screen opened.
 * isSchemeExist answers from the same map, and release empties it, after which both report false
 * for every scheme.
 */
package com.solrino.gift.service;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import chat.GiftNavigator;

import com.solrino.collect.rank.gift.GiftRankNavigator;
import com.solrino.gift.giftcollect.GiftCollectBookActivity;
import com.solrino.gift.groupgift.GroupGiftContainerActivity;
import com.solrino.gift.groupgift.GroupGiftDesDetailsActivity;
import com.solrino.gift.groupgift.GroupGiftHomeContainerActivity;
import com.solrino.gift.groupgift.GroupGiftMyGroupActivity;
import com.solrino.gift.tarot.TarotFullScreenActivity;

import app.log.AppLogger;

import java.io.UnsupportedEncodingException;

/**
 * 礼物模块服务，用于模块间跳转功能
 */

public class GiftJumpService implements GiftNavigator {

    /**
     * Keys are the scheme names handleScheme dispatches on, each mapped to true; the capacity of 2
     * is only a hint, and the map grows to hold all six.
     */
    private final ArrayMap<String, Boolean> schemes = new ArrayMap<>(2);

    public GiftJumpService() {
        schemes.put("giftRankPage", true);//跳转礼物排行
        schemes.put("tarotBookPage", true);//跳转塔罗占卜
        schemes.put("groupGiftBook", true);//跳转包场礼物
        schemes.put("groupGiftBookDetails", true);//跳转包场礼物详情页
        schemes.put("myGroupGiftBook", true);//打开我的包场页面
        schemes.put("groupGiftBookShipList", true);//打开包场礼物清单页面
    }

    @Override
    public boolean handleScheme(Uri data, String scheme, Context context, String type) throws UnsupportedEncodingException {
        // Missing parameters default to 0, while a non-numeric value throws and is caught below;
        // for example, goodsId=12&type=1 calls jumpToGiftRankPage(context, 1, 12, 0, 0), with
        // giftType always 0.
        if (TextUtils.equals(scheme, "giftRankPage")) {
            String id = data.getQueryParameter("goodsId");
            String type1 = data.getQueryParameter("type");
            String sourcetype = data.getQueryParameter("sourcetype");
            try {
                long giftId = TextUtils.isEmpty(id) ? 0 : Long.parseLong(id);
                int type2 = TextUtils.isEmpty(type1) ? 0 : Integer.parseInt(type1);
                int sourceType = TextUtils.isEmpty(sourcetype) ? 0 : Integer.parseInt(sourcetype);
                jumpToGiftRankPage(context, type2, giftId, 0, sourceType);
            } catch (Exception e) {
                AppLogger.common("handleScheme data = " + data);
            }
        } else if (TextUtils.equals(scheme, "tarotBookPage")) {
            try {
                String catalogtId = data.getQueryParameter("tarotCatalogtId");//数据类型为long
                // An absent tarotCatalogtId opens the screen with 0.
                TarotFullScreenActivity.start(context, TextUtils.isEmpty(catalogtId) ? 0 : Long.parseLong(catalogtId));
            } catch (Exception e) {
                AppLogger.common("handleScheme data = " + data);
            }

        } else if (TextUtils.equals(scheme, "groupGiftBook")) {
            //跳转包场主页
            try {
                String sourceType = data.getQueryParameter("sourceType");
                // The group-gift schemes default a missing sourceType to -1, unlike the 0 default
                // used for giftRankPage.
                int nSourceType = TextUtils.isEmpty(sourceType) ? -1 : Integer.parseInt(sourceType);
                GroupGiftHomeContainerActivity.Companion.launch(context, nSourceType);
            } catch (Exception e) {
                AppLogger.common("handleScheme data = " + data);
            }
            
        } else if (TextUtils.equals(scheme, "groupGiftBookDetails")) {
            //跳转包场清单详情页
            try {
                String shipNoStr = data.getQueryParameter("shipNo");
                // A bad value in any of the three parameters aborts the whole launch, because all
                // three are parsed inside one try block.
                long shipNo = TextUtils.isEmpty(shipNoStr) ? 0 : Long.parseLong(shipNoStr);
                String groupActivityIdStr = data.getQueryParameter("groupActivityId");
                long groupActivityId = TextUtils.isEmpty(groupActivityIdStr) ? 0 : Long.parseLong(groupActivityIdStr);
                String sourceType = data.getQueryParameter("sourceType");
                int nSourceType = TextUtils.isEmpty(sourceType) ? -1 : Integer.parseInt(sourceType);
                GroupGiftDesDetailsActivity.Companion.launch(context, shipNo, groupActivityId, nSourceType);
            } catch (Exception e) {
                AppLogger.common("handleScheme data = " + data);
            }
         
        } else if (TextUtils.equals(scheme, "myGroupGiftBook")) {
            try {
                // The value read from the sourceType parameter is passed as the source type, with
                // an empty string as the third argument.
                String sTabPosition = data.getQueryParameter("sourceType");
                int sourceType = TextUtils.isEmpty(sTabPosition) ? -1 : Integer.parseInt(sTabPosition);
                GroupGiftMyGroupActivity.Companion.start(context , sourceType , "");
            } catch (Exception e) {
                AppLogger.common("handleScheme data = " + data);
            }
           
        } else if (TextUtils.equals(scheme, "groupGiftBookShipList")) {
            //跳转我的清单页
            try {
                String groupActivityIdStr = data.getQueryParameter("groupActivityId");
                // A missing groupActivityId becomes 0 and a missing sourceType becomes -1.
                long groupActivityId = TextUtils.isEmpty(groupActivityIdStr) ? 0 : Long.parseLong(groupActivityIdStr);
                String sourceType = data.getQueryParameter("sourceType");
                int nSourceType = TextUtils.isEmpty(sourceType) ? -1 : Integer.parseInt(sourceType);
                GroupGiftContainerActivity.Companion.launch(context, groupActivityId, nSourceType);
            } catch (Exception e) {
                AppLogger.common("handleScheme data = " + data);
            }
            
        }
        // A registered scheme returns true even when parsing threw and no screen opened; an
        // unknown scheme, or any scheme after release, returns false.
        Boolean result = schemes.get(scheme);
        return result != null && result;
    }

    @Override
    public boolean isSchemeExist(String scheme) {
        // After release empties the map, this returns false for every scheme.
        if (schemes.size() > 0) {
            return schemes.containsKey(scheme);
        }
        return false;
    }

    @Override
    public void jumpToGiftCollectBook(Context context, long giftId, long giftType) {
        // Delegates directly, with no argument checks.
        GiftCollectBookActivity.start(context, giftId, giftType);
    }


    @Override
    public void jumpToGiftRankPage(Context context, int type, long giftId, long giftType, int sourceType) {
        // Also reached from the giftRankPage branch of handleScheme.
        GiftRankNavigator.openGiftRankPage(context, type, giftId, giftType, sourceType);
    }

    @Override
    public void release() {
        // The branches in handleScheme compare strings directly, so after clearing they still
        // launch screens but return false.
        schemes.clear();
    }
}

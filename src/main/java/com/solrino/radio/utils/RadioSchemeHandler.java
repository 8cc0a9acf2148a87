/*
 * Implements RadioNavigator by turning route paths and their query parameters into screen
 * launches. It also forwards direct navigation calls to activity starters, the drama jumper and
 * the status checker. handleScheme compares the path with each known route in turn, parses ids
 * from the Uri, and launches only when the required values are present and positive. Its return
 * value comes from a separate whitelist filled in the constructor. release empties that whitelist,
 * after which isSchemeExist and handleScheme both report false for every path, though handleScheme
 * still dispatches the navigation.
 */
package com.solrino.radio.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentManager;

import chat.RadioNavigator;

import app.constants.RouteNames;

import com.alibaba.android.arouter.facade.Postcard;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.collect.rank.FeedingRankListActivity;
import com.solrino.collect.rank.RadioLeaderboardActivity;
import com.solrino.data.common.BizType;
import com.solrino.data.radio.DataRadioDetailJump;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.VoicePlayExtra;
import com.solrino.radio.active.ActiveContainerActivity;
import com.solrino.radio.category.RadioCategoryTabActivity;
import com.solrino.radio.detail.ActorListActivity;
import com.solrino.radio.multibuy.RadioMultiBuyManager;
import com.solrino.radio.multibuy.claim.RadioClaimActivity;
import com.solrino.radio.multibuy.mysend.RadioMySendActivity;
import com.solrino.radio.music.detail.AddMusicPlaylistDialog;
import com.solrino.radio.music.detail.CreateListenListFragment;
import com.solrino.radio.music.detail.MusicManagerActivity;
import com.solrino.radio.music.edit.EditMusicActivity;
import com.solrino.radio.play.autobuy.AutoBuyManagerActivity;
import com.solrino.radio.play.jump.RadioDramaJumper;
import com.solrino.radio.play.jump.RadioStatusChecker;
import com.solrino.radio.recommend.MusicContainerActivity;
import com.solrino.radio.recommend.RadioDramaScheduleListActivity;
import com.solrino.radio.recommend.RecommendContainerActivity;
import com.solrino.radio.recommend.RecommendMusicTabActivity;
import com.solrino.radio.role.RadioPopularityRoleActivity;
import com.solrino.radio.role.contributor.RoleContributorRankActivity;
import com.solrino.radio.role.popularity.RolePopularityRankActivity;
import com.solrino.radio.voice.VoicePlayDispatcher;
import com.solrino.router.jump.extra.RadioJumpExtra;

import router.UxRouter;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

@SuppressWarnings("SameParameterValue")
public class RadioSchemeHandler implements RadioNavigator {

    /**
     * Path whitelist. Only key presence and a TRUE value matter; every entry put here is TRUE.
     */
    private final ArrayMap<String, Boolean> schemeWhitelist = new ArrayMap<>(10);

    /**
     * Fills the whitelist once. A path that handleScheme should report as handled must be added
     * here as well as given a branch there.
     */
    public RadioSchemeHandler() {
        schemeWhitelist.put(RouteNames.radioDramaPlayRoute, true);
        schemeWhitelist.put(RouteNames.radioDramaDetailRoute, true);
        schemeWhitelist.put(RouteNames.radioDramaCategoryRoute, true);
        schemeWhitelist.put(RouteNames.radioDramaCatalogRoute, true);
        schemeWhitelist.put(RouteNames.feedingRankListRoute, true);
        schemeWhitelist.put(RouteNames.radioDramaRankRoute, true);
        schemeWhitelist.put(RouteNames.radioRoleHomepageRoute, true);
        schemeWhitelist.put(RouteNames.radioRoleContributionRankRoute, true);
        schemeWhitelist.put(RouteNames.radioRoleRankRoute, true);
        schemeWhitelist.put(RouteNames.musicListRoute, true);
        schemeWhitelist.put(RouteNames.musicHomeRoute, true);
        schemeWhitelist.put(RouteNames.radioDramaHomeRoute, true);
        schemeWhitelist.put("scheduleList", true);
        schemeWhitelist.put("activityHomeList", true);
        schemeWhitelist.put("musicManager", true);
        schemeWhitelist.put("radioAutoBuyManager", true);
        schemeWhitelist.put("radioVoiceDetail", true);
        schemeWhitelist.put("playListDetail", true);
        //兑奖页面
        schemeWhitelist.put("radioDramaClaim", true);
        //广播剧---我的赠送
        schemeWhitelist.put("radioDramaMyDonate", true);
    }

    /**
     * Opens the schedule list for this drama id.
     */
    @Override
    public void openRadioSubscribe(Context context, long radioId) {
        RadioDramaScheduleListActivity.launchWithDate(context, radioId);
    }

    /**
     * Opens the auto-buy manager screen, the same target as the "radioAutoBuyManager" path.
     */
    @Override
    public void openRadioHome(Context context) {
        AutoBuyManagerActivity.Starter.start(context);
    }

    /**
     * Passes the drama id and display source to the multi-buy manager's data request on the given
     * activity.
     */
    @Override
    public void openGiftPage(BaseActivity ac, long radioId, int displayFrom) {
        RadioMultiBuyManager.getInstance().requestMultiBuyData(ac, radioId, displayFrom);
    }

    /**
     * Opens the my-send screen for the given bound drama id.
     */
    @Override
    public void openRadioDetail(Context context, long bindRadioDramaId) {
        RadioMySendActivity.start(context, bindRadioDramaId);
    }

    /**
     * Builds a detail jump with the drama id, biz type and comment-anchor flag, then lets the
     * jumper open it.
     */
    @Override
    public void openRadioPlayer(Context context, long radioId, boolean isScrollToComment, int redirectBizType) {
        DataRadioDetailJump dataRadioDetailJump = new DataRadioDetailJump
                .Builder()
                .radioDramaId(radioId)
                .bizType(redirectBizType)
                .isAnchorToComment(isScrollToComment)
                .build();
        RadioDramaJumper.INSTANCE.jumpToRadioDetail(context, dataRadioDetailJump);
    }

    /**
     * Delegates to openRadioComment with fromPage 0 and an empty recommend source.
     */
    @Override
    public void openRadioEpisode(Context context, long radioDramaId, int redirectBizType) {
        openRadioComment(context, radioDramaId, 0, "", redirectBizType);
    }

    @Override
    public void openRadioCollect(Activity ac) {

    }

    /**
     * Same jumper path as openRadioPlayer, but carries fromPage and recommendSource and no comment
     * anchor.
     */
    @Override
    public void openRadioComment(Context context, long radioDramaId, int fromPage, String recommendSource, int redirectBizType) {
        DataRadioDetailJump dataRadioDetailJump = new DataRadioDetailJump
                .Builder()
                .radioDramaId(radioDramaId)
                .fromPage(fromPage)
                .bizType(redirectBizType)
                .recommendSource(recommendSource).build();
        RadioDramaJumper.INSTANCE.jumpToRadioDetail(context, dataRadioDetailJump);
    }

    @Override
    public void openRadioCategory(Context context, int categoryId, int labelId) {
        RadioCategoryTabActivity.startWithCategoryAndLabel(context, categoryId, labelId);
    }

    /**
     * Shows the create-listen-list fragment, always with argument 1.
     */
    @Override
    public void showRadioDialog(FragmentManager manager) {
        CreateListenListFragment.Companion.show(manager, 1);
    }

    @Override
    public void openRadioWithExtra(Context context, String resource, long setId, long radioId, RadioJumpExtra extra) {
        // Hands the request to the status checker with a null final argument.
        RadioStatusChecker.playListenList(context, resource, setId, radioId, extra, null);
    }

    @Override
    public void openRadioChapter(Context context, long radioId, long setId) {
        // Starts playback through the status checker; note the set id is passed before the drama
        // id.
        RadioStatusChecker.playDirectly(context, setId, radioId);
    }

    @SuppressWarnings("DuplicateBranchesInSwitch")
    @Override
    public boolean handleScheme(Uri uri, String path, Context context, String resourceName) throws UnsupportedEncodingException {
        boolean mapExist = true;
        // Play route: needs both radioDramaSetId and radioDramaId, otherwise nothing launches. The
        // optional chapterBizType decides between the voice dispatcher and the listen-list player.
        if (TextUtils.equals(path, RouteNames.radioDramaPlayRoute)) {
            String radioDramaSetId = uri.getQueryParameter("radioDramaSetId");
            String radioDramaId = uri.getQueryParameter("radioDramaId");
            String bizType = uri.getQueryParameter("bizType");
            String chapterBizTypeStr = uri.getQueryParameter("chapterBizType");
            if (!TextUtils.isEmpty(radioDramaSetId) && !TextUtils.isEmpty(radioDramaId)) {
                // A missing chapterBizType counts as 0, which sends the request to the listen-list
                // player unless 0 equals the VOICE code.
                int chapterBizType = TextUtils.isEmpty(chapterBizTypeStr) ? 0 : Integer.parseInt(chapterBizTypeStr);
                if (BizType.VOICE.getCode() == chapterBizType) {
                    // Voice chapters go through the dispatcher with the caller's context, page
                    // name and both ids. The bizType parameter is not read on this branch.
                    VoicePlayExtra extra = new VoicePlayExtra();
                    extra.setAction(4099);
                    extra.setContext(context);
                    extra.setPageName(resourceName);
                    extra.setRadioId(Long.parseLong(radioDramaId));
                    extra.setSetId(Long.parseLong(radioDramaSetId));
                    VoicePlayDispatcher.getInstance().dispatch(extra);
                } else {
                    RadioJumpExtra jumpExtra = RadioJumpExtra.build();

                    // The biz type is set on the jump extra only when present, otherwise the extra
                    // keeps whatever RadioJumpExtra.build gives it.
                    if (!TextUtils.isEmpty(bizType)) {
                        jumpExtra.setBizType(Integer.parseInt(bizType));
                    }

                    RadioStatusChecker.playListenList(context, resourceName,
                            Long.parseLong(radioDramaSetId), Long.parseLong(radioDramaId),
                            jumpExtra, null);
                }
            }
        } else if (TextUtils.equals(path, RouteNames.radioDramaDetailRoute)) {
            String radioDramaId = uri.getQueryParameter("radioDramaId");
            String bizType = uri.getQueryParameter("bizType");
            String popViewType = uri.getQueryParameter("popViewType");
            // Only the id is trimmed before parsing. A missing bizType defaults to the RADIO_DRAMA
            // code and a missing popViewType to 0.
            if (!TextUtils.isEmpty(radioDramaId)) {
                long radioId = Long.parseLong(radioDramaId.trim());
                int redirectBizType = TextUtils.isEmpty(bizType) ?
                        BizType.RADIO_DRAMA.getCode() : Integer.parseInt(bizType);
                int popupViewType = TextUtils.isEmpty(popViewType) ?
                        0 : Integer.parseInt(popViewType);
                // A zero or negative id or biz type drops the request silently, for example
                // radioDramaId=0 or bizType=-1.
                if (radioId > 0 && redirectBizType > 0) {
                    DataRadioDetailJump dataRadioDetailJump = new DataRadioDetailJump
                            .Builder()
                            .radioDramaId(radioId)
                            .bizType(redirectBizType)
                            .popViewType(popupViewType)
                            .build();
                    RadioDramaJumper.INSTANCE.jumpToRadioDetail(context, dataRadioDetailJump);
                }
            }
        } else if (TextUtils.equals(path, RouteNames.radioDramaCategoryRoute)) {
            String categoryParam = uri.getQueryParameter("categoryId");
            int category = TextUtils.isEmpty(categoryParam) ?
                    0 : Integer.parseInt(categoryParam);
            // A missing categoryId opens the category page with category 0.
            RadioCategoryTabActivity.startWithCategory(context, category);
        } else if (TextUtils.equals(path, RouteNames.feedingRankListRoute)) {
            String donateRadioId = uri.getQueryParameter("radioId");
            if (!TextUtils.isEmpty(donateRadioId)) {
                long radioId = Long.parseLong(donateRadioId);
                if (radioId > 0) {
                    FeedingRankListActivity.launch(context, radioId);
                }
            }
        } else if (TextUtils.equals(path, RouteNames.radioDramaRankRoute)) {
            String rankType = uri.getQueryParameter("rankId");
            String rankModelType = uri.getQueryParameter("subRankId");
            String tabType = uri.getQueryParameter("tabType");
            // Missing rankId and subRankId become 0, and a missing tabType becomes 2.
            RadioLeaderboardActivity.launchWithParams(context,
                    TextUtils.isEmpty(rankType) ? 0 : Integer.parseInt(rankType),
                    TextUtils.isEmpty(rankModelType) ? 0 : Integer.parseInt(rankModelType),
                    TextUtils.isEmpty(tabType) ? 2 : Integer.parseInt(tabType));
        } else if (TextUtils.equals(path, RouteNames.radioRoleHomepageRoute)) {
            String roleId = uri.getQueryParameter("roleId");
            // The role id parsed here must be above 0 before the role page opens. The
            // contribution-rank branch below applies the same rule.
            if (!TextUtils.isEmpty(roleId)) {
                long rankId = Long.parseLong(roleId);
                if (rankId > 0) {
                    RadioPopularityRoleActivity.start(context, rankId);
                }
            }
        } else if (TextUtils.equals(path, RouteNames.radioRoleContributionRankRoute)) {
            String roleId = uri.getQueryParameter("roleId");
            if (!TextUtils.isEmpty(roleId)) {
                long rankId = Long.parseLong(roleId);
                if (rankId > 0) {
                    RoleContributorRankActivity.start(context, rankId);
                }
            }
        } else if (TextUtils.equals(path, RouteNames.radioRoleRankRoute)) {
            // This rank branch reads "radioId", not "roleId", and also needs it above 0.
            String radioId = uri.getQueryParameter("radioId");
            if (!TextUtils.isEmpty(radioId)) {
                long rankId = Long.parseLong(radioId);
                if (rankId > 0) {
                    RolePopularityRankActivity.start(context, rankId);
                }
            }
        } else if (TextUtils.equals(path, RouteNames.musicListRoute)) {
            String id = uri.getQueryParameter("id");
            // A missing id opens the music tab with id 0.
            RecommendMusicTabActivity.start(context,
                    TextUtils.isEmpty(id) ? 0 : Long.parseLong(id));
        } else if (TextUtils.equals(path, RouteNames.musicHomeRoute)) {
            MusicContainerActivity.launch(context);
        } else if (TextUtils.equals(path, RouteNames.radioDramaHomeRoute)) {
            RecommendContainerActivity.launch(context);
        } else if (TextUtils.equals(path, "activityHomeList")) {
            ActiveContainerActivity.launch(context);
        } else if (TextUtils.equals(path, "scheduleList")) {
            // dataNode and selectType default to 0 and title to empty text when absent.
            String dataNode = uri.getQueryParameter("dataNode");
            String selectType = uri.getQueryParameter("selectType");
            String cate = uri.getQueryParameter("title");
            String title = "";
            if (!TextUtils.isEmpty(cate)) {
                // The title, already decoded once by getQueryParameter, is passed through
                // URLDecoder as UTF-8, so percent sequences still left in it are decoded as well.
                title = URLDecoder.decode(cate, "UTF-8");
            }
            RadioDramaScheduleListActivity.start(context,
                    TextUtils.isEmpty(dataNode) ? 0 : Long.parseLong(dataNode),
                    TextUtils.isEmpty(selectType) ? 0 : Integer.parseInt(selectType), title);
        } else if (TextUtils.equals(path, "musicManager")) {
            String type = uri.getQueryParameter("type");
            if (!TextUtils.isEmpty(type)) {
                int listenListType = Integer.parseInt(type);
                // Type 1 opens the default list. Type 2 opens an owner's list and needs both ids
                // above 0. Type 3 opens a listen list and needs its id above 0. Any other type opens
                // nothing.
                if (listenListType == 1) {
                    MusicManagerActivity.Launcher.startMyPlaylist(context);
                } else if (listenListType == 2) {
                    String listenListIdStr = uri.getQueryParameter("listenListId");
                    String ownerIdStr = uri.getQueryParameter("ownerId");
                    long listenListId = !TextUtils.isEmpty(listenListIdStr) ? Long.parseLong(listenListIdStr) : 0;
                    long ownerId = !TextUtils.isEmpty(ownerIdStr) ? Long.parseLong(ownerIdStr) : 0;
                    if (listenListId > 0 && ownerId > 0) {
                        MusicManagerActivity.Launcher.startWithOwner(context, listenListId, ownerId);
                    }
                } else if (listenListType == 3) {
                    String listenListIdStr = uri.getQueryParameter("listenListId");
                    long listenListId = !TextUtils.isEmpty(listenListIdStr) ? Long.parseLong(listenListIdStr) : 0;
                    if (listenListId > 0) {
                        MusicManagerActivity.Launcher.startWithListId(context, listenListId);
                    }
                }
            }
        } else if (TextUtils.equals(path, "radioAutoBuyManager")) {
            AutoBuyManagerActivity.Starter.start(context);
        } else if (TextUtils.equals(path, "radioVoiceDetail")) {
            // Voice detail needs both ids. It opens the detail jump with the VOICE biz type and
            // the set id, unlike the plain detail route.
            String setId = uri.getQueryParameter("radioDramaSetId");
            String radioDramaId = uri.getQueryParameter("radioDramaId");
            if (!TextUtils.isEmpty(setId) && !TextUtils.isEmpty(radioDramaId)) {

                DataRadioDetailJump dataRadioDetailJump = new DataRadioDetailJump
                        .Builder()
                        .radioDramaId(Long.parseLong(radioDramaId))
                        .radioSetId(Long.parseLong(setId))
                        .bizType(BizType.VOICE.getCode())
                        .build();
                RadioDramaJumper.INSTANCE.jumpToRadioDetail(context, dataRadioDetailJump);
            }
        } else if (TextUtils.equals(path, "playListDetail")) {
            String contentId = uri.getQueryParameter("contentId");
            String type = uri.getQueryParameter("type");
            String tagType = uri.getQueryParameter("tagType");
            // Needs contentId and type. The router postcard for "/voice/voice_list" carries them
            // as key_id and key_type, and key_tag_type is added only when tagType is present.
            if (!TextUtils.isEmpty(contentId) && !TextUtils.isEmpty(type)) {
                int typeInt = Integer.parseInt(type);
                long id = Long.parseLong(contentId);
                Postcard postcard = UxRouter.getInstance().buildPostcard("/voice/voice_list")
                        .withLong("key_id", id)
                        .withInt("key_type", typeInt);
                if (!TextUtils.isEmpty(tagType)) {
                    postcard.withInt("key_tag_type", Integer.parseInt(tagType));
                }
                postcard.navigation();
            }
        } else if (TextUtils.equals(path, "radioDramaClaim")) {
            // The gift code comes from the raw-query reader below, not from getQueryParameter. The
            // claim page opens even when the code is missing, with a null or empty code.
            String claimCode = getQueryParam(uri, "giftCode");
            RadioClaimActivity.start(context, claimCode);
        } else if (TextUtils.equals(path, "radioDramaMyDonate")) {
            // The drama id is read from "radioDramaId" and must be above 0 before the my-send page
            // opens.
            String dataNode = uri.getQueryParameter("radioDramaId");
            if (!TextUtils.isEmpty(dataNode)) {
                long dramaId = Long.parseLong(dataNode);
                if (dramaId > 0) {
                    RadioMySendActivity.start(context, dramaId);
                }
            }
        }
        // The result depends only on whitelist membership, not on whether a branch above launched
        // anything. So a whitelisted path with missing or non-positive ids still returns true. A
        // path absent from the whitelist returns false even if a branch above matched it.
        Boolean contained = schemeWhitelist.get(path);
        if (contained == null || !contained) {
            mapExist = false;
        }
        return mapExist;
    }

    @Override
    public void openRadioDrama(Context context, DataRadioDrama publishedDrama) {
        EditMusicActivity.Launcher.start(context, publishedDrama);
    }

    @Override
    public void openRadioDetailJump(Context context, DataRadioDetailJump dataRadioDetailJump) {
        RadioDramaJumper.INSTANCE.jumpToRadioDetail(context, dataRadioDetailJump);
    }

    @Override
    public boolean isSchemeExist(String path) {
        // An empty whitelist, as after release, makes this return false for every path. Otherwise
        // it is plain key presence.
        if (schemeWhitelist != null && schemeWhitelist.size() > 0) {
            return schemeWhitelist.containsKey(path);
        }
        return false;
    }

    @Override
    public void openRadioSearch(Context context, String radioName, long offset, int redirectBizType) {
        ActorListActivity.startWithBizType(context, radioName, offset, redirectBizType);
    }

    @Override
    public void showRadioList(Context context, FragmentManager fm, List<Long> radioIds, int ownId) {
        // Any null context, manager or id list skips the dialog. Otherwise it is shown only
        // through showIfLoggedIn.
        if (null != context && null != fm && null != radioIds) {
            AddMusicPlaylistDialog dialog = AddMusicPlaylistDialog.Companion.newInstance(radioIds, ownId);
            dialog.showIfLoggedIn(fm, context);
        }
    }

    /**
     * Scans the raw encoded query so the value is decoded exactly once, with Uri.decode. Null Uri
     * or empty key returns null. Any exception returns an empty string.
     */
    public String getQueryParam(Uri uri, String key) {
        try {
            if (null == uri || TextUtils.isEmpty(key)) {
                return null;
            }
            // With no raw query, this falls back to the platform lookup, which returns null for a
            // missing key.
            String query = uri.getEncodedQuery();
            if (TextUtils.isEmpty(query)) {
                return uri.getQueryParameter(key);
            }
            String[] parts = query.split("&");
            for (String part : parts) {
                // The split stops at the first "=", so "giftCode=a=b" yields key "giftCode" and
                // value "a=b". A part with no "=" is skipped.
                String[] pair = part.split("=", 2);
                if (pair.length == 2) {
                    // Keys are compared while still encoded, and the first matching pair wins. For
                    // "giftCode=A%20B&giftCode=C" the result is "A B".
                    if (pair[0].equals(key)) {
                        return Uri.decode(pair[1]);
                    }
                }
            }
            // Reached when no pair matched, so a missing key again ends as the platform lookup's
            // result.
            return uri.getQueryParameter(key);
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void openRadioRank(Context context, long radioId) {
        // Opens the popularity-role page with the drama id in the role-id slot.
        RadioPopularityRoleActivity.start(context, radioId);
    }

    @Override
    public void openRadioRecord(Context context) {
        // Opens the user's own playlist in the music manager.
        MusicManagerActivity.Launcher.startMyPlaylist(context);
    }

    @Override
    public void release() {
        // Only the whitelist is emptied. handleScheme still dispatches afterwards but returns
        // false for every path.
        schemeWhitelist.clear();
    }
}

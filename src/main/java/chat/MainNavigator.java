package chat;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import account.ServiceHub;
import app.feed.FeedPageType;
import app.scheme.SchemeHandler;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.data.adv.DataAdvertInfo;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.data.column.DataColumnInfo;
import com.solrino.data.login.LoginGuideParamModel;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.data.splash.DataSplash;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.video.DataLocalBlackScene;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.router.jump.extra.ImagePreviewData;
import com.solrino.unitydata.TimelineItemResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 主导航器
 */
public interface MainNavigator extends SchemeHandler {

    void openMain(Context context);

    void openWebView(Context context, String url);

    /**
     * Starts the app from its splash page with the scheme to open once it is up.
     */
    void launchFromScheme(Context context, String scheme);

    boolean isLoggedIn();

    /**
     * Whether the page in front is a live room (the main login guide does not pop up over it).
     */
    default boolean isLiveRoomOpening() {
        Activity top = ServiceHub.getInstance().getCommonExpandService().getActivity();
        return top != null && ServiceHub.getInstance().getLiveModuleService().isLiveStreamingActivity(top);
    }

    void openLoginGuide(Activity activity, boolean isFromLogout, boolean showScan, LoginGuideParamModel model);



    void openSettings(Context context, boolean showWentai, int tabIndex);

    void openSettingsPage(Activity activity);

    void openNotice(Context context);

    /**
     * Opens MainActivity at the tab position and the named sub-tab ("main_square", "main_group" ...).
     */
    void launchMain(Context context, boolean animOut, int position, String subTab, int subTabIndex);

    /**
     * MainActivity at the tab position, with no sub-tab named.
     */
    default void launchMain(Context context, boolean animOut, int position) {
        launchMain(context, animOut, position, "", 0);
    }

    void launchGroupList(Context context, int groupType, long classificationId, int groupId, String classificationName);

    /**
     * Opens MainActivity at the tab position with the scheme it is to handle.
     */
    void jumpToMain(Context context, boolean animOut, int position, String scheme);

    void openTopicDetail(Context context, long topicId, String params, int flag);

    void openUserProfile(Context context, DataLogin userData);

    /**
     * Opens the column (category) detail page; skipTab 0 is the column itself, 1 its "more" list.
     */
    void jumpToColumn(Context context, long columnId, int skipTab);

    void openUserHomepage(Context context, long userId);

    void openPersonalPage(Context context, long userId, boolean isSelf, String source, int pageType);


    void openProfileEdit(Context context);

    void openGroupChat(Context context, long groupId, String params);

    void openUserCard(Context context, long userId);

    void launchSetPassword(Context context, String title, String phone, int areaCode, boolean needReLogin);

    void openChatRoom(Context context, DataChatRoomInfo roomInfo, int roomType);

    void openLaunchPage(Activity activity, boolean isFromBackground);

    void openSplash(Activity activity, DataSplash splashData, DataAdvertInfo advertData);

    void openGuide(Context context);

    void openGroupChat(Context context, DataChatRoomInfo roomInfo, String source, int requestCode);

    /**
     * Same parameter list as openVideoFeed, so a call sent to the wrong one still compiles.
     */
    void openVideoPlayer(Activity activity, TimelineItemResp timeline, DataHomeVideoContent video, DataLogin userData, int position, DataLocalBlackScene blackScene, String from, boolean flag);

    void openVideoFeed(Activity activity, TimelineItemResp timeline, DataHomeVideoContent video, DataLogin userData, int position, DataLocalBlackScene blackScene, String from, boolean flag);

    void jumpToVideoScene(Activity activity, TimelineItemResp timeline, DataHomeVideoContent video, DataLogin userData, int position, DataLocalBlackScene blackScene, String from, boolean autoPlay);


    /**
     * position is a long here, while totalCount, index and replyCount are ints.
     */
    void openTimelineItem(Activity activity, TimelineItemResp timeline, long position, FeedPageType pageType, int totalCount, int index, int replyCount, boolean hasImage);

    /**
     * Requires a concrete ArrayList; a value typed only as List will not compile.
     */
    void openImageGallery(Context context, ArrayList<ImagePreviewData> images, int selectedIndex, String params);

    /**
     * isCornerImg is a boxed Boolean, so null can be passed. Unboxing a null throws
     * NullPointerException.
     */
    void openImagePreview(Context context, ArrayList<ImagePreviewData> images, int selectedIndex, String params, Boolean isCornerImg);

    /**
     * The preview without the corner-image flag (ImagePreviewHelper and the chat list call it so).
     */
    default void openImagePreview(Context context, ArrayList<ImagePreviewData> images, int selectedIndex, String params) {
        openImagePreview(context, images, selectedIndex, params, false);
    }

    void openSplashDetail(Activity activity, DataSplash splashData);

    /**
     * The page where a new user completes the profile (register), with the page it came from.
     */
    void openRegisterPage(Activity activity, String sourcePage);

    /**
     * The same page opened in a new task of its own, for a new user coming from the splash.
     */
    void launchNewUserGuide(Activity activity, String sourcePage);

    /**
     * Context is the third parameter here, not the first as in the other methods.
     */
    void openPrivacyPage(boolean hasAgreed, boolean isRegister, Context context, String url);

    /**
     * Fetches the push switches and stores them; source names the page that asks.
     */
    void navigateToPage(Context context, String source);

    void openCollection(Context context, long collectionId, String params, int flag);

    void openSearch(Context context);

    void openSearch(Context context, String content);

    void openLiveCorridor(Context context);

    /**
     * Opens the page of the tag (category label) with the given id.
     */
    void openTagPage(Context context, long tagId);

    void openMyQuestion(Context context);

    /**
     * Opens the settings page on keeping playback alive in the background (battery optimisation).
     */
    void jumpBackgroundOptimizationPage(Context context);

    /**
     * Opens the wallet recharge page for the account, with the recharge source scene.
     */
    void openRecharge(Context context, long accountId, int sourceScene, boolean hasChargeAct);

    void openCreateGroupChat(Context context, int groupId);

    void openTaskCenter(Context context);

    void openHelp(Context context);

    void openNotifySetting(Context context);

    void openFeedback(Context context);

    void openAdvert(Activity activity, DataAdvertInfo advertData);

    void openCustomerService(Activity activity);

    /**
     * Opens phone binding. type and flag go to BindPhoneNumberActivity.start as they are.
     */
    void openBindPhoneNumber(Activity activity, int type, boolean flag);

    /**
     * Opens account cancellation (the settings row "Logoff").
     */
    void openLogoff(Activity activity);

    void openColumnDetail(Activity activity, int columnType, DataColumnInfo columnData);

    void openAlbum(Activity activity, int requestCode);

    void openMessageCenter(Context context);

    /**
     * Opens MainActivity on the home tab with the live sub-tab.
     */
    void jumpToLiveHome(Context context);

    void openFragmentDetail(FragmentActivity activity, long fragmentId, String params);

    /**
     * Shows the image at the url full screen.
     */
    void previewImage(BaseActivity activity, String url);

    /**
     * All five rank methods share the shape (Context, int, int, List). In showSortedRankList the
     * third argument is sortType, not style.
     */
    void showRankDialog(Context context, int type, int style, List<DataRankTabResp> data);

    void showRankPage(Context context, int type, int style, List<DataRankTabResp> data);

    void showRankList(Context context, int type, int style, List<DataRankTabResp> data);

    void showSortedRankList(Context context, int type, int sortType, List<DataRankTabResp> data);

    void showRankTabs(Context context, int type, int style, List<DataRankTabResp> data);

}

/*
 * Implements MainNavigator for the app's main screens on top of BaseJumpRouter. Most methods have
 * empty bodies, so a call returns without starting an activity, and the query methods give fixed
 * answers. The one method that passes work on, onResult, hands this router, the context and the
 * result code to SchemeDispatch.dispatch. Scheme checks, scheme handling and release come
 * unchanged from BaseJumpRouter, which reports no scheme as existing or handled. The class keeps
 * no fields, so instances share no state and need no call order.
 */
package app.jump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.feed.FeedPageType;
import app.scheme.SchemeDispatch;
import chat.MainNavigator;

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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Declared final, so the behavior here cannot be replaced by subclassing; any change to these
 * navigation answers has to be made in this class.
 */
public final class AppJumpRouter extends BaseJumpRouter implements MainNavigator {
    /**
     * Neither the activity nor the advert data is read, so a null advert raises no error and
     * nothing is opened.
     */
    @Override
    public void openAdvert(@Nullable Activity activity, @Nullable DataAdvertInfo data) {
    }


    /**
     * Empty, so a request for the main screen returns at once and the current screen stays as it
     * is.
     */
    @Override
    public void openMain(@Nullable Context context) {
    }

    @Override
    public void openUserProfile(@Nullable Context context, @Nullable DataLogin userInfo) {
    }

    /**
     * The user id is not range-checked; zero or negative ids are accepted and ignored like any
     * other value.
     */
    @Override
    public void openUserHomepage(@Nullable Context context, long userId) {
    }

    @Override
    public void openCreateGroupChat(@Nullable Context context, int groupId) {
    }

    /**
     * defIndex is not validated, so an out-of-range index causes no error here.
     */
    @Override
    public void openChatRoom(@Nullable Context context, @Nullable DataChatRoomInfo roomInfo, int defIndex) {
    }

    @Override
    public void openRegisterPage(@Nullable Activity activity, @Nullable String sourcePage) {
    }

    @Override
    public void previewImage(@Nullable BaseActivity activity, @Nullable String url) {
    }

    /**
     * Always answers false, whatever the session holds, so any code that branches on this method
     * takes its logged-out path.
     */
    @Override
    public boolean isLoggedIn() {
        return false;
    }

    @Override
    public void jumpBackgroundOptimizationPage(@Nullable Context context) {
    }

    /**
     * accountId, sourceScene and hasChargeAct are all ignored, so no recharge page opens for any
     * combination of them.
     */
    @Override
    public void openRecharge(@Nullable Context context, long accountId, int sourceScene, boolean hasChargeAct) {
    }

    @Override
    public void openWebView(@Nullable Context context, @Nullable String url) {
    }

    /**
     * The scheme string is neither parsed nor passed on; of this class's methods, only onResult
     * reaches SchemeDispatch.
     */
    @Override
    public void launchFromScheme(@Nullable Context context, @Nullable String scheme) {
    }

    @Override
    public void launchNewUserGuide(@Nullable Activity activity, @Nullable String sourcePage) {
    }

    @Override
    public void launchGroupList(@Nullable Context context, int groupType, long classificationId, int groupId, @Nullable String classificationName) {
    }

    public void openUserName(@Nullable Context context, @Nullable String url) {
    }

    @Override
    public void openMessageCenter(@Nullable Context context) {
    }

    @Override
    public void jumpToLiveHome(@Nullable Context context) {
    }

    @Override
    public void openTopicDetail(@Nullable Context context, long topicId, @Nullable String source, int requestCode) {
    }

    @Override
    public void openSearch(@Nullable Context context) {
    }

    /**
     * Overload of openSearch that also takes the search text; both overloads are empty, so the
     * text is dropped even when it is non-null.
     */
    @Override
    public void openSearch(@Nullable Context context, @Nullable String content) {
    }


    /**
     * position and subTabIndex get no bounds check and subTab may be null; all of them are
     * ignored.
     */
    @Override
    public void launchMain(@Nullable Context context, boolean animOut, int position, @Nullable String subTab, int subTabIndex) {
    }

    /**
     * requestCode is a nullable boxed Boolean here; because it is never read, passing null cannot
     * cause an unboxing exception.
     */
    @Override
    public void openImagePreview(@Nullable Context context, @Nullable ArrayList<ImagePreviewData> dataList, int position, @Nullable String imgUrl, @Nullable Boolean requestCode) {
    }

    @Override
    public void openAlbum(@Nullable Activity activity, int requestCode) {
    }

    @Override
    public void openCustomerService(@Nullable Activity activity) {
    }

    @Override
    public void openBindPhoneNumber(@Nullable Activity activity, int type, boolean flag) {
    }

    @Override
    public void openLogoff(@Nullable Activity activity) {
    }

  

   

   
    @Override
    public void openSettingsPage(@Nullable Activity activity) {
    }

    public void openAgreement(@Nullable Context context) {
    }

    @Override
    public void openColumnDetail(@Nullable Activity activity, int position, @Nullable DataColumnInfo columnInfo) {
    }

    /**
     * First of two openGroupChat overloads; this one takes room info, a source and a request code,
     * and the other takes a long key and a name.
     */
    @Override
    public void openGroupChat(@Nullable Context context, @Nullable DataChatRoomInfo roomInfo, @Nullable String source, int requestCode) {
    }

    @Override
    public void openImageGallery(@Nullable Context context, @Nullable ArrayList<ImagePreviewData> dataList, int position, @Nullable String imgUrl) {
    }

   

    @Override
    public void openNotice(@Nullable Context context) {
    }

    @Override
    public void openFeedback(@Nullable Context context) {
    }

    /**
     * Context is the third parameter here rather than the first; both flags and the url are
     * ignored.
     */
    @Override
    public void openPrivacyPage(boolean isPrivacy, boolean isShowTitle, @Nullable Context context, @Nullable String url) {
    }

    @Override
    public void navigateToPage(@Nullable Context context, @Nullable String source) {
    }

    @Override
    public void launchSetPassword(@Nullable Context context, @Nullable String title, @Nullable String phone, int areaCode, boolean needReLogin) {
    }

    @Override
    public void openLiveCorridor(@Nullable Context context) {
    }

    @Override
    public void openTagPage(@Nullable Context context, long tagId) {
    }

    @Override
    public void openPersonalPage(@Nullable Context context, long anchorId, boolean isSelf, @Nullable String source, int type) {
    }

    @Override
    public void openUserCard(@Nullable Context context, long uid) {
    }


    @Override
    public void openTaskCenter(@Nullable Context context) {
    }

    /**
     * Second openGroupChat overload; like the first it is empty, so the key and name are not used.
     */
    @Override
    public void openGroupChat(@Nullable Context context, long key, @Nullable String name) {
    }
 
    /**
     * onError, onStart and onFinish are all empty, so an exception passed to onError is neither
     * logged nor rethrown.
     */
    @Override
    public void onError(@Nullable Exception exception) {
    }

    @Override
    public void onStart(@Nullable Context context) {
    }

    @Override
    public void onFinish() {
    }

  

    /**
     * The five rank methods from here to showRankDialog share one parameter list and all have
     * empty bodies, so which one a caller picks makes no observable difference.
     */
    @Override
    public void showSortedRankList(@Nullable Context context, int rankId, int subRankId, @Nullable List<DataRankTabResp> resp) {
    }

    @Override
    public void showRankPage(@Nullable Context context, int rankId, int subRankId, @Nullable List<DataRankTabResp> resp) {
    }

    @Override
    public void showRankList(@Nullable Context context, int rankId, int subRankId, @Nullable List<DataRankTabResp> resp) {
    }

    @Override
    public void showRankTabs(@Nullable Context context, int rankId, int subRankId, @Nullable List<DataRankTabResp> resp) {
    }

    @Override
    public void showRankDialog(@Nullable Context context, int rankId, int subRankId, @Nullable List<DataRankTabResp> resp) {
    }

   
    

   

    /**
     * The splash and advert responses are both ignored, so null values for either are accepted.
     */
    @Override
    public void openSplash(@Nullable Activity activity, @Nullable DataSplash splashResp, @Nullable DataAdvertInfo advertResp) {
    }

    @Override
    public void openSplashDetail(@Nullable Activity activity, @Nullable DataSplash splashResp) {
    }

   

    @Override
    public void openLaunchPage(@Nullable Activity activity, boolean isHot) {
    }

    @Override
    public void openGuide(@Nullable Context context) {
    }

    /**
     * Returns false for every intent, null included, which reports the intent as not handled.
     */
    @Override
    public boolean handleIntent(@Nullable Activity activity, @Nullable Intent intent) {
        return false;
    }

  
   

    public void openNewsPage(@Nullable Activity activity, int page, boolean isHot) {
    }

    @Override
    public void openTimelineItem(@Nullable Activity activity, @Nullable TimelineItemResp response, long authorId, @Nullable FeedPageType contentFrom, int position, int menuVisibility, int groupPosition, boolean isShared) {
    }

    /**
     * openVideoPlayer, jumpToVideoScene and openVideoFeed take the same eight parameter types and
     * differ only in the name of the last boolean; all three are empty.
     */
    @Override
    public void openVideoPlayer(@Nullable Activity activity, @Nullable TimelineItemResp response, @Nullable DataHomeVideoContent resp, @Nullable DataLogin userInfo, int pageFrom, @Nullable DataLocalBlackScene blackScene, @Nullable String rankId, boolean markAsRec) {
    }

    @Override
    public void jumpToVideoScene(@Nullable Activity activity, @Nullable TimelineItemResp response, @Nullable DataHomeVideoContent resp, @Nullable DataLogin userInfo, int pageFrom, @Nullable DataLocalBlackScene blackScene, @Nullable String rankId, boolean autoPlay) {
    }

    @Override
    public void openVideoFeed(@Nullable Activity activity, @Nullable TimelineItemResp response, @Nullable DataHomeVideoContent resp, @Nullable DataLogin userInfo, int pageFrom, @Nullable DataLocalBlackScene blackScene, @Nullable String rankId, boolean markAsRec) {
    }

   
    public void openFollowList(@Nullable Context context) {
    }

   
    @Override
    public void openSettings(@Nullable Context context, boolean ableFollow, int position) {
    }

    @Override
    public void jumpToColumn(@Nullable Context context, long columnId, int skipTab) {
    }

   
        @NotNull
    @Override
    public String extractScheme(@Nullable Intent intent) {
        return "";
    }
   
 
    @Override
    public void onResult(Context context, int result) {
        SchemeDispatch.dispatch(this, context, result);
    }

    /**
     * Takes a FragmentActivity rather than a plain Activity; topicId and source are ignored.
     */
    @Override
    public void openFragmentDetail(@Nullable FragmentActivity activity, long topicId, @Nullable String source) {

    }

    @Override
    public void openMyQuestion(@Nullable Context context) {
    }

    @Override
    public void openCollection(@Nullable Context context, long subId, @Nullable String source, int from) {
    }

    /**
     * Close to launchMain but takes a scheme string instead of a sub-tab; both are empty.
     */
    @Override
    public void jumpToMain(@Nullable Context context, boolean animOut, int position, @Nullable String scheme) {
    }

    @Override
    public void openHelp(@Nullable Context context) {
    }

    @Override
    public void openNotifySetting(@Nullable Context context) {
    }

 
    public void openVideoDetail(@Nullable Context context, int requestCode, long source, int actionType, @Nullable String invite) {
    }

    @Override
    public void openLoginGuide(@Nullable Activity activity, boolean isLogin, boolean logCenter, @Nullable LoginGuideParamModel paramModel) {
    }

    @Override
    public void openProfileEdit(@Nullable Context context) {
    }
}

/*
 * Backs the profile editing screen. It caches the signed-in account and its character data at
 * init, fetches a fresh profile from the server, and turns picker selections into server updates.
 * Height, sound ray and nickname choices go through submitUserCharacter, which copies the chosen
 * value into the cached userCharacter only after the server reports success. Birthday, avatar,
 * background and gender go through updateUserInfo2, which refreshes the login service and posts a
 * sticky UserInfoHolder event. Tag lists from loadUserTags are kept so that later index-based
 * selections can be resolved, and init is expected to run before the other methods.
 */
package com.solrino.person.edit;

import android.content.Context;
import android.text.TextUtils;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.BaseHeader;
import com.solrino.base.network.BaseResponse;
import com.solrino.base.utils.app.AppUtils;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.person.DataBackgroundPicResp;
import com.solrino.data.user.DataUserTagList;
import com.solrino.data.user.UpdateUserInfoData;
import com.solrino.data.user.UserCharacterResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.network.response.ResponseMeUser;
import com.solrino.response.ResponseConfiguration;
import com.solrino.response.ResponseUseDecorationResult;
import com.solrino.response.ResponseUser;
import com.solrino.response.ResponseUserTagList;
import com.solrino.sharedbox.utils.UserTypeChecker;

import java.util.ArrayList;
import java.util.List;

import app.event2.UserInfoHolder;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import app.network.ApiClient;
import account.ServiceHub;
import api.facade.PersonApiClient;

public class EditUserInfoPresenter extends BasePresenter2<EditUserInfoView> {
    /**
     * Height range in centimetres offered by the picker. With the leading confidentiality entry
     * the list has 62 options: index 1 is 140cm and index 61 is 200cm.
     */
    private static final int MIN_HEIGHT_CM = 140;
    private static final int MAX_HEIGHT_CM = 200;
    /**
     * Cached account from the account service. init replaces a missing account with an empty
     * DataLogin, so it is non-null afterwards.
     */
    private DataLogin account;
    /**
     * Chosen height in cm, or -1 when the confidentiality option is picked. selectHeight sets it
     * before the server answers, and showHeightPicker reads it to preselect a row.
     */
    private int height;
    private List<String> heightOptions;
    /**
     * Local copy of the character data the screen shows. loadUserProfile replaces it, successful
     * submits patch one field at a time, and saveEmotionalTags writes tags into it directly.
     */
    private UserCharacterResp userCharacter;
    /**
     * Tag lists from the last loadUserTags response, kept so that selectSoundRay and
     * selectNickname can turn an index into a tag. Each stays null until its group arrives.
     */
    private List<DataTag> soundRayTags;
    private List<DataTag> nicknameOneTags;
    private List<DataTag> nicknameTwoTags;
    /**
     * Tags passed as workType to submitUserCharacter, choosing which field is copied into
     * userCharacter on success.
     */
    private final int heightRequestCode = 0x111;
    private final int soundRayRequestCode = 0x112;
    private final int nicknameRequestCode = 0x113;

    /**
     * Background picture held apart from the fetched profile. loadUserProfile copies it onto the
     * fresh user, and removeBackgroundPic clears it.
     */
    private DataBackgroundPicResp backgroundPicResp;

    /**
     * Fetches the current user's profile and hands it to the login service. A null, failed or
     * data-less response is skipped, and so is any result that arrives after the activity is gone.
     */
    private void loadUserProfile() {
        long accountId = ServiceHub.getInstance().getAccountService().getAccountId();
        PersonApiClient.getInstance().getMeUser(accountId, getUI().getPageName(), new ApiResponseCallback<ResponseMeUser>() {
            @Override
            public void onSuccess(ResponseMeUser json) {
                if (json == null || !json.isSuccess() || json.getData() == null) {
                    return;
                }
                if (!isActivityExist()) {
                    return;
                }
                DataLogin user = json.getData().getUserResp();
                if (user != null) {
                    // Keeps the cached character when the server returns none.
                    if (user.getUserCharacterResp() != null) {
                        userCharacter = user.getUserCharacterResp();
                    }
                    // Attaches the locally held background picture, possibly null, so the stored
                    // user carries this presenter's value in place of the server's.
                    user.setBackgroundPicResp(backgroundPicResp);
                    ServiceHub.getInstance().getLoginService().updateUserCharacter(user);
                    // Notifies other screens that user info changed; the event is posted as
                    // sticky.
                    EventBusHelper.postSticky(new UserInfoHolder());
                }
            }

            @Override
            public void onFailure2(Throwable e1) {
                AppLogger.common(EditUserInfoPresenter.class.getSimpleName(),
                        "personal page error " + e1.getMessage());
            }
        });
    }

    /**
     * Sends a partial character update that holds only the edited field, with a waiting dialog
     * shown meanwhile. A null, failed or transport-error result only dismisses the dialog and
     * leaves the cached data unchanged.
     */
    private void submitUserCharacter(UserCharacterResp character, final int workType) {
        getUI().showWaitingDialog();
        final long userId = ServiceHub.getInstance().getAccountService().getAccountId();
        ApiClient.getInstance().updateCharacter("Android_EditUserInfoActivity", userId, 1,
                character, new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData data) {
                        if (!isActivityExist()) {
                            return;
                        }
                        getUI().dismissWaitingDialogIfShowing();
                        if (data == null || !data.isSuccess()) {
                            return;
                        }
                        // character carries only the one edited field, so only that field is
                        // copied and the other cached fields stay as they were.
                        switch (workType) {
                            case heightRequestCode:
                                // height is -1 after the confidentiality choice. In that case the
                                // cache stores 0 and the UI shows the incomplete text instead of a
                                // number.
                                if (height > 0) {
                                    userCharacter.setHeight(height);
                                    getUI().showHeight(userCharacter.getHeightStr());
                                } else {
                                    userCharacter.setHeight(0);
                                    getUI().showHeight(getString(R.string.incomplete));
                                }
                                break;
                            case soundRayRequestCode:
                                String soundRay = character.getSoundRay();
                                userCharacter.setSoundRay(soundRay);
                                getUI().showSoundRay(soundRay);
                                break;
                            case nicknameRequestCode:
                                DataTag nicknameOne = character.getNicknameOne();
                                DataTag nicknameTwo = character.getNicknameTwo();
                                userCharacter.setNicknameOne(nicknameOne);
                                userCharacter.setNicknameTwo(nicknameTwo);
                                getUI().showNicknames(nicknameOne, nicknameTwo);
                                break;
                            default:
                        }
                    }

                    @Override
                    public void onFailure2(Throwable e2) {
                        if (!isActivityExist()) {
                            return;
                        }
                        getUI().dismissWaitingDialogIfShowing();
                    }
                });
    }

    /**
     * Converts a picker index into centimetres. Index 0 is the confidentiality entry and becomes
     * -1; any other index n maps to 139 + n, so 36 gives 175cm.
     */
    void selectHeight(int position) {
        if (position > 0) {
            height = MIN_HEIGHT_CM + position - 1;
        } else {
            height = -1;
        }
        UserCharacterResp character = new UserCharacterResp();
        character.setHeight(height);
        submitUserCharacter(character, heightRequestCode);
    }

    /**
     * Both arguments are used as indexes into the two nickname lists. The update is sent only when
     * both lists are loaded and both indexes are in range; otherwise nothing happens.
     */
    void selectNickname(int requestCodeOne, int requestCodeTwo) {
        if (nicknameOneTags != null && nicknameOneTags.size() > requestCodeOne) {
            if (nicknameTwoTags != null && nicknameTwoTags.size() > requestCodeTwo) {
                UserCharacterResp character = new UserCharacterResp();
                character.setNicknameOne(nicknameOneTags.get(requestCodeOne));
                character.setNicknameTwo(nicknameTwoTags.get(requestCodeTwo));
                submitUserCharacter(character, nicknameRequestCode);
            }
        }
    }

    /**
     * requestCode is an index into soundRayTags. The tag's name is sent rather than the tag, and
     * nothing happens when the list is missing or too short.
     */
    void selectSoundRay(int requestCode) {
        if (soundRayTags != null && soundRayTags.size() > requestCode) {
            UserCharacterResp character = new UserCharacterResp();
            character.setSoundRay(soundRayTags.get(requestCode).getName());
            submitUserCharacter(character, soundRayRequestCode);
        }
    }

    /**
     * Removes the background decoration identified by goodsId. On success it shows the server
     * message, clears the picture here and on the cached account, then redraws via
     * refreshBackgroundPicState, which for a VIP user now shows the no-background state.
     */
    public void removeBackgroundPic(long goodsId) {
        getUI().showWaitingDialog();
        PersonApiClient.getInstance().useDecoration(getUI().getPageName(), goodsId, 0x202,
                2, new ApiResponseCallback<ResponseUseDecorationResult>() {
                    @Override
                    public void onSuccess(ResponseUseDecorationResult result) {
                        if (!isActivityExist()) {
                            return;
                        }
                        getUI().dismissWaitingDialogIfShowing();
                        if (result == null || !result.isSuccess()) {
                            return;
                        }
                        BaseHeader baseHeader = result.getBaseHeader();
                        if (baseHeader != null) {
                            getUI().showToast(baseHeader.getMsg());
                        }
                        // Both copies are cleared so that a later loadUserProfile does not
                        // reattach the removed picture.
                        backgroundPicResp = null;
                        if (null != account) {
                            account.setBackgroundPicResp(null);
                        }
                        refreshBackgroundPicState();

                    }

                    @Override
                    public void onFailure2(Throwable e2) {
                        if (!isActivityExist()) {
                            return;
                        }
                        getUI().dismissWaitingDialogIfShowing();
                    }
                });


    }

    /**
     * Sends a partial user-info update. On success the login service receives the user returned by
     * the server, and a sticky UserInfoHolder carrying the request data is posted. A rejected
     * response shows the server message, and a transport failure shows the exception message.
     */
    public void updateUserInfo2(final UpdateUserInfoData data) {
        // The null check guards only the dialog; the callbacks rely on isActivityExist instead.
        if (getUI() != null)
            getUI().showWaitingDialog();
        ApiClient.getInstance().updateUserInfo("Android_EditUserInfoActivity", data,
                new ApiResponseCallback<ResponseUser>() {
                    @Override
                    public void onSuccess(ResponseUser data1) {

                        if (!isActivityExist()) {
                            return;
                        }
                        getUI().dismissWaitingDialogIfShowing();
                        if (data1 != null) {
                            if (data1.isSuccess()) {
                                ServiceHub.getInstance().getLoginService().updateUserInfo(data1.getData());
                                // 通知用户信息刷新
                                EventBusHelper.postSticky(new UserInfoHolder(data));
                            } else {
                                getUI().showToast(data1.getBaseHeader().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable e2) {
                        if (!isActivityExist()) {
                            return;
                        }
                        getUI().dismissWaitingDialogIfShowing();
                        getUI().showToast(e2.getMessage());
                    }
                });
    }

    /**
     * Asks the server for the account status and routes the header code to the view. Codes 1322
     * and 1323 carry a message to show, 200 means normal, and any other code is ignored.
     */
    void checkAccountStatus() {
        PersonApiClient.getInstance().getStatus("Android_EditUserInfoActivity",
                new ApiResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        if (!isActivityExist()) {
                            return;
                        }
                        int code = data.getBaseHeader().getCode();
                        switch (code){
                            case 1322:
                                if (getUI() == null || getUI().isDestoryed()) {
                                    return;
                                }
                                getUI().showRestrictedMessage(data.getBaseHeader().getMsg());
                                break;
                            case 1323:
                                if (getUI() == null || getUI().isDestoryed()) {
                                    return;
                                }
                                getUI().showForbiddenMessage(data.getBaseHeader().getMsg());
                                break;
                            case 200:
                                if (getUI() == null || getUI().isDestoryed()) {
                                    return;
                                }
                                getUI().onAccountNormal();
                                break;
                            }


                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                    }

                    // Flags 1322 and 1323 as custom codes for this callback; these are the two
                    // non-200 codes the switch above handles.
                    @Override
                    public boolean isCustomErrorCode(int code, String msgCode) {
                        return code == 1322
                                || code == 1323;
                    }
                });
    }

    public EditUserInfoPresenter() {
    }

    @Override
    public <T extends BaseView> void init(Context context, T ui) {
        // Runs first so the presenter has its context and UI before getString and loadUserProfile
        // use them.
        super.init(context, ui);

        // Index 0 is the confidentiality entry, followed by "140cm" through "200cm", 62 entries in
        // all. selectHeight and showHeightPicker depend on this layout.
        heightOptions = new ArrayList<>();
        heightOptions.add(getString(R.string.confidentiality));
        StringBuilder builder = new StringBuilder();
        for (int i = MIN_HEIGHT_CM; i <= MAX_HEIGHT_CM; i++) {
            // Clears the shared builder so each entry holds only one value.
            builder.delete(0, builder.length());
            heightOptions.add(builder.append(i).append("cm").toString());
        }
        account = ServiceHub.getInstance().getAccountService().getAccount();
        // With no account, an empty DataLogin keeps account non-null, and userCharacter is then
        // filled by the fallback below.
        if (account == null) {
            account = new DataLogin();
        } else {
            userCharacter = account.getUserCharacterResp();
            backgroundPicResp = account.getBackgroundPicResp();
        }
        if (userCharacter == null) {
            userCharacter = new UserCharacterResp();
        }
        // Seeds the picker state from cached data. loadUserProfile may later replace userCharacter
        // but does not touch this field.
        height = userCharacter.getHeight();
        loadUserProfile();
    }

    UserCharacterResp getUserCharacter() {
        return userCharacter;
    }

    /**
     * Turns the current height back into a picker index, the inverse of selectHeight. 175 gives 36
     * and 140 gives 1. Anything below 140, including 0 and -1, gives the confidentiality entry at
     * 0.
     */
    void showHeightPicker() {
        int heightCm = height;
        int position;
        if (heightCm - MIN_HEIGHT_CM > 0) {
            position = heightCm - MIN_HEIGHT_CM + 1;
        } else if (heightCm - MIN_HEIGHT_CM == 0) {
            position = 1;
        } else {
            position = 0;
        }
        getUI().showHeightOptions(heightOptions, position);
    }

    /**
     * Returns the cached list itself when it exists, so changes to it alter userCharacter;
     * otherwise returns a fresh empty list.
     */
    List<DataTag> getEmotionalTags() {
        if (userCharacter != null && userCharacter.getEmotionalTags() != null) {
            return userCharacter.getEmotionalTags();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Joins tag names with the ideographic comma, so [A, B, C] gives "A、B、C". An empty or absent
     * list gives an empty string.
     */
    String getEmotionalTagsText() {
        if (userCharacter != null && userCharacter.getEmotionalTags() != null) {
            StringBuilder builder = new StringBuilder();
            List<DataTag> tags = userCharacter.getEmotionalTags();
            for (int i = 0; i < tags.size(); i++) {
                if (i != 0) {
                    builder.append("、");
                }
                builder.append(tags.get(i).getName());
            }
            return builder.toString();
        } else {
            return "";
        }
    }

    /**
     * Both branches need an avatar URL, nickname, birthday and introduction on the account. Users
     * outside the two UserTypeChecker cases also need a cached height above 0, so a confidential
     * height counts as incomplete for them.
     */
    boolean isProfileComplete() {
        boolean complete;
        if (UserTypeChecker.getInstance().isCurrentCode801() || UserTypeChecker.getInstance().isCurrentCode802()) {
            complete = account != null && !TextUtils.isEmpty(account.getHeadPortraitUrl())
                    && !TextUtils.isEmpty(account.getNickname()) && !TextUtils.isEmpty(account.getBirthday())
                    && !TextUtils.isEmpty(account.getIntroduction());
        } else {
            complete = account != null && !TextUtils.isEmpty(account.getHeadPortraitUrl())
                    && !TextUtils.isEmpty(account.getNickname()) && !TextUtils.isEmpty(account.getBirthday())
                    && !TextUtils.isEmpty(account.getIntroduction())
                    && userCharacter != null && userCharacter.getHeight() > 0;
        }
        return complete;
    }

    /**
     * Complete only with a non-empty sound ray and at least one emotional tag.
     */
    boolean isVoiceComplete() {
        return userCharacter != null && !TextUtils.isEmpty(userCharacter.getSoundRay())
                && userCharacter.getEmotionalTags() != null && userCharacter.getEmotionalTags().size() > 0;
    }

    public boolean isKVip2() {
        return ServiceHub.getInstance().getAccountService().isKVip();
    }

    /**
     * Picks one of three outcomes. A VIP user gets the purchase dialog for the current
     * background's goods id, or the no-background state when none is set; anyone else gets the
     * non-VIP dialog.
     */
    void refreshBackgroundPicState() {
        if (isKVip2()) {
            if (backgroundPicResp != null) {
                getUI().showPurchaseDialog(backgroundPicResp.getGoodsId());
            } else {
                getUI().showNoBackgroundPic();
            }
        } else {
            getUI().showNonVipDialog();
        }
    }

    /**
     * This and the wrappers below each send a single-field update through updateUserInfo2.
     */
    void updateBirthday(String birthday) {
        UpdateUserInfoData updateUserInfoData = new UpdateUserInfoData();
        updateUserInfoData.setBirthday(birthday);
        updateUserInfo2(updateUserInfoData);
    }

    void updateHeadPortrait(String headPortraitUrl) {
        UpdateUserInfoData updateUserInfoData = new UpdateUserInfoData();
        updateUserInfoData.setHeadPortraitUrl(headPortraitUrl);
        updateUserInfo2(updateUserInfoData);
    }

    void updateBackPic(String backPic) {
        UpdateUserInfoData updateUserInfoData = new UpdateUserInfoData();
        updateUserInfoData.setBackPic(backPic);
        updateUserInfo2(updateUserInfoData);
    }

    void updateGender(int gender) {
        UpdateUserInfoData updateUserInfoData = new UpdateUserInfoData();
        updateUserInfoData.setGender(gender);
        updateUserInfo2(updateUserInfoData);
    }

    /**
     * Fetches app configuration for the installed version code and stores it in the account
     * service even if the screen has closed. The view is updated only while it is still alive, and
     * failures are ignored.
     */
    public void loadConfiguration() {
        int verName = AppUtils.getVersionCode(getContext());
        ApiClient.getInstance().fetchConfiguration(verName, getUI().getPageName(), new ApiResponseCallback<ResponseConfiguration>() {
            @Override
            public void onSuccess(ResponseConfiguration result) {
                if (result == null || !result.isSuccess()) {
                    return;
                }
                DataConfiguration data = result.getData();
                if (null != data) {
                    ServiceHub.getInstance().getAccountService().setDataConfiguration(data);
                    if (getUI() == null || getUI().isDestoryed()) {
                        return;
                    }
                    getUI().showConfiguration(data);
                }

            }

            @Override
            public void onFailure2(Throwable e2) {

            }
        });
    }

    /**
     * Loads tag groups and dispatches them by describe type. The lists for types 5, 6 and 7 are
     * kept for later selections, while emotional tags are only passed to the view.
     */
    void loadUserTags() {
        PersonApiClient.getInstance().getUserTagList(
                getUI().getPageName(),
                new ApiResponseCallback<ResponseUserTagList>() {
                    @Override
                    public void onSuccess(ResponseUserTagList json) {
                        if (!isActivityExist()) {
                            return;
                        }
                        // An empty response returns early and leaves any previously loaded tag
                        // lists in place.
                        if (json == null || json.getData() == null ||
                                json.getData().getData() == null ||
                                json.getData().getData().size() == 0) {
                            return;
                        }
                        List<DataUserTagList.Group> groups = json.getData().getData();
                        int type;
                        List<DataTag> tags;
                        for (DataUserTagList.Group group : groups) {
                            tags = group.getTagResps();
                            type = group.getDescribeType();
                            switch (type) {
                                case 4://情感关键词
                                    getUI().showEmotionalTags(tags);
                                    break;
                                case 5://昵称1
                                    nicknameOneTags = tags;
                                    // The nickname picker needs both lists, so the view is updated
                                    // once the second of types 5 and 6 has arrived, in either
                                    // order.
                                    if (nicknameTwoTags != null) {
                                        getUI().showNicknameTags(nicknameOneTags, nicknameTwoTags);
                                    }
                                    break;
                                case 6://昵称2
                                    nicknameTwoTags = tags;
                                    if (nicknameOneTags != null) {
                                        getUI().showNicknameTags(nicknameOneTags, nicknameTwoTags);
                                    }
                                    break;
                                case 7://声线
                                    soundRayTags = tags;
                                    getUI().showSoundRayTags(soundRayTags);
                                    break;
                                default:
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable e2) {
                        AppLogger.common(EditUserInfoPresenter.class
                                .getSimpleName(), e2.getMessage());
                    }
                });
    }

    /**
     * Stores the chosen emotional tags in the local cache only, with no server call. Returns the
     * display text: the names joined with the ideographic comma, or the incomplete string when
     * that text is empty. tags must not be null.
     */
    String saveEmotionalTags(List<DataTag> tags) {
        userCharacter.setEmotionalTags(tags);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < tags.size(); i++) {
            if (i != 0) {
                builder.append("、");
            }
            builder.append(tags.get(i).getName());
        }
        if (TextUtils.isEmpty(builder)) {
            builder.append(getString(R.string.incomplete));
        }
        return builder.toString();
    }
}

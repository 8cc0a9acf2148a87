/*
 * Hosts a two-tab screen for creating or editing a group party, with one CreatePartyFragment per
 * party type (type 1 on tab 0, type 2 on tab 1). Intent extras carry the group id and an optional
 * existing DataPartyInfo; createFragments and getDefaultTabIndex both read them to seed the tabs
 * and pick the starting one. The title bar's publish button is enabled or faded by
 * updatePublishButton from the selected fragment's request, and submitParty sends that request
 * through GroupRequestManager, returning RESULT_OK and finishing on success. Picked images flow
 * imageCallBack → queryTokenAndUploadOss → imageUploadOSSCallBack → the current fragment, with
 * imageUri as the shared state between the two callbacks.
 */
package com.solrino.group.groupactivity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.view.container.TabContainerActivity;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.data.party.DataPartyInfoRequest;
import com.solrino.data.party.DataPartyOption;
import com.solrino.group.R;
import com.solrino.group.network.GroupRequestManager;

import java.io.Serializable;
import java.util.ArrayList;

import skin.support.SkinCompat;

public class CreatePartyActivity extends TabContainerActivity {

    public static final String EXTRA_PARTY_INFO = "tag_DataPartyInfo";
    public static final String EXTRA_GROUP_ID = "tag_groupId";
    public static final int MAX_OPTIONS = 10;
    /**
     * 24 * 3600 * 1_000 = 86,400,000, which fits in an int, so the int multiplication does not
     * overflow before widening to long.
     */
    public static final long ONE_DAY_MILLIS = 24 * 3600 * 1_000;
    /**
     * Set by imageCallBack and compared in imageUploadOSSCallBack to match an upload result to the
     * last picked image; null until an image is picked.
     */
    private Uri imageUri;

    /**
     * Returns the fragment of the selected tab only when selectedIndex is inside the list and that
     * entry is a CreatePartyFragment, otherwise null, so every caller checks for null first.
     */
    private CreatePartyFragment getCurrentFragment() {
        if (fragments != null && fragments.size() > 0 && selectedIndex >= 0
                && selectedIndex < fragments.size() && fragments.get(selectedIndex) instanceof CreatePartyFragment) {
            return (CreatePartyFragment) fragments.get(selectedIndex);
        }
        return null;
    }

    /**
     * Start.
     *
     * @param activity    the activity
     * @param requestCode the request code
     * @param groupId     the group id
     */
    public static void start(Activity activity, int requestCode, int groupId) {
        // A null party info means create mode: createFragments then gives both tabs fresh
        // DataPartyInfo objects.
        start(activity, requestCode, null, groupId);
    }

    /**
     * Start.
     *
     * @param activity     the activity
     * @param requestCode  the request code
     * @param dataPartyCmd the data party cmd
     * @param groupId      the group id
     */
    public static void start(Activity activity, int requestCode, DataPartyInfo dataPartyCmd, int groupId) {
        Intent intent = new Intent(activity, CreatePartyActivity.class);
        // Read back with getSerializableExtra in createFragments and getDefaultTabIndex; when it
        // is null or not a DataPartyInfo, both fall back to create-mode defaults.
        intent.putExtra(EXTRA_PARTY_INFO, dataPartyCmd);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        // The caller receives RESULT_OK only after a successful submission in submitParty.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public int getImageUploadType() {
        return 53;
    }

    @Override
    protected boolean supportGifUpload() {
        return true;
    }

    /**
     * Uses whichever tab is selected when publish is tapped, so only that tab's type and fields
     * are sent.
     */
    private void submitParty() {

        if (getCurrentFragment() != null && getCurrentFragment().getPartyRequest() != null) {
            // Bails out if the activity is already destroyed, since the dialog and the network
            // callback below need a live activity.
            if (isActivityDestoryed()) {
                return;
            }
            DataPartyInfoRequest request = getCurrentFragment().getPartyRequest();

            // The end must be at least one day after the start: start 0 and end 86,399,999 gives a
            // diff below ONE_DAY_MILLIS, so a toast is shown and nothing is sent; an end of
            // exactly 86,400,000 passes.
            long diffTimeStamp = request.getEndTimeStamp() - request.getStartTimeStamp();
            if (diffTimeStamp < ONE_DAY_MILLIS) {
                ToastUtils.show4(getString(R.string.group_activity_publish_date_error_toast));
                return;
            }

            showWaitingDialog();
            Gson gson = new Gson();
            // The option list is sent as a JSON string; Gson turns a null list into the text
            // "null".
            String optionStr = gson.toJson(request.getOptionStr());

            // request.getId() is the existing party id when editing; both tabs carry that same id,
            // so publishing from either tab targets the same party.
            GroupRequestManager.getInstance().updateGroupInfo(getPageName(), request.getId(), request.getGroupId(),
                    request.getTitle(),
                    request.getTitleUrl(),
                    request.getDescription(),
                    request.getType(),
                    request.getStartTimeStamp(), request.getEndTimeStamp(),
                    request.getReleaseType(), optionStr,
                    new ApiResponseCallback<ResponseNoData>() {
                        @Override
                        public void onSuccess(ResponseNoData data) {
                            // The response may arrive after the screen is gone, so the dialog and
                            // finish calls are skipped then.
                            if (isActivityDestoryed()) {
                                return;
                            }
                            dismissWaitingDialogIfShowing();
                            CreatePartyActivity.this.setResult(Activity.RESULT_OK);
                            CreatePartyActivity.this.finish();
                        }

                        @Override
                        public void onFailure2(Throwable e) {
                            if (isActivityDestoryed()) {
                                return;
                            }
                            // On failure the dialog is closed and the screen stays open, so the
                            // user can edit and tap publish again.
                            dismissWaitingDialogIfShowing();
                        }
                    });
        }
    }

    @Override
    protected ArrayList<BaseFragment> createFragments() {
        // Default infos for each tab: tab 0 is type 1, tab 1 is type 2.
        DataPartyInfo request1 = new DataPartyInfo();
        request1.setType(1);

        DataPartyInfo request2 = new DataPartyInfo();
        request2.setType(2);

        ArrayList<BaseFragment> mFragments = new ArrayList<>();
        int groupId = 0;
        DataPartyInfo partyRequest = null;
        if (getIntent() != null) {
            // groupId stays 0 when the extra is missing.
            groupId = getIntent().getIntExtra(EXTRA_GROUP_ID, 0);

            Serializable serializableExtra = getIntent().getSerializableExtra(EXTRA_PARTY_INFO);
            if (serializableExtra instanceof DataPartyInfo) {
                partyRequest = (DataPartyInfo) getIntent().getSerializableExtra(EXTRA_PARTY_INFO);
            }
            if (partyRequest != null) {
                // When editing, the tab matching the existing type gets the existing info and the
                // other tab a fresh one with the same id. Example: an existing type 2 party with
                // id 7 makes tab 1 show it and tab 0 a blank type 1 party with id 7.
                if (partyRequest.getType() == 1) {
                    request1 = partyRequest;
                    request2.setId(partyRequest.getId());
                } else if (partyRequest.getType() == 2) {
                    request2 = partyRequest;
                    request1.setId(partyRequest.getId());
                }
            }
        }
        CreatePartyFragment createPartyFragment = CreatePartyFragment.newInstance(request1, groupId);

        CreatePartyFragment createPartyFragment2 = CreatePartyFragment.newInstance(request2, groupId);

        mFragments.add(createPartyFragment);
        mFragments.add(createPartyFragment2);
        return mFragments;
    }

    @Override
    protected int getDefaultTabIndex() {
        // Mirrors the type check in createFragments: type 1 opens tab 0, type 2 opens tab 1,
        // anything else or no extra opens tab 0.
        DataPartyInfo partyRequest = null;
        if (getIntent() != null) {
            Serializable serializableExtra = getIntent().getSerializableExtra(EXTRA_PARTY_INFO);
            if (serializableExtra instanceof DataPartyInfo) {
                partyRequest = (DataPartyInfo) getIntent().getSerializableExtra(EXTRA_PARTY_INFO);
                if (partyRequest != null) {
                    if (partyRequest.getType() == 1) {
                        return 0;
                    } else if (partyRequest.getType() == 2) {
                        return 1;
                    }
                }
            }
        }
        return 0;
    }

    @Override
    protected String[] createTabTitles() {
        // Title order must match the fragment order from createFragments.
        return new String[]{getString(R.string.group_ordinary_activity), getString(R.string.group_pk_activity)};
    }

    @Override
    protected void initTitleBar() {
        titleBar.setTiteTextView(getString(R.string.group_create_activity));
        titleBar.setRightTextView(getString(R.string.publish));
        // Publish starts faded and unclickable until updatePublishButton finds the current request
        // complete.
        titleBar.setRightTextColor(R.color.color_66FF8383);
        titleBar.rightTextView.setClickable(false);
        titleBar.rightTextView.getPaint().setFakeBoldText(true);
        titleBar.setShowLeft(View.VISIBLE);
        titleBar.setShowRight(View.VISIBLE);
        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // submitParty still checks the one-day duration itself, since updatePublishButton
                // only checks that both timestamps are positive.
                submitParty();
            }
        });
    }

    @Override
    protected void onTabSelected(int position) {
        // Each tab has its own request, so the button state is recomputed for the newly shown tab.
        super.onTabSelected(position);
        if (getCurrentFragment() != null) {
            updatePublishButton(getCurrentFragment().getPartyRequest());
        }
    }

    /**
     * 更新发布按钮状态
     *
     * @param partyRequest 派对请求参数
     */
    public void updatePublishButton(DataPartyInfoRequest partyRequest) {
        // A null request means nothing to publish. Otherwise the button is enabled only with a
        // non-blank title and description, a non-empty title image url and positive start and end
        // times.
        if (partyRequest == null) {
            titleBar.rightTextView.setClickable(false);
            titleBar.setRightTextColor(R.color.color_66FF8383);
            return;
        }
        if (TextUtils.isEmpty(partyRequest.getTitle()) || TextUtils.isEmpty(partyRequest.getDescription())
                || partyRequest.getTitle().trim().length() <= 0 || partyRequest.getDescription().trim().length() <= 0
                || TextUtils.isEmpty(partyRequest.getTitleUrl()) || partyRequest.getStartTimeStamp() <= 0 || partyRequest.getEndTimeStamp() <= 0) {

            titleBar.rightTextView.setClickable(false);
            titleBar.setRightTextColor(R.color.color_66FF8383);
        } else {
            // Type 2 additionally needs at least two options, each non-null with a non-blank name
            // and non-empty image url; one option or a single option without an image keeps
            // publish disabled.
            if (partyRequest.getType() == 2) {
                if (partyRequest.getOptionStr() == null || partyRequest.getOptionStr().size() <= 1) {
                    titleBar.rightTextView.setClickable(false);
                    titleBar.setRightTextColor(R.color.color_66FF8383);
                } else {
                    boolean canPublish = true;
                    for (DataPartyOption partyOption : partyRequest.getOptionStr()) {
                        if (partyOption == null || TextUtils.isEmpty(partyOption.getName()) || TextUtils.isEmpty(partyOption.getImageUrl())
                                || partyOption.getName().trim().length() <= 0) {
                            canPublish = false;
                            break;
                        }
                    }
                    titleBar.rightTextView.setClickable(canPublish);
                    if (canPublish) {
                        titleBar.setRightTextColor(R.color.color_FF8383);
                    } else {
                        titleBar.setRightTextColor(R.color.color_66FF8383);
                    }
                }
            } else {
                titleBar.rightTextView.setClickable(true);
                titleBar.setRightTextColor(R.color.color_FF8383);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded only to the selected tab's fragment, so the other tab never sees
        // them.
        super.onActivityResult(requestCode, resultCode, data);
        if (getCurrentFragment() != null) {
            getCurrentFragment().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void imageCallBack(Uri uri) {
        // The uri is kept so the upload callback can tell whether its result belongs to this pick.
        this.imageUri = uri;
        showWaitingDialog();
        queryTokenAndUploadOss(uri);
    }

    @Override
    public void imageUploadOSSCallBack(int type, String url, String tempPath, String gifUrl) {
        dismissWaitingDialogIfShowing();

        // Only a type 2 result whose url equals the string form of the last picked uri is applied;
        // any other result just closes the dialog.
        if (type == 2) {
            if (imageUri.toString().equals(url)) {
                // Posting to titleBar runs the update on the UI thread; the fragment is looked up
                // when the runnable runs, so it goes to whichever tab is selected then.
                titleBar.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getCurrentFragment() != null) {
                            getCurrentFragment().applyUploadedImage(tempPath);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        super.onCreateExecute(savedInstanceState);
        // Backgrounds are set through SkinCompat so they follow the active skin rather than a
        // fixed color.
        SkinCompat.applyBackground(titleBar.bgLayout, R.color.color_background);
        SkinCompat.applyBackground(contentLayout, R.color.color_background);
    }

}

/*
 * Screen for writing one story content item of a chapter, or one option text inside an item;
 * callers open it for a result through start(). onCreateExecute reads the extras into fields,
 * builds the title bar and editor from them, then wires the listeners, so editType and contentItem
 * must be set before the views are shaped. Saving copies the trimmed text into the item, attaches
 * the selected role and hands the item to the presenter. The presenter's callback then returns the
 * server's item and the current role list to the caller. Picking an image uploads it and saves a
 * separate image item the same way, and the role manager screen can replace the shared roles list.
 */
package com.solrino.novel.write.story.contentedit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chat.JumpServiceLocator;
import chat.LiveNavigator;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.activity.BasePhotoMVPActivity;
import com.solrino.data.common.DataOptions;
import com.solrino.data.novel.DataCondition;
import com.solrino.data.novel.DataStoryContentItemBean;
import com.solrino.data.novel.DataStoryRoleBean;
import com.solrino.novel.R;
import app.log.AppLogger;
import com.solrino.novel.write.story.edit.StoryEditRoleListView;
import com.solrino.novel.write.story.role.StoryRoleManagerActivity;
import com.solrino.novel.write.story.role.StoryRoleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增内容 和 编辑内容
 */

public class StoryContentEditActivity extends BasePhotoMVPActivity<StoryContentEditPresenter>
        implements StoryContentEditView, View.OnClickListener {

    /**
     * Used as the log tag here and as the request tag the presenter passes to the API client.
     */
    public static final String TAG = "Android_StoryContentEditActivity";
    /**
     * Extra keys written by start() and read back by initData(); KEY_ROLE, KEY_DATA_CONTENT and
     * KEY_EDIT_TYPE are also used for the result bundle returned to the caller.
     */
    public static final String KEY_ROLE = "tag_role";
    public static final String KEY_NOVEL_ID = "tag_novelId";
    public static final String KEY_CHAPTER_ID = "tag_chapterId";

    public static final String KEY_DIALOG_ID = "tag_dialogId";
    public static final String KEY_ROLE_ID = "tag_roleId";
    public static final String KEY_OPTION_POSITION = "tag_option_position";

    public static final String KEY_DATA_CONTENT = "tag_data_content";
    public static final String KEY_EDIT_TYPE = "tag_edit_type";
    /**
     * 编辑正文
     **/
    public static final int EDIT_TYPE_EDIT = 1;
    /**
     * 在下方新增正文
     **/
    public static final int EDIT_TYPE_INSERT_NEXT = 2;
    /**
     * 在上方新增正文
     **/
    public static final int EDIT_TYPE_INSERT_PREV = 3;


    /**
     * Cap on option text, applied only to type 4 items through a LengthFilter in setListener; the
     * counter view shows the current length against it.
     */
    private static final int MAX_OPTION_LENGTH = 20;

    /**
     * Overwritten by initData; a missing extra reads as 0, which matches none of the three
     * constants, so the title shows the insert text and saveContent falls through to addContent.
     */
    private int editType = EDIT_TYPE_EDIT;

    private long novelId;
    private long chapterId;
    private long dialogId;
    private long roleId;
    /**
     * Index into the options list of a type 4 item, or of the condition of a type 5 item. It must
     * be inside that list's range, because List.get throws for any other index.
     */
    private int optionPosition;

    /**
     * Null when the caller passes no item; the save click then creates a new type 1 item.
     */
    private DataStoryContentItemBean contentItem;

    private StoryEditRoleListView roleListView;
    private EditText contentEdit;
    private View roleSettingsView;

    /**
     * Feeds the role picker and is returned in every result; replaced after the role manager
     * screen reports changes.
     */
    private ArrayList<DataStoryRoleBean> roles;

    private TextView countView;
    private TitleBar titleBar;
    private ImageView closeIcon;

    /**
     * 角色数据是否有更改
     */
    private boolean roleListChanged;

    /**
     * Packs the saved item, the roles and the editType so the caller can tell which kind of edit
     * produced the item. The keyboard is hidden before finish() while contentEdit still has a
     * window token.
     */
    private void finishWithResult(final DataStoryContentItemBean dataContentBean) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_DATA_CONTENT, dataContentBean);
        bundle.putSerializable(KEY_ROLE, roles);
        bundle.putInt(KEY_EDIT_TYPE, editType);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        hideKeyboard();
        finish();
    }


    /**
     * Reads back the keys start() writes; absent numeric extras read as 0 and the serializable
     * ones as null.
     */
    private void initData() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            editType = bundle.getInt(KEY_EDIT_TYPE, 0);
            novelId = bundle.getLong(KEY_NOVEL_ID);
            chapterId = bundle.getLong(KEY_CHAPTER_ID);
            dialogId = bundle.getLong(KEY_DIALOG_ID);
            roleId = bundle.getLong(KEY_ROLE_ID);
            optionPosition = bundle.getInt(KEY_OPTION_POSITION);
            // Unchecked cast; roles stays null if the caller passed null.
            roles = (ArrayList<DataStoryRoleBean>) bundle.getSerializable(KEY_ROLE);
            contentItem = (DataStoryContentItemBean) bundle.getSerializable(KEY_DATA_CONTENT);
        }
    }

    /**
     * Shapes the title bar and editor from editType and contentItem; must run after initData and
     * before setListener, which uses closeIcon and the views found here.
     */
    private void initView() {

        titleBar = (TitleBar) findViewById(R.id.titlebar_story_content_edit);
        // The right title button reads "save" only for EDIT_TYPE_EDIT; inserts show a different
        // label resource, and type 4 items switch it back to save further down.
        if (editType == EDIT_TYPE_EDIT) {
            titleBar.setRightTextView(getString(R.string.save));
        } else {
            titleBar.setRightTextView(getString(R.string.invite_code_copy));
        }
        titleBar.setShowRight(View.VISIBLE);
        // The close icon is built in code with a 14dp left margin and used as the title bar's left
        // view; its click handler is attached in setListener.
        closeIcon = new ImageView(this);
        closeIcon.setBackgroundResource(R.drawable.icon_shut_down);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(DensityUtils.dpToPx(this, 14), 0, 0, 0);
        closeIcon.setLayoutParams(lp);
        titleBar.setCustomLeftView(closeIcon);
        RelativeLayout imageBtn = (RelativeLayout) findViewById(R.id.iv_rolelist_image);
        imageBtn.setOnClickListener(this);
        View ll_story_rolelist_group = findViewById(R.id.ll_story_rolelist_group);
        roleListView = (StoryEditRoleListView) findViewById(R.id.ll_rolelist_content);
        contentEdit = (EditText) findViewById(R.id.et_story_edit);
        roleSettingsView = findViewById(R.id.iv_rolelist_settings);
        countView = (TextView) findViewById(R.id.tv_story_edit_count);
        View story_edit_count_line = findViewById(R.id.story_edit_count_line);
        View rolelist_line = findViewById(R.id.rolelist_line);
        if (editType == EDIT_TYPE_EDIT) {
            titleBar.setTiteTextView(getString(R.string.story_title_contentedit_edit));
        } else {
            titleBar.setTiteTextView(getString(R.string.story_title_contentedit_insert));
        }

        // Preselects the role whose id came in the extras.
        roleListView.setDataAndSelect(roles, roleId);
        if (contentItem != null) {

            // Type 4 items edit a single option: the counter is shown, the role picker and image
            // button are hidden, and the title changes. If the options list is null or empty, none
            // of these visibility changes run and the layout defaults stay.
            if (contentItem.getContentType() == 4) {
                List<DataOptions> dataOptions = contentItem.getOptionsList();
                if (dataOptions != null && dataOptions.size() > 0) {
                    countView.setVisibility(View.VISIBLE);
                    story_edit_count_line.setVisibility(View.VISIBLE);
                    contentEdit.setText(dataOptions.get(optionPosition).getContent());
                    if (!TextUtils.isEmpty(dataOptions.get(optionPosition).getContent())) {
                        // Puts the cursor at the end of the loaded text; the counter gets its
                        // first value here, and later updates come from the TextWatcher.
                        contentEdit.setSelection(dataOptions.get(optionPosition).getContent().length());
                        countView.setText(String.format(getString(R.string.edit_chapter_name_limit), dataOptions.get(optionPosition).getContent().length()));
                    }
                    imageBtn.setVisibility(View.GONE);
                    ll_story_rolelist_group.setVisibility(View.GONE);
                    rolelist_line.setVisibility(View.GONE);
                    titleBar.setTiteTextView(getString(R.string.novel_edit_option_content_title));
                    titleBar.setRightTextView(getString(R.string.save));
                }
            } else {
                // Other item types load the item's text when it has any and show the role picker
                // and image button. When contentItem is null neither branch runs, so a brand-new
                // item keeps the layout's default visibility.
                if (!TextUtils.isEmpty(contentItem.getContent())) {
                    contentEdit.setText(contentItem.getContent());
                    contentEdit.setSelection(contentItem.getContent().length());
                }
                ll_story_rolelist_group.setVisibility(View.VISIBLE);
                rolelist_line.setVisibility(View.VISIBLE);
                imageBtn.setVisibility(View.VISIBLE);
                countView.setVisibility(View.GONE);
                story_edit_count_line.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the trimmed text or null; for example "   " trims to "" and yields null, so
     * whitespace-only input counts as empty.
     */
    private String getInputText() {
        if (TextUtils.isEmpty(contentEdit.getText())) {
            return null;
        }
        String txt = contentEdit.getText().toString().trim();
        //效验是否是空格这种空字符
        if (TextUtils.isEmpty(txt)) {
            return null;
        }
        return txt;

    }


    /**
     * Packs every argument under the KEY_* extras and starts the screen for a result; requestCode
     * comes back to the caller's onActivityResult.
     */
    public static void start(Activity activity, int requestCode, int editType, long novelId, long chapterId, long dialogId, long roleId, int optionPosition, ArrayList<DataStoryRoleBean> roles, DataStoryContentItemBean contentItem) {
        Intent intent = new Intent(activity, StoryContentEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_EDIT_TYPE, editType);
        bundle.putLong(KEY_NOVEL_ID, novelId);
        bundle.putLong(KEY_CHAPTER_ID, chapterId);
        bundle.putLong(KEY_DIALOG_ID, dialogId);
        bundle.putLong(KEY_ROLE_ID, roleId);
        bundle.putInt(KEY_OPTION_POSITION, optionPosition);
        bundle.putSerializable(KEY_ROLE, roles);
        bundle.putSerializable(KEY_DATA_CONTENT, contentItem);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    private void setListener() {
        if (contentItem != null && contentItem.getContentType() == 4) {
            // The filter truncates typed and pasted text to MAX_OPTION_LENGTH characters. The
            // watcher below refreshes the counter after each change.
            InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(MAX_OPTION_LENGTH);
            contentEdit.setFilters(new InputFilter[]{lengthFilter});
            contentEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    countView.setText(String.format(getString(R.string.edit_chapter_name_limit), s.length()));
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
        roleSettingsView.setOnClickListener(this);
        // Closing without saving returns RESULT_OK with only the roles, and only after the role
        // manager changed them. Otherwise no result is set, so the caller gets Activity's default
        // RESULT_CANCELED.
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (roleListChanged) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(KEY_ROLE, roles);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
        // Save path: validate the text, write it into the right place of the item, attach the role
        // and timestamp, then send it through saveContent.
        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String inputText = getInputText();
                if (TextUtils.isEmpty(inputText)) {
                    ToastUtils.showToast(getString(R.string.story_content_edit_notempty));
                    return;
                }

                // A new item becomes type 1 and gets dialogId only when it is positive, so 0
                // leaves the dialog id unset.
                if (contentItem == null) {
                    contentItem = new DataStoryContentItemBean();
                    if (dialogId > 0) {
                        contentItem.setDialogId(dialogId);
                    }
                    contentItem.setContentType(1);
                }

                // Type 1 stores the text on the item itself, while types 4 and 5 store it on the
                // option at optionPosition. For any other type the text is not stored, yet the
                // role and time are still set and the item is sent.
                if (contentItem.getContentType() == 1) {
                    contentItem.setContent(inputText);
                } else if (contentItem.getContentType() == 4) {
                    List<DataOptions> dataOptions = contentItem.getOptionsList();
                    if (dataOptions != null) {
                        DataOptions dataOption = dataOptions.get(optionPosition);
                        if (dataOption != null) {
                            dataOption.setContent(inputText);
                        }
                    }
                } else if (contentItem.getContentType() == 5) {
                    DataCondition dataCondition = contentItem.getCondition();
                    if (dataCondition != null) {
                        List<DataOptions> dataOptions = dataCondition.getOptionsList();
                        if (dataOptions != null) {
                            DataOptions dataOption = dataOptions.get(optionPosition);
                            if (dataOption != null) {
                                dataOption.setContent(inputText);
                            }
                        }
                    }
                }


                // The selected role overrides the item's role; with no selection the item keeps
                // whatever role it already had.
                if (roleListView.getSelectedData() != null) {
                    contentItem.setRoleResp(roleListView.getSelectedData());
                    contentItem.setRoleId(roleListView.getSelectedData().getRoleId());
                }
                contentItem.setUpdateTime(System.currentTimeMillis());

                saveContent(contentItem);

            }
        });
    }

    /**
     * Maps editType to a request: INSERT_PREV sends updateContent with isNext false, INSERT_NEXT
     * sends it with true, and EDIT or any other value goes to addContent. The outcome arrives in
     * onUpdateResult or onAddResult, respectively.
     */
    private void saveContent(DataStoryContentItemBean contentItem) {
        if (editType == EDIT_TYPE_INSERT_PREV) {
            getPresenter().updateContent(novelId, chapterId, false, contentItem);//EDIT_TYPE_INSERT_PREV

        } else if (editType == EDIT_TYPE_INSERT_NEXT) {
            getPresenter().updateContent(novelId, chapterId, true, contentItem);//EDIT_TYPE_INSERT_NEXT


        } else {
            getPresenter().addContent(novelId, chapterId, contentItem);//EDIT_TYPE_EDIT
        }
    }

    /**
     * On failure the screen stays open with the text intact so the user can save again; no message
     * is shown here.
     */
    @Override
    public void onUpdateResult(boolean isSuccess, final DataStoryContentItemBean dataContentBean) {
        dismissWaitingDialogIfShowing();
        if (isSuccess) {
            finishWithResult(dataContentBean);
        }
    }

    @Override
    protected StoryContentEditPresenter createPresenter() {
        return new StoryContentEditPresenter();
    }

    /**
     * Clears the previous upload key and remembers this uri so imageUploadOSSCallBack can match
     * the callback to the latest pick. The waiting dialog shown here is dismissed in that
     * callback.
     */
    @Override
    public void imageCallBack(Uri imageUri) {
        showWaitingDialog();
        uploadedImageKey = null;
        this.imageUri = imageUri;
        uploadImageToOSS(imageUri);
    }

    private String uploadedImageKey;
    private Uri imageUri = null;

    /**
     * Type 2 is handled as a finished upload that turns into a new image item, and type 3 as a
     * failed one; any other type only dismisses the waiting dialog.
     */
    @Override
    public void imageUploadOSSCallBack(int type, String url, String objectKey, String uploadFilePath) {
        dismissWaitingDialogIfShowing();
        switch (type) {
            case 2:
                // Callbacks whose url differs from the most recently picked uri are ignored, so an
                // older upload cannot save over a newer pick.
                if (imageUri.toString().equals(url)) {
                    uploadedImageKey = objectKey;
                    //获取文件的宽和高
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inJustDecodeBounds = true，不去真的解析图片，只是获取图片头部信息(宽高信息)
                    options.inJustDecodeBounds = true;
                    // 此时返回的bitmap为null
                    BitmapFactory.decodeFile(uploadFilePath, options);
                    // options.outWidth为原始图片的宽
                    int imageWidth = options.outWidth;
                    // options.outHeight为原始图片的高
                    int imageHeight = options.outHeight;
                    // The image item is built only when a role is selected; without one, the
                    // upload result is dropped with no message.
                    if (roleListView.getSelectedData() != null) {
                        final DataStoryContentItemBean newContentItemBean = new DataStoryContentItemBean();
                        newContentItemBean.setRoleId(roleListView.getSelectedData().getRoleId());
                        newContentItemBean.setRoleResp(roleListView.getSelectedData());
                        // The image address is a fixed prefix plus the uploaded object key. Width
                        // and height come from a header-only decode, which BitmapFactory reports
                        // as -1 when the file cannot be decoded.
                        newContentItemBean.setImageUrl("https://img.app.example/" + uploadedImageKey);
                        newContentItemBean.setContentType(2);
                        if (dialogId > 0) {
                            newContentItemBean.setDialogId(dialogId);
                        }
                        newContentItemBean.setWidth(imageWidth);
                        newContentItemBean.setHeight(imageHeight);
                        newContentItemBean.setUpdateTime(System.currentTimeMillis());

                        // Saving is posted to the UI thread's queue, so it runs after this
                        // callback returns. It goes through saveContent, so the current editType
                        // picks the request, and success finishes the screen with this image item.
                        contentEdit.post(new Runnable() {
                            @Override
                            public void run() {
                                saveContent(newContentItemBean);
                            }
                        });
                    }
                }
                break;
            // Upload failure shows a toast and logs the local file path; the screen stays open.
            case 3:
                showToast(R.string.upload_pic_failed);
                AppLogger.common(TAG, "Novel imageUploadOSSCallBack upload pic failed, uploadFilePath:" + uploadFilePath);
                break;
            default:
                break;
        }

    }

    /**
     * Request code 1 matches the role manager launch in onClick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Set even when no data comes back, so closing the screen still returns the current
            // roles.
            roleListChanged = true;
            if (data != null && data.getExtras() != null) {
                ArrayList<DataStoryRoleBean> dataRoleList = (ArrayList<DataStoryRoleBean>) data.getExtras().getSerializable("Android_StoryRoleManagerActivity");

                // The returned list is filtered by StoryRoleUtils and then replaces both the roles
                // field and the picker's data.
                roles = StoryRoleUtils.getDisplayRoles(dataRoleList);
                roleListView.setData(roles);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_rolelist_settings) {
            // Request code 1 here is the one onActivityResult checks.
            StoryRoleManagerActivity.launch(this, 1, novelId, -1, 0, false);
        } else if (id == R.id.iv_rolelist_image) {
            prepareImageUriAndShowChoiceDialog(false);
        }
    }

    /**
     * The order matters: initView needs the fields from initData, and setListener needs the views
     * from initView.
     */
    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_story_content_edit);
        initData();
        initView();
        setListener();
    }

    /**
     * Non-positive room ids are consumed without a dialog. Otherwise a confirmation dialog is
     * shown if the activity is still alive, and its confirm button opens the live room; the method
     * returns true in every case.
     */
    @Override
    public boolean onPushClick(final long jumpRoomId) {
        if (jumpRoomId <= 0) {
            return true;
        }

        if (!isActivityDestoryed()) {
            CommonUseDialog dialog = new CommonUseDialog(StoryContentEditActivity.this);
            dialog.hideTitleView().setMessge(R.string.confirm_leave_page_go_room)
                    .setConfirmBtnText(getString(R.string.dialog_buy_room_goto_pay))
                    .setCancelBtnText(getString(R.string.hand_slipped))
                    .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View view) {
                            LiveNavigator liveNavigator = JumpServiceLocator.getInstance().getLiveJumpService();
                            liveNavigator.jumpToLiveRoom(StoryContentEditActivity.this, getRequestPage(), jumpRoomId, 18003L);
                        }
                    });
            dialog.show();
        }
        return true;
    }


    /**
     * Needs contentEdit to be attached, because its window token is what the input method manager
     * closes the keyboard for.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
    }

    /**
     * Same handling as onUpdateResult: only success closes the screen, while failure leaves the
     * text in place.
     */
    @Override
    public void onAddResult(boolean isSuccess, final DataStoryContentItemBean dataContentBean) {
        dismissWaitingDialogIfShowing();
        if (isSuccess) {
            finishWithResult(dataContentBean);
        }
    }

    @Override
    protected String uploadPhotoSource() {
        return "2";
    }

    @Override
    public int getImageUploadType() {
        return 2;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    protected boolean supportGifUpload() {
        return true;
    }
}

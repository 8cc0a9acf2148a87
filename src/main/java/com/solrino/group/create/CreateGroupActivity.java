/*
 * Lets the user create a group by picking a cover image, an optional background image, a title and
 * a description, then submitting them through CreateGroupPresenter. Each image tap records in
 * coverType which slot is being filled, sets a crop ratio and opens the base class's image
 * chooser. The chosen image returns through imageCallBack and is uploaded, and
 * imageUploadOSSCallBack stores the returned file name for that slot. The create button's look
 * follows isInputValid after every text or upload change, and a successful creation response opens
 * a dialog that closes the screen.
 */
package com.solrino.group.create;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.activity.BasePhotoMVPActivity;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.collect.login.bind.BindPhoneGuard;
import com.solrino.group.R;
import com.solrino.group.network.data.DataCreateGroupSuccess;

import app.log.AppLogger;

import account.ServiceHub;

/**
 * 创建圈子
 */
public class CreateGroupActivity extends BasePhotoMVPActivity<CreateGroupPresenter> implements
        View.OnClickListener, CreateGroupView {

    public static final String TAG = "CreateGroupActivity";
    public static final String CREATE_GROUP_TAG = "Android_CreateGroupActivity";

    /**
     * Slot codes kept in coverType so the upload callback knows whether a result belongs to the
     * cover or the background; onClick assigns the same values as literals.
     */
    private final int typeCover = 10;
    private final int typeBackground = 20;

    private TitleBar titleBar;
    private ImageView groupCoverView;
    private LinearLayout addCoverLayout;
    private EditText titleEdit;
    private TextView titleCountText;
    private EditText desEdit;
    private TextView desCountText;
    private RelativeLayout groupBgLayout;
    private ImageView groupBgImage;
    private Button createButton;
    private TextView changeCoverText;

    /**
     * Hold uploaded file names, not full URLs. The cover name is required for creation, while the
     * background name is sent as it is and stays null if no background was ever chosen.
     */
    private String coverUrl;
    private String groupBgUrl;

    /**
     * Set by onClick before the chooser opens and read when the upload finishes, so it decides
     * which slot the finished upload fills.
     */
    private int coverType;
    /**
     * Returned by supportGifUpload: true while choosing a cover, false while choosing the
     * background.
     */
    private boolean gifUploadEnabled;


    /**
     * Requires an uploaded cover plus non-empty title and description text. The background is
     * optional, and text made only of spaces counts as filled.
     */
    private boolean isInputValid() {
        return !TextUtils.isEmpty(coverUrl)
                && !TextUtils.isEmpty(titleEdit.getText().toString())
                && !TextUtils.isEmpty(desEdit.getText().toString());
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.group_activity_create_group);
        // Views must be looked up before initListener attaches listeners to them, or those calls
        // would run on null fields.
        initViews();
        initListener();
    }

    private void initListener() {

        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        addCoverLayout.setOnClickListener(this);
        changeCoverText.setOnClickListener(this);

        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes the counter as length over 15, so 6 typed characters show 6/15, then
                // re-evaluates the button.
                titleCountText.setText(s.length() + "/15");
                updateCreateButton();
            }
        });

        desEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same counter logic, shown against 50.
                desCountText.setText(s.length() + "/50");
                updateCreateButton();
            }
        });

        groupBgLayout.setOnClickListener(this);
        createButton.setOnClickListener(this);

    }

    private void initViews() {
        titleBar = findViewById(R.id.title_bar);
        groupCoverView = findViewById(R.id.iv_group_cover);
        addCoverLayout = findViewById(R.id.ll_add_cover);
        titleEdit = findViewById(R.id.et_group_title);
        titleCountText = findViewById(R.id.tv_group_title_num);
        desEdit = findViewById(R.id.et_group_des);
        desCountText = findViewById(R.id.tv_group_des_num);
        groupBgLayout = findViewById(R.id.rl_group_bg);
        groupBgImage = findViewById(R.id.iv_group_bg);
        createButton = findViewById(R.id.btn_create_group);
        changeCoverText = findViewById(R.id.tv_create_group_change_cover);
    }

    /**
     * Only swaps the background between the active and inactive drawables. The button stays
     * clickable, and onClick repeats the validity check before submitting.
     */
    private void updateCreateButton() {
        if (isInputValid()) {
            createButton.setBackgroundResource(R.drawable.selector_drawable_pressed_pink_btn);
            createButton.invalidate();
        } else {
            createButton.setBackgroundResource(R.drawable.group_bg_create_group_btn_n);
            createButton.invalidate();
        }
    }

    @Override
    protected CreateGroupPresenter createPresenter() {
        return new CreateGroupPresenter();
    }

    @Override
    public String getCurrentPageId() {
        return "group_create";
    }


    /**
     * Receives the cropped image chosen through the dialog opened in onClick and starts the upload
     * behind a waiting dialog that the upload callback dismisses.
     */
    @Override
    public void imageCallBack(Uri resultUri) {
        showWaitingDialog();
        queryTokenAndUploadOss(resultUri);
    }

    @Override
    public void imageUploadOSSCallBack(
            final int result, String ossUrl,
            final String fileName, String fileSize) {

        // Posted with runOnUiThread so the view changes below run on the main thread whichever
        // thread delivers the upload result.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissWaitingDialogIfShowing();

                String pictureUrl = ServiceHub.getInstance().getAccountService().getPictureUrl();
                // The displayed path is the account's picture base URL followed by the file name,
                // while only the file name is kept for the request.
                String filePath = pictureUrl + fileName;
                // 2 表示上传成功
                if (result == 2) {

                    if (coverType == typeCover) {
                        addCoverLayout.setVisibility(View.GONE);
                        UxinImageLoader.getInstance().displayWithOptions(groupCoverView,
                                filePath, ImageLoadOptions.create()
                                        .setCornerRadiusDp(R.drawable.rect_f7f7f7_c9)
                                        .setResizeSizeDp(120, 165));
                        coverUrl = fileName;
                        changeCoverText.setVisibility(View.VISIBLE);
                        addCoverLayout.setVisibility(View.GONE);
                    } else if (coverType == typeBackground) {
                        UxinImageLoader.getInstance().displayWithSize(groupBgImage,
                                filePath, R.drawable.group_bg_create_group_item, 40, 40);
                        groupBgImage.setBackgroundResource(R.color.color_transparent);
                        groupBgUrl = fileName;
                    }
                } else {
                    // On failure the slot being uploaded is cleared, so a failed cover upload
                    // makes the input invalid and switches the button to its inactive drawable.
                    if (coverType == typeCover) {
                        coverUrl = "";
                    } else if (coverType == typeBackground) {
                        groupBgUrl = "";
                    }
                    showToast(R.string.group_upload_fail);
                }

                updateCreateButton();
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cover and change-cover taps both select the cover slot with a 120:165 crop and GIFs
        // allowed. The background slot uses a 16:9 crop and does not allow GIFs.
        if (id == R.id.ll_add_cover || id == R.id.tv_create_group_change_cover) {
            gifUploadEnabled = true;
            coverType = 10;
            // Matches the 120 × 165 portrait size the cover is shown at.
            setImageCropRatio(120f / 165f);
            prepareImageUriAndShowChoiceDialog(true);
        } else if (id == R.id.rl_group_bg) {
            gifUploadEnabled = false;
            coverType = 20;
            setImageCropRatio(1.7777778f);
            prepareImageUriAndShowChoiceDialog(true);
        } else if (id == R.id.btn_create_group) {
            AppLogger.common(TAG, "click create group: mCoverUrl: " + coverUrl
                    + " title: " + titleEdit.getText().toString()
                    + " des: " + desEdit.getText().toString());

            // An incomplete form sends nothing, and when phone binding is required the bind flow
            // is launched instead of the request.
            if (isInputValid()) {
                if (BindPhoneGuard.launchBindIfNeeded(this)) {
                    return;
                }
                getPresenter().createGroup(
                        CREATE_GROUP_TAG,
                        ServiceHub.getInstance().getAccountService().getAccountId(),
                        coverUrl, titleEdit.getText().toString(),
                        desEdit.getText().toString(),
                        groupBgUrl);
            }
            // The analytics event is sent on every tap of the create button, whether or not the
            // request went out.
            AnalyticsManager.getInstance().createEventBuilderForPage(this,
                    "default", "group_create_post")
                    .setType("1")
                    .send();
        }
    }

    @Override
    public void onCreateGroupSuccess(DataCreateGroupSuccess data) {
        // A null payload shows nothing. Otherwise a dialog with only a confirm button and a close
        // button is shown, and either button finishes the activity.
        if (data != null) {
            CommonUseDialog commonUseDialog = new CommonUseDialog(this, 1);
            // Margins are given in dp and converted to pixels for the dialog's layout setters.
            int sideMarginBtn = DensityUtils.dp2px(this, 7f);
            int sideMarginConfirm = DensityUtils.dp2px(this, 24f);
            int confirmBtnBottomMargin = DensityUtils.dp2px(this, 20f);
            int tipMsgBottomMargin = DensityUtils.dp2px(this, 6f);
            int tipMsgTopMargin = DensityUtils.dp2px(this, 37f);

            String tipMsg = getResources().getString(R.string.group_create_group_need_manual_check);

            commonUseDialog.hideTitleView()
                    .setMessge(tipMsg)
                    .setMsgContentMargin(sideMarginBtn, tipMsgTopMargin, sideMarginBtn,
                            tipMsgBottomMargin)
                    .setBtnContentMargin(sideMarginConfirm, 0, sideMarginConfirm,
                            confirmBtnBottomMargin)
                    .setConfirmBtnColor(ContextCompat.getColor(this, R.color.white))
                    .setConfirmBtnText(getResources().getString(R.string.group_get_it))
                    .setConfirmTextSize(15f)
                    .justShowConfirmBtn()
                    .setCloseBtnVisibility(View.VISIBLE)
                    .setCloseBtnClickListener(new CommonUseDialog.OnCloseClickListener() {
                        @Override
                        public void onCloseClick(View v) {
                            finish();
                        }
                    })
                    .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {

                        @Override
                        public void onConfirmClick(View confirmBtn) {
                            finish();
                        }
                    });

            commonUseDialog.show();
        }
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public boolean supportGifUploadLimit() {
        return true;
    }

    /**
     * Reads the flag that onClick set for the slot being chosen.
     */
    @Override
    protected boolean supportGifUpload() {
        return gifUploadEnabled;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    public int getImageUploadType() {
        return 53;
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, CreateGroupActivity.class));
    }


}

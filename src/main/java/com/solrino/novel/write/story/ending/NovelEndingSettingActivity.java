/*
 * A sliding sheet for creating or editing one ending: a cover that is picked, cropped and
 * uploaded, plus a name of up to 8 characters. The sheet slides in after first layout and slides
 * out before finishing. Confirm is enabled only when there is both a non-blank name and a cover
 * URL. Confirming writes the name into the ending and returns it with the caller's optionPosition,
 * with no network call. Saving on the management screen opened from here also ends this sheet,
 * returning a null ending.
 */
package com.solrino.novel.write.story.ending;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.common.activity.BasePhotoMVPActivity;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.novel.DataNovelEnding;
import com.solrino.novel.R;
import com.solrino.sharedbox.utils.DisplayUtils;
import strings.StringDecoder;

import java.io.Serializable;

public class NovelEndingSettingActivity extends BasePhotoMVPActivity<NovelEndingPresenter>
        implements NovelEndingSettingView, View.OnClickListener {


    /**
     * Request code for the management screen, matched in onActivityResult.
     */
    public static final int REQUEST_CODE_MANAGEMENT = 100;

    private RelativeLayout containerLayout;
    private ImageView coverView;
    private TextView ruleView, managementView, changeCoverView, nameSizeView;
    private EditText nameEdit;
    private TextView cancelView, confirmView;
    /**
     * The ending being edited: either the one passed in or a new empty one. It is non-null after
     * initData whenever an intent is present.
     */
    private DataNovelEnding ending;
    private Uri coverUri = null;
    /**
     * Enforced by a LengthFilter on nameEdit and mirrored in the edit_limit_8 counter text.
     */
    private static final int MAX_NAME_LENGTH = 8;
    private long novelId;

    /**
     * Returns the trimmed name, or null when the field is empty or only whitespace. For example, "
     * " gives null and " ab " gives "ab".
     */
    private String getInputName() {
        if (TextUtils.isEmpty(nameEdit.getText())) {
            return null;
        }

        String tempStr = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(tempStr)) {
            return null;
        }

        return tempStr;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    protected boolean supportGifUpload() {
        return true;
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
    protected NovelEndingPresenter createPresenter() {
        return new NovelEndingPresenter();
    }

    /**
     * optionPosition is not read by this screen. It is echoed back in the result so the caller
     * gets the same value.
     */
    public static void start(Activity activity, int requestCode, long novelId,
            DataNovelEnding dataNovelEnding, int optionPosition) {
        Intent intent = new Intent(activity, NovelEndingSettingActivity.class);
        intent.putExtra("novelId", novelId);
        intent.putExtra("DataNovelEnding", dataNovelEnding);
        intent.putExtra("optionPosition", optionPosition);
        activity.startActivityForResult(intent, requestCode);
    }

    // 进入动画
    private void startEnterAnimation() {
        // Called from a post after layout, so getHeight is the measured height. The sheet starts
        // one full height below and moves up to 0 over 200 ms.
        float curTranslationY = containerLayout.getHeight();
        containerLayout.setTranslationY(curTranslationY);
        // 动画
        ObjectAnimator animator = ObjectAnimator.ofFloat(containerLayout, "TranslationY",
                curTranslationY, 0);
        animator.setDuration(200);
        // Both end and cancel pin the translation at 0, so the sheet is not left partway.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                containerLayout.setTranslationY(0);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                containerLayout.setTranslationY(0);
            }
        });
        animator.start();
    }

    // 退出动画
    private void startExitAnimation() {
        // Moves down by the full height, then finishes with overridePendingTransition(0, 0) to
        // suppress the default window transition. A cancelled animation also finishes the
        // activity, so the screen closes either way.
        float curTranslationY = containerLayout.getHeight();
        containerLayout.setTranslationY(0);
        // 动画
        ObjectAnimator animator = ObjectAnimator.ofFloat(containerLayout, "TranslationY", 0,
                curTranslationY);
        animator.setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                finish();
                overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                finish();
                overridePendingTransition(0, 0);
            }
        });
        animator.start();
    }


    private void showEnding(DataNovelEnding novelEnding) {

        // With a blank name, the field stays empty and the counter is untouched; the cover loads
        // either way.
        if (!TextUtils.isEmpty(novelEnding.getName())) {
            nameEdit.setText(novelEnding.getName());
            // The counter must be set here, because the text watcher is attached in initListener,
            // which runs after initData.
            String textFormat = String.format(getString(R.string.edit_limit_8),
                    novelEnding.getName().length());
            nameSizeView.setText(textFormat);
        }

        UxinImageLoader.getInstance()
                .displayWithSize(coverView,
                        novelEnding.getUrl(),
                        R.drawable.bg_placeholder_160_222,
                        DisplayUtils.dpToPx(108),
                        DisplayUtils.dpToPx(149));

    }

    private void initData() {
        if (getIntent() != null) {
            novelId = getIntent().getLongExtra("novelId", 0);
            // A null extra means a new ending is being created.
            DataNovelEnding novelEnding = (DataNovelEnding) getIntent().getSerializableExtra(
                    "DataNovelEnding");

            if (novelEnding != null) {
                ending = novelEnding;
                showEnding(novelEnding);
            } else {
                ending = new DataNovelEnding();
            }
        }


    }

    private void initListener() {
        ruleView.setOnClickListener(this);
        managementView.setOnClickListener(this);
        changeCoverView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        // Starts disabled; the updateConfirmState call at the end recomputes it from any name and
        // cover loaded by initData.
        confirmView.setEnabled(false);

        coverView.setOnClickListener(this);
        //限制内容长度
        nameEdit.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(MAX_NAME_LENGTH)
        });
        // The counter shows the raw length, spaces included, while confirm depends on the trimmed
        // name.
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String textFormat = String.format(getString(R.string.edit_limit_8), s.length());
                nameSizeView.setText(textFormat);
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmState();
            }
        });
        updateConfirmState();
    }

    private void initView() {
        containerLayout = findViewById(R.id.fl_create_ending_container);
        coverView = findViewById(R.id.iv_ending_cover);
        ruleView = findViewById(R.id.tv_ending_setting_rule);
        managementView = findViewById(R.id.tv_ending_management);
        changeCoverView = findViewById(R.id.tv_change_cover);
        nameEdit = findViewById(R.id.tv_ending_name);
        nameSizeView = findViewById(R.id.tv_ending_name_size);
        cancelView = findViewById(R.id.tv_ending_setting_cancel);
        confirmView = findViewById(R.id.tv_ending_setting_confirm);

        GradientDrawable drawable = new GradientDrawable();
        float radius = 9;
        // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left corners.
        // Only the top corners are rounded, by 9 pixels, and the fill is opaque white.
        drawable.setCornerRadii(
                new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        drawable.setColor(0xFFFFFFFF);
        containerLayout.setBackgroundDrawable(drawable);
    }

    @Override
    public void onSaveResult(boolean success, DataNovelEnding ending) {
        if (success) {
            hideKeyboard();
            Intent intent = new Intent();
            intent.putExtra("DataNovelEnding", ending);
            intent.putExtra("optionPosition",
                    getIntent().getIntExtra("optionPosition", -1));
            setResult(RESULT_OK, intent);
            startExitAnimation();
        }
    }

    void updateConfirmState() {
        // Example: the name "ab" with no cover URL keeps confirm disabled. It turns on once the
        // URL is set, either from the ending passed in or by the upload callback.
        if (TextUtils.isEmpty(getInputName()) || TextUtils.isEmpty(ending.getUrl())) {
            confirmView.setEnabled(false);
        } else {
            confirmView.setEnabled(true);
        }
    }

    @Override
    public void imageCallBack(Uri resultUri) {
        showWaitingDialog();
        coverUri = resultUri;
        queryTokenAndUploadOss(resultUri);
    }

    @Override
    public void imageUploadOSSCallBack(int type, String msg, String ossUrl, String osskey) {
        dismissWaitingDialogIfShowing();
        if (type == 2) {
            // Only the result for the latest picked Uri is applied.
            if (coverUri.toString().equals(msg)) {
                coverView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The ending keeps the returned path without the host prefix, while the
                        // image view loads it with the prefix added. The management screen stores
                        // the prefixed form instead.
                        ending.setUrl(ossUrl);
                        //加载图片
                        UxinImageLoader.getInstance()
                                .displayWithSize(coverView,
                                        "https://img.example/" + ossUrl,
                                        R.drawable.bg_placeholder_160_222,
                                        DisplayUtils.dpToPx(108),
                                        DisplayUtils.dpToPx(149));
                        updateConfirmState();
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful save on the management screen ends this sheet with RESULT_OK and a null
        // ending in place of an edited one.
        if (requestCode == REQUEST_CODE_MANAGEMENT) {
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent();
                intent.putExtra("DataNovelEnding", (Serializable) null);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_ending_setting_rule) {
            // Opens the rules page, whose address is decoded at run time.
            RouteUtils.openUrl(NovelEndingSettingActivity.this,
                    StringDecoder.decode(1, 2471391072295L,
                            2471391211560L));
        } else if (id == R.id.tv_ending_management) {
            NovelEndingManagementActivity.start(this, REQUEST_CODE_MANAGEMENT, novelId);
        } else if (id == R.id.iv_ending_cover || id == R.id.tv_change_cover) {
            setImageCropRatio(1.7777778F);
            prepareImageUriAndShowChoiceDialog(true);
        } else if (id == R.id.tv_ending_setting_cancel) {
            hideKeyboard();
            startExitAnimation();
        } else if (id == R.id.tv_ending_setting_confirm) {
            // Sets only the name here and reports success directly; the cover URL was already set
            // by the upload callback.
            ending.setName(getInputName());
            onSaveResult(true, ending);
        }

    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        super.onCreateExecute(savedInstanceState);
        setContentView(R.layout.novel_ending_setting);
        // initView must come before initData, which fills the views. initListener comes last so
        // the watcher does not fire on the prefilled name.
        initView();
        initData();
        initListener();

        // Posted so the animation starts after the first layout, when containerLayout has a
        // height.
        containerLayout.post(new Runnable() {
            @Override
            public void run() {
                startEnterAnimation();
            }
        });
    }

    /**
     * 主动隐藏软键盘
     */
    public void hideKeyboard() {
        // Relies on nameEdit's window token, so initView must have run first.
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
        }
    }

}

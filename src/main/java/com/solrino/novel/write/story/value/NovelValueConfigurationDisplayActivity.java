/*
 * Lets an author set up how two groups of novel variables are displayed: a type-1 section and a
 * type-2 section. Each section has a chosen variable list, a background image and a show-to-reader
 * switch. On create it binds the views, fills in labels and asks the presenter to load the novel's
 * formulas, which come back through onFormulaListLoaded and are stored in the presenter's first
 * and second slots. Every row click first sets currentType, because the variable picker result and
 * the image upload callback arrive later and use it to decide which slot to update. Save hands the
 * slots to the presenter, and onSaveSuccess closes the screen.
 */
package com.solrino.novel.write.story.value;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config7.SchemeUrls;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.view.UserInfoItemView;
import com.solrino.common.activity.BasePhotoMVPActivity;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.novel.DataNovelVariable;
import com.solrino.novel.R;
import com.solrino.novel.network.data.DataFormulaCombination;
import com.solrino.novel.network.data.DataFormulaCombinationReceive;
import ui.click.DebouncedClickListener;

import java.util.List;

public class NovelValueConfigurationDisplayActivity extends BasePhotoMVPActivity<FormulaCombinationPresenter>
        implements View.OnClickListener, FormulaCombinationView {

    /**
     * onActivityResult matches against this value, and the variable pickers are started with the
     * literal 100, so the two must stay equal.
     */
    public final int requestCode = 100;

    /**
     * 1 好感，2自属性
     */
    private int currentType;

    /**
     * The view fields come in two parallel sets, goodFeeling* for the type-1 section and
     * selfAttribute* for the type-2 section, each found inside its own container layout.
     */
    private TitleBar titleBar;
    private LinearLayout goodFeelingLayout;
    private TextView valueTitleView;
    private UserInfoItemView goodFeelingValueItem;
    private UserInfoItemView goodFeelingBgItem;
    private UserInfoItemView goodFeelingSwitchItem;
    private LinearLayout selfAttributeLayout;
    private TextView propertyTitleView;
    private UserInfoItemView selfAttributeValueItem;
    private UserInfoItemView selfAttributeBgItem;
    private UserInfoItemView selfAttributeSwitchItem;
    private TextView saveView;
    private TextView goodFeelingValueText;
    private TextView selfAttributeValueText;
    /**
     * 当前小说ID
     */
    private long novelId;

    /**
     * The novel id travels under the "novelId" key, which initData reads back with a default of 0.
     */
    public static void start(Context context, long novelId) {
        Intent intent = new Intent(context, NovelValueConfigurationDisplayActivity.class);
        intent.putExtra("novelId", novelId);
        context.startActivity(intent);
    }

    @Override
    protected FormulaCombinationPresenter createPresenter() {
        return new FormulaCombinationPresenter();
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
    protected void onCreateExecute(Bundle savedInstanceState) {
        // initView must run before initData and setListener, because both of them dereference the
        // view fields it assigns.
        setContentView(R.layout.layout_novel_value_configuration_display);
        initView();
        initData();
        setListener();
    }

    private void initData() {
        titleBar.setTiteTextView(getString(R.string.story_chapter_setting_num));
        titleBar.setRightTextView(getString(R.string.help));

        valueTitleView.setText(getString(R.string.novel_more_btn_feels));
        propertyTitleView.setText(getString(R.string.novel_more_btn_my_property));

        goodFeelingBgItem.setLeftText(getString(R.string.good_feeling_bg));
        goodFeelingValueItem.setLeftText(getString(R.string.choose_display_value));
        selfAttributeBgItem.setLeftText(getString(R.string.self_attribute_bg));
        selfAttributeValueItem.setLeftText(getString(R.string.choose_display_value));

        goodFeelingSwitchItem.setLeftText(getString(R.string.show_to_reader));
        selfAttributeSwitchItem.setLeftText(getString(R.string.show_to_reader));

        goodFeelingBgItem.setRightImageRes("", R.drawable.icon_novel_value_bg);
        selfAttributeBgItem.setRightImageRes("", R.drawable.icon_novel_value_bg);

        // Both sections start with a placeholder prompt and a hidden value line, the same state
        // showVariableNames restores for an empty list, until the loaded formulas replace it.
        goodFeelingValueItem.setRightText(getString(R.string.choose_good_feeling_value));
        selfAttributeValueItem.setRightText(getString(R.string.choose_protagonist_value));
        goodFeelingValueText.setVisibility(View.GONE);
        selfAttributeValueText.setVisibility(View.GONE);

        if (getIntent() != null) {
            // With the extra missing, the id falls back to 0 and is still sent to the presenter,
            // whose answer arrives in onFormulaListLoaded.
            novelId = getIntent().getLongExtra("novelId", 0);
            getPresenter().loadFormulas(novelId);
        }
    }

    private void initView() {
        titleBar = findViewById(R.id.value_configuration_titlebar);

        goodFeelingLayout = findViewById(R.id.ll_good_feeling);
        // Lookups go through each container because both sections reuse the same child ids, and an
        // activity-wide findViewById would return the first match for both.
        goodFeelingValueItem = goodFeelingLayout.findViewById(R.id.uv_value_select);
        valueTitleView = goodFeelingLayout.findViewById(R.id.tv_value_title);
        goodFeelingBgItem = goodFeelingLayout.findViewById(R.id.uv_bg_select);
        goodFeelingSwitchItem = goodFeelingLayout.findViewById(R.id.uv_display_switch);
        goodFeelingValueText = goodFeelingLayout.findViewById(R.id.tv_value);

        selfAttributeLayout = findViewById(R.id.ll_self_attribute);
        selfAttributeValueItem = selfAttributeLayout.findViewById(R.id.uv_value_select);
        propertyTitleView = selfAttributeLayout.findViewById(R.id.tv_value_title);
        selfAttributeBgItem = selfAttributeLayout.findViewById(R.id.uv_bg_select);
        selfAttributeSwitchItem = selfAttributeLayout.findViewById(R.id.uv_display_switch);
        selfAttributeValueText = selfAttributeLayout.findViewById(R.id.tv_value);

        saveView = findViewById(R.id.tv_save);
    }

    private void setListener() {
        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right title action opens a help page through the app's route helper.
                RouteUtils.openUrl(NovelValueConfigurationDisplayActivity.this,
                        SchemeUrls.novelUrl(1, 2471368634430L, 2471371903017L)
                );
            }
        });

        saveView.setOnClickListener(this);
        goodFeelingBgItem.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // currentType is recorded before the chooser opens because imageUploadOSSCallBack
                // runs after the upload and reads it to pick the slot that gets the new
                // background.
                currentType = 1;
                setImageCropRatio(16f / 9f);
                prepareImageUriAndShowChoiceDialog(true);
            }
        });

        goodFeelingSwitchItem.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                currentType = 1;
                DataFormulaCombinationReceive combination = getPresenter().getFirstFormula();
                if (combination != null) {
                    // The switch can only be turned on after a variable list is chosen and a
                    // background is set, otherwise a toast explains what is missing. The check
                    // uses the presenter's id string, which showVariableNames sets to null for an
                    // empty list.
                    if (TextUtils.isEmpty(getPresenter().getFirstVariableIds())) {
                        ToastUtils.show4(getString(R.string.please_choose_good_feeling_value));
                    } else if (TextUtils.isEmpty(combination.getBackPic())) {
                        ToastUtils.show4(getString(R.string.please_upload_good_feeling_bg));
                    } else {
                        // isShow is stored as an int, so the boolean is flipped by writing 0 or 1.
                        // Only the local model changes here, and it is persisted when save is
                        // pressed.
                        combination.setIsShow(combination.isShow() ? 0 : 1);
                        goodFeelingSwitchItem.setSwitchChecked(combination.isShow());
                    }
                }

            }
        });
        goodFeelingValueItem.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                currentType = 1;
                // The picker receives the current selection and request code 100, and the new
                // selection comes back through onActivityResult.
                NovelVariableDisplaySettingActivity.start(NovelValueConfigurationDisplayActivity.this, 100, novelId, getPresenter().getFirstFormula().getNovelVariableResps());
            }
        });

        selfAttributeValueItem.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                currentType = 2;
                NovelVariableDisplaySettingActivity.start(NovelValueConfigurationDisplayActivity.this, 100, novelId, getPresenter().getSecondFormula().getNovelVariableResps());
            }
        });

        selfAttributeBgItem.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                currentType = 2;
                setImageCropRatio(16f / 9f);
                prepareImageUriAndShowChoiceDialog(true);
            }
        });

        selfAttributeSwitchItem.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                currentType = 2;
                DataFormulaCombinationReceive combination = getPresenter().getSecondFormula();
                if (combination != null) {
                    if (TextUtils.isEmpty(getPresenter().getSecondVariableIds())) {
                        ToastUtils.show4(getString(R.string.please_choose_self_attribute_value));
                    } else if (TextUtils.isEmpty(combination.getBackPic())) {
                        ToastUtils.show4(getString(R.string.please_upload_self_attribute_bg));
                    } else {
                        combination.setIsShow(combination.isShow() ? 0 : 1);
                        selfAttributeSwitchItem.setSwitchChecked(combination.isShow());
                    }
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_save) {
            getPresenter().saveFormulas();
        }
    }

    @Override
    public void onSaveSuccess() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            // A null list is ignored. Otherwise currentType picks the slot: 1 updates the first
            // formula, and any other value updates the second.
            List<DataNovelVariable> list = (List<DataNovelVariable>) data.getSerializableExtra("variableList");
            if (list != null) {
                if (currentType == 1) {
                    // The presenter gets both the joined id string, used by the switch checks, and
                    // the full list on the formula object, which seeds the picker next time.
                    getPresenter().setFirstVariableIds(showVariableNames(goodFeelingValueText, goodFeelingValueItem, list));
                    getPresenter().getFirstFormula().setNovelVariableResps(list);
                } else {
                    getPresenter().setSecondVariableIds(showVariableNames(selfAttributeValueText, selfAttributeValueItem, list));
                    getPresenter().getSecondFormula().setNovelVariableResps(list);
                }
            }
        }
    }

    /**
     * 展示设置组合默认值列表
     */
    @Override
    public void onFormulaListLoaded(List<DataFormulaCombinationReceive> formulaCombinationList) {
        // Entries are routed by type, and types other than 1 and 2 are skipped. If two entries
        // share a type, the later one overwrites the slot. A null or empty list leaves the
        // placeholders from initData in place.
        if (formulaCombinationList != null && formulaCombinationList.size() > 0) {
            for (DataFormulaCombinationReceive dataFormulaCombination : formulaCombinationList) {
                if (dataFormulaCombination.getType() == 1) {
                    getPresenter().setFirstFormula(dataFormulaCombination);
                    getPresenter().setFirstVariableIds(showVariableNames(goodFeelingValueText, goodFeelingValueItem, dataFormulaCombination.getNovelVariableResps()));
                    goodFeelingBgItem.setRightImageRes(dataFormulaCombination.getBackPic(), R.drawable.icon_novel_value_bg);
                    goodFeelingSwitchItem.setSwitchChecked(dataFormulaCombination.isShow());
                } else if (dataFormulaCombination.getType() == 2) {
                    getPresenter().setSecondFormula(dataFormulaCombination);
                    getPresenter().setSecondVariableIds(showVariableNames(selfAttributeValueText, selfAttributeValueItem, dataFormulaCombination.getNovelVariableResps()));
                    selfAttributeBgItem.setRightImageRes(dataFormulaCombination.getBackPic(), R.drawable.icon_novel_value_bg);
                    selfAttributeSwitchItem.setSwitchChecked(dataFormulaCombination.isShow());
                }
            }
        }
    }

    /**
     * 展示选择的变量
     */
    public String showVariableNames(TextView textView, UserInfoItemView userInfo, List<DataNovelVariable> list) {
        // The method builds a comma-joined id string and a name string joined with "、". For
        // example, variables (3, "A") and (7, "B") show "A、B" and return "3,7".
        if (list != null && list.size() > 0) {
            textView.setVisibility(View.VISIBLE);
            userInfo.setRightText("");
            StringBuilder names = new StringBuilder();
            StringBuilder ids = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                // This test holds only at the last index, so no separator is appended after the
                // final item.
                if (i >= list.size() - 1) {
                    ids.append(list.get(i).getId());
                    names.append(list.get(i).getName());
                } else {
                    ids.append(list.get(i).getId() + ",");
                    names.append(list.get(i).getName() + "、");
                }
            }
            textView.setText(names);
            return ids.toString();
        }
        textView.setText("");
        textView.setVisibility(View.GONE);
        // The placeholder is chosen by comparing view identity, so any row other than
        // goodFeelingValueItem gets the type-2 prompt.
        userInfo.setRightText(getString(userInfo == goodFeelingValueItem
                ? R.string.choose_good_feeling_value : R.string.choose_protagonist_value));
        // A null return, rather than an empty string, marks "nothing chosen", and
        // TextUtils.isEmpty treats both the same in the switch handlers.
        return null;
    }

    @Override
    public int getImageUploadType() {
        return 2;
    }

    @Override
    public void imageCallBack(Uri imageUri) {
        showWaitingDialog();
        // The picked URI is kept so the upload callback can check that its response belongs to the
        // latest image.
        pendingImageUri = imageUri;
        queryTokenAndUploadOss(imageUri);
    }

    private Uri pendingImageUri = null;

    @Override
    public void imageUploadOSSCallBack(int responseCode, String responseData, String fileName, String errorMsg) {
        dismissWaitingDialogIfShowing();
        // The result is applied only when responseCode is 2 and the response data equals the
        // pending URI's string, so a reply for an earlier pick is dropped. Posting to a view moves
        // the update onto the UI thread.
        if (responseCode == 2 && pendingImageUri.toString().equals(responseData)) {
            saveView.post(new Runnable() {
                @Override
                public void run() {
                    switch (currentType) {
                        case 1:
                            DataFormulaCombinationReceive combination = getPresenter().getFirstFormula();
                            if (combination != null) {
                                // The model keeps only the bare file name, while the preview is
                                // loaded from that name appended to a fixed image host prefix.
                                combination.setBackPic(fileName);
                                goodFeelingBgItem.setRightImageRes("https://img.example/" + fileName, R.drawable.icon_novel_value_bg);
                            }
                            break;
                        case 2:
                            DataFormulaCombinationReceive combination1 = getPresenter().getSecondFormula();
                            if (combination1 != null) {
                                combination1.setBackPic(fileName);
                                selfAttributeBgItem.setRightImageRes("https://img.example/" + fileName, R.drawable.icon_novel_value_bg);
                            }
                            break;
                        default:
                            break;
                    }
                }
            });

        }
    }
}

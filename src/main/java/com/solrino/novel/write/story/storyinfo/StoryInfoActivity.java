/*
 * Shows an editing screen for a novel's cover, title, introduction, category type and two label
 * sets, prefilled from the novel detail passed in the launch Intent. Tapping the title bar's right
 * button sends the edits through StoryInfoPresenter. Labels chosen under each category type (1, 2
 * or 3, from the radio group) are cached in two SparseArrays keyed by that type, so clicking a
 * radio button puts back whatever was last chosen for that type. A picked image is uploaded first,
 * and its returned key is kept only if the upload callback matches the pending Uri. A successful
 * update hands the new detail back to the caller with RESULT_OK and closes the screen.
 */
package com.solrino.novel.write.story.storyinfo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.activity.BasePhotoMVPActivity;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.novel.R;
import com.solrino.base.utils.DensityUtils;
import com.solrino.novel.util.NovelReadLauncher;
import com.solrino.novel.write.story.storyinfo.adapter.SelectLabelAdapter;
import com.solrino.novel.write.view.labelselect.LabelSelectFragment;
import com.solrino.sharedbox.group.TagStyleInfo;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.taglist.FlowTagLayout;
import app.log.AppLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑故事信息
 */

public class StoryInfoActivity extends BasePhotoMVPActivity<StoryInfoPresenter>
        implements View.OnClickListener, StoryInfoView {

    public static final String TAG = "StoryInfoActivity";
    /**
     * Used twice: as the key for the updated detail in the result bundle, and as the request tag
     * the presenter passes to the API client.
     */
    public static final String REQUEST_TAG = "Android_StoryInfoActivity";

    /**
     * 从外部传入的完整的novel对象
     */
    private DataNovelDetailWithUserInfo novelDetail;

    private TitleBar titleBar;
    private View emptyCoverView;  // 封面添加按钮
    private ImageView coverImage; // 封面图片
    private EditText nameEdit;    // 标题编辑框
    /**
     * Shows the trimmed title length out of 20; see updateNameCount.
     */
    private TextView nameCountText; // 计数
    private EditText descEdit;  // 描述编辑框
    /**
     * Shows the trimmed description length through a string resource; see updateDescCount.
     */
    private TextView descCountText; // 计数
    /**
     * 已选的小说分类标签合集, 默认只能选择一个
     */
    private FlowTagLayout categoryTagLayout;
    /**
     * 内容标签合集, 可以选择多个
     */
    private FlowTagLayout contentTagLayout;
    /**
     * 已选的小说分类标签适配器
     */
    private SelectLabelAdapter categoryAdapter;
    /**
     * 内容标签适配器
     */
    private SelectLabelAdapter contentAdapter;
    /**
     * Clicking it opens a tutorial novel through NovelReadLauncher.
     */
    private View tutorialView;
    /**
     * Clicking it opens the category help dialog.
     */
    private ImageView categoryHelpIcon;
    /**
     * 分类 提示icon
     */
    private ImageView categoryTagHelpIcon;
    /**
     * 小说标签 提示icon
     */
    private ImageView contentTagHelpIcon;

    /**
     * Its checked id is the only source of the current category type. -1 means no type is checked,
     * which blocks both adding labels and saving.
     */
    private RadioGroup categoryRadioGroup;
    private RadioButton originalRadio;
    private RadioButton colleaguesRadio;
    private RadioButton elseRadio;
    /**
     * 不同类型的小说分类的标签集合
     */
    private SparseArray<List<DataCategoryLabel>> categoryLabelsByType;
    /**
     * 不同类型的小说分类的内容标签集合
     */
    private SparseArray<List<DataCategoryLabel>> contentLabelsByType;


    /**
     * The extra key under which start stores the novel detail and initData reads it back.
     */
    private static final String EXTRA_NOVEL_DETAIL = "tag_id";
    /**
     * 已选的小说分类标签的最大数量
     */
    private static final int MAX_CATEGORY_TAGS = 1;
    /**
     * 内容标签的最大数量
     */
    private static final int MAX_CONTENT_TAGS = 5;
    /**
     * 标题字符上限
     */
    private static final int MAX_TITLE_LENGTH = 20;
    /**
     * 描述字符上限
     */
    private static final int MAX_DESC_LENGTH = 300;
    /**
     * 封面图片 key
     */
    private String coverPicKey;
    /**
     * 本地选择的待上传图片
     */
    private Uri pendingImageUri = null;

    /**
     * The order matters: initData creates the label caches and reads novelDetail, initView needs
     * both to build adapters and fill fields, and setListener needs the adapters from initView.
     */
    @Override
    protected void onCreateExecute(Bundle bundle) {
        setContentView(R.layout.activity_story_info_edit);
        initData();
        initView();
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The caches may hold the adapters' label lists, so they are emptied when the screen goes
        // away.
        if (categoryLabelsByType != null) {
            categoryLabelsByType.clear();
        }
        if (contentLabelsByType != null) {
            contentLabelsByType.clear();
        }
    }

    private void initData() {
        categoryLabelsByType = new SparseArray<>();
        contentLabelsByType = new SparseArray<>();
        mRatio = 1.372549F;
        if (getIntent() != null) {
            // If the extra is absent, novelDetail stays null and initView returns right after
            // finding its views.
            novelDetail = (DataNovelDetailWithUserInfo) getIntent().getExtras().getSerializable(EXTRA_NOVEL_DETAIL);
        }
    }

    private void initView() {
        titleBar = findViewById(R.id.titlebar_story_info_edit);
        titleBar.setTiteTextView(getString(R.string.story_title_chapter_list_edit));
        titleBar.setRightTextView(getString(R.string.save));
        titleBar.setShowRight(View.VISIBLE);
        titleBar.setRightTextColor(R.color.color_FF8383);

        coverImage = findViewById(R.id.iv_story_info_edit_cover);
        nameEdit = findViewById(R.id.et_story_info_edit_name);
        nameCountText = findViewById(R.id.tv_story_info_count_title);
        descEdit = findViewById(R.id.et_story_info_edit_desc);
        descCountText = findViewById(R.id.tv_story_info_count_desc);
        emptyCoverView = findViewById(R.id.ll_story_info_empty_cover);
        categoryTagLayout = findViewById(R.id.ftl_novel_tags);
        contentTagLayout = findViewById(R.id.ftl_novel_tags_content);
        tutorialView = findViewById(R.id.tv_novel_tutorial);
        categoryTagHelpIcon = findViewById(R.id.iv_category_tag_help);
        contentTagHelpIcon = findViewById(R.id.iv_content_tag_help);
        categoryHelpIcon = findViewById(R.id.iv_category_help);
        categoryRadioGroup = findViewById(R.id.rg_category);
        originalRadio = findViewById(R.id.original_novel);
        colleaguesRadio = findViewById(R.id.colleagues_novel);
        elseRadio = findViewById(R.id.else_novel);
        // Without a detail nothing is filled in, and the adapters are not built.
        if (novelDetail == null) {
            AppLogger.common(TAG, "DataStoryNovelInfoBean is Empty");
            return;
        }
        List<DataCategoryLabel> categoryLabels = novelDetail.getCategoryLabelRespList();
        List<DataCategoryLabel> contentLabels = novelDetail.getContentLabelRespList();

        // When the novel forbids label changes, both adapters get the constructor argument 2;
        // otherwise they use the no-argument constructor.
        if (!novelDetail.isCanModifyLabel()) {
            categoryAdapter = new SelectLabelAdapter(2);
            contentAdapter = new SelectLabelAdapter(2);
        } else {
            categoryAdapter = new SelectLabelAdapter();
            contentAdapter = new SelectLabelAdapter();
        }

        // 设置"添加按钮"样式
        categoryAdapter.setAddStyle(new TagStyleInfo(R.color.color_989A9B, R.drawable.rect_f4f4f4_c3, 0, R.drawable.icon_select_label_add));
        // 设置已添加标签的样式
        categoryAdapter.setSelectedStyle(new TagStyleInfo(R.color.color_27292B,
                R.drawable.bg_item_group_tag_normal,
                R.drawable.icon_label_editor_delete));

        // 设置已选的分类标签的最大数量
        categoryAdapter.setMaxCount(MAX_CATEGORY_TAGS);
        // The adapter is attached to the layout before the existing labels are appended, so the
        // layout is already bound when they arrive.
        categoryTagLayout.setTagAdapter(categoryAdapter);
        categoryAdapter.appendLabels(categoryLabels);


        contentAdapter.setAddStyle(new TagStyleInfo(R.color.color_989A9B, R.drawable.rect_f4f4f4_c3, 0, R.drawable.icon_select_label_add));
        contentAdapter.setSelectedStyle(new TagStyleInfo(R.color.color_27292B,
                R.drawable.bg_item_group_tag_normal,
                R.drawable.icon_label_editor_delete));
        contentAdapter.setMaxCount(MAX_CONTENT_TAGS);
        contentTagLayout.setTagAdapter(contentAdapter);
        contentAdapter.appendLabels(contentLabels);


        // A non-empty cover URL hides the empty placeholder through showCoverImage; otherwise the
        // placeholder stays visible as the add-cover target.
        if (!TextUtils.isEmpty(novelDetail.getCoverPicUrl())) {
            showCoverImage(novelDetail.getCoverPicUrl());
        } else {
            emptyCoverView.setVisibility(View.VISIBLE);
        }
        nameEdit.setText(novelDetail.getTitle());
        if (!TextUtils.isEmpty(novelDetail.getTitle())) {
            // Puts the cursor after the last character of the loaded title.
            nameEdit.setSelection(novelDetail.getTitle().length());
        }
        descEdit.setText(novelDetail.getIntroduce());
        // The counters are set once by hand because the TextWatchers are only registered later, in
        // setListener.
        updateNameCount();
        updateDescCount();
        // 标题的最大字符数
        nameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_TITLE_LENGTH)});
        descEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_DESC_LENGTH)});
        // 分类选中状态
        originalRadio.setChecked(novelDetail.isOriginalNovel());
        colleaguesRadio.setChecked(novelDetail.isColleaguesNovel());
        elseRadio.setChecked(novelDetail.isOtherNovel());
        // 文章已发表且不允许修改分类时, 禁用分类选项
        if (novelDetail.getFirstPublishTime() > 0 && !novelDetail.isCanModifyCategory()) {
            originalRadio.setEnabled(false);
            colleaguesRadio.setEnabled(false);
            elseRadio.setEnabled(false);
        }

        // 保存标签
        cacheCategoryLabels(categoryAdapter.getLabelList());
        cacheContentLabels(contentAdapter.getLabelList());
        AppLogger.common(TAG, "firstPublishTime:" + novelDetail.getFirstPublishTime() +
                "; canModifyCategory:" + novelDetail.isCanModifyCategory() +
                "; canModifyLabel:" + novelDetail.isCanModifyLabel());
    }

    /**
     * The caller receives the result in onActivityResult under requestCode, with the updated
     * detail stored under REQUEST_TAG.
     */
    public static void start(Activity activity, int requestCode, DataNovelDetailWithUserInfo infoBean) {
        Intent intent = new Intent(activity, StoryInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_NOVEL_DETAIL, infoBean);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    public String getCurrentPageId() {
        return "edit_novel_info";
    }

    /**
     * 小说分类 0  没选  1 原创 2 同人 3其他
     */
    private int getSelectedCategoryType() {
        if (categoryRadioGroup == null) {
            return 0;
        }
        // The checked id is mapped to 1, 2 or 3. The value stays 0 when nothing is checked or the
        // id is none of the three buttons; for example, original_novel checked gives 1.
        int checkedId = categoryRadioGroup.getCheckedRadioButtonId();
        int type = 0;
        if (checkedId == R.id.original_novel) {
            type = 1;
        } else if (checkedId == R.id.colleagues_novel) {
            type = 2;
        } else if (checkedId == R.id.else_novel) {
            type = 3;
        }
        return type;
    }

    private void setListener() {
        coverImage.setOnClickListener(this);
        emptyCoverView.setOnClickListener(this);
        tutorialView.setOnClickListener(this);
        categoryAdapter.setOnLabelClickListener(new SelectLabelAdapter.OnLabelClickListener() {
            @Override
            public void onAddClick(View view) {
                // The picker needs a category type, so without one it shows a toast and does not
                // open.
                if (categoryRadioGroup.getCheckedRadioButtonId() == -1) {
                    showToast(getString(R.string.no_category_select_tag_toast));
                    return;
                }
                int currentCategoryType = getSelectedCategoryType();
                // The picker gets the current category labels, the selected type, the literal 1
                // and the cap of 1 label. The content picker below passes 2 and a cap of 5
                // instead.
                LabelSelectFragment labelSelectFragment =
                        LabelSelectFragment.newInstance(categoryAdapter.getLabelList(),
                                currentCategoryType,
                                1,
                                MAX_CATEGORY_TAGS);
                labelSelectFragment.setListener(new LabelSelectFragment.OnLabelSelectListener() {
                    @Override
                    public void onCancel(int position) {

                    }

                    @Override
                    public void onConfirm(List<DataCategoryLabel> result, int position) {
                        // The adapter is replaced first and then cached, so the cache stores the
                        // list the adapter now holds under the type checked at confirm time.
                        categoryAdapter.replaceLabels(result);
                        cacheCategoryLabels(categoryAdapter.getLabelList());
                    }
                });
                // Cancelling does nothing, so the labels stay as they were.
                labelSelectFragment.show(getSupportFragmentManager(), LabelSelectFragment.TAG);
            }

            @Override
            public void onLabelDelete(DataCategoryLabel label) {
                // 保存标签
                cacheCategoryLabels(categoryAdapter.getLabelList());
            }
        });
        contentAdapter.setOnLabelClickListener(new SelectLabelAdapter.OnLabelClickListener() {
            @Override
            public void onAddClick(View view) {
                if (categoryRadioGroup.getCheckedRadioButtonId() == -1) {
                    showToast(getString(R.string.no_category_select_tag_toast));
                    return;
                }
                int currentCategoryType = getSelectedCategoryType();
                LabelSelectFragment labelSelectFragment =
                        LabelSelectFragment.newInstance(contentAdapter.getLabelList(),
                                currentCategoryType,
                                2,
                                MAX_CONTENT_TAGS);
                labelSelectFragment.setListener(new LabelSelectFragment.OnLabelSelectListener() {
                    @Override
                    public void onCancel(int position) {

                    }

                    @Override
                    public void onConfirm(List<DataCategoryLabel> result, int position) {
                        contentAdapter.replaceLabels(result);
                        cacheContentLabels(contentAdapter.getLabelList());
                    }
                });
                labelSelectFragment.show(getSupportFragmentManager(), LabelSelectFragment.TAG);
            }

            @Override
            public void onLabelDelete(DataCategoryLabel label) {
                // 保存标签
                cacheContentLabels(contentAdapter.getLabelList());
            }
        });
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so the counter follows typing, pasting and setText alike.
                updateNameCount();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        descEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateDescCount();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category labels go out as an id list, of which only the first is used. The
                // content labels go out as one joined string built by the adapter.
                submitStoryInfo(categoryAdapter.getLabelIds(), contentAdapter.joinLabelIds());
            }
        });

        categoryHelpIcon.setOnClickListener(this);
        categoryTagHelpIcon.setOnClickListener(this);
        contentTagHelpIcon.setOnClickListener(this);
        // Radio clicks reach onClick, which swaps both label sets to the clicked type.
        originalRadio.setOnClickListener(this);
        colleaguesRadio.setOnClickListener(this);
        elseRadio.setOnClickListener(this);
    }

    /**
     * 提交故事信息
     */
    private void submitStoryInfo(ArrayList<Integer> categoryIds, String contentLabelIds) {
        // Checks run in a fixed order: cover, title, category type, category labels, then the
        // detail. The first failure shows its toast (or log) and stops, so later checks are not
        // reached.
        String title = getTrimmedText(nameEdit);
        // 封面
        if (isCoverMissing()) {
            ToastUtils.show4(getString(R.string.story_save_info_warning_cover));
            return;
        }
        // 标题
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show4(getString(R.string.story_save_info_warning_name));
            return;
        }
        // 分类
        if (categoryRadioGroup.getCheckedRadioButtonId() == -1) {
            ToastUtils.show4(getString(R.string.no_category_toast));
            return;
        }
        // 分类标签
        if (hasNoCategoryTags()) {
            ToastUtils.show4(getString(R.string.story_save_info_warning_classify));
            return;
        }
        if (novelDetail == null) {
            AppLogger.common(TAG, "Save Story Info , DataStoryNovelInfoBean is Empty");
            return;
        }

        int category = getSelectedCategoryType();
        // This cannot fail because hasNoCategoryTags already required a non-empty list, and
        // MAX_CATEGORY_TAGS keeps it at one entry.
        int selectValue = categoryIds.get(0);
        // The description may be null when its box is empty. coverPicKey is null when no new cover
        // was uploaded, which passes the cover check only if the existing cover URL is set.
        getPresenter().requestUpdateStoryInfo(category,
                novelDetail.getNovelId(),
                selectValue,
                contentLabelIds,
                getTrimmedText(nameEdit),
                getTrimmedText(descEdit),
                coverPicKey);
    }

    /**
     * 切换分类
     */
    private void switchLabelsForType(int type) {
        // Each adapter gets the list cached for the type, or an empty list when that type has
        // none. For example, the first click on type 2 empties both label sets.
        if (categoryLabelsByType == null || contentLabelsByType == null) {
            return;
        }
        List<DataCategoryLabel> categoryLabels = categoryLabelsByType.get(type);
        if (categoryLabels != null) {
            categoryAdapter.replaceLabels(categoryLabels);
        } else {
            categoryAdapter.replaceLabels(new ArrayList<>());
        }

        List<DataCategoryLabel> contentLabels = contentLabelsByType.get(type);
        if (contentLabels != null) {
            contentAdapter.replaceLabels(contentLabels);
        } else {
            contentAdapter.replaceLabels(new ArrayList<>());
        }
    }

    /**
     * 获取修剪后的文本
     *
     * @param editText 编辑框
     * @return 修剪后的文本, 如果没有文本, 返回null
     */
    private String getTrimmedText(EditText editText) {
        // Returns null for a missing view or empty text; otherwise the trimmed text, which is ""
        // when the box holds only spaces.
        if (editText == null) {
            return null;
        }
        if (TextUtils.isEmpty(editText.getText())) {
            return null;
        }
        String text = editText.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        return text.trim();
    }

    /**
     * 保存某种分类的分类标签
     */
    private void cacheCategoryLabels(List<DataCategoryLabel> labelList) {
        if (categoryLabelsByType == null) {
            return;
        }
        // Only types 1 to 3 are stored, so labels changed while no type is checked are not cached.
        int type = getSelectedCategoryType();
        if (type == 1) {
            categoryLabelsByType.put(1, labelList);
        } else if (type == 2) {
            categoryLabelsByType.put(2, labelList);
        } else if (type == 3) {
            categoryLabelsByType.put(3, labelList);
        }
    }

    /**
     * 保存某种分类的标签
     */
    private void cacheContentLabels(List<DataCategoryLabel> labelList) {
        if (contentLabelsByType == null) {
            return;
        }
        int type = getSelectedCategoryType();
        if (type == 1) {
            contentLabelsByType.put(1, labelList);
        } else if (type == 2) {
            contentLabelsByType.put(2, labelList);
        } else if (type == 3) {
            contentLabelsByType.put(3, labelList);
        }
    }

    private void updateNameCount() {
        Editable editable = nameEdit.getText();
        if (editable == null) {
            return;
        }
        // The count uses the trimmed text, so "  ab " shows 2/20.
        String text = editable.toString().trim();
        if (TextUtils.isEmpty(text)) {
            nameCountText.setText("0/20");
        } else {
            nameCountText.setText(text.length() + "/20");
        }
    }

    private void updateDescCount() {
        Editable editable = descEdit.getText();
        if (editable == null) {
            return;
        }
        String text = editable.toString().trim();
        if (TextUtils.isEmpty(text)) {
            descCountText.setText(getString(R.string.edit_length_limit_0));
        } else {
            // The length is inserted into the edit_length_limit format string; empty or blank text
            // uses the fixed zero string instead.
            descCountText.setText(String.format(getString(R.string.edit_length_limit), text.length()));
        }
    }

    /**
     * 封面是否缺失
     *
     * @return true 缺失(即还未选择封面)
     */
    private boolean isCoverMissing() {
        // A newly uploaded key always counts as a cover. Without one, the existing detail's cover
        // URL decides, and a missing detail counts as missing.
        if (!TextUtils.isEmpty(coverPicKey)) {
            return false;
        }
        if (novelDetail == null) {
            return true;
        }
        return TextUtils.isEmpty(novelDetail.getCoverPicUrl());
    }

    /**
     * 是否没有选择任一分类标签
     *
     * @return true 一个分类标签都没选择
     */
    private boolean hasNoCategoryTags() {
        ArrayList<Integer> selectIds = categoryAdapter.getLabelIds();
        // True for both a null list and an empty one.
        return selectIds == null || selectIds.size() == 0;
    }

    /**
     * 是否有全部的标签数据
     *
     * @return true 有所有标签(包括分类标签和内容标签)
     */
    private boolean hasAllLabels() {
        // True only when the detail exists and its all-label list is non-null and non-empty.
        return novelDetail != null && novelDetail.getAllLabelRespList() != null
                && !novelDetail.getAllLabelRespList().isEmpty();
    }

    private void showCategoryHelpDialog() {
        // Skips showing the dialog once the activity is destroyed.
        if (isDestoryed()) {
            return;
        }
        CommonUseDialog dialog = new CommonUseDialog(this);
        // 80 dp is converted to pixels and used as both the top and the bottom dialog padding.
        int paddingVertical = DensityUtils.dip2px(this, 80f);
        View customView = LayoutInflater.from(this).inflate(R.layout.dialog_novel_category_layout, null);
        dialog.hideTitleView().setCloseBtnVisibility(View.VISIBLE)
                .hideButtonView()
                .setTitle(getString(R.string.novel_category_dialog_title))
                .setCustomCenterView(customView)
                .setDialogPadding(0, paddingVertical, 0, paddingVertical)
                .show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_story_info_edit_cover
                || id == R.id.ll_story_info_empty_cover) {
            // 封面图片上传
            prepareImageUriAndShowChoiceDialog();
        } else if (id == R.id.tv_novel_tutorial) {
            // 新手教程
            NovelReadLauncher.openNovelFromProgress(this, 1, 2596041871369L, getPageName(), false);
        } else if (id == R.id.iv_category_help) {
            // 分类帮助
            showCategoryHelpDialog();
        } else if (id == R.id.iv_category_tag_help) {
            // 小说分类 提示
            RouteUtils.openUrl(this, "https://live.novel.example/viewsh5rule/grouph5guidethree");
        } else if (id == R.id.iv_content_tag_help) {
            // 小说标签 提示
            RouteUtils.openUrl(this, "https://live.novel.example/viewsh5rule/grouph5guidetwo");
        } else if (id == R.id.original_novel) {
            // The radio button is already checked when its click listener runs, so the cache
            // lookup uses the new type.
            switchLabelsForType(1);
        } else if (id == R.id.colleagues_novel) {
            switchLabelsForType(2);
        } else if (id == R.id.else_novel) {
            switchLabelsForType(3);
        }
    }

    @Override
    protected StoryInfoPresenter createPresenter() {
        return new StoryInfoPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected String uploadPhotoSource() {
        return "3";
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
    public void imageCallBack(Uri uri) {
        showWaitingDialog();
        // The old key is cleared before uploading, so a failed or mismatched upload leaves no key.
        // Saving then falls back to the detail's existing cover URL.
        coverPicKey = null;
        // The Uri is recorded so the upload callback can tell that it belongs to this pick.
        pendingImageUri = uri;
        uploadImageToOSS(uri);
    }

    @Override
    public void imageUploadOSSCallBack(int resultCode, String url, final String data, String picId) {
        // 上传成功后显示
        dismissWaitingDialogIfShowing();
        // The new key is accepted only when resultCode is 2 and the callback's url equals the
        // pending Uri's string. A callback for an earlier pick carries a different url and is
        // ignored, while the waiting dialog is dismissed either way.
        if (resultCode == 2 && pendingImageUri.toString().equals(url)) {
            // 更新封面图片
            coverPicKey = data;
            // Posting to the image view queues the display on the UI thread, whatever thread the
            // callback arrived on.
            coverImage.post(new Runnable() {
                @Override
                public void run() {
                    // The display address is built by prefixing the returned key, while
                    // coverPicKey keeps the bare key for the save request.
                    showCoverImage("https://img.novel.example/" + data);
                }
            });
        }
    }

    private void showCoverImage(String url) {
        emptyCoverView.setVisibility(View.GONE);
        // Loads the cover at 144 by 158 dp, converted to pixels, and shows the empty-cover
        // drawable until it arrives.
        UxinImageLoader.getInstance().displayWithSize(coverImage, url,
                R.drawable.fictions_cover_empty,
                DisplayUtils.dpToPx(144),
                DisplayUtils.dpToPx(158));
    }

    @Override
    public void onStoryInfoUpdated(DataNovelDetailWithUserInfo data) {
        dismissWaitingDialogIfShowing();
        // On failure the presenter passes null: the screen logs it and stays open with the user's
        // edits intact.
        if (data == null) {
            AppLogger.common(TAG, "Update Story Info Failure");
            return;
        }
        AppLogger.common(TAG, "Update Story Info success");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(REQUEST_TAG, data);
        intent.putExtras(bundle);
        // The updated detail goes back under REQUEST_TAG, matching what start's caller reads in
        // onActivityResult.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }
}

/*
 * Runs a screen for editing a character profile. Seven clickable info rows are keyed 10–70, and
 * four tag groups are keyed 1–4. Both are kept in SparseArrays so the presenter can address each
 * one by an integer key. Creation routes every row click to the presenter and binds a fresh
 * CharacterTagAdapter to each flow-tag layout. It then asks the presenter to load data, which
 * comes back through the view callbacks that fill rows, reveal tag groups or open the height and
 * constellation wheel pickers. Saving from the title bar hands the tag adapters to the presenter,
 * and onTagsSaved closes the screen.
 */
package com.solrino.person.edit.character;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.basemodule.view.UserInfoItemView;
import com.solrino.collect.input.CollectInput;
import com.solrino.common.view.CommonDialog;
import com.solrino.person.R;
import com.solrino.ui.taglist.FlowTagLayout;
import com.solrino.ui.taglist.TagListAdapter;
import com.solrino.ui.wheelpicker.core.AbstractWheelPicker;
import com.solrino.ui.wheelpicker.view.WheelCrossPicker;
import ui.click.DebouncedClickListener;

import java.util.List;

public class EditCharacterActivity extends BaseMVPActivity<EditCharacterPresenter> implements EditCharacterView, View.OnClickListener {
    public static final String TAG = "Android_EditCharacterActivity";
    // 编辑项视图
    private SparseArray<UserInfoItemView> infoItems;
    /**
     * Tag adapters keyed by group type 1–4. The keys match tagLayouts, so showTagGroup can fill a
     * group and reveal its section with the same type value.
     */
    private SparseArray<CharacterTagAdapter> tagAdapters;
    /**
     * Container views for each tag group. A group becomes visible only after it receives at least
     * one option.
     */
    private SparseArray<View> tagLayouts;
    /**
     * Built on the first showNotice call and reused afterwards. Its message is formatted only
     * once, so later calls still show the first vipName.
     */
    private CommonUseDialog confirmDialog;
    /**
     * Replaced on every constellation picker call. The field lets the save listener dismiss
     * whichever instance is currently showing.
     */
    private CommonDialog pickerDialog;
    private CommonDialog secondPickerDialog;

    /**
     * Starts the screen without extras, so all of its content comes from the presenter's
     * loadCharacter.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, EditCharacterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_character);
        // The header row gets a fixed label and icon. It is not put in infoItems, so its clicks
        // are never forwarded to the presenter.
        UserInfoItemView characterInfo = findViewById(R.id.character_info);
        characterInfo.setLeftTextRes(R.string.user_info_character).setLeftDrawable(R.drawable.edit_character);
        infoItems = new SparseArray<>();
        UserInfoItemView userInfoDescribe = (findViewById(R.id.describe));

        // Keys 10–70 are the field constants used by updateInputValue and showInputItems.
        // showConstellation and showHeight read keys 50 and 60 directly, so those two puts must
        // keep their keys.
        infoItems.put(10, userInfoDescribe);
        infoItems.put(20, (UserInfoItemView) findViewById(R.id.nature));
        infoItems.put(30, (UserInfoItemView) findViewById(R.id.decoration));
        infoItems.put(40, (UserInfoItemView) findViewById(R.id.soundRay));
        infoItems.put(50, (UserInfoItemView) findViewById(R.id.constellation));
        infoItems.put(60, (UserInfoItemView) findViewById(R.id.height));
        infoItems.put(70, (UserInfoItemView) findViewById(R.id.animalYear));

        int size = infoItems.size();
        // Every keyed row sends its clicks through onClick to the presenter, which has only the
        // View to tell them apart.
        for (int i = 0; i < size; i++) {
            int key = infoItems.keyAt(i);
            UserInfoItemView itemView = infoItems.get(key);
            itemView.setOnClickListener(this);
        }


        tagAdapters = new SparseArray<>();
        tagLayouts = new SparseArray<>();
        FlowTagLayout skillTags = findViewById(R.id.skill_tags);
        CharacterTagAdapter skillAdapter = new CharacterTagAdapter();
        skillTags.setTagAdapter(skillAdapter);
        // Groups are keyed 1 skill, 2 property, 3 interest and 4 emotional. The same type number
        // is expected in showTagGroup calls.
        tagAdapters.put(1, skillAdapter);
        tagLayouts.put(1, findViewById(R.id.skill_layout));

        FlowTagLayout propertyTags = findViewById(R.id.property_tags);
        CharacterTagAdapter propertyAdapter = new CharacterTagAdapter();
        propertyTags.setTagAdapter(propertyAdapter);
        tagAdapters.put(2, propertyAdapter);
        tagLayouts.put(2, findViewById(R.id.property_layout));

        FlowTagLayout interestTags = findViewById(R.id.interest_tags);
        CharacterTagAdapter interestAdapter = new CharacterTagAdapter();
        interestTags.setTagAdapter(interestAdapter);
        tagAdapters.put(3, interestAdapter);
        tagLayouts.put(3, findViewById(R.id.interest_layout));

        FlowTagLayout emotionalTags = findViewById(R.id.emotional_tags);
        CharacterTagAdapter emotionalAdapter = new CharacterTagAdapter();
        emotionalTags.setTagAdapter(emotionalAdapter);
        tagAdapters.put(4, emotionalAdapter);
        tagLayouts.put(4, findViewById(R.id.emotional_layout));


        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setShowRight(View.VISIBLE);
        titleBar.setRightTextView(getString(R.string.save_text));
        titleBar.setRightOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Passes the whole adapter map, so the presenter can read the current state of all
                // four groups in one call.
                getPresenter().saveTags(tagAdapters);
            }
        });

        // Loading comes last because its callbacks look up rows and adapters in the maps filled
        // above. Called earlier, the lookups would find nothing.
        getPresenter().loadCharacter();
    }

    @Override
    public void onClick(View v) {
        getPresenter().onClick(v);
    }

    @Override
    public void updateInputValue(int filedConstant, String value) {
        // Keys without a row are ignored. For example, 30 updates the decoration row, while 80
        // does nothing.
        if (infoItems.get(filedConstant) != null) {
            infoItems.get(filedConstant).setRightText(value);
        }
    }

    @Override
    public void showNotice(String vipName) {
        if (confirmDialog == null) {
            confirmDialog = new CommonUseDialog(this);
            confirmDialog.setTitleIntRes(R.string.kindly_reminder).setMessge(String.format(getString(R.string.character_vip_notice), vipName))
                    .setCloseBtnVisibility(View.VISIBLE)
                    .justShowConfirmBtn()
                    .setConfirmBtnText(R.string.join_membership)
                    .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View view) {
                            getPresenter().openGuide();
                        }
                    });
        }
        confirmDialog.show();
    }

    @Override
    public void showConstellation(String constellation) {
        UserInfoItemView itemView = infoItems.get(50);
        if (itemView != null) {
            if (!TextUtils.isEmpty(constellation)) {
                itemView.setRightText(constellation);
            } else {
                itemView.setRightText("");
            }
        }
    }

    @Override
    public void showHeight(String height) {
        UserInfoItemView itemView = infoItems.get(60);
        if (itemView != null) {
            if (!TextUtils.isEmpty(height)) {
                itemView.setRightText(height);

            } else {
                itemView.setRightText("");
            }
        }

    }

    @Override
    public void showTagGroup(int type, List<CharacterTagAdapter.TagOption> tagOptions) {
        // A null or empty list leaves the group hidden and its adapter untouched. A type with no
        // adapter or layout, such as 5, also changes nothing.
        if (tagOptions != null && tagOptions.size() > 0) {
            TagListAdapter adapter = tagAdapters.get(type);
            if (adapter != null) adapter.setItems(tagOptions);
            View tagsLayout = tagLayouts.get(type);
            if (tagsLayout != null) {
                tagsLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showHeightPicker(List<String> items, int focused) {
        // A new dialog and layout are built each time. Every wheel selection is reported to the
        // presenter, and the save button dismisses the dialog before calling saveHeight, so the
        // presenter must hold the last selection itself.
        secondPickerDialog = new CommonDialog(this);
        setBottomDialogPosition(secondPickerDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_character_picker, null);
        WheelCrossPicker itemPicker = view.findViewById(R.id.wheel_picker);
        styleWheelPicker(itemPicker);
        itemPicker.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float scrollOffsetY, float velocityY) {

            }

            @Override
            public void onWheelScrollStateChanged(int state) {


            }

            @Override
            public void onWheelSelected(int position, String data) {
                getPresenter().selectHeight(position, data);
            }
        });
        secondPickerDialog.setCustomContent(view);
        secondPickerDialog.setCanceledOnTouchOutside(true);
        view.findViewById(R.id.save_tv).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                secondPickerDialog.dismiss();
                getPresenter().saveHeight();
            }
        });

        itemPicker.setData(items);
        // A negative focus index, such as -1, is clamped so the wheel starts on the first item.
        itemPicker.setItemIndex(Math.max(focused, 0));
        secondPickerDialog.show();
    }

    @Override
    public void showConstellationPicker(List<String> items, int focused) {
        // Same flow as showHeightPicker, but it reports to selectConstellation and
        // saveConstellation and uses its own dialog field.
        pickerDialog = new CommonDialog(this);
        setBottomDialogPosition(pickerDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_character_picker, null);
        WheelCrossPicker itemPicker = view.findViewById(R.id.wheel_picker);
        styleWheelPicker(itemPicker);
        itemPicker.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float scrollOffsetY, float velocityY) {

            }

            @Override
            public void onWheelScrollStateChanged(int state) {


            }

            @Override
            public void onWheelSelected(int position, String data) {

                getPresenter().selectConstellation(position, data);

            }
        });
        pickerDialog.setCustomContent(view);
        pickerDialog.setCanceledOnTouchOutside(true);
        view.findViewById(R.id.save_tv).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                pickerDialog.dismiss();
                getPresenter().saveConstellation();
            }
        });

        itemPicker.setData(items);
        itemPicker.setItemIndex(Math.max(focused, 0));
        pickerDialog.show();
    }

    /**
     * 设置底部弹窗位置
     */
    private static void setBottomDialogPosition(Dialog dialog) {
        // On tablets it returns before touching the window, so the dialog keeps its default
        // placement and animation.
        if (DeviceUtils.isTabletDevice2(dialog.getContext())) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.main_menu_animstyle);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            // x is set to 0 and y to the screen height in pixels, for example 2340 on a
            // 2340-pixel-tall display. How this offset places the window depends on the window's
            // gravity, which this method does not set.
            final int screenHeight = dialog.getContext().getResources().getDisplayMetrics().heightPixels;
            lp.y = screenHeight;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then every result is forwarded to the presenter with no request-code
        // filtering here.
        getPresenter().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showInputItems(SparseArray<CollectInput> inputs) {
        // Each entry sets both the title and the content of the row with the same key, replacing
        // the layout's labels. Keys without a row, and null inputs, are skipped.
        int size = inputs.size();
        for (int i = 0; i < size; i++) {
            int key = inputs.keyAt(i);
            UserInfoItemView view = infoItems.get(key);
            CollectInput collectInput = inputs.get(key);
            if (view != null && collectInput != null) {
                view.setLeftText(collectInput.getTitle()).setRightText(collectInput.getContent());
            }
        }
    }

    @Override
    public void onTagsSaved() {
        // Called after the presenter finishes saving tags; it closes the screen.
        finish();
    }


    @Override
    public boolean isOpenEdgeToEdge() {
        // Always true, so this screen always uses edge-to-edge display.
        return true;
    }

    @Override
    protected BaseView getUI() {
        // The base activity receives this activity as the view the presenter drives.
        return this;
    }

    @Override
    protected EditCharacterPresenter createPresenter() {
        return new EditCharacterPresenter();
    }

    public void showVipNotice(CollectInput input) {
        // The input's title becomes the vip name in the notice. Because of the cached dialog, this
        // applies only on the first call.
        showNotice(input.getTitle());
    }

    private void styleWheelPicker(WheelCrossPicker wheelPicker) {
        // Both pickers share this styling. The 50 dp spacing and 20 sp text are converted for the
        // current screen, for example about 150 px of spacing at a density of 3.0.
        wheelPicker.setItemSpace(DensityUtils.dpToPx(this, 50f));
        wheelPicker.setTextColor(ContextCompat.getColor(this, R.color.black_989A9B));
        wheelPicker.setCurrentTextColor(ContextCompat.getColor(this, R.color.black_27292B));
        wheelPicker.setTextSize(DensityUtils.spToPx(this, 20f));
    }
}

/*
 * Builds the form for creating or editing a group party and keeps one DataPartyInfoRequest in step
 * with every edit. onCreateView binds the views, wires the listeners, then initData fills the form
 * from a DataPartyInfo passed in the arguments by newInstance and hands the request to the host
 * CreatePartyActivity. Each text change, confirmed time, uploaded image or returned release-type
 * list writes into that shared request and then calls updatePublishButton so the host can refresh.
 * onClick stores clickedViewId, which later tells the time picker's confirm button and
 * applyUploadedImage which field to update, so a click must come before either.
 */
package com.solrino.group.groupactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.basemodule.view.UserInfoItemView;
import com.solrino.common.activity.BasePhotoMVPActivity;
import com.solrino.common.utils.AnimationHelper;
import com.solrino.common.view.CommonDialog;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.data.party.DataPartyInfoRequest;
import com.solrino.data.party.DataPartyOption;
import com.solrino.group.R;
import com.solrino.group.groupactivity.view.EditTextWithCountView;
import com.solrino.ui.wheelpicker.viewex.WheelDateTimePicker;

import java.util.List;

import account.ServiceHub;
import date.DateFormatter;

/**
 * Implements OnClickListener so that one onClick serves both PK images, the header image item and
 * the two time items.
 */
public class CreatePartyFragment extends BaseFragment implements View.OnClickListener {

    // 上传 头部图片 的比例
    private static final float HEAD_IMAGE_RATIO = 0.352f;

    // 上传 PK 头图 的比例
    private static final float PK_HEAD_IMAGE_RATIO = 0.704f;

    /**
     * Applied only to the two PK option name fields through a LengthFilter, not to the main title
     * input.
     */
    private static final int MAX_TITLE_LENGTH = 8;
    /**
     * Argument keys written by newInstance and read back in initData.
     */
    public static final String KEY_PARTY_INFO = "tag_DataPartyInfo";
    public static final String KEY_GROUP_ID = "tag_groupId";
    /**
     * Created fresh in initData and then mutated in place by every listener; it is also exposed
     * through getPartyRequest, so the host reads the same object.
     */
    private DataPartyInfoRequest partyRequest;
    private DataPartyInfo partyInfo;

    private EditTextWithCountView titleInput;
    private EditTextWithCountView descriptionInput;
    private UserInfoItemView headImageItem;
    private UserInfoItemView startTimeItem;
    private UserInfoItemView endTimeItem;
    private View pkOptionView;
    private ImageView pkHeaderArrow;
    private EditText partyOneTitle;
    private EditText partyTwoTitle;
    private ImageView partyOneImage;
    private ImageView partyTwoImage;

    /**
     * Computed once per view creation and used both for the default start time and for the time
     * picker's last setDate argument.
     */
    private int startOffsetHours;
    /**
     * Stays 0 until the first click, and applyUploadedImage ignores calls while it is 0.
     */
    private int clickedViewId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.group_create_party, container, false);

        // initView must run first, because setupListeners and initData both dereference the fields
        // it assigns.
        initView(rootView);
        setupListeners();
        initData();
        return rootView;
    }

    private void initData() {
        // Computed before the arguments are checked, so the time picker has an offset even when no
        // party info was passed.
        startOffsetHours = calculateStartOffsetHours();
        partyRequest = new DataPartyInfoRequest();
        // The instanceof test covers both a missing key and a value of another type; in that case
        // the form stays blank, partyRequest gets no data and updatePublishButton is not called
        // here.
        if (getArguments() != null && getArguments().getSerializable(KEY_PARTY_INFO) instanceof DataPartyInfo) {
            partyInfo = (DataPartyInfo) getArguments().getSerializable(KEY_PARTY_INFO);
            if (partyInfo != null) {
                // 类型 2 为 PK
                if (partyInfo.getType() == 2) {
                    // The PK section is only made visible for type 2; for other types it keeps
                    // whatever visibility the layout gives it.
                    pkOptionView.setVisibility(View.VISIBLE);
                    pkHeaderArrow.setVisibility(View.VISIBLE);
                    // At least two options are required; only the first two are shown, and a null
                    // entry leaves its slot untouched.
                    if (partyInfo.getOptions() != null && partyInfo.getOptions().size() > 1) {
                        List<DataPartyOption> options = partyInfo.getOptions();
                        if (options.get(0) != null) {
                            UxinImageLoader.getInstance().displayWithSize(partyOneImage,
                                    options.get(0).getImageUrl(), R.drawable.group_icon_novel_value_bg, 40, 40);
                            // setText on these EditTexts runs their TextWatchers, and the
                            // LengthFilter from initView cuts the name to 8 characters.
                            partyOneTitle.setText(options.get(0).getName());
                        }
                        if (options.get(1) != null) {
                            UxinImageLoader.getInstance().displayWithSize(partyTwoImage,
                                    options.get(1).getImageUrl(), R.drawable.group_icon_novel_value_bg, 40, 40);
                            partyTwoTitle.setText(options.get(1).getName());
                        }
                    }
                }
                if (!TextUtils.isEmpty(partyInfo.getTitle())) {
                    titleInput.setEditTextContent(partyInfo.getTitle());
                }
                if (!TextUtils.isEmpty(partyInfo.getDescription())) {
                    descriptionInput.setEditTextContent(partyInfo.getDescription());
                }

                // Runs even when the title URL is empty, in which case the placeholder drawable is
                // shown; the preview is 62 by 36 dp, the same size applyUploadedImage uses.
                headImageItem.setRightImageSize(partyInfo.getTitleUrl(), R.drawable.group_activity_release_banner_default,
                        DensityUtils.dp2px(getContext(), 62.0F), DensityUtils.dp2px(getContext(), 36.0F));

                // A zero or negative start becomes now plus the offset hours; with an offset of 2
                // this is now plus 7,200,000 ms.
                if (partyInfo.getStartTimeLong() <= 0) {
                    partyInfo.setStartTimeLong(DateFormatter.currentTimeMillis() + startOffsetHours * 3600000);
                }
                String startTime = DateFormatter.format(partyInfo.getStartTimeLong(), "yyyy-MM-dd HH:mm:ss");
                startTimeItem.setRightText(startTime);
                // Checked after the start default is applied, so a missing end becomes exactly one
                // day (86,400,000 ms) after the final start time.
                if (partyInfo.getEndTimeLong() <= 0) {
                    partyInfo.setEndTimeLong(partyInfo.getStartTimeLong() + 86400000L);
                }
                String endTime = DateFormatter.format(partyInfo.getEndTimeLong(), "yyyy-MM-dd HH:mm:ss");
                endTimeItem.setRightText(endTime);

                List<DataPartyInfo.ReleaseType> partyReleaseTypeList = partyInfo.getReleaseTypeList();
                handleReleaseTypes(partyReleaseTypeList);

                // The argument group id is only a fallback: it fills in when the info has none and
                // is ignored when it is 0 or negative.
                if (partyInfo.getGroupId() <= 0 && getArguments().getInt(KEY_GROUP_ID) > 0) {
                    partyInfo.setGroupId(getArguments().getInt(KEY_GROUP_ID));
                }
                // All defaults have already been written into partyInfo, so the request receives
                // the filled-in start, end and group id.
                partyRequest.setData(partyInfo);
                // 将请求对象传给 Activity
                if (getActivity() instanceof CreatePartyActivity) {
                    ((CreatePartyActivity) getActivity()).updatePublishButton(partyRequest);
                }
            }
        }
    }


    private void initView(View rootView) {
        // PK View
        pkOptionView = rootView.findViewById(R.id.party_pk_option);
        // PK 头部箭头
        pkHeaderArrow = rootView.findViewById(R.id.create_party_pk_header_arrow);
        // pk 类型的选项
        partyOneTitle = rootView.findViewById(R.id.party_one_title);
        partyOneImage = rootView.findViewById(R.id.party_one_image);
        partyTwoTitle = rootView.findViewById(R.id.party_two_title);
        partyTwoImage = rootView.findViewById(R.id.party_two_image);

        titleInput = rootView.findViewById(R.id.party_title);
        descriptionInput = rootView.findViewById(R.id.party_description);
        headImageItem = rootView.findViewById(R.id.party_head_image);
        startTimeItem = rootView.findViewById(R.id.party_start_time);
        endTimeItem = rootView.findViewById(R.id.party_end_time);

        headImageItem.setLeftText(getString(R.string.group_activity_header_image)).setRightTextSize(15F);
        startTimeItem.setLeftText(getString(R.string.group_start_date)).setRightTextSize(15F);
        endTimeItem.setLeftText(getString(R.string.group_end_date)).setRightTextSize(15F);

        // LengthFilter caps both typed and programmatically set text at MAX_TITLE_LENGTH
        // characters.
        partyOneTitle.setFilters(new InputFilter[] {new InputFilter.LengthFilter(MAX_TITLE_LENGTH)});
        partyTwoTitle.setFilters(new InputFilter[] {new InputFilter.LengthFilter(MAX_TITLE_LENGTH)});
    }

    // 发起 默认开始时间 偏移的小时数 取 配置接口时，相对服务器时间戳偏移的时间 和 一小时 的较大者，向上取整
    public static int calculateStartOffsetHours() {
        // Rounds the configured offset up to whole hours with a floor of one hour; a null
        // configuration, zero, negative or any offset under 3,600,000 ms gives 1.
        int startOffsetHours = 1;
        DataConfiguration configuration = ServiceHub.getInstance().getAccountService().getConfiguration();
        if (configuration != null) {
            long offSet = configuration.getStartTimeStampOffset();
            if (offSet >= 3600000L) {
                // Example: 5,400,000 ms leaves a remainder, so 5,400,000 / 3,600,000 = 1 plus 1
                // gives 2, while exactly 7,200,000 ms gives 2 with no rounding.
                final boolean modelIsZero = (offSet % 3600000L) == 0L;
                if (modelIsZero) {
                    startOffsetHours = (int) (offSet / 3600000L);
                } else {
                    startOffsetHours = (int) (offSet / 3600000L) + 1;
                }
            }
        }
        return startOffsetHours;
    }

    private void setupListeners() {
        // The image and time items route their clicks through this fragment's onClick rather than
        // separate handlers.
        partyOneImage.setOnClickListener(this);
        partyTwoImage.setOnClickListener(this);
        headImageItem.setOnClickListener(this);
        startTimeItem.setOnClickListener(this);
        endTimeItem.setOnClickListener(this);
        titleInput.setTextChangedListener(new EditTextWithCountView.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 设置text
                if (partyRequest != null) {
                    // Stores the whole current text after each edit, so the request always holds
                    // the latest title, including an empty one.
                    partyRequest.setTitle(s.toString());
                }
                if (getActivity() instanceof CreatePartyActivity) {
                    ((CreatePartyActivity) getActivity()).updatePublishButton(partyRequest);
                }
            }
        });
        descriptionInput.setTextChangedListener(new EditTextWithCountView.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (partyRequest != null) {
                    // Same pattern as the title: the full description replaces the stored one on
                    // every change.
                    partyRequest.setDescription(s.toString());
                }
                if (getActivity() instanceof CreatePartyActivity) {
                    ((CreatePartyActivity) getActivity()).updatePublishButton(partyRequest);
                }
            }
        });
        partyOneTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 设置text
                if (partyRequest != null) {
                    // The name is written into the request's own option list in place, and only
                    // for type 2 with at least two options; otherwise the edit is not recorded,
                    // though the publish button is still refreshed.
                    List<DataPartyOption> partyOptions = partyRequest.getOptionStr();
                    if (partyRequest.getType() == 2 && partyOptions != null
                            && partyOptions.size() > 1) {
                        // 设置text
                        partyOptions.get(0).setName(s.toString());
                    }
                }
                if (getActivity() instanceof CreatePartyActivity) {
                    ((CreatePartyActivity) getActivity()).updatePublishButton(partyRequest);
                }
            }
        });
        partyTwoTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 设置text
                if (partyRequest != null) {
                    // Mirrors the first PK name watcher but writes into the option at index 1.
                    List<DataPartyOption> partyOptions = partyRequest.getOptionStr();
                    if (partyRequest.getType() == 2 && partyOptions != null
                            && partyOptions.size() > 1) {
                        // 设置text
                        partyOptions.get(1).setName(s.toString());
                    }
                }
                if (getActivity() instanceof CreatePartyActivity) {
                    ((CreatePartyActivity) getActivity()).updatePublishButton(partyRequest);
                }
            }
        });
    }

    /**
     * The party info goes in as a Serializable, and the group id is stored separately so initData
     * can use it when the info has none.
     */
    public static CreatePartyFragment newInstance(DataPartyInfo dataPartyInfo, int groupId) {
        Bundle data = new Bundle();
        data.putSerializable(KEY_PARTY_INFO, dataPartyInfo);
        data.putInt(KEY_GROUP_ID, groupId);
        CreatePartyFragment fragment = new CreatePartyFragment();
        fragment.setArguments(data);
        return fragment;
    }

    private void handleReleaseTypes(List<DataPartyInfo.ReleaseType> releaseTypes) {
    }

    /**
     * Shows a bottom-sheet dialog whose wheel starts at define, the request's current start or end
     * timestamp; the last setDate argument repeats the now-plus-offset value used for the default
     * start in initData.
     */
    private void showTimePicker(final UserInfoItemView view, long define) {
        final CommonDialog dialog = new CommonDialog(getContext());
        AnimationHelper.setupBottomSheetWindow(dialog);
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.group_layout_time_picker, null);
        TextView textView = headView.findViewById(R.id.tv_time_picker_time);

        final WheelDateTimePicker picker = headView.findViewById(R.id.whell_date_ex_time_picker);
        picker.setDate(365L, define, getResources().getString(R.string.date_format),
                getResources().getString(R.string.date_time_year_minute),
                DateFormatter.currentTimeMillis() + startOffsetHours * 3600000);
        picker.setTimeChangeListener(new WheelDateTimePicker.OnTimeChangeListener() {
            @Override
            public void onTimeChanged(String time) {
                // Keeps the header text in step with the wheel as it scrolls, before anything is
                // confirmed.
                textView.setText(time);
            }
        });
        headView.findViewById(R.id.tv_time_picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen time is shown with the same pattern initData uses; dismissing by a
                // touch outside skips this path and leaves the request unchanged.
                String data = DateFormatter.format(picker.getRealChooseTime(), "yyyy-MM-dd HH:mm:ss");
                view.setRightText(data);
                // The field to update is chosen by clickedViewId, not by the view argument, which
                // only receives the display text.
                if (clickedViewId == R.id.party_start_time) {
                    partyRequest.setStartTimeStamp(picker.getRealChooseTime());
                } else if (clickedViewId == R.id.party_end_time) {
                    partyRequest.setEndTimeStamp(picker.getRealChooseTime());
                }
                // The dialog is dismissed before the host is told to refresh, and the refresh runs
                // only when the host is a CreatePartyActivity.
                dialog.dismiss();
                if (getActivity() instanceof CreatePartyActivity) {
                    ((CreatePartyActivity) getActivity()).updatePublishButton(partyRequest);
                }
            }
        });

        dialog.setCustomContent(headView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Returns null if called before onCreateView has run initData.
     */
    public DataPartyInfoRequest getPartyRequest() {
        return partyRequest;
    }

    /**
     * 处理上传的图片
     */
    public void applyUploadedImage(String url) {
        // Does nothing without a request, before any click, or for an empty url; the request
        // stores the url as given, while the preview adds a fixed host prefix to it.
        if (partyRequest != null && clickedViewId > 0 && !TextUtils.isEmpty(url)) {
            List<DataPartyOption> partyOptions = partyRequest.getOptionStr();
            // A PK image is only applied for type 2 with at least two options; otherwise the
            // upload is dropped and only the publish button refresh runs.
            if (clickedViewId == R.id.party_one_image) {
                if (partyRequest.getType() == 2 && partyOptions != null
                        && partyOptions.size() > 1) {
                    partyOptions.get(0).setImageUrl(url);
                    UxinImageLoader.getInstance().displayWithSize(partyOneImage,
                            "https://img.media.example/" + url, R.drawable.group_icon_novel_value_bg, 40, 40);
                }
            } else if (clickedViewId == R.id.party_two_image) {
                if (partyRequest.getType() == 2 && partyOptions != null
                        && partyOptions.size() > 1) {
                    partyOptions.get(1).setImageUrl(url);
                    UxinImageLoader.getInstance().displayWithSize(partyTwoImage,
                            "https://img.media.example/" + url, R.drawable.group_icon_novel_value_bg, 40, 40);
                }
            } else if (clickedViewId == R.id.party_head_image) {
                // The header image applies for any party type, with the same 62 by 36 dp preview
                // size as initData.
                partyRequest.setTitleUrl(url);
                headImageItem.setRightImageSize("https://img.media.example/" + url,
                        R.drawable.group_activity_release_banner_default, DensityUtils.dp2px(getContext(), 62.0F),
                        DensityUtils.dp2px(getContext(), 36.0F));
            }
            if (getActivity() instanceof CreatePartyActivity) {
                ((CreatePartyActivity) getActivity()).updatePublishButton(partyRequest);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result carrying a List under tag_releaseTypeList is applied; the cast
        // does not check that the elements are ReleaseType.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK && data != null
                && data.getSerializableExtra("tag_releaseTypeList") instanceof List) {
            List<DataPartyInfo.ReleaseType> releaseTypeList =
                    (List<DataPartyInfo.ReleaseType>) data.getSerializableExtra("tag_releaseTypeList");
            handleReleaseTypes(releaseTypeList);
            // The list is written to both the request and partyInfo, so the two objects hold the
            // same release types.
            partyRequest.setReleaseType(releaseTypeList);
            partyInfo.setReleaseTypeList(releaseTypeList);
            if (getActivity() instanceof CreatePartyActivity) {
                ((CreatePartyActivity) getActivity()).updatePublishButton(partyRequest);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Recorded before anything else, because the photo choice and time picker finish later and
        // read this value to pick their target.
        clickedViewId = v.getId();
        int id = v.getId();
        // Both PK images share the 0.704 crop ratio, twice the header's 0.352, and the ratio is
        // set before the chooser opens so the picked image is cropped with it.
        if (id == R.id.party_one_image || id == R.id.party_two_image) {
            // 调用拍照，并设置浮层为 PK 头图的比例
            if (getActivity() instanceof BasePhotoMVPActivity) {
                ((BasePhotoMVPActivity) getActivity()).setImageCropRatio(PK_HEAD_IMAGE_RATIO);
                ((BasePhotoMVPActivity) getActivity()).prepareImageUriAndShowChoiceDialog();
            }
        } else if (id == R.id.party_head_image) {
            // 调用拍照，并设置浮层为头部的比例
            if (getActivity() instanceof BasePhotoMVPActivity) {
                ((BasePhotoMVPActivity) getActivity()).setImageCropRatio(HEAD_IMAGE_RATIO);
                ((BasePhotoMVPActivity) getActivity()).prepareImageUriAndShowChoiceDialog();
            }
        } else if (id == R.id.party_start_time) {
            // The picker is seeded from the request's current timestamps, which initData filled
            // with defaults when the party info had none.
            showTimePicker(startTimeItem, partyRequest.getStartTimeStamp());
        } else if (id == R.id.party_end_time) {
            showTimePicker(endTimeItem, partyRequest.getEndTimeStamp());
        }
    }
}

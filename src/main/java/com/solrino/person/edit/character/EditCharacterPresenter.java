/*
 * Drives the profile character editing screen: loadCharacter builds editable text entries and
 * picker option lists from the account's character data and fetches the tag catalogue, the view
 * reports clicks and picker choices back here, and each save method sends a partial update and, on
 * success, copies the saved values into the character object held here. Text fields are edited in
 * CommonInputActivity and come back through onActivityResult, while height and constellation are
 * chosen in pickers whose index is converted to and from the stored value. Pending picker values
 * stay in the height and constellation fields until saveHeight or saveConstellation runs, and
 * loadCharacter must run first because the other methods read character.
 */
package com.solrino.person.edit.character;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.StringResUtil;
import com.solrino.collect.input.CollectInput;
import com.solrino.collect.input.CommonInputActivity;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.user.DataUserTagList;
import com.solrino.data.user.UserCharacterResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.edit.inputchild.CharacterInput;
import com.solrino.response.ResponseUserTagList;

import java.util.ArrayList;
import java.util.List;

import api.facade.PersonApiClient;
import account.ServiceHub;
import app.appinit.AppResources;
import app.config7.SchemeUrls;
import app.network.ApiClient;
import app.pay.ConsumeReporter;

public class EditCharacterPresenter extends BasePresenter2<EditCharacterView> {

    /**
     * Request codes for the editable fields; each is the key of its entry in inputItems, is put in
     * the input screen's bundle under "code_tag", and is matched against the request code in
     * onActivityResult.
     */
    public static final int CODE_DESCRIBE = 10;
    public static final int CODE_NATURE = 20;
    public static final int CODE_DECORATION = 30;
    public static final int CODE_SOUND_RAY = 40;
    public static final int CODE_CONSTELLATION = 50;
    public static final int CODE_HEIGHT = 60;
    public static final int CODE_ANIMAL_YEAR = 70;
    // tag类型以及tag实体里的describeType值
    public static final int TAG_TYPE_SKILL = 1;
    public static final int TAG_TYPE_PROPERTY = 2;
    public static final int TAG_TYPE_INTEREST = 3;
    public static final int TAG_TYPE_EMOTIONAL = 4;
    /**
     * Inclusive bounds of the height picker in centimetres, giving 61 numeric options after the
     * leading confidentiality entry.
     */
    private static final int MIN_HEIGHT_CM = 140;
    private static final int MAX_HEIGHT_CM = 200;
    /**
     * Input entries keyed by CODE_ value; rebuilt on each loadCharacter and updated in place when
     * an edited value comes back.
     */
    private SparseArray<CollectInput> inputItems = new SparseArray<>();
    /**
     * Character data from the account; when the account had none, a new object is created and
     * stored back on the account before use.
     */
    private UserCharacterResp character;
    /**
     * Height picker labels: index 0 is the confidentiality label and index i above 0 is (139 + i)
     * cm, so index 31 is 170cm.
     */
    private List<String> heightOptions;
    /**
     * Constellation picker labels: index 0 is the confidentiality label and index i from 1 to 12
     * is the name for constellation value i.
     */
    private List<String> constellationOptions;
    /**
     * Pending height in cm, or -1 for confidential; set by selectHeight, sent by saveHeight and
     * read by onClick to preselect the picker.
     */
    private int height;
    /**
     * Pending constellation value as set by selectConstellation; sent by saveConstellation and
     * used as the picker's initial index.
     */
    private int constellation;

    public void loadCharacter() {
        // The tag request is started first; its callback reads character, which is assigned below.
        loadTags();
        // 基础信息
        DataLogin user = ServiceHub.getInstance().getAccountService().getAccount();
        if (user != null) {
            character = user.getUserCharacterResp();
            if (character == null) {
                character = new UserCharacterResp();
                user.setUserCharacterResp(character);
            }
            // A fresh array replaces any earlier one, so repeated loads keep no stale entries.
            inputItems = new SparseArray<>();

            Context application = AppResources.getInstance().getContext();
            final String className = CharacterInput.class.getName();
            inputItems.put(CODE_DESCRIBE, new CollectInput(className, CODE_DESCRIBE, getString(R.string.character_describe), character.getAuthContent(), 15, application.getString(R.string.character_notice_descirbe), true));
            inputItems.put(CODE_NATURE, new CollectInput(className, CODE_NATURE, getString(R.string.character_nature), character.getNature(), 5, application.getString(R.string.character_notice_nature), true));
            inputItems.put(CODE_DECORATION, new CollectInput(className, CODE_DECORATION, getString(R.string.character_decoration), character.getDecoration(), 5, application.getString(R.string.character_notice_decoration), true));
            inputItems.put(CODE_SOUND_RAY, new CollectInput(className, CODE_SOUND_RAY, getString(R.string.character_soundRay), character.getSoundRay(), 5, application.getString(R.string.character_notice_sound_ray), true));
            // The constellation and height entries get no length, no notice and a false last flag,
            // since onClick opens pickers for them instead of the input screen; they still provide
            // the title and current text.
            inputItems.put(CODE_CONSTELLATION, new CollectInput(className,
                    CODE_CONSTELLATION,
                    getString(R.string.character_constellation),
                    StringResUtil.resolveText(getContext(), character.getConstellationName()),
                    0,
                    "",
                    false));
            inputItems.put(CODE_HEIGHT, new CollectInput(className, CODE_HEIGHT, getString(R.string.character_h), character.getHeightStr(), 0, "", false));
            inputItems.put(CODE_ANIMAL_YEAR, new CollectInput(className, CODE_ANIMAL_YEAR, getString(R.string.character_animalYear), character.getAnimalYear(), 10, application.getString(R.string.character_notice_animal_year), true));
            heightOptions = new ArrayList<>();
            heightOptions.add(getString(R.string.confidentiality));
            StringBuilder builder = new StringBuilder();
            // One builder is cleared and reused for each label, yielding "140cm" through "200cm".
            for (int i = MIN_HEIGHT_CM; i <= MAX_HEIGHT_CM; i++) {
                builder.delete(0, builder.length());
                heightOptions.add(builder.append(i).append("cm").toString());
            }
            // Pickers start from the stored values, so reopening one preselects what was saved.
            height = character.getHeight();
            constellationOptions = new ArrayList<>();
            constellationOptions.add(getString(R.string.confidentiality));
            // Names for values 1 to 12 are added in order, so each list index equals its
            // constellation value.
            for (int i = 0; i < 12; i++) {
                constellationOptions.add(StringResUtil.resolveText(getContext(), character.getConstellationNameRes(i + 1)));
            }
            constellation = character.getConstellation();
            getUI().showInputItems(inputItems);
        }
    }

    private void loadTags() {
        PersonApiClient.getInstance().getUserTagList("Android_EditCharacterActivity", new ApiResponseCallback<ResponseUserTagList>() {
            @Override
            public void onSuccess(ResponseUserTagList tagList) {
                // Results arriving after the screen is gone are dropped, and a null or empty group
                // list leaves the tag area unchanged.
                if (isActivityExist()) {
                    List<DataUserTagList.Group> tagGroups = tagList.getData().getData();
                    if (tagGroups != null && tagGroups.size() > 0) {
                        fillTagGroups(tagGroups);
                    }
                }
            }

            private void fillTagGroups(List<DataUserTagList.Group> tagGroups) {
                // Checked again right before any view call.
                if (isActivityDestoryed()) {
                    return;
                }
                int size = tagGroups.size();
                for (int i = 0; i < size; i++) {
                    DataUserTagList.Group group = tagGroups.get(i);
                    if (group != null) {
                        // Each group's describeType picks both the tag area to fill and the
                        // matching selected list on character; null groups and unknown types are
                        // skipped.
                        int describeType = group.getDescribeType();
                        switch (describeType) {
                            case TAG_TYPE_SKILL:
                                getUI().showTagGroup(TAG_TYPE_SKILL, buildTagOptions(group.getTagResps(), character.getSkillTags()));
                                break;
                            case TAG_TYPE_PROPERTY:
                                getUI().showTagGroup(TAG_TYPE_PROPERTY, buildTagOptions(group.getTagResps(), character.getPropertyTags()));
                                break;
                            case TAG_TYPE_INTEREST:
                                getUI().showTagGroup(TAG_TYPE_INTEREST, buildTagOptions(group.getTagResps(), character.getInterestTags()));
                                break;
                            case TAG_TYPE_EMOTIONAL:
                                getUI().showTagGroup(TAG_TYPE_EMOTIONAL, buildTagOptions(group.getTagResps(), character.getEmotionalTags()));
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }

    /**
     * 把全部的tag和自己被选中的标签做一个标记
     */
    private List<CharacterTagAdapter.TagOption> buildTagOptions(List<DataTag> allTags, List<DataTag> selectTags) {
        // Builds one option per catalogue tag in catalogue order, checked when its id equals any
        // selected tag's id; catalogue ids 3, 5, 8 with selection 5 give unchecked, checked,
        // unchecked.
        List<CharacterTagAdapter.TagOption> tagOptions = new ArrayList<>();
        int allTagsSize = allTags.size();
        // A missing selection is treated as empty, so nothing is checked.
        if (selectTags == null) {
            selectTags = new ArrayList<>();
        }
        for (int i = 0; i < allTagsSize; i++) {
            DataTag DataTag = allTags.get(i);
            int tgaId = DataTag.getId();
            boolean isChecked = false;
            int selectTagSize = selectTags.size();
            // The whole selection is scanned for every tag, so the work grows with catalogue size
            // times selection size.
            for (int j = 0; j < selectTagSize; j++) {
                if (tgaId == selectTags.get(j).getId()) {
                    isChecked = true;
                }
            }
            tagOptions.add(new CharacterTagAdapter.TagOption(isChecked, DataTag));
        }
        return tagOptions;
    }

    public void openGuide() {
        // The sub-scene is set before the scheme opens.
        ConsumeReporter.getInstance().setSubScene("34");
        RouteUtils.openScheme(getContext(), SchemeUrls.vipRechargeUrl());
    }

    /**
     * Applies a text edit from the input screen: only RESULT_OK with a non-null "result_data"
     * extra is used, first on the cached entry and the view, then on the matching character field.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("result_data");
            if (result == null) {
                return;
            }
            // Codes of zero or below skip the entry and view update.
            if (requestCode > 0) {
                updateInputValue(requestCode, result);
                getUI().updateInputValue(requestCode, result);
            }
            // Constellation and height have no case here because their values come from pickers
            // and are saved by their own methods.
            switch (requestCode) {
                case CODE_DESCRIBE:
                    character.setAuthContent(result);
                    break;
                case CODE_NATURE:
                    character.setNature(result);
                    break;
                case CODE_DECORATION:
                    character.setDecoration(result);
                    break;
                case CODE_SOUND_RAY:
                    character.setSoundRay(result);
                    break;
                case CODE_ANIMAL_YEAR:
                    character.setAnimalYear(result);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A code with no entry is ignored.
     */
    private void updateInputValue(int code, String result) {
        if (inputItems.get(code) != null) {
            inputItems.get(code).setContent(result);
        }
    }

    /**
     * Sends only the pending constellation in a fresh object; character and the shown name change
     * only after the server accepts it, so on failure the label stays as before.
     */
    public void saveConstellation() {
        UserCharacterResp saveResp = new UserCharacterResp();
        saveResp.setConstellation(constellation);
        getUI().showWaitingDialog();
        ApiClient.getInstance().updateCharacter("Android_EditCharacterActivity", ServiceHub.getInstance().getAccountService().getAccountId(), 1, saveResp,
                new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData reponse) {
                        if (isActivityExist()) {
                            getUI().dismissWaitingDialogIfShowing();
                            character.setConstellation(constellation);
                            getUI().showConstellation(StringResUtil.resolveText(getContext(), character.getConstellationName()));
                        }
                    }

                    @Override
                    public void onFailure2(Throwable e) {
                        if (isActivityExist()) {
                            getUI().dismissWaitingDialogIfShowing();
                        }
                    }
                });
    }

    /**
     * Same flow as saveConstellation for the pending height: picker index 31 sets height 170,
     * which is sent and, on success, shown through getHeightStr.
     */
    public void saveHeight() {
        UserCharacterResp saveResp = new UserCharacterResp();
        saveResp.setHeight(height);
        getUI().showWaitingDialog();
        ApiClient.getInstance().updateCharacter("Android_EditCharacterActivity", ServiceHub.getInstance().getAccountService().getAccountId(), 1, saveResp,
                new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData reponse) {
                        if (isActivityExist()) {
                            getUI().dismissWaitingDialogIfShowing();
                            character.setHeight(height);
                            getUI().showHeight(character.getHeightStr());
                        }
                    }

                    @Override
                    public void onFailure2(Throwable e) {
                        if (isActivityExist()) {
                            getUI().dismissWaitingDialogIfShowing();
                        }
                    }
                });
    }

    /**
     * Puts the selected tags of each adapter, keyed by TAG_TYPE value, into a fresh object; types
     * without an adapter stay null in the request.
     */
    public void saveTags(SparseArray<CharacterTagAdapter> medals) {
        final UserCharacterResp saveResp = new UserCharacterResp();
        int count = medals.size();
        for (int i = 0; i < count; i++) {
            int type = medals.keyAt(i);
            List<DataTag> data = medals.get(type).getSelectedTags();
            switch (type) {
                case TAG_TYPE_SKILL:
                    saveResp.setSkillTags(data);
                    break;
                case TAG_TYPE_PROPERTY:
                    saveResp.setPropertyTags(data);
                    break;
                case TAG_TYPE_INTEREST:
                    saveResp.setInterestTags(data);
                    break;
                case TAG_TYPE_EMOTIONAL:
                    saveResp.setEmotionalTags(data);
                    break;
                default:
                    break;
            }
        }
        getUI().showWaitingDialog();
        ApiClient.getInstance().updateCharacter("Android_EditCharacterActivity", ServiceHub.getInstance().getAccountService().getAccountId(), 1, saveResp,
                new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData reponse) {
                        // Only tag lists that were sent are copied into character, so other lists
                        // keep their values; this copy runs even when the screen has closed.
                        if (saveResp.getSkillTags() != null) {
                            character.setSkillTags(saveResp.getSkillTags());
                        }
                        if (saveResp.getPropertyTags() != null) {
                            character.setPropertyTags(saveResp.getPropertyTags());
                        }
                        if (saveResp.getInterestTags() != null) {
                            character.setInterestTags(saveResp.getInterestTags());
                        }
                        if (saveResp.getEmotionalTags() != null) {
                            character.setEmotionalTags(saveResp.getEmotionalTags());
                        }
                        // Only the view calls depend on the screen still existing.
                        if (isActivityExist()) {
                            getUI().dismissWaitingDialogIfShowing();
                            getUI().onTagsSaved();
                        }
                    }

                    @Override
                    public void onFailure2(Throwable e) {
                        if (isActivityExist()) {
                            getUI().dismissWaitingDialogIfShowing();
                        }
                    }
                });
    }

    /**
     * Position is the picker index: index 0 (confidentiality) or an empty name stores -1, any
     * other index is stored as the constellation value, so index 3 stores 3.
     */
    public void selectConstellation(int position, String constellationName) {
        if (TextUtils.isEmpty(constellationName) || position <= 0) {
            // 点击了保密或名称为空，数据处理成-1
            constellation = -1;
        } else {
            constellation = position;
        }
    }

    /**
     * Converts a picker index to centimetres: index 0 stores -1 and index i stores i - 1 + 140, so
     * 31 gives 170 and 61 gives 200; heightName is not read.
     */
    public void selectHeight(int position, String heightName) {
        if (position > 0) {
            height = position - 1 + MIN_HEIGHT_CM;
        } else {
            // 点击了保密，数据处理成-1
            height = -1;
        }
    }

    /**
     * Maps the clicked view to a CODE_ value; constellation and height open pickers, the other
     * mapped fields open the shared input screen with their entry.
     */
    public void onClick(View v) {
        int code = 0;
        int id = v.getId();
        if (id == R.id.describe) {
            code = CODE_DESCRIBE;
        } else if (id == R.id.nature) {
            code = CODE_NATURE;
        } else if (id == R.id.decoration) {
            code = CODE_DECORATION;
        } else if (id == R.id.soundRay) {
            code = CODE_SOUND_RAY;
        } else if (id == R.id.animalYear) {
            code = CODE_ANIMAL_YEAR;
        } else if (id == R.id.constellation) {
            code = CODE_CONSTELLATION;
        } else if (id == R.id.height) {
            code = CODE_HEIGHT;
        }
        switch (code) {
            case CODE_CONSTELLATION:
                getUI().showConstellationPicker(constellationOptions, constellation);
                break;
            case CODE_HEIGHT:
                // Inverse of selectHeight: 170 gives offset 30 and index 31, 140 gives index 1,
                // and any stored value below 140, such as -1, selects index 0.
                int heightOffset = height - MIN_HEIGHT_CM;
                int heightSelect = 0;
                if (heightOffset > 0) {
                    heightSelect = height - MIN_HEIGHT_CM + 1;
                } else if (heightOffset == 0) {
                    heightSelect = 1;
                }
                getUI().showHeightPicker(heightOptions, heightSelect);
                break;
            default:
                // The input screen receives the entry for this code plus the code itself under
                // "code_tag".
                Bundle bundle = new Bundle();
                bundle.putInt("code_tag", code);
                CommonInputActivity.launchWithArguments((Activity) getContext(), inputItems.get(code), bundle);
                break;
        }
    }
}

/*
 * Lets the host pick a PK opponent, either from a recommended or searched list or by random match,
 * and then starts the PK. layoutId picks one of two layouts: initViews binds only that layout's
 * views, and each later method branches on it the same way. onShow loads candidates and reads the
 * saved settings from shared preferences. A pick is stored in pkUser, and refreshNextButton uses
 * pkUser to enable the next button. startPk2 sends the start request, sends an invitation message
 * to the opponent and opens PkWaitingPage, sharing pkUser, pkSettings and loadingDialog across
 * these steps.
 */
package com.solrino.room.pk.setting;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.view.LoadingDialog;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.R;
import com.solrino.room.core.LiveChatFactory;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.pk.data.DataMatchLsit;
import com.solrino.room.pk.data.DataPkSettings;
import com.solrino.room.pk.data.DataPkUser;
import com.solrino.room.pk.data.ResponseMatchList;
import com.solrino.room.pk.data.ResponseRandomMatch;
import com.solrino.room.pk.data.ResponseStartPk;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import ui.click.DebouncedClickListener;

/**
 * pk开始页
 * 两种样式：搜索/推荐列表和随机匹配
 */
public class PkSettingFragment extends BasePkPage implements View.OnClickListener {
    /**
     * These layout ids also act as the mode switch: code compares layoutId with LAYOUT_EXACTLY_PK,
     * and any other value is handled as the random-match layout.
     */
    public static final int LAYOUT_EXACTLY_PK = R.layout.fragment_pk_setting_two_exactly_pk;
    public static final int LAYOUT_RANDOM_PK = R.layout.fragment_pk_setting_two_random_pk;
    /**
     * States for updateListVisibility: HAVEDATA shows the list or the center card, EMPTY hides the
     * content and the empty layout, OFFSYNC shows the empty layout and hides the content.
     */
    private static final int LIST_STATE_HAVEDATA = -1;
    private static final int LIST_STATE_EMPTY = 0;
    private static final int LIST_STATE_OFFSYNC = 1;
    /**
     * States for the confirm button next to the search field; updateConfirmButton sets its text,
     * color, visibility and click listener together for each state.
     */
    private static final int SEARCH_BUTTON_STATE_HIDE = -1;
    private static final int SEARCH_BUTTON_STATE_DISABLE = 0;
    private static final int SEARCH_BUTTON_STATE_ENABLE = 1;
    private static final int SEARCH_BUTTON_STATE_CANCEL = 2;

    private TextView modeText;
    /**
     * From here to recommendView, plus confirmButton, these views are found only when layoutId is
     * LAYOUT_EXACTLY_PK, so they stay null in the random layout and must only be used on the exact
     * path.
     */
    private RecyclerView userListView;
    private PkUserAdapter userAdapter;
    private EditText searchEdit;
    private View divider;
    private View cancelIcon;
    private View emptyLayout;
    private View centerLayout;
    private TextView recommendView;

    /**
     * Views of the random-match card, found only in the non-exact layout, so they are null when
     * layoutId is LAYOUT_EXACTLY_PK.
     */
    private ImageView avatarView;
    private TextView retryButton;
    private TextView nextButton;
    private View nicknameLayout;
    private ImageView authIcon;
    private TextView nicknameView;
    private TextView sloganView;
    private TextView fansNumView;
    private TextView damNumView;
    private UserIdentificationInfoLayout identifyLayout;
    private TextView confirmButton;

    /**
     * The opponent chosen now; null means no choice, which keeps the next button gray with no
     * listener. Every new load sets it to null before its request, so an earlier pick cannot start
     * a PK.
     */
    private DataPkUser pkUser;
    /**
     * Read from preferences in onShow; startPk2 takes the pattern, the duration and the first
     * voice option from it.
     */
    private DataPkSettings pkSettings;
    /**
     * Created lazily; dismissLoading drops the instance, so the next showLoading builds a new
     * dialog.
     */
    private LoadingDialog loadingDialog;
    public PkSettingFragment(Context context, PageListener listener, int layoutId) {
        super(context, listener, layoutId);
    }
    @Override
    void initViews() {
        // The click listener for this button is set by refreshNextButton, based on pkUser.
        nextButton = (TextView) findViewById(R.id.two_page_next);
        findViewById(R.id.two_page_pre).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                close();
            }
        });
        modeText = (TextView) findViewById(R.id.tv_mode);
        emptyLayout = findViewById(R.id.ll_empty);
        // Only the views of the current layout exist, so the lookups and listeners are split by
        // mode.
        if (layoutId == LAYOUT_EXACTLY_PK) {
            confirmButton = (TextView) findViewById(R.id.tv_search_button);
            recommendView = (TextView) findViewById(R.id.tv_recommend);
            userListView = (RecyclerView) findViewById(R.id.rv_pk_user_list);
            searchEdit = (EditText) findViewById(R.id.et_search);
            divider = findViewById(R.id.divider_2);
            cancelIcon = findViewById(R.id.iv_cancel);
            cancelIcon.setOnClickListener(this);
            searchEdit.setOnClickListener(this);
            // On gaining focus, the cancel icon shows only if there is text, and empty text shows
            // the confirm button in its gray disabled state. Losing focus always hides the icon.
            searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        cancelIcon.setVisibility(searchEdit.getText().length() != 0 ? View.VISIBLE : View.GONE);
                        if (searchEdit.getText().length() == 0) {
                            updateConfirmButton(SEARCH_BUTTON_STATE_DISABLE);
                        }
                    } else {
                        cancelIcon.setVisibility(View.GONE);
                    }
                }
            });
            // Runs on every edit, including clears from the cancel icon or loadRecommendList. For
            // example, clearing non-empty text in loadRecommendList fires this after its HIDE
            // call, so the button ends up visible but disabled.
            searchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    cancelIcon.setVisibility(s.length() != 0 ? View.VISIBLE : View.GONE);
                    updateConfirmButton(s.length() != 0 ? SEARCH_BUTTON_STATE_ENABLE : SEARCH_BUTTON_STATE_DISABLE);
                }
            });
            // Enter is consumed on both key down and key up, so the field never acts on it itself.
            // The search runs only on ACTION_UP with non-empty text, so one press searches once.
            searchEdit.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        if (event.getAction() == KeyEvent.ACTION_UP && !TextUtils.isEmpty(searchEdit.getText())) {
                            searchOpponent();
                        }
                        searchEdit.setCursorVisible(false);
                        return true;
                    }
                    return false;
                }
            });
            userListView.setLayoutManager(new LinearLayoutManager(context));
            // A zero change duration stops RecyclerView from cross-fading items when the adapter
            // updates a row after a selection.
            userListView.getItemAnimator().setChangeDuration(0);
            // A tap in the list stores that user as the opponent and enables the next button.
            userAdapter = new PkUserAdapter(context, new PkUserAdapter.OnUserSelectListener() {
                @Override
                public void onUserSelected(DataPkUser user) {
                    pkUser = user;
                    refreshNextButton();
                }
            });
            userListView.setAdapter(userAdapter);
        } else {
            avatarView = (ImageView) findViewById(R.id.iv_avatar);
            centerLayout = findViewById(R.id.ll_center);
            nicknameLayout = findViewById(R.id.ll_nickname);
            retryButton = (TextView) findViewById(R.id.tv_retry);
            retryButton.setOnClickListener(this);
            authIcon = (ImageView) findViewById(R.id.iv_auth);
            nicknameView = (TextView) findViewById(R.id.tv_nickname);
            sloganView = (TextView) findViewById(R.id.tv_slogan);
            fansNumView = (TextView) findViewById(R.id.tv_fans_num);
            damNumView = (TextView) findViewById(R.id.tv_dam_num);
            identifyLayout = (UserIdentificationInfoLayout) findViewById(R.id.user_identify);
        }
    }

    @Override
    public void onShow() {
        // The exact mode loads recommendations. The random mode starts matching with flag 0, which
        // shows the first-search message rather than the retry one.
        if (layoutId == LAYOUT_EXACTLY_PK)
            loadRecommendList();
        else
            matchRandomPlayer(0);
        // The mode text is built only from the parts present: the voice text only when there is
        // exactly one voice option, then the duration name. For example, one option with
        // isDefaultX true and a duration named X gives the can-hear string followed by X.
        pkSettings = GsonUtil.fromJson(SpUtils.get(context, "PrefsPkSettings", ""), DataPkSettings.class);
        StringBuilder sb = new StringBuilder();
        if (pkSettings != null && pkSettings.getVoiceInterCommunicate() != null && pkSettings.getVoiceInterCommunicate().size() == 1) {
            sb.append(StringResUtil.getString(pkSettings.getVoiceInterCommunicate().get(0).isDefaultX() ? R.string.pattern_can_hear_opponent_voice : R.string.pattern_cant_hear_opponent_voice));
        }
        if (pkSettings != null && pkSettings.getSelectedDuration() != null) {
            sb.append(pkSettings.getSelectedDuration().getName());
        }
        modeText.setText(sb.toString());
        // The load above has already set pkUser to null, so this shows the gray, inactive next
        // button until a result arrives.
        refreshNextButton();
    }

    @Override
    public void onClick(View v) {
        // Shared by the cancel icon and the search field in the exact layout, and by the retry
        // button in the random layout.
        int i = v.getId();
        if (i == R.id.iv_cancel) {
            // Clearing the text fires the text watcher, which hides this icon and disables the
            // confirm button.
            searchEdit.setText("");
        } else if (i == R.id.et_search) {
            searchEdit.setCursorVisible(true);
            if (!TextUtils.isEmpty(searchEdit.getText())) {
                cancelIcon.setVisibility(View.VISIBLE);
            }
        } else if (i == R.id.tv_retry) {
            // Flag 1 makes the loading dialog show the re-searching message.
            matchRandomPlayer(1);
        }
    }

    /**
     * Removing the listener when there is no opponent matters, because startPk2 dereferences
     * pkUser directly.
     */
    private void refreshNextButton() {
        if (pkUser == null) {
            nextButton.setBackgroundResource(R.drawable.rect_c7c7c7_c6);
            nextButton.setOnClickListener(null);
        } else {
            nextButton.setBackgroundResource(R.drawable.selector_drawable_pressed_pink_btn);
            nextButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    startPk2();
                }
            });
        }
    }

    /**
     * Resets the search UI and the selection before the request. On failure or an empty result,
     * the list and the recommend header are hidden without showing the empty layout, unlike a
     * failed search.
     */
    private void loadRecommendList() {
        updateConfirmButton(SEARCH_BUTTON_STATE_HIDE);
        cancelIcon.setVisibility(View.GONE);
        searchEdit.getText().clear();
        pkUser = null;
        refreshNextButton();
        showLoading(context.getString(R.string.pk_recommand_loading));
        ApiLiveModel.getDefault().getMatchList("Android_RoomFragment", new ApiResponseCallback<ResponseMatchList>() {
            @Override
            public void onFailure2(Throwable e) {
                updateListVisibility(LIST_STATE_EMPTY);
                recommendView.setVisibility(View.GONE);
                dismissLoading();
            }

            @Override
            public void onSuccess(ResponseMatchList data) {
                dismissLoading();
                // The list shows only when the nested list has at least one user. Otherwise the
                // adapter keeps its old items, but they stay hidden.
                if (data != null && data.getData() != null && data.getData().getData().size() != 0) {
                    recommendView.setVisibility(View.VISIBLE);
                    updateListVisibility(LIST_STATE_HAVEDATA);
                    userAdapter.setItems(data.getData().getData());
                } else {
                    updateListVisibility(LIST_STATE_EMPTY);
                    recommendView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Flag 1 picks the re-searching message, and any other value the first-search one. The card is
     * hidden while the match runs. If the response has no user, the method returns after
     * dismissing the dialog, leaving the card hidden, pkUser null and no empty layout.
     */
    private void matchRandomPlayer(int flag) {
        showLoading(StringResUtil.getString(flag == 1 ? R.string.re_searching_pk_opponent : R.string.searching_pk_opponent));
        updateListVisibility(LIST_STATE_EMPTY);
        pkUser = null;
        refreshNextButton();
        ApiLiveModel.getDefault().getPkerByRandomMatch("Android_RoomFragment", new ApiResponseCallback<ResponseRandomMatch>() {
            @Override
            public void onFailure2(Throwable e) {
                dismissLoading();
                updateListVisibility(LIST_STATE_OFFSYNC);
            }

            @Override
            public void onSuccess(ResponseRandomMatch data) {
                dismissLoading();
                if (data == null || data.getData() == null || data.getData().getUserResp() == null)
                    return;
                // A random match selects the opponent directly, so the refreshNextButton call at
                // the end enables the next button without any user tap.
                pkUser = data.getData().getUserResp();
                updateListVisibility(LIST_STATE_HAVEDATA);
                if (pkUser.getAvatar() != null) {
                    ImageLoadOptions options = ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar).setResizeSizeDp(84);
                    UxinImageLoader.getInstance().displayWithOptions(avatarView, pkUser.getAvatar(), options);
                }
                if (pkUser.getNickname() != null) {
                    nicknameView.setText(pkUser.getNickname());
                    // A weight of 1 lets the nickname take the remaining width of its row. The
                    // requestLayout and invalidate calls below then re-measure that row after the
                    // text and weight change.
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) nicknameView.getLayoutParams();
                    lp.weight = 1;
                    nicknameView.setLayoutParams(lp);

                }
                identifyLayout.bindLoginDefault(pkUser);
                // Shows the auth badge only for users whose isAuthKVip flag is set.
                authIcon.setVisibility(pkUser.isAuthKVip() ? View.VISIBLE : View.GONE);
                if (pkUser.getStatisticInfo() != null) {
                    fansNumView.setText(pkUser.getStatisticInfo().getFansFormat());
                    damNumView.setText(pkUser.getStatisticInfo().getDiaFormat());
                }
                // Slogan order: the VIP info, else the introduction, else the default description
                // string.
                if (!TextUtils.isEmpty(pkUser.getVipInfo())) {
                    sloganView.setText(pkUser.getVipInfo());
                } else if (!TextUtils.isEmpty(pkUser.getIntroduction())) {
                    sloganView.setText(pkUser.getIntroduction());
                } else {
                    sloganView.setText(StringResUtil.getString(R.string.other_user_desc_default));
                }
                nicknameLayout.requestLayout();
                nicknameLayout.invalidate();
                refreshNextButton();
            }
        });
    }

    /**
     * In the exact layout, EMPTY also hides the recommend header, while HAVEDATA and OFFSYNC leave
     * it as the caller set it.
     */
    private void updateListVisibility(int state) {
        switch (state) {
            case LIST_STATE_HAVEDATA:
                emptyLayout.setVisibility(View.GONE);
                if (layoutId == LAYOUT_EXACTLY_PK) {
                    userListView.setVisibility(View.VISIBLE);
                } else {
                    centerLayout.setVisibility(View.VISIBLE);
                }
                break;
            case LIST_STATE_EMPTY:
                emptyLayout.setVisibility(View.GONE);
                if (layoutId == LAYOUT_EXACTLY_PK) {
                    recommendView.setVisibility(View.GONE);
                    userListView.setVisibility(View.GONE);
                } else {
                    centerLayout.setVisibility(View.GONE);
                }
                break;
            case LIST_STATE_OFFSYNC:
                emptyLayout.setVisibility(View.VISIBLE);
                if (layoutId == LAYOUT_EXACTLY_PK) {
                    userListView.setVisibility(View.GONE);
                } else {
                    centerLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Hides the header and the cancel icon, turns the confirm button into Cancel, which reloads
     * recommendations, and hides the keyboard. An empty result and a failure both show the empty
     * layout.
     */
    private void searchOpponent() {
        recommendView.setVisibility(View.GONE);
        cancelIcon.setVisibility(View.GONE);
        updateConfirmButton(SEARCH_BUTTON_STATE_CANCEL);
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        pkUser = null;
        refreshNextButton();
        showLoading(context.getResources().getString(R.string.common_loading));
        // Sends the raw field text. The callers reach this only with non-empty text: Enter checks
        // it, and the confirm listener is attached only in the ENABLE state, which the watcher
        // sets for non-empty text.
        ApiLiveModel.getDefault().getSearchMatchList("Android_RoomFragment", searchEdit.getText().toString(), new ApiResponseCallback<ResponseMatchList>() {
            @Override
            public void onFailure2(Throwable e) {
                dismissLoading();
                updateListVisibility(LIST_STATE_OFFSYNC);
            }

            @Override
            public void onSuccess(ResponseMatchList data) {
                dismissLoading();
                if (data == null || data.getData() == null || data.getData().getData().size() == 0) {
                    updateListVisibility(LIST_STATE_OFFSYNC);
                } else {
                    updateListVisibility(LIST_STATE_HAVEDATA);
                    userAdapter.setItems(data.getData().getData());
                }
            }
        });
    }

    /**
     * Uses views that exist only in the exact layout. Only ENABLE and CANCEL attach listeners;
     * HIDE and DISABLE clear them, so a hidden or gray button does nothing.
     */
    private void updateConfirmButton(int state) {
        switch (state) {
            case SEARCH_BUTTON_STATE_HIDE:
                divider.setVisibility(View.GONE);
                confirmButton.setVisibility(View.GONE);
                confirmButton.setOnClickListener(null);
                break;
            case SEARCH_BUTTON_STATE_DISABLE:
                confirmButton.setTextColor(context.getResources().getColor(R.color.color_C7C7C7));
                confirmButton.setText(context.getResources().getString(R.string.common_confirm));
                divider.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.VISIBLE);
                confirmButton.setOnClickListener(null);
                break;
            case SEARCH_BUTTON_STATE_ENABLE:
                confirmButton.setTextColor(context.getResources().getColor(R.color.color_FB5D51));
                confirmButton.setText(context.getResources().getString(R.string.common_confirm));
                divider.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.VISIBLE);
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        searchEdit.setCursorVisible(false);
                        searchOpponent();
                    }
                });
                break;
            case SEARCH_BUTTON_STATE_CANCEL:
                confirmButton.setTextColor(context.getResources().getColor(R.color.color_FB5D51));
                confirmButton.setText(context.getResources().getString(R.string.common_cancel));
                divider.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.VISIBLE);
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        searchEdit.setCursorVisible(false);
                        loadRecommendList();
                    }
                });
                break;
        }
    }

    private void showLoading(String msg) {
        // Reuses the open dialog, so a second call only changes its message.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.showLoadingMessage(msg);
    }

    private void dismissLoading() {
        // Setting the field to null after dismiss makes repeated calls harmless, since the later
        // ones find nothing to dismiss.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Needs pkUser and pkSettings, with a selected pattern, a selected duration and at least one
     * voice option. The voice flag comes from the first option only.
     */
    private void startPk2() {
        showLoading(StringResUtil.getString(R.string.starting_pk));
        ApiLiveModel.getDefault().startPk("Android_RoomFragment", pkUser.getUid(),
                pkSettings.getSelectedPattern().getValue(), pkSettings.getSelectedDuration().getValue(),
                pkSettings.getVoiceInterCommunicate().get(0).isDefaultX(), 1, -1,
                new ApiResponseCallback<ResponseStartPk>() {
                    @Override
                    public void onFailure2(Throwable e) {
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(ResponseStartPk data) {
                        dismissLoading();
                        // On failure or an unsuccessful response, only the dialog closes. The page
                        // stays as it is, and the next button still works for another try.
                        if (data == null || !data.isSuccess()) {
                            return;
                        }
                        DataPkUser pkResult = data.getData();
                        // pkUser may have been set to null by a new load while this request was
                        // running, and then the invitation is not sent.
                        if (null == pkResult || null == pkUser) {
                            return;
                        }
                        // The PK id and the opponent room id go into the chosen user, and both the
                        // invitation below and the waiting page read them from there.
                        pkUser.setPkId(pkResult.getPkId());
                        pkUser.setOpponentRoomId(pkResult.getOpponentRoomId());
                        // 已选玩法在这里携带过去
                        StringBuilder sb = new StringBuilder();
                        // Same rules as the mode text in onShow, but with the can_hear and
                        // cant_hear strings instead of the pattern ones.
                        if (pkSettings != null) {
                            if (pkSettings.getVoiceInterCommunicate() != null && pkSettings.getVoiceInterCommunicate().size() == 1) {
                                sb.append(StringResUtil.getString(pkSettings.getVoiceInterCommunicate().get(0).isDefaultX() ? R.string.can_hear_opponent_voice : R.string.cant_hear_opponent_voice));
                            }
                            if (pkSettings.getSelectedDuration() != null) {
                                sb.append(pkSettings.getSelectedDuration().getName());
                            }
                        }
                        DataLiveRoomInfo dataLiveRoomInfo = LiveSdkDelegate.getInstance().getDataLiveRoomInfo();
                        // Falls back to 0 as the source room id when no room info is loaded.
                        long srcRoomId = dataLiveRoomInfo != null ? dataLiveRoomInfo.getRoomId() : 0;
                        // The invitation goes to the opponent's uid and room. After that, the
                        // waiting page opens with the same listener and the chosen user.
                        LiveSdkDelegate.getInstance().sendCustomMessageC2C(pkUser.getUidStr(), pkUser.getOpponentRoomId(),
                                LiveChatFactory.buildPkInvitation(srcRoomId, pkUser.getPkId(), sb.toString()));
                        PkWaitingPage nextPage = new PkWaitingPage(context, pkUser,
                                listener, R.layout.fragment_pk_setting_three);
                        openPage(nextPage);
                    }
                });
    }
}

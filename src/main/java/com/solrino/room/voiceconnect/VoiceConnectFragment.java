/*
 * Dialog fragment that lists anchors for voice connect and lets the host search them, send invites
 * and cancel them. onCreateViewExecute wires the widgets, reads the arguments and starts the first
 * refresh. The presenter then calls back through the VoiceConnectView methods with recommended or
 * searched users, the invited uids, and a request to message the opponent room. The
 * LiveInteractCallback and PkRoomView, supplied only through newInstance, decide whether
 * connecting is enabled and whether an invite is held back. The presenter is registered with
 * PkEstablishPollingManager either in initData or later in connect.
 */
package com.solrino.room.voiceconnect;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics3.AnalyticsUtil;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.utils.KeyboardUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.R;
import com.solrino.room.core.LiveChatFactory;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.liveinteract.LiveInteractCallback;
import com.solrino.room.liveinteract.LiveInteractController;
import com.solrino.room.liveinteract.LiveInteractHelper;
import com.solrino.room.liveinteract.adapter.InteractLineType;
import com.solrino.room.liveinteract.data.LiveInteractArgs;
import com.solrino.room.manager.PkEstablishPollingManager;
import com.solrino.room.pk.PkRoomView;
import com.solrino.room.pk.data.DataPkSettings;
import com.solrino.room.pk.data.DataPkUser;
import com.solrino.sharedbox.ext.ViewUtils;
import app.log.AppLogger;

import java.util.List;

public class VoiceConnectFragment extends BaseMVPDialogFragment<VoiceConnectPresenter> implements
        VoiceConnectView, TextWatcher, View.OnClickListener, View.OnKeyListener, VoiceConnectAdapter.OnPkInviteListener,
        SwipeRefreshListener, LiveInteractController {
    public static final String LOG_TAG = "Android_VoiceConnectFragment";

    private EditText searchInput;
    private ImageView searchClearView;
    private TextView secondTitleView;
    private TextView searchButton;
    private RelativeLayout emptyLayout;
    private SwipeToLoadLayout swipeLayout;
    private VoiceConnectAdapter joinAdapter;

    /**
     * Assigned only in newInstance and not stored in the arguments bundle, so each use is guarded
     * by a null check.
     */
    private LiveInteractCallback liveInteractManager;
    private PkRoomView pkManager;

    /**
     * Null until initData parses the arguments; getPkLineCount and getRoomFuncTypeOrNull treat
     * null as the default case.
     */
    private LiveInteractArgs interactArgs = null;

    private void initData() {
        interactArgs = LiveInteractArgs.create().getArgs(getArguments());
        if (liveInteractManager != null && liveInteractManager.isConnectEnabled()) {
            if (swipeLayout != null) {
                // The refresh indicator is started 200 ms after the view is built rather than at
                // once; swipeLayout is already set because initView ran first.
                swipeLayout.postDelayed(this::showRefreshing, 200);
            }
            // Registered here only when connecting is enabled; otherwise connect() registers it
            // later.
            PkEstablishPollingManager.getInstance().addListener(getPresenter());
        }
    }

    private void initView(View view) {
        searchClearView = view.findViewById(R.id.iv_connect_voice_search_clear);
        searchInput = view.findViewById(R.id.et_connect_voice_input);
        searchButton = view.findViewById(R.id.tv_connect_voice_search);
        secondTitleView = view.findViewById(R.id.tv_connect_voice_second_title);
        emptyLayout = view.findViewById(R.id.rl_connect_voice_empty);
        swipeLayout = view.findViewById(R.id.swipe_to_load_layout);
        // Only pull-to-refresh is used, so the list is always a single page with no load-more.
        swipeLayout.setLoadMoreEnabled(false);
        swipeLayout.setOnRefreshListener(this);

        RecyclerView recyclerView = view.findViewById(R.id.swipe_target);
        // Without a context, joinAdapter stays null; showJoinedUsers checks for that case.
        if (getContext() != null) {
            joinAdapter = new VoiceConnectAdapter(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(joinAdapter);
        }
    }

    /**
     * Returns 2 only when a PK setting exists, its four-line switch is on, and it reports voice
     * four-PK for this room's func type; every other case, including missing args, returns 1. The
     * result is passed to startPk3.
     */
    private int getPkLineCount() {
        if (interactArgs != null) {
            DataPkSettings pkSetting = interactArgs.getDataPkSetting();
            if (pkSetting != null
                    && pkSetting.isFourLineSwitch()
                    && pkSetting.isVoiceFourPkFuncType(getRoomFuncTypeOrNull())) {
                return 2;
            }
        }
        return 1;
    }

    /**
     * Null means no specific room type, either because the args are missing or because the default
     * type is set; onInvite turns that null into -1.
     */
    private Integer getRoomFuncTypeOrNull() {
        return interactArgs == null
                || interactArgs.isDefaultRoomFuncType()
                ? null : interactArgs.getRoomFuncType();
    }

    private void hideKeyboard() {
        if (getContext() != null) {
            KeyboardUtils.hideKeyboard(getContext(), searchInput);
            searchInput.clearFocus();
        }
    }

    private void showRefreshing() {
        swipeLayout.setRefreshing(true);
    }

    public static VoiceConnectFragment newInstance(Bundle bundle,
                                                   LiveInteractCallback callback,
                                                   PkRoomView pkRoomView) {
        VoiceConnectFragment fragment = new VoiceConnectFragment();
        fragment.liveInteractManager = callback;
        fragment.pkManager = pkRoomView;
        if (null != bundle) {
            // The caller's bundle is copied so the fragment owns its own arguments; with a null
            // bundle no arguments are set at all.
            Bundle newBundle = new Bundle();
            newBundle.putAll(bundle);
            fragment.setArguments(newBundle);
        }
        return fragment;
    }

    private void submitSearch() {
        String input = searchInput.getText().toString();
        // Empty input is ignored here; clearing the field reloads the recommended list through
        // afterTextChanged instead.
        if (TextUtils.isEmpty(input)) {
            return;
        }
        getPresenter().searchVoiceConnectList(input);
    }

    private void bindListeners() {
        searchClearView.setOnClickListener(this);
        searchInput.addTextChangedListener(this);
        searchInput.setOnKeyListener(this);
        searchButton.setOnClickListener(this);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_voice_connect, null);
        // The order matters: initData uses swipeLayout and bindListeners uses the search widgets,
        // and both are found in initView.
        initView(view);
        initData();
        bindListeners();
        return view;
    }

    @Override
    protected VoiceConnectPresenter createPresenter() {
        return new VoiceConnectPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public boolean isConnecting() {
        return LiveInteractHelper.isConnecting(this);
    }

    @Override
    public void disconnect() {
        // Releases the presenter's work and drops keyboard focus when the interaction disconnects.
        getPresenter().release();
        hideKeyboard();
    }

    @Override
    public void showJoinedUsers(List<Long> list) {
        if (null != joinAdapter) {
            joinAdapter.refreshInvites(list);
        }
    }

    public void refreshIfRecommend() {
        String title = secondTitleView.getText().toString();
        // Refreshes only while the subtitle shows the recommended title, so a list of search
        // results is not replaced by the recommendations.
        if (TextUtils.equals(getString(R.string.recommend_voice_connect), title)) {
            onRefresh();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear button is visible only while there is text. Emptying the field, by typing or
        // through the clear button, reloads the recommended list.
        ViewUtils.setVisibleOrHidden(searchClearView, searchInput.length() > 0);
        if (TextUtils.isEmpty(s.toString())) {
            getPresenter().loadVoiceConnectList();
        }
    }

    @Override
    public void onInvite(DataPkUser data) {
        // A true result from canSelectPkUser means the invite is intercepted: it is logged and
        // dropped, and no PK request is made.
        if (pkManager != null
                && pkManager.canSelectPkUser(InteractLineType.LINE, -1)) {
            AppLogger.liveInfo("inviteVoiceConnect initiate Connect Intercept");
            return;
        }
        AnalyticsUtil.logPageStart(getContext(), "click_invite_anchorCall");
        // When the room has no specific func type, -1 is sent in its place.
        getPresenter().startPk3(data, getPkLineCount()
                , getRoomFuncTypeOrNull() != null ? getRoomFuncTypeOrNull() : -1);
    }

    @Override
    public void connect() {
        // Registers with the polling manager and shows the spinner when connecting is switched on
        // after creation.
        PkEstablishPollingManager.getInstance().addListener(getPresenter());
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(true);
        }
    }

    @Override
    public void onCancelInvite(DataPkUser data) {
        if (data == null) {
            return;
        }
        // A null user is ignored; otherwise the invite is cancelled by its PK id and uid.
        getPresenter().cancelPkInvite(data.getPkId(), data.getUid());
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_connect_voice_search_clear) {
            // Setting empty text fires afterTextChanged, which reloads the recommended list.
            searchInput.setText("");
            searchInput.setHint(R.string.live_voice_pk_input_hint);
        } else if (viewId == R.id.tv_connect_voice_search) {
            submitSearch();
        }
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Enter is consumed on both key down and key up so the field never handles it itself. The
        // search runs only on key up with non-empty text, so one press submits once.
        if (i == KeyEvent.KEYCODE_ENTER) {
            if (keyEvent.getAction() == KeyEvent.ACTION_UP
                    && !TextUtils.isEmpty(searchInput.getText())) {
                submitSearch();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onRefresh() {
        // Invite state is cleared before the list is reloaded.
        getPresenter().clearPkInvite();
        getPresenter().loadVoiceConnectList();
    }

    @Override
    public void showSearchResults(List<DataPkUser> data, boolean recommend) {
        // A null list shows the empty view directly. An empty list first sets the title and then
        // hides it again through showEmptyView.
        if (null == data) {
            showEmptyView();
        } else {
            secondTitleView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            secondTitleView.setText(recommend ? R.string.recommend_voice_connect : R.string.search_result);
            // Pull-to-refresh is enabled only for recommended results and stays off while search
            // results are shown.
            swipeLayout.setRefreshEnabled(recommend);

            if (data.isEmpty()) {
                showEmptyView();
            } else {
                VoiceConnectPresenter connectPresenter = getPresenter();
                joinAdapter.updateUsers(data, connectPresenter.getInviteUids());
                if (!recommend) {
                    // The keyboard is hidden only after a non-empty search result, not after a
                    // recommended list.
                    hideKeyboard();
                }
            }
        }
        // Reached in every branch, so the spinner always stops once results arrive.
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void showEmptyView() {
        // Uses joinAdapter without a null check, so it relies on initView having created the
        // adapter.
        joinAdapter.clearItems();
        secondTitleView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void notifyOpponentRoom(DataPkUser data) {
        if (data == null) {
            return;
        }
        DataLiveRoomInfo dataLiveRoomInfo = LiveSdkDelegate.getInstance().getDataLiveRoomInfo();
        // Falls back to room id 0 when there is no current room info.
        long currentRoomId = dataLiveRoomInfo != null ? dataLiveRoomInfo.getRoomId() : 0;
        // Sends a one-to-one custom message of type 1 to the opponent's uid and room. The message
        // is an invitation built from this room's id, the PK id, a hint string and the joined user
        // list, which is null when no callback is set.
        LiveSdkDelegate.getInstance().sendCustomMessageC2C(1, data.getUidStr(), data.getOpponentRoomId(),
                LiveChatFactory.buildVoiceConnectInvitation(currentRoomId, data.getPkId()
                        , StringResUtil.getString(R.string.can_hear_opponent_voice)
                        , liveInteractManager != null ? liveInteractManager.getVoiceConnectJoinedUserList() : null));
    }

}

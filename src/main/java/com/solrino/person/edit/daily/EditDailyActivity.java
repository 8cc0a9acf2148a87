/*
 * Edits one daily entry of a user's character profile and hands the new text back to the caller.
 * start passes the character data and the entry position; onCreateExecute inflates the layout,
 * initViews wires the views and pre-fills the editor, then the presenter loads suggestion items
 * into the list. Tapping the title bar's right action logs an event and asks the presenter to
 * save; the presenter answers through returnResult, which sets the result and closes. A live
 * counter shows the typed length against MAX_LENGTH.
 */
package com.solrino.person.edit.daily;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.analytics.EventTracker;
import com.solrino.base.bean.data.DataDailyItem;
import com.solrino.data.user.UserCharacterResp;
import com.solrino.base.bean.data.UserDaily;
import com.solrino.base.BasePresenter;
import com.solrino.base.MvpPresenter;
import com.solrino.base.MvpView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

import java.util.List;

public class EditDailyActivity extends BaseMVPActivity implements EditDailyView {

    private TextView countText;
    private EditText contentEdit;
    private DailyAdapter adapter;
    /**
     * Used only as text in the counter; nothing in this class limits the input length.
     */
    private final String MAX_LENGTH = "40";

    private UserCharacterResp userCharacter;
    private int dailyPosition;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Launched for a result so the caller receives returnResult's intent with this requestCode;
     * the extra keys must match those read in initViews.
     */
    public static void start(Activity context, UserCharacterResp userCharacterResp, int position,
                              int requestCode) {
        Intent intent = new Intent(context, EditDailyActivity.class);
        intent.putExtra("userCharacterResp", userCharacterResp);
        intent.putExtra("dailyPosition", position);
        context.startActivityForResult(intent, requestCode);

    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_daily);
        // Views and the adapter are set up before the load request so showDailyList has an adapter
        // to fill.
        initViews();
        ((DailyPresenter) getPresenter()).loadDailyList();
    }

    private void initViews() {
        TitleBar bar = findViewById(R.id.tb_my_daily);
        bar.setRightTextColor(R.color.color_989A9B);
        contentEdit = findViewById(R.id.et_my_daily);
        countText = findViewById(R.id.tv_my_daily_count);

        RecyclerView rv = findViewById(R.id.rv_my_daily);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DailyAdapter(this);
        rv.setAdapter(adapter);

        // Initial counter before any text, shown as grey "0/" then black "40".
        countText.setText(Html.fromHtml(
                "<font color='#A5A5AD'>0/</font> <font color='#000000'>" + MAX_LENGTH + "</font>"));

        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the Java string length of the whole text, so typing "hello" shows grey
                // "5/" and black "40".
                String textNumber = "<font color='#A5A5AD'>" + contentEdit.getText().toString().length()
                        + "/</font> <font color='#000000'>" + MAX_LENGTH + "</font>";
                countText.setText(Html.fromHtml(textNumber));
            }
        });

        bar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Positions 0 to 2 each log their own save event; any other position logs nothing
                // but still saves the full daily list with the edited text at dailyPosition.
                if (dailyPosition == 0) {
                    trackClick("click_edit_user_info_character_first_dailylife_save");
                } else if (dailyPosition == 1) {
                    trackClick("click_edit_user_info_character_second_dailylife_save");
                } else if (dailyPosition == 2) {
                    trackClick("click_edit_user_info_character_third_dailylife_save");
                }
                ((DailyPresenter) getPresenter()).saveDaily(userCharacter.getDaily(), dailyPosition,
                        contentEdit.getText().toString());
            }
        });
        // The save listener reads userCharacter and dailyPosition at click time, so assigning them
        // after the listener is registered is enough.
        if (getIntent() != null) {
            Intent intent = getIntent();
            userCharacter = (UserCharacterResp) intent.getSerializableExtra("userCharacterResp");
            // Defaults to -1 when the caller passed no position.
            dailyPosition = intent.getIntExtra("dailyPosition", -1);
            // Pre-fills only when the entry at the position exists with non-empty content, then
            // moves the cursor to the end of the text.
            if (userCharacter != null && userCharacter.getDaily() != null && userCharacter.getDaily().get(dailyPosition) != null
                    && !TextUtils.isEmpty(((UserDaily) userCharacter.getDaily().get(dailyPosition)).getContent())) {
                contentEdit.setText(((UserDaily) userCharacter.getDaily().get(dailyPosition)).getContent());
                contentEdit.setSelection(contentEdit.getText().length());
            }
        }
    }

    protected DailyPresenter newPresenter() {
        return new DailyPresenter();
    }

    @Override
    public void showDailyList(List<DataDailyItem> list) {
        // A null list leaves the current items in place.
        if (null != list) {
            adapter.setItems(list);
        }
    }

    @Override
    public void returnResult(String text, int dailyPosition) {
        Intent intent = new Intent();
        intent.putExtra("dailyPosition", dailyPosition);
        intent.putExtra("dailyContent", text);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Sends a "produce" event of type "1" tagged with this page's id.
     */
    private void trackClick(String event) {
        EventTracker.getInstance()
                .newEvent("produce", event)
                .setType("1")
                .setPageId(getCurrentPageId())
                .send();
    }

    @Override
    public String getCurrentPageId() {
        return "edit_user_info";
    }

    @Override
    protected MvpView getUI() {
        return this;
    }
}

/*
 * Lets the user pick one of two story kinds and then opens the role manager for it. Tapping the
 * dialogue or avg icon stores a type code in createType, shows that option's cover marker and
 * hides the other. The create button stays disabled until a code is set. Pressing create passes
 * through two guard checks, starts the role manager with the chosen code and closes this screen.
 */
package com.solrino.novel.write.story.create;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.log.AppLogger;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.login.bind.BindPhoneGuard;
import com.solrino.novel.R;
import com.solrino.novel.write.story.role.StoryRoleManagerActivity;
import interceptor.ClickInterceptor;

public class NovelCreateActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar titleBar;
    private ImageView dialogueIcon, avgIcon;
    private TextView createButton;
    private ImageView normalCoverIcon, avgCoverIcon;
    private String TAG = "NovelCreateActivity";
    private int createType;

    private void initView() {
        titleBar = findViewById(R.id.tb_bar);
        titleBar.setShowRight(View.INVISIBLE);
        titleBar.setShowLeft(View.VISIBLE);
        titleBar.setTiteTextView(getResources().getString(R.string.novel_create_title));
        dialogueIcon = findViewById(R.id.iv_dialogue);
        avgIcon = findViewById(R.id.iv_avg);
        createButton = findViewById(R.id.tv_create_novel);
        normalCoverIcon = findViewById(R.id.select_cover_normal);
        avgCoverIcon = findViewById(R.id.select_cover_avg);
        // Disabled at start because createType begins at its default of 0, meaning nothing is
        // chosen yet.
        createButton.setEnabled(false);

    }

    private void updateCreateButton() {
        // Only a nonzero code enables create, and both branches are written because the same
        // button is toggled on every choice.
        if (createType != 0) {
            createButton.setEnabled(true);
        } else {
            createButton.setEnabled(false);
        }
    }

    @Override
    public String getCurrentPageId() {
        return "choosetype_novel";
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, NovelCreateActivity.class);
        context.startActivity(intent);
    }

    private void setListener() {
        dialogueIcon.setOnClickListener(this);
        avgIcon.setOnClickListener(this);
        createButton.setOnClickListener(this);
    }

    /**
     * click event
     *
     * @param view 事件源
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_dialogue) {
            normalCoverIcon.setVisibility(View.VISIBLE);
            avgCoverIcon.setVisibility(View.GONE);
            // Each choice sets both markers so exactly one cover marker shows. The dialogue option
            // is code 1, and the avg option below is code 3, the value the list adapter treats as
            // an avg work.
            createType = 1;
            updateCreateButton();
        } else if (id == R.id.iv_avg) {
            normalCoverIcon.setVisibility(View.GONE);
            avgCoverIcon.setVisibility(View.VISIBLE);
            createType = 3;
            updateCreateButton();
        } else if (id == R.id.tv_create_novel) {
            // If either guard returns true, the click stops here without launching anything or
            // closing the screen.
            if (ClickInterceptor.intercept(this, null)) {
                return;
            }
            boolean launch = BindPhoneGuard.launchBindIfNeeded(this);
            if (launch) {
                return;
            }
            StoryRoleManagerActivity.launch(this,0,-1L,-1L,createType,true);
            AppLogger.novel(TAG, "createNovelType :" + createType);
            // Closed after launching so Back from the role manager skips this picker.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novel_create);
        initView();
        setListener();
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }
}

/*
 * Shows a user's profile basics in a ConstraintLayout: a signature, several short personal fields,
 * a uid row, a bound number and an optional artist block. The constructor inflates the layout into
 * this view and caches its children. bindData is the entry point and sends one DataLogin through
 * four private setters. Each setter shows or hides its row depending on whether its field is
 * empty. The signature and artist introduction scroll inside their own bounds. A shared touch
 * listener stops parent containers from taking those drags. A foreground overlay appears once the
 * text reaches 50dp. The edit icon opens the edit screen and reports analytics.
 */
package com.solrino.person.personal.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import analytics3.AnalyticsUtil;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.radio.DataRadioDramaMusician;
import com.solrino.data.user.DataBindNumberInfo;
import com.solrino.data.user.UserCharacterResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.edit.EditUserInfoActivity;
import com.solrino.sharedbox.ext.ViewUtils;
import com.solrino.sharedbox.utils.UserTypeChecker;
import personal.layout.PersonalLayoutHelper;

import java.util.List;

/**
 * User base data view
 */
public class PersonalBaseDataView extends ConstraintLayout implements View.OnClickListener {
    /**
     * Uid string from the last bindData call; set in setBaseDataInfo and shown in tvUidContent.
     */
    private String uidStr;
    private ImageView ivEdit;

    private Group groupSign;
    private TextView tvSignContent;
    /**
     * Overlay on the signature, shown only when the signature text is at least 50dp tall;
     * viewArtistForeground plays the same role for the artist introduction.
     */
    private View viewForeground;

    private TextView tvStar;
    private TextView tvHeight;

    private Group groupTitle;
    private TextView tvTitleContent;

    private Group groupSound;
    private TextView tvSoundContent;

    private Group groupFriend;
    private TextView tvFriendContent;

    private TextView tvNumber;

    private Group groupGuild;
    private TextView tvGuildContent;

    private Group groupIp;
    private TextView tvIpContent;

    private TextView tvUidContent;
    /**
     * Held as a plain View; its visibility comes from a LoginInfoManager flag, not from whether a
     * uid string exists.
     */
    private View groupUid;

    private TextView tvArtistName;
    private TextView tvArtistIntroduce;
    private Group artistGroup;
    private View viewArtistForeground;

    /**
     * Kept for string resources, dp conversion, analytics and launching the edit activity.
     */
    private Context context;

    public PersonalBaseDataView(Context context) {
        this(context, null);
    }

    public PersonalBaseDataView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PersonalBaseDataView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.context = context;

        initViews();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        // With attachToRoot true, the layout's children become children of this view, so the
        // lookups below search inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.person_layout_base_data_view, this, true);
        ivEdit = view.findViewById(R.id.iv_edit);

        groupSign = view.findViewById(R.id.group_sign);
        tvSignContent = view.findViewById(R.id.tv_sign_content);
        viewForeground = view.findViewById(R.id.view_foreground);

        tvStar = view.findViewById(R.id.tv_star);
        tvHeight = view.findViewById(R.id.tv_height);

        groupTitle = view.findViewById(R.id.group_title);
        tvTitleContent = view.findViewById(R.id.tv_title_content);

        groupSound = view.findViewById(R.id.group_sound);
        tvSoundContent = view.findViewById(R.id.tv_sound_content);

        groupFriend = view.findViewById(R.id.group_friend);
        tvFriendContent = view.findViewById(R.id.tv_friend_content);

        tvNumber = view.findViewById(R.id.tv_number);

        groupGuild = view.findViewById(R.id.group_guild);
        tvGuildContent = view.findViewById(R.id.tv_guild_content);

        groupIp = view.findViewById(R.id.group_ip);
        tvIpContent = view.findViewById(R.id.tv_ip_content);

        tvUidContent = view.findViewById(R.id.tv_uid_content);
        groupUid = view.findViewById(R.id.group_uid);

        tvArtistName = view.findViewById(R.id.tv_artist_name);
        tvArtistIntroduce = view.findViewById(R.id.tv_artist_introduce);
        artistGroup = view.findViewById(R.id.artist_group);
        viewArtistForeground = view.findViewById(R.id.view_artist_foreground);

        ivEdit.setOnClickListener(this);

        // Shared by both scrollable text views. On down and move it asks the parent not to
        // intercept, so a drag scrolls the text instead of the enclosing scroll container. On up
        // the parent may intercept again. Returning false lets the TextView still handle the event
        // itself, where ScrollingMovementMethod does the scrolling.
        View.OnTouchListener ontouch = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //允许父控件拦截事件
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        };
        tvSignContent.setOnTouchListener(ontouch);
        tvArtistIntroduce.setOnTouchListener(ontouch);
        // The signature text and its title get extra styling only when
        // UserTypeChecker.isCurrentCode14() is true.
        if (UserTypeChecker.getInstance().isCurrentCode14()) {
            PersonalLayoutHelper.getInstance().styleTextViews(tvSignContent, findViewById(R.id.tv_sign_title));
        }
    }

    private void setArtistInfo(DataRadioDramaMusician dataRadioDramaMusician) {
        // Null musician data hides both the artist group and its overlay; otherwise the group is
        // shown with an introduction and a name.
        if (dataRadioDramaMusician != null) {
            artistGroup.setVisibility(VISIBLE);
            String playerIntroducation = dataRadioDramaMusician.getPlayerIntroduction();
            if (!TextUtils.isEmpty(playerIntroducation)) {
                tvArtistIntroduce.setText(playerIntroducation);
                // The text height is known only after layout, so the check is posted to run once
                // the new text is measured. Example: at 60dp, which is at least 50dp, a trailing
                // newline is appended and the overlay shown; at 30dp the overlay is hidden.
                tvArtistIntroduce.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tvArtistIntroduce.getHeight() >= DensityUtils.dp2px(context, 50.0F)) {
                            tvArtistIntroduce.setText(String.format("%s\n", tvArtistIntroduce.getText()));
                            viewArtistForeground.setVisibility(VISIBLE);
                        } else {
                            viewArtistForeground.setVisibility(GONE);
                        }
                    }
                });
                // Lets the introduction scroll inside its own bounds, which the touch listener
                // above depends on.
                tvArtistIntroduce.setMovementMethod(ScrollingMovementMethod.getInstance());
            } else {
                tvArtistIntroduce.setText(R.string.common_user_desc_default);
            }
            if (getResources() != null) {
                String tvArtistNameInfo = dataRadioDramaMusician.getPlayerName();
                // TextUtils.isEmpty is also true for null, so a missing name becomes an empty
                // string and the label is formatted without a name.
                if (TextUtils.isEmpty(tvArtistNameInfo)) {
                    tvArtistNameInfo = "";
                }
                // getResources() is checked before this lookup; the name is inserted into the
                // person_artist_name_label format.
                tvArtistName.setText(getResources().getString(R.string.person_artist_name_label, tvArtistNameInfo));
            }
        } else {
            artistGroup.setVisibility(GONE);
            viewArtistForeground.setVisibility(GONE);
        }
    }

    /**
     * Expects a non-null DataLogin, which bindData ensures before calling.
     */
    private void setBaseDataInfo(DataLogin dataLogin) {
        uidStr = dataLogin.getUidStr();

        String signature = dataLogin.getIntroduction();
        if (!TextUtils.isEmpty(signature)) {
            tvSignContent.setText(signature);
            tvSignContent.post(new Runnable() {
                @Override
                public void run() {
                    // Same rule as the artist introduction: text at least 50dp tall gets a
                    // trailing newline and a visible overlay; shorter text hides it.
                    if (tvSignContent.getHeight() >= DensityUtils.dp2px(context, 50.0F)) {
                        tvSignContent.setText(String.format("%s\n", tvSignContent.getText()));
                        viewForeground.setVisibility(VISIBLE);
                    } else {
                        viewForeground.setVisibility(GONE);
                    }
                }
            });
            tvSignContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        } else {
            // Without a signature, the default description string is shown instead.
            tvSignContent.setText(R.string.common_user_desc_default);
        }
        String constellation = dataLogin.getConstellationDesc();
        // With no constellation the whole tvStar line is hidden; otherwise the value is formatted
        // into the person_data_constellation string.
        if (TextUtils.isEmpty(constellation)) {
            tvStar.setVisibility(View.GONE);
        } else {
            tvStar.setVisibility(View.VISIBLE);
            tvStar.setText(StringResUtil.format(context.getString(R.string.person_data_constellation), constellation));
        }

        String guildName = dataLogin.getGuildName();
        // Guild and IP rows follow the same rule: an empty value hides the row's Group, and a
        // present value fills its text and shows it.
        if (TextUtils.isEmpty(guildName)) {
            groupGuild.setVisibility(GONE);
        } else {
            groupGuild.setVisibility(VISIBLE);
            tvGuildContent.setText(guildName);
        }

        String ipLocation = dataLogin.getIpLocation();
        if (TextUtils.isEmpty(ipLocation)) {
            groupIp.setVisibility(GONE);
        } else {
            groupIp.setVisibility(VISIBLE);
            tvIpContent.setText(ipLocation);
        }

        // The uid text is set only if the layout supplied tv_uid_content.
        if (tvUidContent != null) {
            tvUidContent.setText(uidStr);
        }
        // Whether the uid row shows is decided only by the login manager flag.
        ViewUtils.setVisibleOrHidden(groupUid, LoginInfoManager.getInstance().isShowUidInHomePage());
    }

    private void setCharacterInfo(UserCharacterResp businessResp) {
        // With no character data, the title, sound and friend rows are hidden and nothing else in
        // this method runs.
        if (businessResp == null) {
            groupTitle.setVisibility(GONE);
            groupSound.setVisibility(GONE);
            groupFriend.setVisibility(GONE);
            return;
        }

        String height = businessResp.getHeightStr();
        // Height is formatted through person_data_height and shown only when non-empty.
        if (TextUtils.isEmpty(height)) {
            tvHeight.setVisibility(View.GONE);
        } else {
            tvHeight.setText(StringResUtil.format(context.getString(R.string.person_data_height), height));
            tvHeight.setVisibility(View.VISIBLE);
        }

        String title = businessResp.getNicknameTagDesc();
        if (TextUtils.isEmpty(title)) {
            groupTitle.setVisibility(GONE);
        } else {
            tvTitleContent.setText(title);
            groupTitle.setVisibility(VISIBLE);
        }

        String sound = businessResp.getSoundRay();
        if (TextUtils.isEmpty(sound)) {
            groupSound.setVisibility(GONE);
        } else {
            tvSoundContent.setText(sound);
            groupSound.setVisibility(VISIBLE);
        }

        List<DataTag> tagList = businessResp.getEmotionalTags();
        // A null or empty tag list hides the friend row.
        if (tagList == null || tagList.size() == 0) {
            groupFriend.setVisibility(GONE);
        } else {
            StringBuilder sb = new StringBuilder();
            for (int j = 0; j < tagList.size(); j++) {
                // Names are joined with "、" placed only between entries. Example: tags A, B, C
                // give "A、B、C", and a single tag gives just its name.
                if (j != 0) {
                    sb.append("、");
                }
                sb.append(tagList.get(j).getName());
            }
            tvFriendContent.setText(sb.toString());
            groupFriend.setVisibility(VISIBLE);
        }
    }

    private void setNumberInfo(DataBindNumberInfo numberInfo) {
        // A null number info, or an empty bind number, hides tvNumber; otherwise the number is
        // formatted through person_data_number.
        if (numberInfo == null) {
            tvNumber.setVisibility(View.GONE);
            return;
        }
        String number = numberInfo.getBindNumber();
        if (TextUtils.isEmpty(number)) {
            tvNumber.setVisibility(View.GONE);
        } else {
            tvNumber.setText(StringResUtil.format(context.getString(R.string.person_data_number), number));
            tvNumber.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the edit icon registers this listener. A tap sends a page event through reportClick
        // and a second event through AnalyticsUtil, then opens EditUserInfoActivity.
        if (id == R.id.iv_edit) {
            reportClick("default", "click_edit_info", "1");
            AnalyticsUtil.logEventSimple(context, "click_myresume_editinfo");
            EditUserInfoActivity.launch(context);
        }
    }

    /**
     * show edit button
     */
    public void setInitData(boolean isShowEdit) {
        // Can only make the icon visible; passing false leaves its current visibility.
        if (isShowEdit) {
            ivEdit.setVisibility(VISIBLE);
        }
    }

    /**
     * bind view core data
     */
    public void bindData(DataLogin dataLogin) {
        // Null input returns without touching any view, so the previous binding stays on screen.
        if (dataLogin == null)
            return;
        // setBaseDataInfo runs first and records uidStr; the other three setters each read their
        // own nested object from the same DataLogin.
        setBaseDataInfo(dataLogin);
        setCharacterInfo(dataLogin.getUserCharacterResp());
        setNumberInfo(dataLogin.getNumberInfo());
        setArtistInfo(dataLogin.getRadioDramaMusicianResp());
    }

    public void reportClick(String pageId, String eventKey, String sourceId) {
        // Builds a page event for pageId and eventKey, uses sourceId as its event type, and sends
        // it.
        AnalyticsManager.getInstance().createEventBuilderForPage(context, pageId, eventKey)
                .setEventType(sourceId)
                .send();
    }
}

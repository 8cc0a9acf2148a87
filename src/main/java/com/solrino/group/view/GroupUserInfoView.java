/*
 * Shows a user's avatar, nickname and identity badges in a horizontal row, with an optional star
 * before the name. The constructor reads the size, star and name-color attributes from XML.
 * initView then inflates the layout and applies those values, and setUserInfo binds a DataLogin
 * and the click handlers. As a skinnable view, applySkin resolves the stored color resource again
 * so the name follows a skin change.
 */
package com.solrino.group.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.base.utils.DensityUtils;
import com.solrino.group.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

import app.feed.ClickHandler;

import skin.support.SkinCompat;

import app.helper.Skinnable;

public class GroupUserInfoView extends LinearLayout implements Skinnable {

    private Context context;

    private int avatarSize;//头像大小
    private int nameColor;//昵称颜色
    private boolean showNameLeftStar;//是否显示昵称默认图片

    public GroupUserInfoView(Context context) {
        this(context, null);
    }

    public GroupUserInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupUserInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The attributes are read into fields before initView, which applies them. The array is
        // recycled as soon as the three values are taken.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GroupUserInfoView);
        this.context = context;

        // The avatar side defaults to 30 dp converted to pixels; the attribute's dimension value
        // is truncated to an int.
        avatarSize = (int) array.getDimension(R.styleable.GroupUserInfoView_group_avatar_width_height, DensityUtils.dip2px(context, 30.0F));
        showNameLeftStar = array.getBoolean(R.styleable.GroupUserInfoView_group_show_name_left, false);
        // Kept as a resource id rather than a color value, so applySkin can resolve it again under
        // the current skin.
        nameColor = array.getResourceId(R.styleable.GroupUserInfoView_group_name_color, 0);
        array.recycle();
        initView();
    }

    private TextView nameText;
    private LinearLayout nameContainer;
    private AvatarImageView avatarView;
    private View leftStarView;
    private UserIdentificationInfoLayout identificationLayout;

    // 初始化相关控件
    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.group_group_userinfo, this, true);

        // Forced to horizontal whatever orientation the XML gives.
        this.setOrientation(HORIZONTAL); //设置主布局的方向为水平方向

        avatarView = findViewById(R.id.iv_host_avatar);
        nameText = findViewById(R.id.tv_host_name);
        identificationLayout = findViewById(R.id.host_level_layout);

        ViewGroup.LayoutParams lp = avatarView.getLayoutParams();
        leftStarView = findViewById(R.id.iv_name_left_star);
        // Width and height share one pixel value, which makes the avatar square; the params object
        // is changed in place.
        lp.width = lp.height = avatarSize;

        nameText.setTextColor(SkinCompat.getColor(nameColor));//设置昵称颜色

        leftStarView.setVisibility(showNameLeftStar ? VISIBLE : GONE);

        nameContainer = findViewById(R.id.ll_host_name);
    }

    @Override
    public void applySkin() {
        if (nameText != null) {
            nameText.setTextColor(SkinCompat.getColor(nameColor));//设置昵称颜色
        }
    }

    /**
     * 设置用户基本信息
     */
    public void setUserInfo(DataLogin dataLogin, int guardType, String guardName, View.OnClickListener onClickListener, ClickHandler handler) {

        // Made visible on each bind, so a row that was hidden earlier shows again.
        this.setVisibility(View.VISIBLE);

        // dataLogin must not be null: it feeds the avatar, the identity layout, the nickname and
        // the uid for the guard style.
        avatarView.setData(dataLogin, true);
        identificationLayout.bindLoginDefault(dataLogin);
        // handler receives badge clicks, while onClickListener is attached only to the nickname.
        identificationLayout.setOnUserIdentificationClickListener(handler);
        nameText.setText(dataLogin.getNickname());
        nameText.setOnClickListener(onClickListener);
        identificationLayout.setGuardStyle(guardType, guardName, dataLogin.getUid());

    }

    public void setLinearLayoutNameLeft(int left) {

        // Negative values are ignored. The value is a left margin in pixels and is written back so
        // the layout updates.
        if (nameContainer != null && left >= 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) nameContainer.getLayoutParams();
            params.leftMargin = left;
            nameContainer.setLayoutParams(params);
        }

    }

    public void setShadowLayerToUserName(float radius, float dx, float dy, int color) {
        nameText.setShadowLayer(radius, dx, dy, color);
    }

    /**
     * 设置用户身份信息是否显示
     */
    public void setUserIdentificationVisible(boolean visible) {

        // Hidden with GONE, so the identity layout frees its space in the row.
        if (identificationLayout == null) {
            return;
        }

        identificationLayout.setVisibility(visible ? VISIBLE : GONE);
    }

}

/*
 * A single bottom-bar tab that reads its icon, label, initial selection, red-dot offsets and flags
 * from XML attributes, inflates its layout and applies them. Optional decorations sit on top of
 * the basic tab: a user avatar with a border when showAvatar is set, a red dot, a living tag, and
 * a remote live logo that replaces the icon while the tab is unselected. A click either dismisses
 * that logo or plays a press animation, then notifies the MainTabClickListener. The owning bar
 * drives selection through setSelect.
 */
package com.solrino.kilaaudio.main;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.AnimationHelper;
import com.solrino.kilaaudio.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.extension.RadioExtensionKt;
import com.solrino.sharedbox.utils.DisplayUtils;

import java.util.HashMap;

public class MainTabView extends ConstraintLayout implements View.OnClickListener {

    /**
     * The fields from iconRes to showAvatar are filled by readAttributes before any child view
     * exists, and they stay at their defaults when no attribute set is given.
     */
    private int iconRes;
    private int textRes;
    private boolean selected;
    private int topMargin;
    private int rightMargin;
    private boolean showRedPoint;
    private boolean showLivingTag;
    private boolean showAvatar;

    private ImageView liveLogoView;

    private ImageView iconView;
    private TextView textView;
    private ImageView redPointView;
    private ImageView livingTagView;

    private ImageView avatarBorderView;
    /**
     * URL last passed to setLiveLogo, sent with the live logo analytics events.
     */
    private String iconUrl;
    /**
     * Avatar size of 24 dp; the border view is avatarSize + avatarMargin, one dp larger than the
     * avatar in each dimension.
     */
    private final int avatarSize = DisplayUtils.ONE_DP * 24;
    private final int avatarMargin = DisplayUtils.ONE_DP;

    private MainTabClickListener tabClickListener;

    public MainTabView(Context context) {
        super(context);
        initWithAttributes(null);
    }

    public MainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithAttributes(attrs);
    }

    public MainTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWithAttributes(attrs);
    }

    /**
     * Order matters: attributes must be read before inflating because inflateViews applies them,
     * and the decorations need iconView from the inflated layout.
     */
    private void initWithAttributes(AttributeSet attrs) {
        readAttributes(attrs);

        inflateViews();

        initDecorations();
    }

    private void initDecorations() {
        refreshAvatar();

        addAvatarBorder();
    }

    private void addAvatarBorder() {
        if (!showAvatar) {
            return;
        }

        avatarBorderView = new ImageView(getContext());
        avatarBorderView.setImageResource(R.drawable.rect_8c54f2_c100);

        // The border is centred on the icon by constraining all four of its edges to it.
        LayoutParams layoutParams = new LayoutParams(avatarSize + avatarMargin, avatarSize + avatarMargin);
        layoutParams.startToStart = R.id.iv_tab_icon;
        layoutParams.endToEnd = R.id.iv_tab_icon;
        layoutParams.topToTop = R.id.iv_tab_icon;
        layoutParams.bottomToBottom = R.id.iv_tab_icon;

        avatarBorderView.setLayoutParams(layoutParams);

        // Inserted at index 0 so it is drawn beneath the inflated icon and the other children.
        addView(avatarBorderView, 0);
    }

    /**
     * Shows the default avatar drawable when no login info exists. Otherwise it loads the account
     * avatar into the icon, using the same drawable as the placeholder and error image. The method
     * is public so the bar can re-run it through refreshMeAvatar.
     */
    public void refreshAvatar() {
        if (!showAvatar) {
            return;
        }

        DataLogin loginInfo = LoginInfoManager.getInstance().getDataLogin();
        if (loginInfo == null) {
            iconView.setImageResource(R.drawable.pic_me_avatar);
        } else {
            String avatarUrl = loginInfo.getAvatar();
            UxinImageLoader.getInstance()
                    .displayWithOptions(iconView, avatarUrl, ImageLoadOptions.create()
                    .setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar)
                    .setResizeSizeDp(24)
                    .setLegacyThumbnail(avatarSize / 2));
        }
    }

    /**
     * No effect unless the avatar border was created, which happens only when showAvatar is set.
     */
    public void setAvatarBorder(@DrawableRes int resId) {
        if (avatarBorderView == null) {
            return;
        }
        avatarBorderView.setImageResource(resId);
    }

    private void inflateViews() {
        inflate(getContext(), R.layout.layout_main_tab, this);

        iconView = findViewById(R.id.iv_tab_icon);
        textView = findViewById(R.id.tv_tab_text);
        redPointView = findViewById(R.id.iv_red_point);
        livingTagView = findViewById(R.id.iv_tag_living);

        iconView.setImageResource(iconRes);
        textView.setText(textRes);
        // Applies the initial selected flag read from XML to the icon and the label.
        updateSelectedState();

        // 设置红点的margin
        LayoutParams marginLayoutParams = (LayoutParams) redPointView.getLayoutParams();
        marginLayoutParams.topMargin = topMargin;
        marginLayoutParams.rightMargin = rightMargin;
        redPointView.setLayoutParams(marginLayoutParams);

        updateRedPoint();

        updateLivingTag();

        setOnClickListener(this);
    }

    /**
     * Reads the MainTabView styleable by fixed positions in the obtained array rather than by
     * generated index constants, so the numbers must follow the attribute order inside that
     * styleable. With a null attrs, every field keeps its default.
     */
    private void readAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MainTabView);
        // icon的资源id
        iconRes = typedArray.getResourceId(0, 0);

        // 文字资源id
        textRes = typedArray.getResourceId(7, 0);

        // 初始的选中状态
        selected = typedArray.getBoolean(6, false);

        // 红点的topMargin
        topMargin = (int) typedArray.getDimension(5, 0);

        // 红点的rightMargin
        rightMargin = (int) typedArray.getDimension(4, 0);

        // 是否显示红点
        showRedPoint = typedArray.getBoolean(3, false);

        // 是否显示“直播中”标记
        showLivingTag = typedArray.getBoolean(2, false);

        // Whether the tab shows the logged-in user's avatar with a border in place of its resource
        // icon.
        showAvatar = typedArray.getBoolean(1, false);

        // The TypedArray must be recycled once reading is done.
        typedArray.recycle();
    }

    @Override
    public void onClick(View v) {
        // A visible live logo takes the click: it is removed, which restores the icon, and the
        // click is reported. Otherwise the tab plays its press animation.
        if (liveLogoView != null && RadioExtensionKt.isVisible(liveLogoView)) {
            removeLiveLogo();
            reportLiveLogoClick();
        } else {
            AnimationHelper.playPressAnimation(this);
        }

        // The icon is made visible on every click, whichever branch ran.
        RadioExtensionKt.showView(iconView);

        if (tabClickListener != null) {
            tabClickListener.onClick();
        }
    }

    public void setOnTabClickListener(MainTabClickListener listener) {
        this.tabClickListener = listener;
    }

    /**
     * Updates only the visuals; the live logo is removed only on load failure, when its image
     * loads while the tab is selected, or on click.
     */
    public void setSelect(boolean select) {
        selected = select;

        updateSelectedState();
    }

    private void updateSelectedState() {
        iconView.setSelected(selected);
        textView.setSelected(selected);

        if (avatarBorderView != null) {
            avatarBorderView.setSelected(selected);
        }
    }

    public interface MainTabClickListener {
        /**
         * 点击回调
         */
        void onClick();
    }

    public void setShowLivingTag(boolean show) {
        showLivingTag = show;

        updateLivingTag();
    }

    private void updateLivingTag() {
        livingTagView.setVisibility(showLivingTag ? VISIBLE : GONE);
    }

    public void setShowReadPoint(boolean show) {
        showRedPoint = show;

        updateRedPoint();
    }

    public boolean isShowingLivingTag() {
        return showLivingTag;
    }

    private void updateRedPoint() {
        redPointView.setVisibility(showRedPoint ? VISIBLE : GONE);
    }

    /**
     * Creates the logo view once and reuses it for later URLs. The view is 44 by 30 dp, centred
     * horizontally and placed above the label; the load listener decides whether it stays.
     */
    public void setLiveLogo(String url) {
        iconUrl = url;
        if (liveLogoView == null) {
            liveLogoView = new ImageView(getContext());
            ConstraintLayout.LayoutParams layoutParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParam.startToStart = LayoutParams.PARENT_ID;
            layoutParam.endToEnd = LayoutParams.PARENT_ID;
            layoutParam.bottomToTop = R.id.tv_tab_text;
            layoutParam.height = DensityUtils.dip2px(getContext(), 30.0F);
            layoutParam.width = DensityUtils.dip2px(getContext(), 44.0F);
            liveLogoView.setLayoutParams(layoutParam);
            addView(liveLogoView);
        }

        UxinImageLoader.getInstance().displayWithOptions(liveLogoView, url, ImageLoadOptions.create()
                .setListener(new ImageLoadListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable Exception e) {
                        // A failed load drops the logo view and shows the icon again.
                        removeLiveLogo();
                        return super.onLoadFailed(e);
                    }

                    @Override
                    public boolean onResourceReady(Object resource) {
                        // If the tab is unselected when the image arrives, the icon is hidden but
                        // keeps its layout space, so the logo replaces it, and a show event is
                        // sent. If the tab is selected, the logo is discarded instead.
                        if (!selected) {
                            iconView.setVisibility(View.INVISIBLE);
                            reportLiveLogoShow();
                        } else {
                            removeLiveLogo();
                        }
                        return super.onResourceReady(resource);
                    }
                }));
    }

    /**
     * Sets liveLogoView to null so the next setLiveLogo builds a fresh view; the icon is shown
     * even if no logo existed.
     */
    private void removeLiveLogo() {
        if (liveLogoView != null) {
            RadioExtensionKt.hideView(liveLogoView);
            removeView(liveLogoView);
            liveLogoView = null;
        }
        RadioExtensionKt.showView(iconView);
    }

    private void reportLiveLogoShow() {
        HashMap<String,String> paramsMap = new HashMap<>(2);
        paramsMap.put("iconUrl", iconUrl);

        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", "index_live_logo_show")
                .setExtraParams(paramsMap)
                .commit();
    }

    private void reportLiveLogoClick() {
        HashMap<String,String> paramsMap = new HashMap<>(2);
        paramsMap.put("iconUrl", iconUrl);

        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", "index_live_logo_click")
                .setExtraParams(paramsMap)
                .commit();
    }

    /**
     * True as soon as setLiveLogo adds the view, because a new ImageView is visible by default,
     * and stays true until removeLiveLogo clears it.
     */
    public boolean isLiveLogoVisible() {
        return liveLogoView != null && liveLogoView.getVisibility() == VISIBLE;
    }
}

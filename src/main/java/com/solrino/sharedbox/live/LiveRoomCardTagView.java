/*
 * Builds a card's one-line tag row inside a horizontal LinearLayout. setTagData empties the row
 * and then adds a left tag, which is an icon when it has a URL and a text chip otherwise. A
 * weighted spacer follows, pushing what comes after to the far end. Last comes either a corner
 * badge or a right icon. Each child view is created once, kept in a field and re-added on later
 * calls. Icons share a fixed 18dp height, and their width is scaled from the data's aspect ratio.
 */
package com.solrino.sharedbox.live;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.live.DataLiveRoomTagInfo;
import com.solrino.data.live.DataLiveRoomTags;
import com.solrino.sharedbox.R;

public class LiveRoomCardTagView extends LinearLayout {

    /**
     * 18dp in pixels. It is the height of both icons and the spacer and the base for icon width
     * scaling.
     */
    private int tagHeight;
    private Context context;
    private TextView textView;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private View cornerView;
    private Space spacer;

    public LiveRoomCardTagView(@NonNull Context context) {
        this(context, null);
    }

    public LiveRoomCardTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveRoomCardTagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        tagHeight = DensityUtils.dp2px(context, 18f);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * A null tag adds nothing. With an empty icon URL the tag's name is shown as text instead, and
     * an empty name also adds nothing.
     */
    public void addLeftTag(DataLiveRoomTagInfo tagInfo) {
        if (null == tagInfo) {
            return;
        }
        if (TextUtils.isEmpty(tagInfo.getIconUrl())) {
            addTextTag(tagInfo.getName());
        } else {
            addIconView(tagInfo);
        }
    }

    private void addIconView(DataLiveRoomTagInfo dataLiveRoomTagInfo) {
        if (context == null) {
            return;
        }
        int originalWidth = dataLiveRoomTagInfo.getWidth();
        int originalHeight = dataLiveRoomTagInfo.getHeight();
        // Tags with a zero width or height are skipped entirely, so no icon appears.
        if (originalWidth == 0 || originalHeight == 0) {
            return;
        }
        // Example: data size 60x20 with tagHeight 54px (18dp at density 3) gives 60 / 20 * 54 =
        // 162px. The float result is truncated to int.
        int imageWidth = (int) ((float) originalWidth / originalHeight * tagHeight);
        if (leftIcon == null) {
            leftIcon = new ImageView(context);
        }
        // Only a fresh view has no params, so the 3dp top and left margins are set once. Later
        // calls keep those margins.
        LayoutParams iconParams = (LayoutParams) leftIcon.getLayoutParams();
        if (iconParams == null) {
            int iconMargin = DensityUtils.dp2px(context, 3f);
            iconParams = new LayoutParams(imageWidth, tagHeight);
            iconParams.topMargin = iconMargin;
            iconParams.leftMargin = iconMargin;
        } else {
            // 高度固定, 宽度缩放
            iconParams.width = imageWidth;
        }
        leftIcon.setLayoutParams(iconParams);
        UxinImageLoader.getInstance().displayWithOptions(leftIcon, dataLiveRoomTagInfo.getIconUrl(),
                ImageLoadOptions.create().setResizeSizePx(imageWidth, tagHeight));
        // addView needs a view with no parent. setTagData calls removeAllViews first, so the
        // reused icon is detached before being added again.
        addView(leftIcon);
    }


    public void addTextTag(String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // Styling, background and margins are applied only when the view is first made. Later
        // calls just replace the text.
        if (textView == null) {
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_27292B));
            textView.setBackgroundResource(R.drawable.rect_ffffff_c3);
            int paddingTop = context.getResources().getDimensionPixelOffset(R.dimen.dimen_padding_1);
            int paddingBottom = context.getResources().getDimensionPixelOffset(R.dimen.dimen_padding_2);
            int paddingHorizontal = context.getResources().getDimensionPixelOffset(R.dimen.dimen_padding_5);
            textView.setPadding(paddingHorizontal, paddingTop, paddingHorizontal, paddingBottom);
            // This reads the text view's own background and applies alpha 211/255
            // only when it is a GradientDrawable.
            Drawable background = textView.getBackground();
            if (background instanceof GradientDrawable) {
                background.setAlpha(211);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Sets the chip's 4dp top and left margins.
            params.topMargin = params.leftMargin = DensityUtils.dp2px(context, 4f);
            textView.setLayoutParams(params);
        }
        textView.setText(text);
        addView(textView);
    }

    public void addRightIcon(DataLiveRoomTagInfo roomTag) {
        if (context == null) {
            return;
        }
        // Unlike the left tag, there is no text fallback: a missing URL leaves the right side
        // empty.
        if (roomTag == null || TextUtils.isEmpty(roomTag.getIconUrl())) {
            return;
        }
        int originalWidth = roomTag.getWidth();
        int originalHeight = roomTag.getHeight();
        if (originalWidth == 0 || originalHeight == 0) {
            return;
        }

        int imageWidth = (int) ((float) originalWidth / originalHeight * tagHeight);
        if (rightIcon == null) {
            rightIcon = new ImageView(context);
        }

        LayoutParams iconParams = (LayoutParams) rightIcon.getLayoutParams();
        if (iconParams == null) {
            int marginTop = DensityUtils.dp2px(context, 3f);
            int rightMargin = DensityUtils.dp2px(context, 5f);
            iconParams = new LayoutParams(imageWidth, tagHeight);
            iconParams.topMargin = marginTop;
            // Sets a 5dp gap at the right edge, where the left icon has a left margin instead.
            iconParams.rightMargin = rightMargin;
        } else {
            iconParams.width = imageWidth;
        }
        rightIcon.setLayoutParams(iconParams);
        UxinImageLoader.getInstance().displayWithOptions(rightIcon, roomTag.getIconUrl(),
                ImageLoadOptions.create().setResizeSizePx(imageWidth, tagHeight));
        addView(rightIcon);
    }

    public void addSpacer() {
        if (context == null) {
            return;
        }
        if (spacer == null) {
            spacer = new Space(context);
            // Width 0 with weight 1 makes the spacer take all leftover width in the horizontal
            // row.
            spacer.setLayoutParams(new LinearLayout.LayoutParams(0, tagHeight, 1));
        }
        addView(spacer);
    }

    private void addCornerView() {
        if (context == null) {
            return;
        }

        if (cornerView == null) {
            // Inflating with a null parent drops the layout's root layout_* attributes. addView
            // then gives the badge LinearLayout's default wrap-content params.
            cornerView = LayoutInflater.from(context).inflate(R.layout.recommend_view_top_right_corner, null);
        }
        addView(cornerView);
    }

    public void setTagData(DataLiveRoomTags roomTags) {
        // Same as the two-argument form with no corner badge, so the right icon is used.
        setTagData(roomTags, false);
    }

    /**
     * roomTags & 角标数据;
     *
     * @param isRightAddCorner 右侧需要添加角标
     */
    public void setTagData(DataLiveRoomTags roomTags, boolean isRightAddCorner) {
        // Detaches every reused child so the addView calls below do not fail on views that already
        // have a parent.
        removeAllViews();
        if (null == roomTags) {
            // Without tag data, the row holds only the spacer and corner badge when a corner is
            // requested, and stays empty otherwise.
            if (isRightAddCorner) {
                addSpacer();
                addCornerView();
            }
            return;
        }
        addLeftTag(roomTags.getLeftIconResp());
        addSpacer();
        // The corner badge takes the right icon's place, so the two are never shown together.
        if (isRightAddCorner) {
            addCornerView();
        } else {
            addRightIcon(roomTags.getRightIconResp());
        }
    }
}

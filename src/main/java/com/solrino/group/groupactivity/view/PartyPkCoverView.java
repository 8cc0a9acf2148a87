/*
 * Draws two images side by side for a versus-style cover, split by a slanted line. init reads the
 * styleable attributes, applies the images and masks, and sets a rounded background in the
 * middle-line colour. onMeasure and onLayout then size and place the first two children, using
 * tanAngle from init to turn the view height into the horizontal run of the slant. Optional
 * caption views are centred under each side near the bottom. They come either from the two text
 * attributes or from addLeftText and addRightText.
 */
package com.solrino.group.groupactivity.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.group.R;
import com.solrino.ui.image.MaskImageView;

public class PartyPkCoverView extends FrameLayout {
    private static final String TAG = "PartyPkCoverView";

    private Context context;

    private View rootView;

    private MaskImageView leftImage;
    private MaskImageView rightImage;
    private TextView leftTextView;
    private TextView rightTextView;

    /**
     * Slant of the split in degrees, 80 by default. tanAngle holds its tangent so that height
     * divided by it gives the slant's horizontal run.
     */
    private float leanAngle;
    private double tanAngle;

    private int middleLineColor;

    private int middleLineWidth;

    private int cornerRadius;//背景色rect的圆角

    private int leftIconResId;
    private int rightIconResId;

    private int leftMaskResId;
    private int rightMaskResId;

    private String leftText;
    private String rightText;

    private int textSize;
    private int textColor;

    private int textPaddingBottom;
    private static final String ALIGN_CENTER = "center";

    private String contentAlign;

    public PartyPkCoverView(Context context) {
        this(context, null);
    }

    public PartyPkCoverView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PartyPkCoverView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;

        // onMeasure and onLayout treat the first two children as the two sides, so the inflated
        // content must come before any caption view added later in this method.
        rootView = LayoutInflater.from(context).inflate(R.layout.group_layout_party_pk_cover_view, this, true);
        leftImage = rootView.findViewById(R.id.iv_pk_left);
        rightImage = rootView.findViewById(R.id.iv_pk_right);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GroupPartyPkCoverView);
        leanAngle = typedArray.getFloat(R.styleable.GroupPartyPkCoverView_group_middle_lean_angle, 80f);
        middleLineWidth = typedArray.getDimensionPixelOffset(R.styleable.GroupPartyPkCoverView_group_middle_line_width, DensityUtils.dpToPx(this.context, 2f));
        middleLineColor = typedArray.getColor(R.styleable.GroupPartyPkCoverView_group_middle_line_color, ContextCompat.getColor(this.context, R.color.color_FFFFFF));
        cornerRadius = typedArray.getDimensionPixelOffset(R.styleable.GroupPartyPkCoverView_group_corner, DensityUtils.dpToPx(this.context, 9f));

        leftIconResId = typedArray.getResourceId(R.styleable.GroupPartyPkCoverView_group_left_icon_res_id, R.drawable.group_icon_mask_party_pk_left);
        rightIconResId = typedArray.getResourceId(R.styleable.GroupPartyPkCoverView_group_right_icon_res_id, R.drawable.group_icon_mask_party_pk_right);

        leftMaskResId = typedArray.getResourceId(R.styleable.GroupPartyPkCoverView_group_left_mask_res_id, R.drawable.group_icon_mask_party_pk_left);
        rightMaskResId = typedArray.getResourceId(R.styleable.GroupPartyPkCoverView_group_right_mask_res_id, R.drawable.group_icon_mask_party_pk_right);
        rightText = typedArray.getString(R.styleable.GroupPartyPkCoverView_group_right_text_content);
        leftText = typedArray.getString(R.styleable.GroupPartyPkCoverView_group_left_text_content);

        textSize = typedArray.getDimensionPixelOffset(R.styleable.GroupPartyPkCoverView_group_text_size, DensityUtils.dpToPx(this.context, 10F));
        textColor = typedArray.getColor(R.styleable.GroupPartyPkCoverView_group_text_color, ContextCompat.getColor(this.context, R.color.color_FFFFFF));
        textPaddingBottom = typedArray.getDimensionPixelOffset(R.styleable.GroupPartyPkCoverView_group_text_padding_bottom, DensityUtils.dpToPx(this.context, 10f));
        // Only the exact value "center" centres the captions within their halves. Any other value,
        // including null when the attribute is absent, uses the one-third positions in onLayout.
        contentAlign = typedArray.getString(R.styleable.GroupPartyPkCoverView_group_content_align_justify);

        // Captions are created only when both texts are non-empty; one text alone creates neither
        // view.
        if (!TextUtils.isEmpty(rightText) && !TextUtils.isEmpty(leftText)) {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            leftTextView = new TextView(getContext());
            leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            leftTextView.setTextColor(textColor);
            leftTextView.setText(leftText);
            addView(leftTextView, lp);

            rightTextView = new TextView(getContext());
            rightTextView.setTextColor(textColor);
            rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            rightTextView.setText(rightText);
            addView(rightTextView, lp);
        }

        // Every attribute has already been copied into a field, so the array can be released
        // before the values are used below.
        typedArray.recycle();

        leftImage.setImageResource(leftIconResId);
        rightImage.setImageResource(rightIconResId);

        // The mask resources give each image its outline, independently of the icon drawn inside
        // it.
        leftImage.setShapeDrawable(leftMaskResId);
        rightImage.setShapeDrawable(rightMaskResId);

        // The rounded background takes the middle-line colour and the corner radius read above.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(middleLineColor);
        shape.setCornerRadius(cornerRadius);
        setBackground(shape);

        // Converts degrees to radians before taking the tangent; the default 80 degrees gives
        // about 5.67.
        tanAngle = Math.tan(leanAngle * Math.PI / 180);
    }

    /**
     * load image url
     *
     * @param imageUrl   image url
     * @param imageView  with image view
     */
    private void loadImage(String imageUrl, final ImageView imageView) {
        // Requests the image resized to 600x238 dp and falls back to group_icon_pk_normal when
        // loading fails.
        UxinImageLoader.getInstance().displayWithOptions(imageView, imageUrl, ImageLoadOptions.create().setResizeMode(2).setResizeSizeDp(600, 238).setErrorDrawable(R.drawable.group_icon_pk_normal));
    }

    /**
     * Each call adds a new child and points leftTextView at it; onLayout positions the view this
     * field references. The view is returned so callers can style it further.
     */
    public TextView addLeftText(CharSequence text) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftTextView = new TextView(getContext());
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        leftTextView.setTextColor(textColor);
        leftTextView.setText(text);
        addView(leftTextView, lp);
        return leftTextView;
    }

    public TextView addRightText(CharSequence text) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightTextView = new TextView(getContext());
        rightTextView.setText(text);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        rightTextView.setTextColor(textColor);
        addView(rightTextView, lp);
        return rightTextView;
    }

    public void setIconRes(@DrawableRes int leftIconRes, @DrawableRes int rightIconRes) {
        leftImage.setImageResource(leftIconRes);
        rightImage.setImageResource(rightIconRes);
    }

    public void loadImages(String leftImageUrl, String rightImageUrl) {
        loadImage(leftImageUrl, leftImage);
        loadImage(rightImageUrl, rightImage);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // dvw is how far the slant travels horizontally over the full height. The cast covers the
        // whole sum before halving, so the split sits at the middle of the top edge for lv and the
        // middle of the bottom edge for rl.
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        View leftChild = getChildAt(0);
        double dvw = getMeasuredHeight() / tanAngle;//虚拟宽度
        int lv = (int) (width + dvw) / 2;
        View rightChild = getChildAt(1);
        // Example: a 300x100 view at 80 degrees gives dvw of about 17.63, lv = 317/2 = 158 and rl
        // = 282/2 = 141. With a 2 px line, the left child spans 0..157 and the right child spans
        // 142..300.
        int rl = (int) (width - dvw) / 2;
        //布局左边控件
        leftChild.layout(0, 0, lv - middleLineWidth / 2, getMeasuredHeight());
        //布局右边控件
        rightChild.layout(rl + middleLineWidth / 2, 0, width, getMeasuredHeight());

        // Caption x values are centres. With rl = 141, the left caption centres at 70 when
        // centred, or at 47 otherwise.
        if (leftTextView != null) {
            int leftText = 0;
            if (ALIGN_CENTER.equals(contentAlign)) {
                leftText = rl / 2;
            } else {
                leftText = rl / 3;
            }

            // The box ends at the view's bottom and starts textPaddingBottom above the text's
            // measured height, so the padding lies inside the box below the text.
            leftTextView.layout(leftText - leftTextView.getMeasuredWidth() / 2,
                    getMeasuredHeight() - (leftTextView.getMeasuredHeight() + textPaddingBottom),
                    leftText + leftTextView.getMeasuredWidth() / 2,
                    getMeasuredHeight());
        }
        if (rightTextView != null) {
            int rightText = 0;
            if (ALIGN_CENTER.equals(contentAlign)) {
                // With lv = 158 and width 300, the right caption centres at 158 + 71 = 229, or at
                // 158 + 94 = 252 in the two-thirds case.
                rightText = (lv + (width - lv) / 2);
            } else {
                rightText = (lv + (width - lv) * 2 / 3);
            }
            rightTextView.layout(rightText - rightTextView.getMeasuredWidth() / 2,
                    getMeasuredHeight() - (rightTextView.getMeasuredHeight() + textPaddingBottom),
                    rightText + rightTextView.getMeasuredWidth() / 2,
                    getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sizes this view and every child, captions included, whose measured sizes
        // onLayout reads. The first two children are then measured again at the widened size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //重写该View的宽度计算方法 处理视觉层面 宽高变化
        int size = (int) (MeasureSpec.getSize(widthMeasureSpec) + MeasureSpec.getSize(heightMeasureSpec) / tanAngle) / 2 - middleLineWidth / 2;
        getChildAt(0).measure(
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                heightMeasureSpec);
        getChildAt(1).measure(
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                heightMeasureSpec);
    }
}

/*
 * Shortens a text view's content to a set number of lines, ends the last kept line with an
 * ellipsis hint, and can add a tappable icon after it. setText and the other setters store the
 * full text and pass only a derived version to the base TextView through superSetText.
 * getNewTextByConfig measures the full text with a DynamicLayout at the view's width and, once the
 * text reaches the line limit, cuts the last allowed line so the hint and the icon width fit. The
 * icon can come from an XML resource, a Drawable or a URL, and IconSpan draws it at the top,
 * centre or bottom of its line. A one-shot global layout listener renders the text again once the
 * width is known.
 */
package com.solrino.basemodule.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.collect.R;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;

/**
 * 带有图标的ElipsisTextView
 * 可设置图标、图标点击回调
 */
public class ElipsisIconTextView extends AppCompatTextView {

    /**
     * 默认显示最大行数
     */
    private static final int DEFAULT_MAX_LINES = 3;

    /**
     * 默认省略号位置提示
     */
    private static final String ELLIPSIS = "...";

    /**
     * 收起时的最大显示行数
     */
    private int maxLinesOnShrink = DEFAULT_MAX_LINES;
    /**
     * 完整文本
     */
    private CharSequence text;
    /**
     * 收起时的省略号点位置的提示
     */
    private String ellipsisHint;

    /**
     * Kept so every later render (layout listener, icon setters, setMaxLinesOnShrink) passes the
     * same buffer type as the last setText.
     */
    private BufferType bufferType = BufferType.NORMAL;
    /**
     * 组件布局线条信息
     */
    private Layout layout;
    /**
     * app:elipsis_IconDrawable图标资源id
     */
    private int iconResId;
    /**
     * app:elipsis_IconLocation图标显示位置
     */
    private int iconLocation;
    /**
     * app:elipsis_IconAlwaysShow控制图标是否始终显示
     */
    private boolean iconAlwaysShow = false;
    /**
     * Kept so IconSpan.draw can load the icon again from this URL if its bitmap has been recycled.
     */
    private String iconUrl;

    /**
     * Field initializers run after the super constructor returns, so getContext() already works
     * here; these three pixel values are used only by createIconBitmap.
     */
    private int iconPaddingTop = DisplayUtils.dip2px(getContext(), 6f);
    private int iconPaddingLeft = DisplayUtils.dip2px(getContext(), 2f);
    /**
     * The icon is scaled to this height with its aspect kept; for example, an intrinsic 64x96
     * drawable with a 48 px limit becomes 32x48, and is then drawn at 90% as 28x43.
     */
    private int iconMaxHeight = DisplayUtils.dip2px(getContext(), 16f);

    /**
     * 当前文本布局中的总行数，默认值-1
     */
    private int lineCount = -1;
    /**
     * 当前文本布局中的宽度，默认值0
     */
    private int layoutWidth = 0;
    /**
     * 图标位图，用于计算图标占用的宽度
     */
    private Bitmap iconBitmap;
    /**
     * 用来描述图标样式
     */
    private IconSpan iconSpan;
    /**
     * Set in getNewTextByConfig and reused by trimTrailingNewlines, which is only called after it
     * has been set.
     */
    private TextPaint textPaint;
    /**
     * 图标点击监听
     */
    private OnFolderClickListener folderClickListener;

    public ElipsisIconTextView(Context context) {
        this(context, null);
    }

    public ElipsisIconTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes are read after super, so the icon, hint and line limit exist before the first
     * layout pass.
     */
    public ElipsisIconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    /**
     * Attached only to the icon placeholder character; the empty updateDrawState keeps
     * ClickableSpan's default link colour and underline off that character.
     */
    private ClickableSpan iconClickSpan = new ClickableSpan() {

        @Override
        public void onClick(View view) {
            if (folderClickListener != null) {
                folderClickListener.onFolderClick();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
        }
    };

    /**
     * 从布局文件中获取属性参数
     */
    private void readAttributes(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ElipsisIconTextView);
        maxLinesOnShrink = typedArray.getInteger(R.styleable.ElipsisIconTextView_elipsis_MaxLinesOnShrink, DEFAULT_MAX_LINES);
        ellipsisHint = typedArray.getString(R.styleable.ElipsisIconTextView_elipsis_EllipsisHint);

        iconResId = typedArray.getResourceId(R.styleable.ElipsisIconTextView_elipsis_IconDrawable, 0);
        // With no XML value the icon is vertically centred; the integers match the IconLocation
        // constants.
        iconLocation = typedArray.getInteger(R.styleable.ElipsisIconTextView_elipsis_IconLocation, IconLocation.CENTER);
        iconAlwaysShow = typedArray.getBoolean(R.styleable.ElipsisIconTextView_elipsis_IconAlwaysShow, false);

        typedArray.recycle();
        // Runs after the attributes are read, because it needs iconResId and the XML hint.
        initIcon();
    }

    /**
     * 图标初始化，并添加一次全局布局完成监听
     */
    private void initIcon() {
        if (iconResId != 0) {
            // The bitmap is only used to measure the icon's width during truncation; the span
            // draws the resource drawable itself.
            iconBitmap = BitmapFactory.decodeResource(getResources(), iconResId);
            iconSpan = new IconSpan(getContext(), iconResId);
        }

        // A missing or empty XML hint falls back to three dots.
        if (TextUtils.isEmpty(ellipsisHint))
            ellipsisHint = ELLIPSIS;

        // 布局完成时移除监听，并设置一次文本
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first, so the layout pass that this render causes does
                // not run it again.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Text set before the view had a width came back untruncated; now the width
                // exists, so it is shortened here.
                superSetText(getNewTextByConfig(), bufferType);
            }
        });
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Only the full text is stored; the base view receives the shortened text, and every later
        // render starts from this value.
        this.text = text;
        this.bufferType = type;
        superSetText(getNewTextByConfig(), bufferType);
    }

    private int safeLength(String text) {
        return text == null ? 0 : text.length();
    }

    private Layout getValidLayout() {
        // Prefers the DynamicLayout that getNewTextByConfig built for the full text, which can
        // span more lines than the view shows.
        return layout != null ? layout : getLayout();
    }

    private String nullToEmpty(String st) {
        return st == null ? "" : st;
    }

    /**
     * 根据当前正文文本、截取后最大文本、展开/收起图标长度，
     * 判断是否需要展开/收起，并按情况追加文本和图标，
     * 图标依{@link #iconLocation}决定显示在底部还是正中
     *
     * @return 展示的最终文本
     */
    private CharSequence getNewTextByConfig() {
        // Null or empty text is returned unchanged.
        if (TextUtils.isEmpty(text))
            return text;
        // The width comes from the current layout if there is one; before the first layout it is
        // taken from the view width minus padding.
        layout = getLayout();
        if (layout != null)
            layoutWidth = layout.getWidth();

        if (layoutWidth <= 0) {
            // If the view has no width yet, the full text is shown as it is, and the global layout
            // listener renders it again later.
            if (getWidth() == 0) {
                return text;
            } else {
                layoutWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            }
        }

        textPaint = getPaint();
        lineCount = -1;
        layout = null;

        // Lays out the full text at the measured width with plain spacing (multiplier 1, extra 0),
        // only to count wrapped lines and find line offsets.
        layout = new DynamicLayout(text, textPaint, layoutWidth, Layout.Alignment.ALIGN_NORMAL,
                1.0f, 0.0f, false);
        lineCount = layout.getLineCount();

        // Below the limit nothing is cut; the icon is added only when iconAlwaysShow is set and an
        // icon bitmap exists.
        if (lineCount < maxLinesOnShrink) {
            if (iconAlwaysShow && iconBitmap != null) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
                // The "+" is a placeholder character that the ImageSpan covers, so the icon takes
                // the place of one character.
                spannableStringBuilder.append("+");
                spannableStringBuilder.setSpan(iconSpan, spannableStringBuilder.length() - 1,
                        spannableStringBuilder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannableStringBuilder;
            } else {
                return text;
            }
        } else {
            String ellipsisHint = this.ellipsisHint;
            final int lineEndIndex = getValidLayout()
                    .getLineEnd(maxLinesOnShrink - 1);

            final int startIndex = getValidLayout()
                    .getLineStart(maxLinesOnShrink - 1);

            int bitmapWidth = 0;

            if (iconBitmap != null) {
                bitmapWidth = iconBitmap.getWidth();
            }

            // Adding 0.5 before the int cast rounds the measured pixel width to the nearest whole
            // pixel.
            int subTextWidth = (int) (textPaint.measureText(text.subSequence(
                    startIndex, lineEndIndex).toString()) + 0.5);

            // Space still free on the last allowed line after its text and the icon.
            int remainWidth = getValidLayout().getWidth()
                    - subTextWidth
                    - bitmapWidth;

            // This writes only the local copy, so later runs still start from the XML hint.
            if (lineCount == maxLinesOnShrink) {
                // 最后一行，判断剩余是否有空余位置
                if (remainWidth > 0) {
                    // 如果有空余地方，不需要加...
                    ellipsisHint = "";
                } else {
                    // With exactly the limit and no free space, the hint is forced to three dots
                    // even if XML set another one; with more lines than the limit the XML hint is
                    // kept.
                    ellipsisHint = ELLIPSIS;
                }
            }
            // 为省略号预留位置
            int mIndex = lineEndIndex - safeLength(ellipsisHint);

            int avoidStartIndex = mIndex > startIndex ? mIndex : lineEndIndex;

            subTextWidth = (int) (textPaint.measureText(text.subSequence(
                    startIndex, avoidStartIndex).toString()) + 0.5);

            remainWidth = getValidLayout().getWidth()
                    - subTextWidth
                    - bitmapWidth;

            // An empty hint measures 0 px, so only the icon then needs room.
            float ellipsisHintWidth = textPaint
                    .measureText(nullToEmpty(ellipsisHint));

            // 剩余宽度大于省略行size
            if (remainWidth > ellipsisHintWidth) {
                // 算出省略行占用的空格
                float width = 0;
                // Adds characters one by one after the cut until text plus hint would fill the
                // free space or the text ends, then steps back one; for example, with 100 px free,
                // a 20 px hint and 15 px characters, the sixth character gives 90 + 20 >= 100, so
                // five are kept.
                int index = 0;
                final int s = avoidStartIndex;
                while (true) {
                    index++;
                    // Passing the end of the text also stops the scan, so after the step back
                    // every remaining character is kept.
                    if (index + avoidStartIndex > text.length()) {
                        break;
                    }
                    width = (int) (textPaint.measureText(text.subSequence(
                            avoidStartIndex, index + avoidStartIndex)
                            .toString()) + 0.5);
                    if (remainWidth <= (width + ellipsisHintWidth)) {
                        break;
                    }
                }
                index = index - 1;
                avoidStartIndex = s + index;
            } else {
                // 向前回退字符，直到能放下省略号
                float width = 0;
                // The cut leaves less room than the hint needs, so characters are removed from its
                // end until the removed width plus the free space covers the hint.
                int index = 0;
                final int s = avoidStartIndex;
                while (width + remainWidth < ellipsisHintWidth) {
                    index--;
                    // Stops once the cut point reaches the start of the last allowed line, even if
                    // the hint still does not fit.
                    if (index + s <= startIndex) {
                        break;
                    }
                    width = (int) (textPaint.measureText(text.subSequence(
                            index + s, s)
                            .toString()) + 0.5);
                }
                avoidStartIndex = s + index;
            }

            // Everything from the start of the text up to the chosen cut is kept; any spans in the
            // full text are dropped by toString.
            String newString = text.subSequence(0, avoidStartIndex).toString();

            // Without this, a line break at the cut would push the hint and icon onto a line of
            // their own.
            newString = trimTrailingNewlines(newString);

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(newString);
            spannableStringBuilder.append(ellipsisHint);
            if (iconBitmap != null) {
                // The same placeholder character carries the drawing span and the click span, so a
                // tap on the icon reaches folderClickListener.
                spannableStringBuilder.append("+");
                spannableStringBuilder.setSpan(iconSpan, spannableStringBuilder.length() - 1,
                        spannableStringBuilder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                //点击处理
                spannableStringBuilder.setSpan(iconClickSpan, spannableStringBuilder.length() - 1,
                        spannableStringBuilder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                // setMovementMethod may call back into setText with the shown text, which would
                // replace the stored full text; both values are saved here and restored
                // afterwards.
                CharSequence fullText = text;
                BufferType fullType = bufferType;
                // LinkMovementMethod is needed for the ClickableSpan to receive taps.
                setMovementMethod(LinkMovementMethod.getInstance());
                text = fullText;
                bufferType = fullType;
            }
            return spannableStringBuilder;
        }
    }

    /**
     * 去除末尾换行
     */
    private String trimTrailingNewlines(CharSequence charSequence) {
        String newString = charSequence.toString();

        // Strips every trailing carriage return and line feed, one character at a time.
        while (newString.endsWith("\r") || newString.endsWith("\n")) {
            newString = newString.substring(0, newString.length() - 1);
        }

        // Lays out the trimmed string again; if it still needs more lines than the limit, it drops
        // everything from its last "\r" and then from its last "\n".
        Layout newLayout = new DynamicLayout(newString, textPaint, layoutWidth, Layout.Alignment.ALIGN_NORMAL,
                1.0f, 0.0f, false);

        if (newLayout.getLineCount() > maxLinesOnShrink) {
            if (newString.contains("\r")) {
                newString = newString.substring(0, newString.lastIndexOf("\r"));
            }
            if (newString.contains("\n")) {
                newString = newString.substring(0, newString.lastIndexOf("\n"));
            }
        }
        return newString;
    }

    /**
     * 使用图片来放在文本后面
     *
     * @param drawable 图片
     */
    public void setEndingIcon(Drawable drawable) {
        // A null drawable is ignored; otherwise the bitmap is used for measuring, the span for
        // drawing, and the text is rendered again.
        if (drawable != null) {
            iconBitmap = createIconBitmap(drawable);
            iconSpan = new IconSpan(drawable);
            superSetText(getNewTextByConfig(), bufferType);
        }
    }

    /**
     * 使用图片来放在文本后面
     *
     * @param url 图片url
     */
    public void setEndingIcon(String url) {
        // The URL is kept first so IconSpan can reload from it later.
        this.iconUrl = url;
        if (TextUtils.isEmpty(url)) {
            // An empty URL shows the stored full text directly and skips getNewTextByConfig, so no
            // truncation is applied; the icon fields stay as they were.
            superSetText(text, bufferType);
            return;
        }

        ImageLoadOptions options = new ImageLoadOptions();
        options.setListener(new ImageLoadListener() {
            @Override
            public boolean onResourceReady(Object imageDrawable) {

                // The loaded resource is expected to be a Drawable; the Drawable overload then
                // rebuilds the shortened text with it.
                Drawable d = (Drawable) imageDrawable;
                if (d != null) {
                    setEndingIcon(d);
                }
                return super.onResourceReady(imageDrawable);
            }
        });
        // The image loads in the background, and the result arrives through onResourceReady above.
        UxinImageLoader.getInstance().prefetchUrl(getContext(), iconUrl, options);
    }

    /**
     * 文本末尾的图标
     */
    class IconSpan extends ImageSpan {

        public IconSpan(Context context, @DrawableRes int resourceId) {
            super(context, resourceId);
        }

        public IconSpan(Drawable b) {
            super(b);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                int bottom, @NonNull Paint paint) {
            Drawable b = getDrawable();
            // A recycled bitmap cannot be drawn, so nothing is drawn this pass and the icon is
            // fetched again from iconUrl when one is set.
            if (b instanceof BitmapDrawable && ((BitmapDrawable) b).getBitmap().isRecycled()) {
                if (!TextUtils.isEmpty(iconUrl)) {
                    setEndingIcon(iconUrl);
                }
                return;
            }
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // The default centres the drawable on the middle of ascent and descent around baseline
            // y; for example, y 50, ascent -40, descent 10 and bounds bottom 20 give 35 - 10 = 25.
            int transY = ((y + y + fm.descent + fm.ascent) / 2 - b.getBounds().bottom / 2);
            // TOP uses the line top, BOTTOM puts the drawable's bottom bound on the line bottom,
            // and any other value keeps the centred position.
            if (iconLocation != IconLocation.TOP) {
                if (iconLocation == IconLocation.BOTTOM) {
                    transY = bottom - b.getBounds().bottom;
                }
            } else {
                transY = top;
            }
            // Save and restore keep the translation from moving text that is drawn after the icon.
            canvas.save();
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Draws the drawable into a bitmap of its intrinsic size, only so getNewTextByConfig can read
     * its width; setBounds also changes the drawable that IconSpan later draws, so the span draws
     * with these bounds.
     */
    private Bitmap createIconBitmap(Drawable drawable) {
        // ARGB_8888 keeps transparency; an opaque drawable uses RGB_565, which has no alpha.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        float height = drawable.getIntrinsicHeight();
        float width = drawable.getIntrinsicWidth();
        // When either intrinsic size is not positive, no scaling is applied.
        if (height > 0 && width > 0) {
            width = (iconMaxHeight * width) / height;
            height = iconMaxHeight;
        }

        // The drawable is offset by the paddings and drawn at 90% of its scaled size.
        drawable.setBounds(iconPaddingLeft, iconPaddingTop, iconPaddingLeft + (int) (width * 0.9),
                iconPaddingTop + (int) (height * 0.9));
        drawable.draw(canvas);

        return bitmap;
    }

    public void setOnFolderClickListener(OnFolderClickListener listener) {
        this.folderClickListener = listener;
    }

    public interface OnFolderClickListener {
        void onFolderClick();
    }

    /**
     * Sets the limit and the full text together and keeps the last buffer type.
     */
    public void setMaxLinesOnShrink(CharSequence text, int maxLines) {
        this.maxLinesOnShrink = maxLines;
        this.text = text;
        superSetText(getNewTextByConfig(), bufferType);
    }

    /**
     * Calls the base setText directly, so the derived text never replaces the stored full text.
     */
    private void superSetText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    public static final class IconLocation {
        public static final int CENTER = 0;

        public static final int TOP = 1;

        public static final int BOTTOM = 2;
    }
}

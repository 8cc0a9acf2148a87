/*
 * Draws styled danmaku items. Each item gets a pill-shaped background, optional left and right
 * decoration bitmaps, a solid or gradient text color, and, for spanned text, a leading icon span.
 * Style data is looked up through DanmakuManager by the id in danmaku.P. Decoration bitmaps are
 * fetched lazily by downloadDmStyle and kept in bitmapCache, keyed by md5 of the picture
 * addresses, while downloadingIds stops repeat requests. Sizes that depend on scale stay zero
 * until setScale is called. i fills bgRect before drawBackground reads it.
 */
package com.solrino.radio.play.danmaku;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;

import app.appinit.AppResources;
import app.log.AppLogger;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.encrypt.EncryptUtils;
import com.solrino.radio.helper.DanmakuManager;
import com.solrino.radio.network.data.DataDmStyle;
import com.solrino.ui.span.CenteredImageSpan;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DanmakuStyleRenderer extends master.flame.danmaku.danmaku.model.android.j_2 {

    private static final String TAG = "q";

    /**
     * Alpha 228 out of 255 is applied only to colors taken from a style; the default background
     * keeps its own alpha.
     */
    private static final int BG_ALPHA = 228;
    public static final int ICON_SIZE_DP = 22;
    public static final int ICON_HEIGHT_DP = 26;
    public static final int PADDING_DP = 6;
    public static final int BORDER_DP = 2;
    public static final int DEFAULT_TEXT_SIZE_DP = 15;

    public static final int SHADOW_DP = 4;
    public static final int STROKE_WIDTH_DP = 2;

    private StringBuilder textBuilder;
    private SpannableStringBuilder spannedText;
    private LinearGradient gradient;
    private Drawable iconDrawable;
    private int[] gradientColors;
    private float[] gradientPositions;

    // 文本间距
    private final String spacerNarrow = "  ";
    private final String spacerMedium = "   ";
    private final String spacerWide = "      ";

    private final Paint bgPaint = new Paint();
    private final Paint bitmapPaint = new Paint();
    /**
     * Reused for every item: i overwrites all four edges before drawBackground reads them.
     */
    private RectF bgRect = new RectF();
    /**
     * Used when there is no style or the style has an empty background color.
     */
    private String defaultBgColor = "#40000000";

    // 图标
    private int iconSize;
    private int iconWidth;
    private int iconHeight;

    // 边距
    private int paddingX;
    private int bgHeight;
    private final Context context;
    // 图标与文字的间距
    private int iconSpacing;
    // 无图标时文字画布的填充
    private int emptyPadding;
    // 校正绘制起点y
    private int textBaselineOffset;

    // 边距
    private int paddingSmall;
    private int paddingMedium;
    private int paddingLarge;
    // 字号
    private int textSizeSmall;
    private int textSizeMedium;
    private int textSizeLarge;

    /**
     * Starts at 1; setScale replaces it and recomputes the sizes derived from it.
     */
    private float scale = 1;

    private final Matrix matrix;
    /**
     * Keys are md5 digests of picture addresses; values are the downloaded bitmaps.
     */
    private HashMap<String, Bitmap> bitmapCache;

    /**
     * Style ids with a download in flight, used to skip repeat requests triggered from drawing.
     */
    private List<Long> downloadingIds;

    public DanmakuStyleRenderer() {
        context = AppResources.getInstance().getContext();

        // iconHeight stays at 26dp and is not scaled, unlike bgHeight in setScale.
        iconHeight = DensityUtils.dp2px(context, ICON_HEIGHT_DP);

        // Three steps of 0.8x, 1x and 1.2x of 6dp, which are 4.8dp, 6dp and 7.2dp before pixel
        // conversion; getPaddingForIndex picks one.
        paddingSmall = DensityUtils.dp2px(context, PADDING_DP * 0.8f);
        paddingMedium = DensityUtils.dp2px(context, PADDING_DP);
        paddingLarge = DensityUtils.dp2px(context, PADDING_DP * 1.2f);

        // The same 0.8/1/1.2 steps of 15dp give 12dp, 15dp and 18dp; getTextSizeForScale picks
        // one.
        textSizeSmall = DensityUtils.dp2px(context, DEFAULT_TEXT_SIZE_DP * 0.8f);
        textSizeMedium = DensityUtils.dp2px(context, DEFAULT_TEXT_SIZE_DP);
        textSizeLarge = DensityUtils.dp2px(context, DEFAULT_TEXT_SIZE_DP * 1.2f);

        bgPaint.setAntiAlias(true);
        bitmapPaint.setAntiAlias(true);
        matrix = new Matrix();
        bitmapCache = new HashMap<>(4);
        downloadingIds = new ArrayList<>();
    }


    @Override
    public void k(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku, String lineText, Canvas canvas, float left,
                  float top, Paint paint) {

    }

    @Override
    protected void j(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku, Paint paint, Canvas canvas,
                     float left, float top) {

    }

    @Override
    public void l(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, TextPaint paint,
                  boolean fromWorkerThread) {
        if (null == danmaku || null == danmaku.d) {
            return;
        }

        // Only a non-empty SpannableStringBuilder text is recentered. The top moves up by
        // textBaselineOffset and down by half the gap between canvas height and danmaku.s; for
        // example, top 0, offset 12, canvas 90 and s 60 give 0 - 12 + 15 = 3. Other text keeps the
        // given top.
        float textTop = top;
        // 有文字 靠左填充 居中绘制
        if (danmaku.d instanceof SpannableStringBuilder && !TextUtils.isEmpty(danmaku.d.toString())) {
            // 相对画布居中绘制文字 校正Baseline
            textTop = top - textBaselineOffset + (canvas.getHeight() - danmaku.s) * 0.5f;
        }

        // The color or shader must be on the paint before super.l draws with it.
        applyWordColor(danmaku.P, danmaku.r, paint);
        super.l(danmaku, lineText, canvas, left, textTop, paint, fromWorkerThread);

    }

    @Override
    public void i(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku, Canvas canvas, float left, float top) {
        // Centers the pill vertically in the canvas: with canvas height 90 and bgHeight 78, bgTop
        // is top + 6.
        float bgTop = top + (canvas.getHeight() - bgHeight) * 0.5f;
        // 校正背景大小
        if (danmaku.d instanceof SpannableStringBuilder) {
            // For spanned text, the background covers the full danmaku.r width starting at left.
            bgRect.left = left;
            bgRect.right = left + danmaku.r ;
        } else {
            // For other text, the background is inset by paddingX on both sides: with r 200 and
            // paddingX 6, it runs from left + 6 to left + 194.
            bgRect.left = left + paddingX;
            bgRect.right = bgRect.left + danmaku.r - (paddingX * 2);
        }
        bgRect.top = bgTop;
        bgRect.bottom = bgTop + bgHeight;
        // 绘制弹幕背景
        drawBackground(danmaku.P, canvas);
    }

    @Override
    public void e(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        // Read before d may be replaced below, so the rebuild works from the original text.
        String content = danmaku.d.toString();

        // For non-empty spanned text, p becomes iconSpacing, and the text is rebuilt around the
        // manager's style drawable, drawn iconSize square. Any other text gets emptyPadding in p.
        if (danmaku.d instanceof SpannableStringBuilder && !TextUtils.isEmpty(content)) {
            // 有图标
            danmaku.p = iconSpacing;
            iconDrawable = DanmakuManager.getInstance().getStyleDrawable();
            // With no drawable, d stays as it was, but p has already been set to iconSpacing.
            if (null != iconDrawable) {
                iconDrawable.setBounds(0, 0, iconSize, iconSize);
                spannedText = new SpannableStringBuilder();
                spannedText.append(" ");
                // The original first character is dropped, and a space carrying the icon span
                // takes its place; for example, "Xhello" becomes " hello" with the icon over index
                // 0.
                spannedText.append(content.substring(1));
                if (spannedText.length() > 0) {
                    CenteredImageSpan vipIconSpan = new CenteredImageSpan(iconDrawable);
                    spannedText.setSpan(vipIconSpan, 0, 1, 33);
                }
                danmaku.d = spannedText;
            }
        } else {
            // 无图标 依然以此空白占位
            danmaku.p = emptyPadding;
        }

        // Runs after d and p are set, so the base class measures the rebuilt text.
        super.e(danmaku, paint, fromWorkerThread);
    }


    private void drawBackground(long id, Canvas canvas) {
        DataDmStyle styleItem = DanmakuManager.getInstance().getStyleById(id);
        if (null == styleItem || TextUtils.isEmpty(styleItem.getBgColor())) {
            bgPaint.setColor(Color.parseColor(defaultBgColor));
        } else {
            bgPaint.setColor(Color.parseColor(styleItem.getBgColor()));
            bgPaint.setAlpha(BG_ALPHA);
        }
        // A corner radius of half the height gives fully rounded ends.
        canvas.drawRoundRect(bgRect, bgHeight * 0.5f, bgHeight * 0.5f, bgPaint);

        // Without a style there are no side pictures, so only the plain pill is drawn.
        if (null == styleItem) {
            return;
        }

        // A lookup hits only if the download callback stored the bitmaps under these same digests.
        String leftPicPath = EncryptUtils.md5(styleItem.getLeftPic());
        String rightPicPath = EncryptUtils.md5(styleItem.getRightPic());
        Bitmap leftPicBitmap;
        Bitmap rightPicBitmap;

        leftPicBitmap = bitmapCache.get(leftPicPath);
        rightPicBitmap = bitmapCache.get(rightPicPath);
        // Both pictures must be cached before either is drawn. Otherwise a download is requested
        // with no callback, and downloadingIds keeps each later frame from starting it again.
        if (leftPicBitmap != null && rightPicBitmap != null) {
            float bitmapWidth = leftPicBitmap.getWidth();
            float bitmapHeight = leftPicBitmap.getHeight();

            matrix.reset();
            matrix.postScale(scale, scale);
            // Bottom-aligned with the background: with a bitmap 40px tall and scale 1.5, the top
            // edge lands at bgRect.bottom - 60. The left one sits at bgRect.left, the right one
            // flush with bgRect.right.
            matrix.postTranslate(bgRect.left, bgRect.bottom - bitmapHeight * scale);
            canvas.drawBitmap(leftPicBitmap, matrix, bitmapPaint);
            matrix.reset();
            matrix.postScale(scale, scale);
            matrix.postTranslate(bgRect.right - bitmapWidth * scale, bgRect.bottom - bitmapHeight * scale);
            canvas.drawBitmap(rightPicBitmap, matrix, bitmapPaint);
        } else {
            downloadDmStyle(styleItem, null);
        }
    }

    /**
     * 给弹幕设置颜色或者设置渐变颜色
     */
    private void applyWordColor(long id, float width, TextPaint paint) {
        DataDmStyle styleItem = DanmakuManager.getInstance().getStyleById(id);
        if (null == styleItem) {
            paint.setColor(Color.WHITE);
            paint.setShader(null);
            return;
        }

        String wordColor = styleItem.getWordColor();
        // Default color
        if (TextUtils.isEmpty(wordColor)) {
            paint.setColor(Color.WHITE);
            paint.setShader(null);
            return;
        }

        // split drops trailing empty strings, so "," gives zero entries and falls back to white.
        // One entry gives a solid color, and two give a horizontal two-stop gradient across width.
        String[] colors = wordColor.split(",");
        int colorLength = colors.length;
        if (colorLength == 0) {
            paint.setColor(Color.WHITE);
            paint.setShader(null);
        } else if (colorLength == 1) {
            paint.setColor(DensityUtils.parseColor(colors[0]));
            paint.setShader(null);
        } else if (colorLength == 2) {
            // The gradient runs from x 0 to width, and CLAMP repeats the end colors beyond that
            // span.
            gradient = new LinearGradient(0f, 0f, width, 0f,
                    DensityUtils.parseColor(colors[0]),
                    DensityUtils.parseColor(colors[1]),
                    Shader.TileMode.CLAMP);
            paint.setShader(gradient);
        } else {
            gradientColors = new int[colorLength];
            gradientPositions = new float[colorLength];
            // 浮点除法：渐变位置步长取 (9 / 颜色数) * 0.1
            float fraction = 9f / colorLength * 0.1f;
            for (int i = 0; i < colorLength; i++) {
                gradientColors[i] = DensityUtils.parseColor(colors[i]);
                gradientPositions[i] = (i + 1) * fraction;
            }
            gradient = new LinearGradient(0f, 0f, width, 0f, gradientColors, gradientPositions, Shader.TileMode.CLAMP);
            paint.setShader(gradient);
        }

    }

    // 下载弹幕风格资源
    public void downloadDmStyle(DataDmStyle styleItem, final DmStyleCallback callback) {
        // A null style fails at once, reporting id 0 to the callback if there is one.
        if (null == styleItem) {
            AppLogger.radioInfo(TAG, "downloadDmStyle: There is no match in the danma list, so the download failed");
            if (null != callback) {
                callback.onDownloadFailed(0L);
            }
            return;
        }

        // The duplicate check applies only to calls without a callback. A call with a callback
        // always starts a download and adds the id again.
        if (null == callback && downloadingIds.contains(styleItem.getId())) {
            AppLogger.radioInfo(TAG, "downloadDmStyle: downloading......");
            return;
        }

        // Recorded before the request; each outcome callback removes one occurrence of the id.
        downloadingIds.add(styleItem.getId());

        AppLogger.radioInfo(TAG, "downloadDmStyle: start download style res, dataDmStyle = " + styleItem);
        if (styleItem.getHeight() != 0) {
            // Keeps the style's aspect ratio: iconHeight 78px with width 120 and height 40 gives
            // 234, and integer division truncates. With height 0, the previous iconWidth is
            // reused, which is 0 until one is computed.
            iconWidth = iconHeight * styleItem.getWidth() / styleItem.getHeight();
        }
        DanmakuManager.getInstance().loadDanmakuStyleIcons(styleItem.getId(),
                styleItem.getLeftPic(), styleItem.getRightPic(),
                iconWidth, iconHeight, new DmStyleCallback() {
                    @Override
                    public void onDownloadSuccess(long dataDmStyleId, String leftIconPath, String rightIconPath, HashMap<String, Bitmap> bitmapMap) {
                        // The null checks matter because releaseDmStyle nulls these fields, and a
                        // download can finish after that.
                        if (null != downloadingIds) {
                            downloadingIds.remove(dataDmStyleId);
                        }

                        if (null == bitmapCache || null == bitmapMap) {
                            AppLogger.radioInfo(TAG, "downIconSuccess: iconMap == null || downloadIconMaps == null");
                            if (callback != null) {
                                callback.onDownloadFailed(dataDmStyleId);
                            }
                            return;
                        }

                        AppLogger.radioInfo(TAG, "downIconSuccess: download and save danma style res success");
                        // The returned map is read under the keys "dm_left_icon" and
                        // "dm_right_icon" and stored under the paths the callback supplies.
                        bitmapCache.put(leftIconPath, bitmapMap.get("dm_left_icon"));
                        bitmapCache.put(rightIconPath, bitmapMap.get("dm_right_icon"));

                        if (null != callback) {
                            callback.onDownloadSuccess(dataDmStyleId, leftIconPath, rightIconPath, bitmapMap);
                        }
                    }

                    @Override
                    public void onDownloadFailed(long dataDmStyleId) {
                        if (null != downloadingIds) {
                            downloadingIds.remove(dataDmStyleId);
                        }

                        AppLogger.radioInfo(TAG, "downIconFailed:download style res fail dataDmStyle = " + styleItem);
                        if (null != callback) {
                            callback.onDownloadFailed(dataDmStyleId);
                        }
                    }
                });
    }

    /**
     * Index 0 gives the small padding, 2 gives the large one, and any other value, including 1,
     * gives the medium one.
     */
    public int getPaddingForIndex(int progress) {
        if (progress == 0) {
            return paddingSmall;
        }
        if (progress == 2) {
            return paddingLarge;
        }
        return paddingMedium;
    }

    public int getTextSizeForScale(float textScale) {
        // An exact float comparison: 0 gives small, 2 gives large, and any other value, such as 1
        // or 0.5, gives medium.
        if (textScale == 0) {
            return textSizeSmall;
        } else if (textScale == 2) {
            return textSizeLarge;
        } else {
            return textSizeMedium;
        }
    }

    public void releaseDmStyle() {
        AppLogger.radioInfo(TAG, "releaseDmStyle: ");
        // After this call, bitmapCache and downloadingIds are null; the download callbacks check
        // for that.
        bitmapCache.clear();
        bitmapCache = null;
        downloadingIds.clear();
        downloadingIds = null;
    }

    /**
     * Recomputes the scaled sizes, which stay 0 until this first runs. For example, scale 1.5
     * gives bgHeight 39dp, iconSize 33dp, and 3dp for both paddingX and iconSpacing.
     */
    public void setScale(float scale) {
        this.scale = scale;
        Context context = AppResources.getInstance().getContext();
        paddingX = DensityUtils.dp2px(context, BORDER_DP * scale);
        bgHeight = DensityUtils.dp2px(context, ICON_HEIGHT_DP * scale) ;
        emptyPadding = DensityUtils.dp2px(context, PADDING_DP * scale);
        iconSpacing = DensityUtils.dp2px(context, BORDER_DP * scale);
        textBaselineOffset = DensityUtils.dp2px(context, SHADOW_DP * scale);
        iconSize = DensityUtils.dp2px(context, ICON_SIZE_DP * scale);
    }
}

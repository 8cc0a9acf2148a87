/*
 * Loads skin resources for a dev environment from files on disk under a root directory, instead of
 * from packaged resources. initSkin derives the colors.xml, drawable-xhdpi, drawable and color
 * paths from the root, reads the persisted on/off flag and, when the flag is on, fills colorMap
 * from colors.xml; applySkin and disableSkin flip that flag and ask SkinCompatManager to refresh.
 * Drawables are built on demand: loadImageAsync decodes <key>.png and loadXmlDrawableAsync parses
 * <key>.xml into a shape or frame animation, both caching results weakly; with asyncLoad on, work
 * runs on a pool thread and results are posted to the main looper. Named colors resolve through
 * colorMap, so it must be filled before anything that uses @color/ references is parsed.
 */
package skin.support.ui_module;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Xml;
import android.view.View;

import androidx.annotation.AnyRes;
import androidx.annotation.Nullable;

import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.toast.ToastUtils;

import app.appinit.AppResources;
import app.log.AppLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * <pre>
 *     desc   :   新建dev环境使用的皮肤资源工具类
 * <pre/>
 */
public class DevResourceManager {

    private static final String TAG = "DevResourceManager";

    /**
     * Preference key under which the skin on/off flag is persisted, so the choice survives
     * restarts and is read back by initSkin.
     */
    private static final String SP_KEY_SKIN_ENABLED = "sp_key_opn_ui_module";

    /**
     * Static and shared by every caller: when true, both load methods run their work on the thread
     * pool and deliver callbacks through mainHandler; when false, parsing, decoding and the
     * callback all run on the calling thread.
     */
    public static boolean asyncLoad = true;
    private String skinRoot;
    private String colorsXmlPath;
    private String drawableXhdpiDir;   // 静态资源路径
    private String drawableDir;        // drawable动态资源路径   selector
    private String colorDir;           // color资源          selector

    /**
     * In-memory copy of the persisted flag; only initSkin, applySkin and disableSkin change it.
     */
    private boolean skinEnabled = false;

    /**
     * Maps a color name to the raw text of its <color> element, e.g. "primary" -> "#FF3366".
     * Parsing and lookup can run on different threads, so every access synchronizes on the map
     * itself.
     */
    private final Map<String, String> colorMap;
    /**
     * Keyed by resource name, with values held through WeakReference so cached drawables can still
     * be collected; every access is under the instance lock, either synchronized(this) or a
     * synchronized method.
     */
    private WeakHashMap<String, WeakReference<Drawable>> drawableCache;
    private final LeakSafeHandler mainHandler;
    /**
     * Captured lazily from the first non-null Context given to dpToPx or ensureResources, then
     * used for density conversion and as the Resources of decoded bitmap drawables.
     */
    private Resources resources;

    /**
     * Shared by every decode; inDensity is set to xhdpi (320) to match the drawable-xhdpi folder
     * the PNG files are read from.
     */
    private final BitmapFactory.Options decodeOptions;

    /**
     * Receives null when the file is missing, cannot be decoded or fails to parse.
     */
    public interface DrawableCallback {
        void onResult(@Nullable Drawable drawable);
    }

    /**
     * The single instance is created the first time InstanceHolder is touched, which the
     * class-initialization rules make thread-safe without locking.
     */
    public static DevResourceManager getInstance() {
        return InstanceHolder.get();
    }

    private static class InstanceHolder {
        private static final DevResourceManager INSTANCE =
                new DevResourceManager();

        static DevResourceManager get() {
            return INSTANCE;
        }
    }

    /**
     * Returns false when nothing has been stored yet, so a fresh install starts with the skin off.
     */
    private boolean readSkinEnabledPref() {
        return SpUtils.get(AppResources.getInstance().getContext(),
                SP_KEY_SKIN_ENABLED, false);
    }

    /**
     * No file access here: all paths stay null until initSkin gets a non-empty root or the setters
     * are called.
     */
    private DevResourceManager() {
        colorMap = new HashMap<>();
        drawableCache = new WeakHashMap<>();
        mainHandler = new LeakSafeHandler(Looper.getMainLooper());
        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inDensity = DisplayMetrics.DENSITY_XHIGH;
    }

    /**
     * Order matters: paths are derived first so colorsXmlPath is known before parsing. With an
     * empty root, setSkinRoot returns early and any paths set before are kept, so parsing uses
     * those instead.
     */
    public void initSkin(@Nullable String skinRoot) {
        this.skinRoot = skinRoot;
        // 1. 动态设置颜色路径目录
        setSkinRoot(skinRoot);
        // 2. 检查皮肤开关状态
        skinEnabled = readSkinEnabledPref();
        // 3. 如果开启,就解析一下目录下的colors.xml文件
        if (skinEnabled && colorsXmlPath != null) {
            // When the flag is off nothing is parsed, so colorMap stays empty until applySkin
            // runs.
            parseColorsXml(colorsXmlPath);
        }
    }

    /**
     * color目录下是否存在对应的selector文件
     */
    public boolean hasColorSelector(String name) {
        // A name qualifies only if it contains "select"; e.g. "btn_text_selector" with colorDir
        // "/sd/skin/res/color/" checks for "/sd/skin/res/color/btn_text_selector.xml".
        if (name.contains("selector") || name.contains("select")) {
            String selectorFilePath = colorDir + name + ".xml";
            if (new File(selectorFilePath).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * drawable目录下是否存在对应的selector文件
     */
    public boolean hasDrawableSelector(String name) {
        // Same naming rule as hasColorSelector, but the file is looked up in drawableDir.
        if (!name.contains("selector") && !name.contains("select")) {
            return false;
        }
        String selectorFilePath = drawableDir + name + ".xml";
        return new File(selectorFilePath).exists();
    }

    /**
     * 相对皮肤根目录的资源路径
     */
    private final String colorsXmlRelPath = "/res/values/colors.xml";
    /**
     * Each directory suffix ends with "/" so a resource name plus extension can be appended
     * directly.
     */
    private final String drawableXhdpiRelPath = "/res/drawable-xhdpi/";
    private final String drawableRelPath = "/res/drawable/";
    private final String colorRelPath = "/res/color/";

    /**
     * A null or empty root changes nothing, leaving any paths set earlier in place.
     */
    private void setSkinRoot(@Nullable String skinRoot) {
        if (TextUtils.isEmpty(skinRoot)) {
            return;
        }

        // E.g. root "/sdcard/skin" gives "/sdcard/skin/res/values/colors.xml" and
        // "/sdcard/skin/res/drawable-xhdpi/".
        colorsXmlPath = skinRoot + colorsXmlRelPath;
        drawableXhdpiDir = skinRoot + drawableXhdpiRelPath;
        drawableDir = skinRoot + drawableRelPath;
        colorDir = skinRoot + colorRelPath;
    }

    /**
     * =====================
     * 【1】加载drawable目录下的【*.xml】文件(shape / animation-list)
     * ====================
     *
     * @param path    文件绝对路径
     */
    private void loadXmlDrawable(final Context context, final String key, final String path,
            final DrawableCallback callback) {
        // Makes one pass over all start tags without checking nesting: shape, solid, corners,
        // stroke and gradient tags configure a single GradientDrawable, while each item tag adds a
        // PNG frame to an AnimationDrawable. The result is cached under key and handed to the
        // callback, on the main looper when asyncLoad is set.
        try (FileInputStream is = new FileInputStream(path)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int event = parser.getEventType();
            // Created up front even for animation-list files, so a result exists whenever parsing
            // reaches the end.
            final GradientDrawable shapeDrawable = new GradientDrawable();
            // Stays null until at least one frame decodes; a non-null value is what makes the file
            // count as a frame animation.
            AnimationDrawable animationDrawable = null;
            boolean isOneShot = false;

            while (event != XmlPullParser.END_DOCUMENT) {
                String tagName;
                String attrValue;
                switch (event) {

                    case XmlPullParser.START_DOCUMENT:
                        break;

                    case XmlPullParser.START_TAG:
                        tagName = parser.getName();
                        // shape
                        if (Tags.SHAPE.equals(tagName)) {
                            // Values other than rectangle and oval leave the drawable's current
                            // shape unchanged.
                            attrValue = parser.getAttributeValue(null, Attrs.SHAPE);
                            if (Values.SHAPE_RECTANGLE.equals(attrValue)) {
                                shapeDrawable.setShape(GradientDrawable.RECTANGLE);
                            } else if (Values.SHAPE_OVAL.equals(attrValue)) {
                                shapeDrawable.setShape(GradientDrawable.OVAL);
                            }
                        }

                        // solid
                        else if (Tags.SOLID.equals(tagName)) {
                            String color = parser.getAttributeValue(null, Attrs.COLOR);
                            // Accepts either a literal such as "#FF00FF00" or a reference such as
                            // "@color/green", looked up in colorMap.
                            shapeDrawable.setColor(resolveColor(color));
                        }

                        // corners
                        else if (Tags.CORNERS.equals(tagName)) {
                            // A uniform radius takes precedence; per-corner attributes are read
                            // only when radius is absent or empty.
                            attrValue = parser.getAttributeValue(null, Attrs.RADIUS);
                            if (!TextUtils.isEmpty(attrValue)) {
                                // 统一圆角
                                shapeDrawable.setCornerRadius(dpToPx(context, attrValue));
                            } else {
                                // 独立圆角: [topLeftRadius,topRightRadius,bottomLeftRadius,bottomRightRadius]
                                // 每个角的x/y半径相同, 按 左上、右上、右下、左下 的顺序两两传入
                                float topLeft = dpToPx(context,
                                        parser.getAttributeValue(null, Attrs.TOP_LEFT_RADIUS));
                                float topRight = dpToPx(context,
                                        parser.getAttributeValue(null, Attrs.TOP_RIGHT_RADIUS));
                                float bottomLeft = dpToPx(context,
                                        parser.getAttributeValue(null, Attrs.BOTTOM_LEFT_RADIUS));
                                float bottomRight = dpToPx(context,
                                        parser.getAttributeValue(null,
                                                Attrs.BOTTOM_RIGHT_RADIUS));

                                // Absent corner attributes come back as 0 from dpToPx, so radii
                                // are set only if some corner is positive; e.g.
                                // topLeftRadius="8dp" at density 2 gives {16,16,0,0,0,0,0,0}.
                                if (topLeft > 0 || topRight > 0 || bottomLeft > 0
                                        || bottomRight > 0) {
                                    float[] radii =
                                            new float[]{topLeft, topLeft, topRight, topRight,
                                                    bottomRight, bottomRight, bottomLeft,
                                                    bottomLeft};
                                    shapeDrawable.setCornerRadii(radii);
                                }
                            }
                        }

                        // stroke
                        else if (Tags.STROKE.equals(tagName)) {
                            // Accepts "1.5dp" or a bare "1.5"; the pixel width is truncated, e.g.
                            // 1.5 at density 3 gives (int) 4.5 = 4 px.
                            String width =
                                    parser.getAttributeValue(null, Attrs.WIDTH).replace("dp", "");
                            float _width = Float.parseFloat(width);
                            String strokeColor = parser.getAttributeValue(null, Attrs.COLOR);
                            shapeDrawable.setStroke((int) (context.getResources()
                                    .getDisplayMetrics().density * _width), resolveColor(strokeColor));
                        }

                        // gradient
                        else if (Tags.GRADIENT.equals(tagName)) {
                            String angleValue = parser.getAttributeValue(null, Attrs.ANGLE);
                            // -1 marks a missing angle, in which case the drawable keeps its
                            // default TOP_BOTTOM orientation.
                            int angle = !TextUtils.isEmpty(angleValue) ? Integer.parseInt(angleValue)
                                    : -1;
                            String startColor = parser.getAttributeValue(null, Attrs.START_COLOR);
                            String endColor = parser.getAttributeValue(null, Attrs.END_COLOR);
                            if (angle != -1) {
                                GradientDrawable.Orientation orientation = angleToOrientation(angle);
                                shapeDrawable.setOrientation(orientation);
                            }
                            // Exactly two colors are set, start and end.
                            shapeDrawable.setColors(new int[]{resolveColor(startColor),
                                    resolveColor(endColor)});
                        }

                        // 表示加载的为帧图系列
                        // item
                        else if (Tags.ITEM.equals(tagName)) {
                            // E.g. "@drawable/frame_01" becomes "frame_01", which is then read as
                            // <drawableXhdpiDir>frame_01.png.
                            String name = stripResourcePrefix(parser.getAttributeValue(null,
                                    Attrs.DRAWABLE));
                            String durationValue = parser.getAttributeValue(null, Attrs.DURATION);
                            // A missing duration gives a 0 ms frame.
                            int duration = !TextUtils.isEmpty(durationValue) ? Integer.parseInt(
                                    durationValue) : 0;
                            String drawablePath = DevResourceManager.getInstance()
                                    .getDrawableXhdpiDir() +
                                    name + ".png";
                            File frameFile = new File(drawablePath);
                            AppLogger.common(TAG, "表示加载的为帧图系列:" + name);
                            // 存在png图片文件
                            if (frameFile.exists()) {
                                // Frames are decoded as plain bitmaps; nine-patch data is not used
                                // for animation frames.
                                Drawable frame = decodeDrawable(drawablePath, false);
                                if (frame != null) {
                                    if (animationDrawable == null) {
                                        animationDrawable = new AnimationDrawable();
                                    }
                                    // Items whose PNG is missing or fails to decode are skipped,
                                    // so the animation can end up with fewer frames than the file
                                    // lists.
                                    animationDrawable.addFrame(frame, duration);
                                }
                            }
                        }

                        // animation-list
                        else if (Tags.ANIMATION_LIST.equals(tagName)) {
                            String oneshotStr = parser.getAttributeValue(null, Attrs.ONESHOT);
                            if (!TextUtils.isEmpty(oneshotStr)) {
                                // Boolean.valueOf is true only for "true", ignoring case; any
                                // other text means the animation loops.
                                isOneShot = Boolean.valueOf(oneshotStr);
                            }
                        }

                        break;

                    case XmlPullParser.END_TAG:
                        break;
                }
                event = parser.next();
            }

            // 先缓存shapeDrawable, 存在帧动画时以帧动画覆盖
            synchronized (this) {
                // The shape is stored first and then replaced by the animation when one exists, so
                // the cache ends up holding the same object the callback receives.
                if (drawableCache == null) {
                    drawableCache = new WeakHashMap<>();
                }
                drawableCache.put(key, new WeakReference<Drawable>(shapeDrawable));
                if (animationDrawable != null) {
                    if (drawableCache == null) {
                        drawableCache = new WeakHashMap<>();
                    }
                    animationDrawable.setOneShot(isOneShot);
                    drawableCache.put(key, new WeakReference<Drawable>(animationDrawable));
                }
            }

            if (callback != null) {
                if (asyncLoad) {
                    // Copied into a final local so the posted Runnable can capture it.
                    final AnimationDrawable animation = animationDrawable;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (animation != null) {
                                callback.onResult(animation);
                            } else {
                                callback.onResult(shapeDrawable);
                            }
                        }
                    });
                } else {
                    if (animationDrawable != null) {
                        callback.onResult(animationDrawable);
                        return;
                    }
                    callback.onResult(shapeDrawable);
                }
            }

        } catch (Exception e) {
            // Any failure, such as an unreadable file, a missing stroke width or a non-numeric
            // angle, stops parsing; the cache is not written on this path and the callback gets
            // null.
            e.printStackTrace();
            if (callback != null) {
                if (asyncLoad) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(null);
                        }
                    });
                } else {
                    callback.onResult(null);
                }
            }
        }
    }

    private int resolveColor(@Nullable String value) {
        if (!TextUtils.isEmpty(value)) {
            if (value.contains("#")) {
                // The second argument is used only in the log message if parsing fails.
                return parseColor(value, value);
            } else {
                //@color/red
                String sub = value.split("/")[1];
                if (!TextUtils.isEmpty(sub)) {
                    String resolved = resolveColorName(sub);
                    if (!TextUtils.isEmpty(resolved)) {
                        return parseColor(resolved, value);
                    }
                }
            }
        }

        AppLogger.common(TAG, "Please define sd color resource>>>" + value);
        return Color.RED;
    }

    private int parseColorOrDefault(@Nullable String value) {
        return parseColor(value, "");
    }

    /**
     * Color.parseColor accepts #RRGGBB and #AARRGGBB; empty input or anything it rejects yields
     * Color.RED rather than an exception.
     */
    private int parseColor(@Nullable String value, String colorName) {
        if (TextUtils.isEmpty(value)) {
            return Color.RED;
        }
        try {
            return Color.parseColor(value);
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.common(TAG, "parse colorName:" + colorName + " exception:" + e.getMessage());
            return Color.RED;
        }
    }

    /**
     * Only values ending in "dp" are converted, e.g. "8dp" at density 2.75 gives 22.0; "8px", "8"
     * and null all give 0. The first non-null context also fills resources here.
     */
    private float dpToPx(Context context, @Nullable String value) {
        if (context != null && resources == null) {
            resources = context.getResources();
        }

        if (value != null && value.endsWith("dp")) {
            return Float.parseFloat(value.replace("dp", ""))
                    * resources.getDisplayMetrics().density;
        } else {
            return 0;
        }
    }

    private String stripResourcePrefix(@Nullable String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        } else {
            if (value.contains("/")) {
                value = value.split("/")[1];
                if (TextUtils.isEmpty(value)) {
                    return "";
                }
            }
        }
        return value;
    }

    /**
     * Tag names are compared by exact, case-sensitive string equality against parser.getName().
     */
    private interface Tags {
        String COLOR = "color";
        String ITEM = "item";

        String SHAPE = "shape";
        String CORNERS = "corners";
        String GRADIENT = "gradient";
        String SOLID = "solid";
        String STROKE = "stroke";
        String ANIMATION_LIST = "animation-list";
    }

    /**
     * Every attribute is read with a null namespace argument to getAttributeValue.
     */
    private interface Attrs {
        String NAME = "name";

        String DRAWABLE = "drawable";
        String COLOR = "color";

        String SHAPE = "shape";
        String RADIUS = "radius";
        String TOP_LEFT_RADIUS = "topLeftRadius";
        String BOTTOM_RIGHT_RADIUS = "bottomRightRadius";
        String TOP_RIGHT_RADIUS = "topRightRadius";
        String BOTTOM_LEFT_RADIUS = "bottomLeftRadius";

        String WIDTH = "width";

        String ANGLE = "angle";
        String START_COLOR = "startColor";
        String END_COLOR = "endColor";

        String ONESHOT = "oneshot";
        String DURATION = "duration";
    }

    private interface Values {
        String SHAPE_RECTANGLE = "rectangle";
        String SHAPE_OVAL = "oval";
    }

    /******************************Case 2:加载selector***************************************************************************/

    /**
     * selector中item节点对应的名字和属性值
     */
    private static final String TAG_ITEM = "item";
    private static final String ATTR_SELECTED = "state_selected";

    /**
     * 解析color目录下的selector文件, 返回[普通, 选中]两种状态的颜色
     */
    public int[] parseColorSelector(String selectorName) {
        // Items with state_selected="true" fill slot 1 and every other item fills slot 0; a later
        // item overwrites an earlier one in the same slot. A slot with no item, or a missing or
        // unreadable file, stays -1.
        String selectorFilePath = colorDir + selectorName + ".xml";

        int[] defaultColors = new int[]{-1, -1};

        try (FileInputStream is = new FileInputStream(selectorFilePath)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int event = parser.getEventType();

            while (event != XmlPullParser.END_DOCUMENT) {
                String tagName;
                String attrSelected;
                switch (event) {
                    case XmlPullParser.START_TAG:
                        tagName = parser.getName();
                        if (TAG_ITEM.equals(tagName)) {
                            String rawColor = parser
                                    .getAttributeValue(null, Attrs.COLOR);
                            attrSelected = parser
                                    .getAttributeValue(null, ATTR_SELECTED);
                            // Goes through resolveColor, so @color/ references resolve only once
                            // colorMap has been filled.
                            int color = resolveColor(rawColor);

                            if ("true".equals(attrSelected)) {
                                defaultColors[1] = color;
                            } else {
                                defaultColors[0] = color;
                            }

                        }
                        break;
                }
                event = parser.next();
            }
        } catch (Exception e) {
            AppLogger.common(TAG, "parse selector color resource error:" + e.getMessage());
            e.printStackTrace();
        }

        return defaultColors;
    }

    /**
     * 加载selector xml文件中的drawable属性
     * selector文件写法2, 属性为指向图片文件
     *
     * @return [普通, 选中]两种状态对应的图片名
     */
    public String[] parseDrawableSelector(String drawableName) {
        // Same slot rules as parseColorSelector, but the values are image names without prefix; a
        // slot with no item, or a file that fails to parse, stays "".
        String selectorFilePath = drawableDir + drawableName + ".xml";
        // 对应的是状态列表drawable的两种状态
        String[] defaultDrawables = new String[]{"", ""};

        try (FileInputStream is = new FileInputStream(selectorFilePath)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int event = parser.getEventType();

            while (event != XmlPullParser.END_DOCUMENT) {
                String tagName;
                String attrSelected;
                switch (event) {
                    case XmlPullParser.START_TAG:
                        tagName = parser.getName();
                        if (TAG_ITEM.equals(tagName)) {
                            String drawableValue = parser.getAttributeValue(null, Attrs.DRAWABLE);

                            attrSelected = parser
                                    .getAttributeValue(null, ATTR_SELECTED);

                            drawableValue = stripResourcePrefix(drawableValue);

                            if ("true".equals(attrSelected)) {
                                defaultDrawables[1] = drawableValue;
                            } else {
                                defaultDrawables[0] = drawableValue;
                            }
                        }
                        break;
                }
                event = parser.next();
            }
        } catch (Exception e) {
            AppLogger.common(TAG, "parse selector color resource error:" + e.getMessage());
            e.printStackTrace();
        }
        return defaultDrawables;
    }

    /******************************End 加载selector***************************************************************************/

    public void setColorsXmlPath(String colorsXmlPath) {
        // These setters override paths derived by initSkin and apply to later lookups; directory
        // values need a trailing "/" because names are appended directly.
        this.colorsXmlPath = colorsXmlPath;
    }

    public void setDrawableXhdpiDir(String drawableXhdpiDir) {
        this.drawableXhdpiDir = drawableXhdpiDir;
    }

    public void setColorDir(String colorDir) {
        this.colorDir = colorDir;
    }

    public void setDrawableDir(String drawableDir) {
        this.drawableDir = drawableDir;
    }

    /**
     * 应用皮肤
     *
     * @return 是否应用成功
     */
    public boolean applySkin() {

        // Both the colors file and the xhdpi directory must exist before anything is persisted;
        // otherwise a toast is shown and the flag is left unchanged.
        if (colorsXmlPath == null || !new File(colorsXmlPath).exists()) {
            ToastUtils.showLong("color资源不存在,无法换肤");
            return false;
        }
        File checkDrawableFile = new File(getDrawableXhdpiDir());
        if (!checkDrawableFile.exists()) {
            ToastUtils.showLong("drawable资源不存在,无法换肤");
            return false;
        }
        skinEnabled = true;
        SpUtils.put(AppResources.getInstance().getContext(),
                SP_KEY_SKIN_ENABLED, true);
        // Colors are parsed before the refresh is triggered so redrawn views can resolve names;
        // entries are added or overwritten but never cleared, so names from an earlier file
        // remain.
        parseColorsXml(colorsXmlPath);      // 解析colors.xml文件
        skin.support.SkinCompatManager.getInstance().notifyUpdateSkin();     // 应用皮肤
        ToastUtils.showLong("皮肤生成成功!!!");
        return true;
    }

    /**
     * 关闭皮肤
     * 退回默认皮肤
     */
    public void disableSkin() {
        // Only the flag changes; colorMap and drawableCache keep their contents.
        skinEnabled = false;
        SpUtils.put(AppResources.getInstance().getContext(),
                SP_KEY_SKIN_ENABLED, false);
        skin.support.SkinCompatManager.getInstance().notifyUpdateSkin();
    }

    public boolean isSkinEnabled() {
        return skinEnabled;
    }

    /**
     * When the drawable has a ConstantState, a new mutated instance is returned so callers
     * changing bounds, alpha or tint do not alter the cached one. An entry whose drawable has been
     * collected is removed and null is returned.
     */
    public synchronized Drawable getCachedDrawable(String resName) {
        if (drawableCache == null) {
            return null;
        }

        WeakReference<Drawable> ref = drawableCache.get(resName);
        Drawable drawable;
        if (ref == null) {
            return null;
        } else {
            drawable = ref.get();
            if (drawable != null) {
                if (drawable.getConstantState() != null) {
                    // 返回不与缓存共享状态的新实例
                    return drawable.getConstantState().newDrawable().mutate();
                }
                return drawable;
            } else {
                drawableCache.remove(resName);
                return null;
            }
        }
    }

    /**
     * Only the first non-null context is used; later contexts never replace the stored Resources.
     */
    private void ensureResources(@Nullable Context context) {
        if (context != null && resources == null) {
            resources = context.getResources();
        }
    }

    /**
     * 按文件路径解码png图片, 支持.9图
     *
     * @param sd 图片文件绝对路径
     */
    private Drawable loadPngDrawable(String sd) {
        return decodeDrawable(sd, true);
    }

    /**
     * Returns null for an empty path or when decodeFile returns null; a null allowNinePatch counts
     * as false. A NinePatchDrawable is built only if the bitmap carries a chunk that
     * NinePatch.isNinePatchChunk accepts.
     */
    private Drawable decodeDrawable(String sd, Boolean allowNinePatch) {
        if (!TextUtils.isEmpty(sd)) {
            Bitmap source = BitmapFactory.decodeFile(sd, decodeOptions);
            if (source == null) {
                return null;
            }
            if (Boolean.TRUE.equals(allowNinePatch) && source.getNinePatchChunk() != null
                    && NinePatch.isNinePatchChunk(source.getNinePatchChunk())) {
                return new NinePatchDrawable(resources, source, source.getNinePatchChunk(), null,
                        null);
            } else {
                return new BitmapDrawable(resources, source);
            }
        } else {
            return null;
        }
    }

    /**
     * =========================================
     * 加载drawable-xhdpi目录下名为key的png图片, 并放入缓存
     * =========================================
     */
    private void loadImage(final String key, final DrawableCallback callback) {
        // On the asynchronous path this runs on a pool thread. E.g. key "icon_home" reads
        // <drawableXhdpiDir>icon_home.png.
        if (TextUtils.isEmpty(key)) {
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }
        String imagePath = DevResourceManager.getInstance().getDrawableXhdpiDir() + key + ".png";
        File pngFile = new File(imagePath);
        final Drawable result = pngFile.exists() ? loadPngDrawable(imagePath) : null;
        // Only successful decodes are cached, so a missing file is looked up again on the next
        // request.
        if (result != null) {
            synchronized (this) {
                if (drawableCache == null) {
                    drawableCache = new WeakHashMap<>();
                }
                drawableCache.put(key, new WeakReference<>(result));
            }
        }

        // A missing or undecodable image is still reported, with a null result.
        if (callback != null) {
            if (asyncLoad) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            } else {
                callback.onResult(result);
            }
        }
    }

    /**
     * An empty key or an unset xhdpi directory is answered with null right away on the caller's
     * thread, not through mainHandler. Resources are captured before scheduling so the worker has
     * them when building drawables.
     */
    public void loadImageAsync(final Context context, final String key,
            final DrawableCallback callback) {
        if (TextUtils.isEmpty(key)) {
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }
        if (TextUtils.isEmpty(DevResourceManager.getInstance().getDrawableXhdpiDir())) {
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }

        ensureResources(context);

        if (asyncLoad) {
            ThreadPoolManager.getInstance().postTaskWithPriority(new Runnable() {
                @Override
                public void run() {
                    loadImage(key, callback);
                }
            }, 100);
        } else {
            loadImage(key, callback);
        }
    }

    /**
     * 倾斜角度排列方向
     */
    private GradientDrawable.Orientation angleToOrientation(int angle) {
        // Only 0, 90 and 180 have their own case; every other angle, e.g. 45 or 270, yields
        // TOP_BOTTOM.
        GradientDrawable.Orientation orientation;
        switch (angle) {
            case 0:
                orientation = GradientDrawable.Orientation.LEFT_RIGHT; //左右
                break;
            case 90:
                orientation = GradientDrawable.Orientation.BOTTOM_TOP; //底部到顶部
                break;
            case 180:
                orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                break;
            default:
                orientation = GradientDrawable.Orientation.TOP_BOTTOM; //顶部到底部
                break;

        }
        return orientation;
    }

    /**
     * 反射遍历StateListDrawable中各状态的drawable
     */
    private void inspectStateListDrawable(StateListDrawable drawable) {
        // getStateCount and getStateDrawable are reached by reflection; any failure while finding
        // or invoking them is caught and only printed.
        try {
            final Method getStateCountMethod = StateListDrawable.class
                    .getDeclaredMethod("getStateCount");
            getStateCountMethod.setAccessible(true);
            final int count = (int) getStateCountMethod.invoke(drawable);
            final Method getStateDrawableMethod = StateListDrawable.class
                    .getDeclaredMethod("getStateDrawable", int.class);
            getStateDrawableMethod.setAccessible(true);
            for (int i = 0; i < count; i++) {
                final Drawable _drawable = (Drawable) getStateDrawableMethod.invoke(drawable, i);
                if (!(_drawable instanceof ColorDrawable) && !(_drawable instanceof GradientDrawable)) {
                    boolean isBitmap = _drawable instanceof BitmapDrawable;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return: java.lang.String
     * @desc: 通过 id 获取的资源名称
     */
    public String getResourceEntryName2(@Nullable View view, @AnyRes int resId) {
        // A null view or a resId of 0 returns ""; otherwise e.g. the id of R.color.text_main
        // yields "text_main".
        if (view != null && resId != 0) {
            return view.getResources().getResourceEntryName(resId);
        } else {
            return "";
        }
    }

    /**
     * 解析皮肤Colors.xml文件
     *
     * @param skinfilePath colors.xml文件路径
     */
    public void parseColorsXml(String skinfilePath) {
        // Each <color name="x">value</color> is stored as x -> value; a repeated name keeps the
        // last value. If parsing fails partway, the entries read before the failure stay in
        // colorMap.
        File file = new File(skinfilePath);

        if (file.exists()) {
            try (InputStream inputStream = new FileInputStream(file)) {
                XmlPullParser xmlPullParser = Xml.newPullParser();
                xmlPullParser.setInput(inputStream, "UTF-8");
                int event;
                event = xmlPullParser.getEventType();

                while (event != XmlPullParser.END_DOCUMENT) {
                    switch (event) {
                        case XmlPullParser.START_TAG:
                            String tagName = xmlPullParser.getName();
                            if (Tags.COLOR.equals(tagName)) {
                                String nodeName = xmlPullParser.getAttributeValue(null, Attrs.NAME);
                                // nextText leaves the parser on the element's END_TAG, so the
                                // following next() continues after the color element.
                                String colorValue = xmlPullParser.nextText();
                                synchronized (colorMap) {
                                    colorMap.put(nodeName, colorValue);
                                }
                            }
                            break;
                    }
                    event = xmlPullParser.next();
                }
                // 关闭流
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.common(TAG, "解析colors.xml资源异常:" + e.getMessage());
            }
        } else {
            AppLogger.common(TAG, "sdcard中没有颜色资源文件(colors.xml)");
            return;
        }
    }

    /**
     * Unknown names, null and empty stored values all yield "".
     */
    public String resolveColorName(@Nullable String resName) {
        String color;
        synchronized (colorMap) {
            color = colorMap.get(resName);
        }
        return TextUtils.isEmpty(color) ? "" : color;
    }

    public String getColorsXmlPath() {
        return colorsXmlPath;
    }

    public String getDrawableXhdpiDir() {
        return drawableXhdpiDir;
    }

    public String getColorDir() {
        return colorDir;
    }

    public String getDrawableDir() {
        return drawableDir;
    }

    public void loadXmlDrawableAsync(final Context context, final String key,
            final DrawableCallback callback) {
        // E.g. key "bg_card" checks <drawableDir>bg_card.xml on the caller's thread; a missing
        // file gets a null result right away. The context is passed through so dpToPx can capture
        // Resources while parsing.
        final String path = drawableDir + key + ".xml";
        File xmlFile = new File(path);

        if (!xmlFile.exists()) {
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }

        if (asyncLoad) {
            ThreadPoolManager.getInstance().postTaskWithPriority(new Runnable() {
                @Override
                public void run() {
                    loadXmlDrawable(context, key, path, callback);
                }
            }, 100);
        } else {
            loadXmlDrawable(context, key, path, callback);
        }
    }
}

/*
 * Provides Typefaces by name from two sources: font files downloaded and tracked by
 * FontVersionManager, and the app's assets. Both sources share one access-ordered cache of at most
 * ten entries. Downloaded files are decrypted into a temporary plain file through
 * FontCryptoManager, turned into a Typeface, and the temporary file is removed straight away. A
 * path that no longer exists on disk starts a server version check instead. The single instance,
 * on creation, also clears the crypto temp directory and migrates the fonts directory. applyFont
 * keeps the TextView's current bold and italic style when it swaps the typeface.
 */
package com.solrino.collect.font;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import app.appinit.AppResources;
import app.log.AppLogger;

import com.solrino.base.utils.store.StoragePathsKt;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

class FontManager {
    private static final String RUIZI_FONT = "RuiZiZhenYanTi";
    private static final String KEYIN_FONT = "keyin.otf";
    private static final String PUHUI_FONT = "PuHuiTiMedium";
    private static final String JIUZHOU_FONT = "jiuzhouzhenshu";
    private static final String TAG = "FontManager";
    private static volatile FontManager instance;

    // LRU 缓存：自动管理 Typeface，避免无限增长
    private static final int MAX_CACHE_SIZE = 10; // 最多缓存10个字体
    /**
     * The third argument true makes the map ordered by access, so each get or put moves the entry
     * to the end. The first entry in iteration order is therefore the one used least recently.
     */
    private LinkedHashMap<String, Typeface> typefaceCache = new LinkedHashMap<>(16, 0.75f, true);

    private FontVersionManager versionManager = null;

    /**
     * Setup failures are only logged, so the instance is still created and usable if cleanup or
     * migration throws.
     */
    private FontManager() {
        versionManager = new FontVersionManager();
        // 启动时：
        // 1) 清理临时目录
        // 2) 安排明文字体文件的迁移
        try {
            FontCryptoManager.INSTANCE.clearTempDir(AppResources.getInstance().getContext());
            FontCryptoManager.INSTANCE.migrateRoots(new File(StoragePathsKt.getChildDirPath("fonts")));
        } catch (Exception e) {
            AppLogger.common(TAG, "init clear font temp or schedule plain migration error：" + e.getStackTrace());
        }
    }

    /**
     * Example: with ten entries cached, putting an eleventh name makes the size 11, which is more
     * than 10, so the least recently used entry is dropped. Putting a name that is already present
     * replaces it and does not grow the map.
     */
    private void cacheTypeface(String fontName, Typeface typeface) {
        typefaceCache.put(fontName, typeface);
        // 超过最大缓存数，移除最旧的
        if (typefaceCache.size() > MAX_CACHE_SIZE) {
            evictOldest();
        }
    }

    /**
     * Returns null for an empty name, an empty path or a null context. It checks the cache before
     * touching disk, and any exception during loading is logged and turned into null.
     */
    private Typeface loadFontFile(Context context, String fontName, String fontPath) {
        AppLogger.common(TAG, "do getFont context=" + context + "   fontName=" + fontName + "  path=" + fontPath);
        if (TextUtils.isEmpty(fontName)) {
            return null;
        }
        if (TextUtils.isEmpty(fontPath)) {
            return null;
        }
        if (context == null) {
            return null;
        }
        try {
            Typeface typeface = getCachedTypeface(fontName);
            AppLogger.common(TAG, "do getFont get font from memory +" + typeface);
            if (typeface != null) {
                return typeface;
            }
            File file = new File(fontPath);
            if (file.exists()) {
                File decrypted = null;
                try {
                    // 解密到临时明文文件后再 createFromFile，解密结果为空时直接使用原文件
                    decrypted = FontCryptoManager.INSTANCE.decryptToTempFile(context, fontName, file);
                    // When decryption yields no file, the stored file is read directly.
                    File fileForTypeface = decrypted != null ? decrypted : file;
                    Typeface tf = Typeface.createFromFile(fileForTypeface);
                    cacheTypeface(fontName, tf);
                    return tf;
                } finally {
                    // The temporary plain copy is deleted even if createFromFile throws; the
                    // stored file itself is never deleted here.
                    if (decrypted != null && decrypted != file) {
                        // 用完立刻删除临时明文
                        FontCryptoManager.INSTANCE.deleteFile2(decrypted);
                    }
                }
            } else {
                AppLogger.common(TAG, "do getFont file does not exist path=" + fontPath);
                // A path recorded for a file that is missing starts a new server check, which may
                // download the font again; the check is skipped if one is already running.
                versionManager.checkFontVersion("FontManager");
            }
        } catch (Exception e) {
            AppLogger.common(TAG, "do getFont Font exception" + e.toString());
            e.printStackTrace();
        }
        return null;
    }

    private Typeface getCachedTypeface(String fontName) {
        return typefaceCache.get(fontName);
    }

    // 获取单例的FontManager对象
    public static FontManager getInstance() {
        // Double-checked locking: the unsynchronized read avoids taking the lock once the instance
        // exists, and the volatile field makes the fully built instance visible to other threads.
        if (instance != null) {
            return instance;
        }
        synchronized(FontManager.class) {
            if (instance == null) {
                instance = new FontManager();
            }
        }
        return instance;
    }

    /**
     * Builds a Typeface style value: bold gives 1, and italic adds bit 2, so bold italic gives 3.
     * A null current typeface yields 0, the normal style.
     */
    private int getTextStyle(TextView textView) {
        int textStyle = 0;
        final Typeface old = textView.getTypeface();
        if (old != null) {
            textStyle = old.isBold() ? 1 : 0;
            if (old.isItalic()) {
                textStyle |= 2;
            }
        }
        return textStyle;
    }

    /**
     * Because the map is access-ordered, the first key is the least recently used one; only that
     * single entry is removed.
     */
    private void evictOldest() {
        Iterator<Map.Entry<String, Typeface>> it = typefaceCache.entrySet().iterator();
        if (it.hasNext()) {
            String oldestKey = it.next().getKey();
            typefaceCache.remove(oldestKey);
        }
    }

    public void checkFontVersion(String stack) {
        versionManager.checkFontVersion(stack);
    }

    // 获取下载下来的字体
    public Typeface getDownloadedFont(Context context, String fontName) {
        // 获取本地字体，若存在本地，则直接显示本地字体
        String fontPath = versionManager.getFontLocalPath(fontName);
        // An empty path covers unknown names, fonts still downloading and an empty name.
        if (TextUtils.isEmpty(fontPath)) {
            return null;
        }

        Typeface typeface = null;
        try {
            typeface = loadFontFile(context, fontName,fontPath);
        } catch (Exception e) {
            return null;
        }

        return typeface;
    }

    // 从asset中获取字体
    public Typeface getAssetFont(Context context, String fontName) {
        if (context == null) {
            return null;
        }
        if (TextUtils.isEmpty(fontName)) {
            return null;
        }
        // The cache is keyed only by name and is shared with downloaded fonts, so a name already
        // loaded from a file is returned here without reading the asset.
        Typeface typeface = getCachedTypeface(fontName);
        if (typeface != null) {
            return typeface;
        }
        typeface = Typeface.createFromAsset(context.getAssets(), fontName);
        AppLogger.common(TAG, " getFont from asset fontName="+fontName+"   typeface="+typeface);
        if (typeface != null) {
            cacheTypeface(fontName, typeface);
        }
        return typeface;
    }

    /**
     * 替换字体
     * */
    public void applyFont(Context context, TextView textView, String fontName) {
        // Does nothing, silently, when the view is null, the font has no local path, or loading
        // fails.
        if (textView == null) {
            return;
        }
        // 获取本地字体，若存在本地，则直接显示本地字体
        String fontPath = versionManager.getFontLocalPath(fontName);
        if (TextUtils.isEmpty(fontPath)) {
            return;
        }
        Typeface typeface = null;
        try {
            typeface = loadFontFile(context, fontName,fontPath);
        } catch (Exception e){

        }
        if (typeface == null) {
            return;
        }

        // Carries over the bold or italic style of the old typeface so that replacing the family
        // does not drop the existing styling.
        try {
            // 是获取前面的样式像是加粗
            final int textStyle = getTextStyle(textView);
            // 设置字体
            textView.setTypeface(typeface, textStyle);
        } catch (Exception e) {

        }
    }
}

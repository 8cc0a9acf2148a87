/*
 * Maps a numeric user level to Android resource ids for drawables and colours used in level
 * badges, chat list heads, entry effects, upgrade icons and personal cards. Callers get the single
 * instance through getInstance and call one lookup per visual element. Most lookups are if/else
 * ladders or switches over floorToTen(level), so the same level always gives the same id.
 * getLevelIconAndColor is the stateful path: the first time a bucket is used, it reads up to
 * SLOT_COUNT ids from a typed array into the static resourceCache, and later calls pick one of
 * them by seed % SLOT_COUNT. getResourceFromArray does the same seed pick without caching, reading
 * its typed array on every call. Levels past the highest threshold land in the final else or
 * default branch of each lookup.
 */
package com.solrino.sharedbox.identify.level;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.solrino.common.utils.Pair2;
import com.solrino.sharedbox.R;

import java.util.HashMap;
import java.util.Map;

import app.appinit.AppResources;

/**
 * Holds no per-instance state; the only mutable data is the static resourceCache, which is filled
 * lazily and never cleared. Every lookup takes the level as a plain int and returns a resource id,
 * or a resolved colour where getLevelIconAndColor says so.
 */
public class LevelResources {

    /**
     * Created lazily by getInstance and null until the first call.
     */
    private static LevelResources INSTANCE;
    /**
     * Number of seed-selected variants per bucket. pickSlot reduces a seed modulo this value, and
     * loadResourceIds reads at most this many entries from a typed array, so the two stay
     * consistent when this value changes.
     */
    private static final int SLOT_COUNT = 4;

    /**
     * Band boundaries. The ladders test level < LEVEL_n, so each constant is the first level of
     * the next band; for example, a level of exactly 20 already belongs to the band that starts at
     * LEVEL_20. getLevelIconAndColor also uses the multiples of ten as resourceCache keys.
     */
    public static final int LEVEL_0 = 0;
    public static final int LEVEL_10 = 10;
    public static final int LEVEL_20 = 20;
    public static final int LEVEL_30 = 30;
    public static final int LEVEL_35 = 35;
    public static final int LEVEL_40 = 40;
    public static final int LEVEL_45 = 45;
    public static final int LEVEL_50 = 50;
    public static final int LEVEL_55 = 55;
    public static final int LEVEL_60 = 60;
    public static final int LEVEL_65 = 65;
    public static final int LEVEL_70 = 70;
    public static final int LEVEL_75 = 75;
    public static final int LEVEL_80 = 80;
    public static final int LEVEL_90 = 90;
    public static final int LEVEL_100 = 100;
    public static final int LEVEL_110 = 110;
    public static final int LEVEL_120 = 120;
    public static final int LEVEL_130 = 130;
    public static final int LEVEL_140 = 140;
    public static final int LEVEL_150 = 150;
    public static final int LEVEL_160 = 160;
    public static final int LEVEL_170 = 170;
    public static final int LEVEL_180 = 180;
    public static final int LEVEL_190 = 190;
    public static final int LEVEL_200 = 200;
    public static final int LEVEL_210 = 210;
    public static final int LEVEL_220 = 220;
    public static final int LEVEL_230 = 230;
    public static final int LEVEL_240 = 240;
    public static final int LEVEL_250 = 250;
    public static final int LEVEL_260 = 260;
    public static final int LEVEL_270 = 270;
    public static final int LEVEL_280 = 280;
    public static final int LEVEL_290 = 290;
    public static final int LEVEL_300 = 300;

    // Level bucket -> up to SLOT_COUNT drawable ids loaded from a typed array
    private static final Map<Integer, Integer[]> resourceCache = new HashMap<>(50);

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private LevelResources() {
    }

    /**
     * Rounds a level down to its multiple of ten for the switch statements. Java integer division
     * truncates toward zero, and any quotient of 0 or below becomes 0. So 57 gives 50, 9 gives 0,
     * and -15 (quotient -1) also gives 0, which sends every negative level to the lowest case.
     */
    private int floorToTen(int level) {
        int divisor = level / 10;
        if (divisor <= 0) {
            return 0;
        }
        // The result is always a non-negative multiple of ten; levels of 300 and more give values
        // such as 300 or 450, which the switches handle in their default branch.
        return divisor * 10;
    }

    /**
     * Double-checked creation: the outer test skips the lock once INSTANCE is set, and the inner
     * test inside the lock stops two threads that both saw null from each constructing an
     * instance.
     */
    public static LevelResources getInstance() {
        if (INSTANCE == null) {
            synchronized (LevelResources.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LevelResources();
                }
            }
        }
        return INSTANCE;
    }

    // Chooses one of the variants by the given seed
    private int pickSlot(long seed) {
        // For a non-negative seed the result is 0 to SLOT_COUNT - 1: seed 10 gives 10 % 4 = 2, and
        // seed 7 gives 3. The remainder is taken on the long before the cast, so a seed too large
        // for an int still yields a small slot. Java's % keeps the sign of the dividend, so a
        // negative seed gives 0 or a negative value; for example, -5 gives -1.
        return (int) (seed % SLOT_COUNT);
    }

    /**
     * Fills resourceCache for one bucket key from the typed array arrayId, using the app-wide
     * context from AppResources rather than any caller's context. The stored array always has
     * SLOT_COUNT entries. If the typed array is shorter, the trailing entries stay null; if it is
     * longer, the extra items are ignored.
     */
    private void loadResourceIds(int level, int arrayId) {
        // Always the AppResources context, so the loaded ids do not depend on which Context was
        // passed to getLevelIconAndColor.
        Resources resources = AppResources.getInstance().getContext().getResources();
        TypedArray arr = resources.obtainTypedArray(arrayId);
        // Sized by SLOT_COUNT rather than by the typed array, so getCachedResourceId compares
        // slots against a fixed length of four.
        Integer[] ids = new Integer[SLOT_COUNT];
        // len is the smaller of SLOT_COUNT and the typed array length, so the loop never reads
        // past either array. getResourceId returns the default 0 for an item that holds no
        // resource reference.
        for (int i = 0, len = Math.min(SLOT_COUNT, arr.length()); i < len; ++i) {
            ids[i] = arr.getResourceId(i, 0);
        }
        // put replaces any earlier array under the same key; in getLevelIconAndColor this line is
        // only reached when containsKey was false.
        resourceCache.put(level, ids);
        // A TypedArray must be recycled after use, and it cannot be read once recycled, so this
        // call comes after every item has been copied out.
        arr.recycle();
    }

    /**
     * Looks up the cached ids for a bucket key and takes the seed's slot. When the key has never
     * been loaded, or the slot is not below the stored length, it returns
     * R.drawable.live_lv_head_a_one instead. getLevelIconAndColor always loads the key first, so
     * there only the slot decides whether the fallback is used.
     */
    private int getCachedResourceId(int level, long seed) {
        Integer[] cached = resourceCache.get(level);
        // Computed from the seed alone, so one seed picks the same slot in every bucket: seed 13
        // picks slot 1 whether the level is 5 or 250.
        int slot = pickSlot(seed);
        if (cached != null && slot < cached.length) {
            return cached[slot];
        }
        return R.drawable.live_lv_head_a_one;
    }

    /**
     * Picks the head portrait frame by band. The first test that holds wins, so the thresholds
     * must stay in ascending order. Each drawable name carries the band's exclusive upper limit:
     * level 65 fails < 60 and passes < 70, giving grade_head_headportrait_70. Every level below
     * 20, including negatives, gets the _20 drawable, and every level from 200 up gets _max.
     */
    public int getGradeHeadPortrait(int level) {
        if (level < LEVEL_20){
            return R.drawable.grade_head_headportrait_20;
        } else if (level < LEVEL_40){
            return R.drawable.grade_head_headportrait_40;
        } else if (level < LEVEL_60){
            return R.drawable.grade_head_headportrait_60;
        } else if (level < LEVEL_70){
            return R.drawable.grade_head_headportrait_70;
        } else if (level < LEVEL_80){
            return R.drawable.grade_head_headportrait_80;
        } else if (level < LEVEL_90){
            return R.drawable.grade_head_headportrait_90;
        } else if (level < LEVEL_100){
            return R.drawable.grade_head_headportrait_100;
        } else if (level < LEVEL_120){
            return R.drawable.grade_head_headportrait_120;
        } else if (level < LEVEL_140){
            return R.drawable.grade_head_headportrait_140;
        } else if (level < LEVEL_160){
            return R.drawable.grade_head_headportrait_160;
        } else if (level < LEVEL_180){
            return R.drawable.grade_head_headportrait_180;
        } else if (level < LEVEL_200){
            return R.drawable.grade_head_headportrait_200;
        } else {
            return R.drawable.grade_head_headportrait_max;
        }
    }

    /**
     * Uses exactly the same bands as getGradeHeadPortrait, so a frame and its colour bar always
     * come from the same band; level 150 passes < 160 and returns grade_head_colourbar_160. Keep
     * the two ladders in step when a band is added or moved.
     */
    public int getGradeColourBar(int level) {
        if (level < LEVEL_20){
            return R.drawable.grade_head_colourbar_20;
        } else if (level < LEVEL_40){
            return R.drawable.grade_head_colourbar_40;
        } else if (level < LEVEL_60){
            return R.drawable.grade_head_colourbar_60;
        } else if (level < LEVEL_70){
            return R.drawable.grade_head_colourbar_70;
        } else if (level < LEVEL_80){
            return R.drawable.grade_head_colourbar_80;
        } else if (level < LEVEL_90){
            return R.drawable.grade_head_colourbar_90;
        } else if (level < LEVEL_100){
            return R.drawable.grade_head_colourbar_100;
        } else if (level < LEVEL_120){
            return R.drawable.grade_head_colourbar_120;
        } else if (level < LEVEL_140){
            return R.drawable.grade_head_colourbar_140;
        } else if (level < LEVEL_160){
            return R.drawable.grade_head_colourbar_160;
        } else if (level < LEVEL_180){
            return R.drawable.grade_head_colourbar_180;
        } else if (level < LEVEL_200){
            return R.drawable.grade_head_colourbar_200;
        } else {
            return R.drawable.grade_head_colourbar_max;
        }
    }

    /**
     * Returns a background colour resource id, which a caller still has to resolve. The bands are:
     * everything below 20, then 20 to 39 and 40 to 59, then ten-wide bands from 60 to 299, and one
     * shared resource from 300 up. The boundaries match getLevelTextColor band for band; level 215
     * returns color_3300821F here and color_00821F there.
     */
    public int getLevelBackgroundColor(int level) {
        if (level < LEVEL_20){
            return R.color.color_33FA81AA;
        } else if (level < LEVEL_40){
            return R.color.color_33FFDD6F;
        } else if (level < LEVEL_60){
            return R.color.color_33FF8C8C;
        } else if (level < LEVEL_70){
            return R.color.color_3356D6C4;
        } else if (level < LEVEL_80){
            return R.color.color_339EBBFB;
        } else if (level < LEVEL_90){
            return R.color.color_33C8AEF0;
        } else if (level < LEVEL_100){
            return R.color.color_33FF9B70;
        } else if (level < LEVEL_110){
            return R.color.color_33FFABA8;
        } else if (level < LEVEL_120){
            return R.color.color_337ADCBC;
        } else if (level < LEVEL_130){
            return R.color.color_338BCCEE;
        } else if (level < LEVEL_140){
            return R.color.color_33AFC1FF;
        } else if (level < LEVEL_150){
            return R.color.color_33DAACEE;
        } else if (level < LEVEL_160){
            return R.color.color_33FFA0A0;
        } else if (level < LEVEL_170){
            return R.color.color_338EB5FE;
        } else if (level < LEVEL_180){
            return R.color.color_33FE7FF5;
        } else if (level < LEVEL_190){
            return R.color.color_337DC5EF;
        } else if (level < LEVEL_200){
            return R.color.color_33FF92C0;
        } else if (level < LEVEL_210){
            return R.color.color_33FFA866;
        } else if (level < LEVEL_220){
            return R.color.color_3300821F;
        } else if (level < LEVEL_230){
            return R.color.color_3317979C;
        } else if (level < LEVEL_240){
            return R.color.color_332B74C0;
        } else if (level < LEVEL_250){
            return R.color.color_335338A8;
        } else if (level < LEVEL_260){
            return R.color.color_33613090;
        } else if (level < LEVEL_270){
            return R.color.color_338C2BAA;
        } else if (level < LEVEL_280){
            return R.color.color_33C437A0;
        } else if (level < LEVEL_290){
            return R.color.color_33A73535;
        } else if (level < LEVEL_300){
            return R.color.color_33943939;
        } else {
            return R.color.color_337E4D4D;
        }
    }

    /**
     * Reads the typed array arrayId on every call, without caching, and returns the resource id at
     * index pickSlot(seed). Resources are resolved through the AppResources context, not through
     * ctx. An item with no resource reference yields the default 0.
     */
    public int getResourceFromArray(Context ctx, int arrayId, long seed) {
        Context context = AppResources.getInstance().getContext();
        Resources resources = context.getResources();
        TypedArray arr = resources.obtainTypedArray(arrayId);
        // For a non-negative seed the index is 0 to 3, so every such seed lands on an item only
        // when the array has at least SLOT_COUNT entries.
        int resId = arr.getResourceId(pickSlot(seed), 0);
        // Recycled before returning; resId is already a plain int and stays valid afterwards.
        arr.recycle();
        return resId;
    }

    /**
     * Returns a seed-selected chat list head from R.array.chat_list_heads; the same seed always
     * gives the same head for unchanged array contents. For example, seed 6 reads index 2.
     */
    public int getChatListHead(Context ctx, long seed) {
        return getResourceFromArray(
            AppResources
                .getInstance()
                .getContext(),
            R.array.chat_list_heads, seed);
    }

    /**
     * Returns the icon drawable id first and the resolved colour value second. The icon is cached
     * per bucket in resourceCache on first use. The colour is resolved through ctx at every call,
     * from the resource id given by getCommentColor(), or the lowest band's id when that is -1.
     */
    public Pair2<Integer, Integer> getLevelIconAndColor(Context ctx, long seed, int level, boolean isTag) {
        // ctx is used only for the colour lookup; the icon arrays are loaded through AppResources
        // in loadResourceIds.
        Resources resources = ctx.getResources();
        // For level 0 or below, getCommentColor returns -1 and the next line substitutes the
        // lowest band's comment colour, so level 0 and level 5 end up with the same colour.
        int commentColor = getCommentColor(level);
        // getColor turns the resource id into the actual colour int, and that int is what the pair
        // carries second.
        int colorRes = resources.getColor(commentColor != -1 ? commentColor : R.color.color_level_10_for_comment);
        int iconRes;
        // The buckets follow getEnterColor, except that 0 to 19 and 20 to 39 are separate here.
        // Each bucket's cache key is its lowest level constant, but the typed array loaded for it
        // is named after the next boundary. For example, level 57 floors to 50, uses key LEVEL_40
        // and loads array chat_list_level_60.
        switch (floorToTen(level)) {
            case 0:
            case 10: {
                // Loads once per key: the first time a bucket is seen, containsKey is false and
                // loadResourceIds fills it, so getCachedResourceId below always finds the key.
                if(!resourceCache.containsKey(LEVEL_0)) {
                    loadResourceIds(LEVEL_0, R.array.chat_list_level_20);
                }
                iconRes = getCachedResourceId(LEVEL_0, seed);
            }
            break;
            // Levels 20 to 39 get their own cache entry under LEVEL_20, separate from the 0 to 19
            // entry under LEVEL_0.
            case 20:
            case 30: {
                if(!resourceCache.containsKey(LEVEL_20)) {
                    loadResourceIds(LEVEL_20, R.array.chat_list_level_40);
                }
                iconRes = getCachedResourceId(LEVEL_20, seed);
            }
            break;
            case 40:
            case 50: {
                if(!resourceCache.containsKey(LEVEL_40)) {
                    loadResourceIds(LEVEL_40, R.array.chat_list_level_60);
                }
                iconRes = getCachedResourceId(LEVEL_40, seed);
            }
            break;
            // From 60 on, each ten-level bucket has its own case and its own cache entry.
            case 60: {
                if(!resourceCache.containsKey(LEVEL_60)) {
                    loadResourceIds(LEVEL_60, R.array.chat_list_level_70);
                }
                iconRes = getCachedResourceId(LEVEL_60, seed);
            }
            break;
            case 70: {
                if(!resourceCache.containsKey(LEVEL_70)) {
                    loadResourceIds(LEVEL_70, R.array.chat_list_level_80);
                }
                iconRes = getCachedResourceId(LEVEL_70, seed);
            }
            break;
            case 80: {
                if(!resourceCache.containsKey(LEVEL_80)) {
                    loadResourceIds(LEVEL_80, R.array.chat_list_level_90);
                }
                iconRes = getCachedResourceId(LEVEL_80, seed);
            }
            break;
            case 90: {
                if(!resourceCache.containsKey(LEVEL_90)) {
                    loadResourceIds(LEVEL_90, R.array.chat_list_level_100);
                }
                iconRes = getCachedResourceId(LEVEL_90, seed);
            }
            break;
            // From this bucket on, array names match the key rather than the next boundary. Levels
            // 100 to 109 use chat_list_level_100_h because chat_list_level_100 already serves 90
            // to 99 under key LEVEL_90.
            case 100: {
                if(!resourceCache.containsKey(LEVEL_100)) {
                    loadResourceIds(LEVEL_100, R.array.chat_list_level_100_h);
                }
                iconRes = getCachedResourceId(LEVEL_100, seed);
            }
            break;
            case 110: {
                if(!resourceCache.containsKey(LEVEL_110)) {
                    loadResourceIds(LEVEL_110, R.array.chat_list_level_110);
                }
                iconRes = getCachedResourceId(LEVEL_110, seed);
            }
            break;
            case 120: {
                if(!resourceCache.containsKey(LEVEL_120)) {
                    loadResourceIds(LEVEL_120, R.array.chat_list_level_120);
                }
                iconRes = getCachedResourceId(LEVEL_120, seed);
            }
            break;
            case 130: {
                if(!resourceCache.containsKey(LEVEL_130)) {
                    loadResourceIds(LEVEL_130, R.array.chat_list_level_130);
                }
                iconRes = getCachedResourceId(LEVEL_130, seed);
            }
            break;
            case 140: {
                if(!resourceCache.containsKey(LEVEL_140)) {
                    loadResourceIds(LEVEL_140, R.array.chat_list_level_140);
                }
                iconRes = getCachedResourceId(LEVEL_140, seed);
            }
            break;
            case 150: {
                if(!resourceCache.containsKey(LEVEL_150)) {
                    loadResourceIds(LEVEL_150, R.array.chat_list_level_150);
                }
                iconRes = getCachedResourceId(LEVEL_150, seed);
            }
            break;
            case 160: {
                if(!resourceCache.containsKey(LEVEL_160)) {
                    loadResourceIds(LEVEL_160, R.array.chat_list_level_160);
                }
                iconRes = getCachedResourceId(LEVEL_160, seed);
            }
            break;
            case 170: {
                if(!resourceCache.containsKey(LEVEL_170)) {
                    loadResourceIds(LEVEL_170, R.array.chat_list_level_170);
                }
                iconRes = getCachedResourceId(LEVEL_170, seed);
            }
            break;
            case 180: {
                if(!resourceCache.containsKey(LEVEL_180)) {
                    loadResourceIds(LEVEL_180, R.array.chat_list_level_180);
                }
                iconRes = getCachedResourceId(LEVEL_180, seed);
            }
            break;
            case 190: {
                if(!resourceCache.containsKey(LEVEL_190)) {
                    loadResourceIds(LEVEL_190, R.array.chat_list_level_190);
                }
                iconRes = getCachedResourceId(LEVEL_190, seed);
            }
            break;
            case 200: {
                if(!resourceCache.containsKey(LEVEL_200)) {
                    loadResourceIds(LEVEL_200, R.array.chat_list_level_200);
                }
                iconRes = getCachedResourceId(LEVEL_200, seed);
            }
            break;
            case 210: {
                if(!resourceCache.containsKey(LEVEL_210)) {
                    loadResourceIds(LEVEL_210, R.array.chat_list_level_210);
                }
                iconRes = getCachedResourceId(LEVEL_210, seed);
            }
            break;
            case 220: {
                if(!resourceCache.containsKey(LEVEL_220)) {
                    loadResourceIds(LEVEL_220, R.array.chat_list_level_220);
                }
                iconRes = getCachedResourceId(LEVEL_220, seed);
            }
            break;
            case 230: {
                if(!resourceCache.containsKey(LEVEL_230)) {
                    loadResourceIds(LEVEL_230, R.array.chat_list_level_230);
                }
                iconRes = getCachedResourceId(LEVEL_230, seed);
            }
            break;
            case 240: {
                if(!resourceCache.containsKey(LEVEL_240)) {
                    loadResourceIds(LEVEL_240, R.array.chat_list_level_240);
                }
                iconRes = getCachedResourceId(LEVEL_240, seed);
            }
            break;
            case 250: {
                if(!resourceCache.containsKey(LEVEL_250)) {
                    loadResourceIds(LEVEL_250, R.array.chat_list_level_250);
                }
                iconRes = getCachedResourceId(LEVEL_250, seed);
            }
            break;
            case 260: {
                if(!resourceCache.containsKey(LEVEL_260)) {
                    loadResourceIds(LEVEL_260, R.array.chat_list_level_260);
                }
                iconRes = getCachedResourceId(LEVEL_260, seed);
            }
            break;
            case 270: {
                if(!resourceCache.containsKey(LEVEL_270)) {
                    loadResourceIds(LEVEL_270, R.array.chat_list_level_270);
                }
                iconRes = getCachedResourceId(LEVEL_270, seed);
            }
            break;
            case 280: {
                if(!resourceCache.containsKey(LEVEL_280)) {
                    loadResourceIds(LEVEL_280, R.array.chat_list_level_280);
                }
                iconRes = getCachedResourceId(LEVEL_280, seed);
            }
            break;
            case 290: {
                if(!resourceCache.containsKey(LEVEL_290)) {
                    loadResourceIds(LEVEL_290, R.array.chat_list_level_290);
                }
                iconRes = getCachedResourceId(LEVEL_290, seed);
            }
            break;
            // Reached by every floored level of 300 or more, so all such levels share one cache
            // entry under LEVEL_300.
            default: {
                if(!resourceCache.containsKey(LEVEL_300)) {
                    loadResourceIds(LEVEL_300, R.array.chat_list_level_300);
                }
                iconRes = getCachedResourceId(LEVEL_300, seed);
            }
            break;
        }
        // The first element is a drawable id; the second is already a resolved colour value, not a
        // colour resource id, so it is not to be passed to getColor again.
        return new Pair2<>(iconRes, colorRes);
    }

    /**
     * Returns an entry colour resource by floorToTen bucket. Levels up to 39, including negatives
     * (which floor to 0), share one resource; 40 to 59 share another; each ten from 60 to 299 has
     * its own; and the default branch takes every level of 300 or more. For example, 134 floors to
     * 130 and returns color_level_130_for_enter.
     */
    public int getEnterColor(int level) {
        // Each case returns directly, so no case falls through to a later colour and no break is
        // needed.
        switch (floorToTen(level)) {
            case 0:
            case 10:
            case 20:
            case 30: {
                return R.color.color_level_30_for_enter;
            }
            case 40:
            case 50: {
                return R.color.color_level_50_for_enter;
            }
            case 60: {
                return R.color.color_level_60_for_enter;
            }
            case 70: {
                return R.color.color_level_70_for_enter;
            }
            case 80: {
                return R.color.color_level_80_for_enter;
            }
            case 90: {
                return R.color.color_level_90_for_enter;
            }
            case 100: {
                return R.color.color_level_100_for_enter;
            }
            case 110: {
                return R.color.color_level_110_for_enter;
            }
            case 120: {
                return R.color.color_level_120_for_enter;
            }
            case 130: {
                return R.color.color_level_130_for_enter;
            }
            case 140: {
                return R.color.color_level_140_for_enter;
            }
            case 150: {
                return R.color.color_level_150_for_enter;
            }
            case 160: {
                return R.color.color_level_160_for_enter;
            }
            case 170: {
                return R.color.color_level_170_for_enter;
            }
            case 180: {
                return R.color.color_level_180_for_enter;
            }
            case 190: {
                return R.color.color_level_190_for_enter;
            }
            case 200: {
                return R.color.color_level_200_for_enter;
            }
            case 210: {
                return R.color.color_level_210_for_enter;
            }
            case 220: {
                return R.color.color_level_220_for_enter;
            }
            case 230: {
                return R.color.color_level_230_for_enter;
            }
            case 240: {
                return R.color.color_level_240_for_enter;
            }
            case 250: {
                return R.color.color_level_250_for_enter;
            }
            case 260: {
                return R.color.color_level_260_for_enter;
            }
            case 270: {
                return R.color.color_level_270_for_enter;
            }
            case 280: {
                return R.color.color_level_280_for_enter;
            }
            case 290: {
                return R.color.color_level_290_for_enter;
            }
            default: {
                return R.color.color_level_300_for_enter;
            }
        }
    }

    // Upper and lower background drawables; both 0 below level 270
    public Pair2<Integer, Integer> getEnterBackgrounds(int level) {
        // Uses ten-wide bands from 270, with 300 and above sharing the last pair. Level 285 fails
        // < 280, passes < 290, and returns the 280 up and down drawables. Resource id 0 is never a
        // valid id on Android, so a 0 in the pair means there is no drawable for that level.
        int upRes;
        int downRes;
        if (level < LEVEL_270) {
            upRes = 0;
            downRes = 0;
        } else if (level < LEVEL_280) {
            upRes = R.drawable.live_lv_enter_bg_z_270_up;
            downRes = R.drawable.live_lv_enter_bg_z_270_down;
        } else if (level < LEVEL_290) {
            upRes = R.drawable.live_lv_enter_bg_z_280_up;
            downRes = R.drawable.live_lv_enter_bg_z_280_down;
        } else if (level < LEVEL_300) {
            upRes = R.drawable.live_lv_enter_bg_z_290_up;
            downRes = R.drawable.live_lv_enter_bg_z_290_down;
        } else {
            upRes = R.drawable.live_lv_enter_bg_z_300_up;
            downRes = R.drawable.live_lv_enter_bg_z_300_down;
        }
        // The up drawable comes first, the down drawable second.
        return new Pair2<>(upRes, downRes);
    }

    /**
     * Returns a text colour resource with the same bands as getLevelBackgroundColor and
     * getCommentColor; for instance, 99 passes < 100 and returns color_FF9B70. As in the other
     * ladders, negative levels fall into the first branch.
     */
    public int getLevelTextColor(int level) {
        if (level < LEVEL_20){
            return R.color.color_FA81AA;
        } else if (level < LEVEL_40){
            return R.color.color_FFDD6F;
        } else if (level < LEVEL_60){
            return R.color.color_FF8C8C;
        } else if (level < LEVEL_70){
            return R.color.color_56D6C4;
        } else if (level < LEVEL_80){
            return R.color.color_9EBBFB;
        } else if (level < LEVEL_90){
            return R.color.color_C8AEF0;
        } else if (level < LEVEL_100){
            return R.color.color_FF9B70;
        } else if (level < LEVEL_110){
            return R.color.color_FFABA8;
        } else if (level < LEVEL_120){
            return R.color.color_7ADCBC;
        } else if (level < LEVEL_130){
            return R.color.color_8BCCEE;
        } else if (level < LEVEL_140){
            return R.color.color_AFC1FF;
        } else if (level < LEVEL_150){
            return R.color.color_DAACEE;
        } else if (level < LEVEL_160){
            return R.color.color_FFA0A0;
        } else if (level < LEVEL_170){
            return R.color.color_8EB5FE;
        } else if (level < LEVEL_180){
            return R.color.color_FE7FF5;
        } else if (level < LEVEL_190){
            return R.color.color_7DC5EF;
        } else if (level < LEVEL_200){
            return R.color.color_FF92C0;
        } else if (level < LEVEL_210){
            return R.color.color_FFA866;
        } else if (level < LEVEL_220){
            return R.color.color_00821F;
        } else if (level < LEVEL_230){
            return R.color.color_17979C;
        } else if (level < LEVEL_240){
            return R.color.color_2B74C0;
        } else if (level < LEVEL_250){
            return R.color.color_5338A8;
        } else if (level < LEVEL_260){
            return R.color.color_613090;
        } else if (level < LEVEL_270){
            return R.color.color_8C2BAA;
        } else if (level < LEVEL_280){
            return R.color.color_C437A0;
        } else if (level < LEVEL_290){
            return R.color.color_A73535;
        } else if (level < LEVEL_300){
            return R.color.color_943939;
        } else {
            return R.color.color_7E4D4D;
        }
    }

    /**
     * Picks the upgrade drawable using the same bands as getGradeHeadPortrait. Each lower bound is
     * already guaranteed because the previous branch failed, so only the upper bounds decide.
     * Levels 100 to 119 return upgrade_110_119, and every level from 200 up returns upgrade_200.
     */
    public int getUpgradeIcon(int level) {
        if (level < LEVEL_20){
            return R.drawable.upgrade_1_19;
        } else if (level >= LEVEL_20 && level < LEVEL_40){
            return R.drawable.upgrade_20_39;
        } else if (level >= LEVEL_40 && level < LEVEL_60){
            return R.drawable.upgrade_40_59;
        } else if (level >= LEVEL_60 && level < LEVEL_70){
            return R.drawable.upgrade_60_69;
        } else if (level >= LEVEL_70 && level < LEVEL_80){
            return R.drawable.upgrade_70_79;
        } else if (level >= LEVEL_80 && level < LEVEL_90){
            return R.drawable.upgrade_80_89;
        } else if (level >= LEVEL_90 && level < LEVEL_100){
            return R.drawable.upgrade_90_99;
        } else if (level >= LEVEL_100 && level < LEVEL_120){
            return R.drawable.upgrade_110_119;
        } else if (level >= LEVEL_120 && level < LEVEL_140){
            return R.drawable.upgrade_120_139;
        } else if (level >= LEVEL_140 && level < LEVEL_160){
            return R.drawable.upgrade_140_159;
        } else if (level >= LEVEL_160 && level < LEVEL_180){
            return R.drawable.upgrade_160_179;
        } else if (level >= LEVEL_180 && level < LEVEL_200){
            return R.drawable.upgrade_180_199;
        } else {
            return R.drawable.upgrade_200;
        }
    }

    /**
     * Returns a comment colour resource, or the sentinel -1 for any level of 0 or below;
     * getLevelIconAndColor replaces -1 with color_level_10_for_comment before resolving. The bands
     * above 0 match getLevelTextColor, so level 25 returns color_level_30_for_comment and level
     * 305 returns color_level_300_for_comment.
     */
    public int getCommentColor(int level) {
        if (level <= 0) {
            // Tested first, so 0 and negative levels never reach the < LEVEL_20 branch.
            return -1;
        }else if (level < LEVEL_20){
            return R.color.color_level_10_for_comment;
        } else if (level < LEVEL_40){
            return R.color.color_level_30_for_comment;
        } else if (level < LEVEL_60){
            return R.color.color_level_50_for_comment;
        } else if (level < LEVEL_70){
            return R.color.color_level_60_for_comment;
        } else if (level < LEVEL_80){
            return R.color.color_level_70_for_comment;
        } else if (level < LEVEL_90){
            return R.color.color_level_80_for_comment;
        } else if (level < LEVEL_100){
            return R.color.color_level_90_for_comment;
        } else if (level < LEVEL_110){
            return R.color.color_level_100_for_comment;
        } else if (level < LEVEL_120){
            return R.color.color_level_110_for_comment;
        } else if (level < LEVEL_130){
            return R.color.color_level_120_for_comment;
        } else if (level < LEVEL_140){
            return R.color.color_level_130_for_comment;
        } else if (level < LEVEL_150){
            return R.color.color_level_140_for_comment;
        } else if (level < LEVEL_160){
            return R.color.color_level_150_for_comment;
        } else if (level < LEVEL_170){
            return R.color.color_level_160_for_comment;
        } else if (level < LEVEL_180){
            return R.color.color_level_170_for_comment;
        } else if (level < LEVEL_190){
            return R.color.color_level_180_for_comment;
        } else if (level < LEVEL_200){
            return R.color.color_level_190_for_comment;
        } else if (level < LEVEL_210){
            return R.color.color_level_200_for_comment;
        } else if (level < LEVEL_220){
            return R.color.color_level_210_for_comment;
        } else if (level < LEVEL_230){
            return R.color.color_level_220_for_comment;
        } else if (level < LEVEL_240){
            return R.color.color_level_230_for_comment;
        } else if (level < LEVEL_250){
            return R.color.color_level_240_for_comment;
        } else if (level < LEVEL_260){
            return R.color.color_level_250_for_comment;
        } else if (level < LEVEL_270){
            return R.color.color_level_260_for_comment;
        } else if (level < LEVEL_280){
            return R.color.color_level_270_for_comment;
        } else if (level < LEVEL_290){
            return R.color.color_level_280_for_comment;
        } else if (level < LEVEL_300){
            return R.color.color_level_290_for_comment;
        } else {
            return R.color.color_level_300_for_comment;
        }
    }

    /**
     * Picks the personal card icon. The first band covers every level below 40, so levels under
     * 30, including negatives, also get the drawable named 30_39. Above 40 the bands match
     * getGradeHeadPortrait, and 200 and up share the last drawable.
     */
    public int getPersonalCardIcon(int level) {
        if (level < LEVEL_40){
            return R.drawable.icon_live_personal_card_30_39;
        } else if (level < LEVEL_60){
            return R.drawable.icon_live_personal_card_40_59;
        } else if (level < LEVEL_70){
            return R.drawable.icon_live_personal_card_60_69;
        } else if (level < LEVEL_80){
            return R.drawable.icon_live_personal_card_70_79;
        } else if (level < LEVEL_90){
            return R.drawable.icon_live_personal_card_80_89;
        } else if (level < LEVEL_100){
            return R.drawable.icon_live_personal_card_90_99;
        } else if (level < LEVEL_120){
            return R.drawable.icon_live_personal_card_100_119;
        } else if (level < LEVEL_140){
            return R.drawable.icon_live_personal_card_120_139;
        } else if (level < LEVEL_160){
            return R.drawable.icon_live_personal_card_140_159;
        } else if (level < LEVEL_180){
            return R.drawable.icon_live_personal_card_160_179;
        } else if (level < LEVEL_200){
            return R.drawable.icon_live_personal_card_180_199;
        } else {
            return R.drawable.icon_live_personal_card_200;
        }
    }

    /**
     * Top-layer counterpart of getPersonalCardIcon with identical bands, so for any level both
     * return drawables with the same name stem, this one ending in _top. Keep the two ladders
     * aligned.
     */
    public int getPersonalCardTopIcon(int level) {
        if (level < LEVEL_40){
            return R.drawable.icon_live_personal_card_30_39_top;
        } else if (level < LEVEL_60){
            return R.drawable.icon_live_personal_card_40_59_top;
        } else if (level < LEVEL_70){
            return R.drawable.icon_live_personal_card_60_69_top;
        } else if (level < LEVEL_80){
            return R.drawable.icon_live_personal_card_70_79_top;
        } else if (level < LEVEL_90){
            return R.drawable.icon_live_personal_card_80_89_top;
        } else if (level < LEVEL_100){
            return R.drawable.icon_live_personal_card_90_99_top;
        } else if (level < LEVEL_120){
            return R.drawable.icon_live_personal_card_100_119_top;
        } else if (level < LEVEL_140){
            return R.drawable.icon_live_personal_card_120_139_top;
        } else if (level < LEVEL_160){
            return R.drawable.icon_live_personal_card_140_159_top;
        } else if (level < LEVEL_180){
            return R.drawable.icon_live_personal_card_160_179_top;
        } else if (level < LEVEL_200){
            return R.drawable.icon_live_personal_card_180_199_top;
        } else {
            return R.drawable.icon_live_personal_card_200_top;
        }
    }

    /**
     * Returns an icon and background pair, icon first, chosen by floorToTen bucket with the same
     * grouping as getEnterColor: up to 39 together, 40 to 59 together, then one case per ten, and
     * default for 300 up. From 110 on, both ids come from the live_lv_enter_head_* and
     * live_lv_enter_bg_* drawables instead of the icon_live_inside_grade_* set. For example, 247
     * floors to 240 and yields the z_240 pair.
     */
    public Pair2<Integer, Integer> getInsideGradeIcons(int level) {
        int xIconId, xBgIconId;
        // Every case, including default, assigns both ids before break; Java's definite-assignment
        // rule needs this for the return below, so any new case must do the same.
        switch (floorToTen(level)) {
            case 0:
            case 10:
            case 20:
            case 30: {
                xIconId = R.drawable.icon_live_inside_grade_above20;
                xBgIconId = R.drawable.bg_privileger_add_msg_level_above20;
            }
            break;
            case 40:
            case 50: {
                xIconId = R.drawable.icon_live_inside_grade_above40;
                xBgIconId = R.drawable.bg_privileger_add_msg_level_above40;
            }
            break;
            case 60: {
                xIconId = R.drawable.icon_live_inside_grade_above60;
                xBgIconId = R.drawable.bg_privileger_add_msg_level_above60;
            }
            break;
            case 70: {
                xIconId = R.drawable.icon_live_inside_grade_above70;
                xBgIconId = R.drawable.bg_privileger_add_msg_level_above70;
            }
            break;
            case 80: {
                xIconId = R.drawable.icon_live_inside_grade_above80;
                xBgIconId = R.drawable.bg_privileger_add_msg_level_above80;
            }
            break;
            case 90: {
                xIconId = R.drawable.icon_live_inside_grade_above90;
                xBgIconId = R.drawable.bg_privileger_add_msg_level_above90;
            }
            break;
            case 100: {
                xIconId = R.drawable.icon_live_inside_grade_above100;
                xBgIconId = R.drawable.bg_privileger_add_msg_level_above100;
            }
            break;
            case 110: {
                xIconId = R.drawable.live_lv_enter_head_n;
                xBgIconId = R.drawable.live_lv_enter_bg_n;
            }
            break;
            case 120: {
                xIconId = R.drawable.live_lv_enter_head_o;
                xBgIconId = R.drawable.live_lv_enter_bg_o;
            }
            break;
            case 130: {
                xIconId = R.drawable.live_lv_enter_head_p;
                xBgIconId = R.drawable.live_lv_enter_bg_p;
            }
            break;
            case 140: {
                xIconId = R.drawable.live_lv_enter_head_q;
                xBgIconId = R.drawable.live_lv_enter_bg_q;
            }
            break;
            case 150: {
                xIconId = R.drawable.live_lv_enter_head_r;
                xBgIconId = R.drawable.live_lv_enter_bg_r;
            }
            break;
            case 160: {
                xIconId = R.drawable.live_lv_enter_head_s;
                xBgIconId = R.drawable.live_lv_enter_bg_s;
            }
            break;
            case 170: {
                xIconId = R.drawable.live_lv_enter_head_t;
                xBgIconId = R.drawable.live_lv_enter_bg_t;
            }
            break;
            case 180: {
                xIconId = R.drawable.live_lv_enter_head_u;
                xBgIconId = R.drawable.live_lv_enter_bg_u;
            }
            break;
            case 190: {
                xIconId = R.drawable.live_lv_enter_head_v;
                xBgIconId = R.drawable.live_lv_enter_bg_v;
            }
            break;
            case 200: {
                xIconId = R.drawable.live_lv_enter_head_w;
                xBgIconId = R.drawable.live_lv_enter_bg_w;
            }
            break;
            case 210: {
                xIconId = R.drawable.live_lv_enter_head_x_210;
                xBgIconId = R.drawable.live_lv_enter_bg_x_210;
            }
            break;
            case 220: {
                xIconId = R.drawable.live_lv_enter_head_y_220;
                xBgIconId = R.drawable.live_lv_enter_bg_y_220;
            }
            break;
            case 230: {
                xIconId = R.drawable.live_lv_enter_head_z_230;
                xBgIconId = R.drawable.live_lv_enter_bg_z_230;
            }
            break;
            case 240: {
                xIconId = R.drawable.live_lv_enter_head_z_240;
                xBgIconId = R.drawable.live_lv_enter_bg_z_240;
            }
            break;
            case 250: {
                xIconId = R.drawable.live_lv_enter_head_z_250;
                xBgIconId = R.drawable.live_lv_enter_bg_z_250;
            }
            break;
            case 260: {
                xIconId = R.drawable.live_lv_enter_head_z_260;
                xBgIconId = R.drawable.live_lv_enter_bg_z_260;
            }
            break;
            case 270: {
                xIconId = R.drawable.live_lv_enter_head_z_270;
                xBgIconId = R.drawable.live_lv_enter_bg_z_270;
            }
            break;
            case 280: {
                xIconId = R.drawable.live_lv_enter_head_z_280;
                xBgIconId = R.drawable.live_lv_enter_bg_z_280;
            }
            break;
            case 290: {
                xIconId = R.drawable.live_lv_enter_head_z_290;
                xBgIconId = R.drawable.live_lv_enter_bg_z_290;
            }
            break;
            default: {
                xIconId = R.drawable.live_lv_enter_head_z_300;
                xBgIconId = R.drawable.live_lv_enter_bg_z_300;
            }
            break;
        }
        return new Pair2<>(xIconId, xBgIconId);
    }

    /**
     * When isHidden is true the level is ignored and the invisible icon and background pair is
     * returned; otherwise the result is getInsideGradeIcons(level).
     */
    public Pair2<Integer, Integer> getInsideGradeIconsOrHidden(int level, boolean isHidden) {
        if (isHidden) {
            return new Pair2<>(R.drawable.icon_live_inside_grade_invisible, R.drawable.bg_privileger_add_msg_invisible);
        }
        return getInsideGradeIcons(level);
    }

    /**
     * Picks the fans badge drawable. isHidden is tested first and returns kl_icon_live_fans_12,
     * the same drawable as levels 160 to 179. Below 40 every level shares kl_icon_live_fans_2. The
     * bands then follow getGradeHeadPortrait, except that 140 to 159 is split at 150. The last two
     * branches return the same drawable, so every level from 180 up gets kl_icon_live_fans_13.
     */
    public int getFansIcon(int level, boolean isHidden) {
        if (isHidden) {
            return R.drawable.kl_icon_live_fans_12;
        }
        if (level < LEVEL_40){
            return R.drawable.kl_icon_live_fans_2;
        } else if (level < LEVEL_60){
            return R.drawable.kl_icon_live_fans_3;
        } else if (level < LEVEL_70){
            return R.drawable.kl_icon_live_fans_4;
        } else if (level < LEVEL_80){
            return R.drawable.kl_icon_live_fans_5;
        } else if (level < LEVEL_90){
            return R.drawable.kl_icon_live_fans_6;
        } else if (level < LEVEL_100){
            return R.drawable.kl_icon_live_fans_7;
        } else if (level < LEVEL_120){
            return R.drawable.kl_icon_live_fans_8;
        } else if (level < LEVEL_140){
            return R.drawable.kl_icon_live_fans_9;
        } else if (level < LEVEL_150){
            return R.drawable.kl_icon_live_fans_10;
        } else if (level < LEVEL_160){
            return R.drawable.kl_icon_live_fans_11;
        } else if (level < LEVEL_180){
            return R.drawable.kl_icon_live_fans_12;
        } else if (level < LEVEL_200){
            return R.drawable.kl_icon_live_fans_13;
        } else {
            return R.drawable.kl_icon_live_fans_13;
        }
    }
}

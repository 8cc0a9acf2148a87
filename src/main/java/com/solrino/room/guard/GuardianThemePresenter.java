/*
 * Maps a guardian group level to its theme values by looking up the level's index from
 * GuardGroupLevels in the arrays that class provides. Each lookup checks the array and the index
 * bounds and returns -1, or null for the shader, when the level has no entry.
 */
package com.solrino.room.guard;

import android.graphics.LinearGradient;
import android.graphics.Shader;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.sharedbox.guard.utils.GuardGroupLevels;

import org.jetbrains.annotations.Nullable;

public final class GuardianThemePresenter extends BasePresenter2<GuardGroupUpgradeView> {

    /**
     * The value is the entry at the level's index in the big medal head array, or -1 when that
     * array is null or the index is outside it.
     */
    public final int getBgColor(int level) {
        int[] backgrounds = GuardGroupLevels.getBigMedalHeadDrawables();
        int index = GuardGroupLevels.getLevelIndex(level);
        return backgrounds != null && index >= 0 && index < backgrounds.length ? backgrounds[index] : -1;
    }

    public final int getTextColor(int level) {
        int[] textBackgrounds = GuardGroupLevels.getNameBgDrawables();
        int index = GuardGroupLevels.getLevelIndex(level);
        return textBackgrounds != null && index >= 0 && index < textBackgrounds.length ? textBackgrounds[index] : -1;
    }

    public final int getStrokeColor(int level) {
        int[] strokeBackgrounds = GuardGroupLevels.getLevelTextColors();
        int index = GuardGroupLevels.getLevelIndex(level);
        return strokeBackgrounds != null && index >= 0 && index < strokeBackgrounds.length ? strokeBackgrounds[index] : -1;
    }

    @Nullable
    public final Shader createGradientShader(int level, float size, int height) {
        int[][] gradients = GuardGroupLevels.getBorderGradients();
        int index = GuardGroupLevels.getLevelIndex(level);
        int[] sourceColors = gradients != null && index >= 0 && index < gradients.length ? gradients[index] : null;
        if (sourceColors != null) {
            int[] translated = new int[sourceColors.length];
            for (int i = 0; i < translated.length; i++) {
                translated[i] = ResourceUtils.getColor(sourceColors[i]);
            }
            return new LinearGradient(0.0F, 0.0F, 0.0F, 2 * size + height, translated, null, Shader.TileMode.REPEAT);
        } else {
            return null;
        }
    }
}

/*
 * Builds and runs a layered particle burst for a gift effect, drawing one shared bitmap along
 * scaled keyframe paths. The constructor scales a 750x1334 design space to the device, then adds
 * one Particle per keyframe row for one to four colored waves chosen by the style. Callers then
 * call start, call draw on each frame, and end with pause, stop or release. release sets the list
 * to null, so start, draw and pause do nothing afterwards. Only the wave spawned first gets the
 * listener, on its particle with the largest duration.
 */
package com.solrino.gift.partical;

import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.DialogSizeUtils;

import java.util.ArrayList;

public class ParticleManager {
    private static final String TAG = "ParticleManager";

    /**
     * Start offsets for the waves, 250 apart: wave A starts at 0 and wave D at 750.
     */
    private static final int DELAY_0 = 0;
    private static final int DELAY_250 = 1 * 250;
    private static final int DELAY_500 = 2 * 250;
    private static final int DELAY_750 = 3 * 250;

    /**
     * Holds every wave in spawn order. It stays null when the style is not 1 to 4, and after
     * release.
     */
    private ArrayList<Particle> particles;
    /**
     * Half the bitmap size, truncated to int, passed to every Particle.
     */
    private int centerX, centerY;
    private Bitmap bitmap;
    private Paint paint;
    /**
     * Design-to-device factors for keyframe coordinates. On a 1080x1920 portrait screen, scaleX is
     * 1080/750 = 1.44 and scaleY is 1920/1334 ≈ 1.439.
     */
    private float scaleX, scaleY;
    /**
     * When true, every row whose index is a multiple of 3 is skipped, so the 8 rows of A yield 5
     * particles.
     */
    private boolean sparse;
    private AnimatorListenerAdapter listener;

    private View view;

    public ParticleManager(Bitmap bitmap, int firstGiftStyle, View view, boolean sparse, AnimatorListenerAdapter listener) {
        int screenWidth = DensityUtils.getScreenWidth(view.getContext());
        int screenHeight = DensityUtils.getScreenHeight(view.getContext());
        // In landscape the width comes from DialogSizeUtils, while the height is still the full
        // screen height.
        int width = screenWidth > screenHeight ? DialogSizeUtils.getScaledWidth(view.getContext()) : screenWidth;
        scaleX = width / 750f;
        scaleY = screenHeight / 1334f;
        this.sparse = sparse;
        this.bitmap = bitmap;
        this.centerX = (int) (bitmap.getWidth() / 2.0);
        this.centerY = (int) (bitmap.getHeight() / 2.0);

        paint = new Paint();
        paint.setAntiAlias(true);

        this.listener = listener;
        this.view = view;

        final int step = getStep();
        // Style n spawns n waves, the highest first with hasListener true, so the listener lands
        // on the latest-delayed wave. Wave k gets a step of k*300 and a delay of k*250.
        switch (firstGiftStyle) {
            case 1:
                particles = new ArrayList<>(KEYFRAMES_A.length);
                spawnParticles(KEYFRAMES_A, DELAY_0, 0, true, Color.WHITE);
                break;
            case 2:
                particles = new ArrayList<>(KEYFRAMES_A.length + KEYFRAMES_B.length);
                spawnParticles(KEYFRAMES_B, DELAY_250, step, true, Color.BLUE);
                spawnParticles(KEYFRAMES_A, DELAY_0, 0, false, Color.WHITE);
                break;
            case 3:
                particles = new ArrayList<>(KEYFRAMES_A.length + KEYFRAMES_B.length
                        + KEYFRAMES_C.length);
                spawnParticles(KEYFRAMES_C, DELAY_500, 2 * step, true, Color.GREEN);
                spawnParticles(KEYFRAMES_B, DELAY_250, step, false, Color.BLUE);
                spawnParticles(KEYFRAMES_A, DELAY_0, 0, false, Color.WHITE);
                break;
            case 4:
                particles = new ArrayList<>(KEYFRAMES_A.length + KEYFRAMES_B.length
                        + KEYFRAMES_C.length + KEYFRAMES_D.length);
                spawnParticles(KEYFRAMES_D, DELAY_750, 3 * step, true, Color.YELLOW);
                spawnParticles(KEYFRAMES_C, DELAY_500, 2 * step, false, Color.GREEN);
                spawnParticles(KEYFRAMES_B, DELAY_250, step, false, Color.BLUE);
                spawnParticles(KEYFRAMES_A, DELAY_0, 0, false, Color.WHITE);
                break;
        }
    }

    /**
     * Appends particles for one wave to the shared list. maxIndex is taken as size - 1 right after
     * each add, so it indexes the whole list even when earlier waves are already present.
     */
    private void spawnParticles(int[][] keyframes, int initialDelay, int step,
                                boolean hasListener, int color) {
        int length = keyframes.length;
        int size;
        int maxIndex = -1;
        int maxDuration = -1;
        Particle p;
        for (int i = 0; i < length; i++) {
            if (sparse) {
                if (i % 3 == 0) {
                    continue;
                }
            }
            p = new Particle(view, toPoints(keyframes[i]), randomScales(), randomJitter(),
                    newParticleParams(initialDelay, step), centerX, centerY, color);
            particles.add(p);
            // When hasListener is false, maxIndex stays -1 and the check below attaches nothing
            // for this wave.
            if (hasListener) {
                int j = p.getDuration();
                // Strict greater-than, so on equal durations the earliest such particle keeps the
                // listener.
                if (j > maxDuration) {
                    maxIndex = particles.size() - 1;
                    maxDuration = j;
                }
            }
        }
        // the longest-running particle carries the listener
        if (listener != null) {
            size = particles.size();
            if (maxIndex >= 0 && maxIndex < size) {
                p = particles.get(maxIndex);
                p.setAnimatorListener(listener);
            }
        }
    }

    /**
     * Per-wave step; waves B, C and D get 300, 600 and 900.
     */
    private int getStep() {
        return 300;
    }

    private PointF newPoint(float x, float y) {
        return new PointF(x, y);
    }

    /**
     * Packs timing into five slots: a fixed 650, a scale-down time in [1500, 2300), a move time in
     * [800, 2300), the wave step, and a start delay of the wave delay plus 0 to 199. For wave B
     * the delay falls in 250 to 449.
     */
    private int[] newParticleParams(int initialDelay, int step) {
        int[] ret = new int[5];
        int scaleDownDuration = 1500 + (int) (Math.random() * getSpread());
        int moveDuration = 800 + (int) (Math.random() * 1500);
        ret[0] = 650;
        ret[1] = scaleDownDuration;
        ret[2] = moveDuration;
        ret[3] = step;
        ret[4] = initialDelay + (int) (Math.random() * getSpawnSpread());
        return ret;
    }

    private int getSpawnSpread() {
        return 200;
    }

    private int getSpread() {
        return 800;
    }

    /**
     * Reads a row as x,y pairs, so 16 values give 8 points; an odd trailing value would be
     * dropped. At the 1080x1920 scale, (360, 758) becomes about (518.4, 1091.0).
     */
    private PointF[] toPoints(int[] keyframe) {
        PointF[] ret = new PointF[keyframe.length / 2];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = newPoint(keyframe[2 * i] * scaleX, keyframe[2 * i + 1] * scaleY);
        }
        return ret;
    }

    /**
     * Three scale values: slot 1 is in [0.7, 1.4), slot 0 is slot 1 minus [0.1, 0.2), so it is
     * always smaller, and slot 2 is in [1.0, 3.8).
     */
    private float[] randomScales() {
        float ret[] = new float[3];
        float middle = (float) (Math.random() * 0.7 + 0.7);
        ret[0] = (float) (middle - (Math.random() * 0.1 + 0.1));
        ret[1] = middle;
        ret[2] = (float) (Math.random() * 2.8 + 1.0);
        return ret;
    }

    /**
     * Slot 0 is an int from -45 to 44. Slot 1 truncates toward zero after the subtraction, so
     * values near zero on both sides become 0, making 0 about twice as likely as any other value
     * in -9 to 9.
     */
    private int[] randomJitter() {
        int[] ret = new int[2];
        ret[0] = (int) (Math.random() * 90) - 45;
        ret[1] = (int) (Math.random() * 20 - 10);
        return ret;
    }

    /**
     * Null entries are skipped; the size check only avoids creating an iterator for an empty list.
     */
    public void pause() {
        if (particles != null) {
            int size = particles.size();
            if (size > 0) {
                for (Particle p : this.particles) {
                    if (p != null) {
                        p.pause();
                    }
                }
            }
        }
    }

    /**
     * Pauses before releasing so each particle is halted before its release is called and the list
     * is dropped.
     */
    public void stop() {
        pause();
        release();
    }

    /**
     * Every particle draws the same bitmap with the same paint, in spawn order, so later waves
     * paint over earlier ones.
     */
    protected void draw(Canvas canvas) {
        if (particles != null) {
            for (int i = 0, size = particles.size(); i < size; i++) {
                particles.get(i).draw(bitmap, paint, canvas);
            }
        }
    }

    /**
     * The bitmap is only dereferenced here, never recycled, and a bitmap that is already recycled
     * keeps its reference.
     */
    public void release() {
        paint = null;
        if (particles != null) {
            for (Particle p : particles) {
                if (p != null) {
                    p.release();
                }
            }
            particles.clear();
            particles = null;
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap = null;
        }
    }

    public void start() {
        if (particles != null) {
            for (int i = 0, size = particles.size(); i < size; i++) {
                (particles.get(i)).start();
            }
        }
    }

    /**
     * Paths in the 750x1334 design space, 16 values or 8 points per row, one particle per row. A
     * has 8 rows, B 12, C 16 and D 20. A and B rows all begin at (360, 758).
     */
    private static final int[][] KEYFRAMES_A = {
            {360, 758, 88, 556, 118, 130, 118, 130, 118, 130, 118, 130, 235, 148, 251, 316},
            {360, 758, 610, 464, 514, 178, 514, 178, 514, 178, 414, 214, 388, 318, 388, 318},
            {360, 758, 237, 612, 223, 511, 230, 459, 230, 459, 230, 459, 295, 417, 385, 530},
            {360, 758, 394, 1076, 297, 1232, 297, 1232, 297, 1232, 297, 1232, 272, 1054, 382, 950},
            {360, 758, 307, 869, 178, 888, 115, 871, 115, 871, 119, 827, 115, 761, 202, 709},
            {360, 758, 357, 1076, 619, 1060, 619, 1060, 619, 1060, 619, 1060, 622, 844, 437, 761},
            {360, 758, 465, 832, 645, 759, 700, 756, 700, 756, 700, 756, 566, 722, 566, 722},
            {360, 758, 477, 737, 617, 607, 612, 482, 612, 482, 612, 482, 538, 484, 504, 580}};

    private static final int[][] KEYFRAMES_B = {
            {360, 758, 450, 468, 373, 132, 373, 132, 373, 132, 373, 132, 326, 308, 326, 308},
            {360, 758, 592, 916, 602, 1140, 602, 1140, 602, 1140, 602, 1140, 483, 1173, 386, 1007},
            {360, 758, 311, 1002, 65, 1071, 65, 1071, 65, 1071, 65, 1071, 48, 976, 162, 898},
            {360, 758, 178, 759, 106, 668, 106, 668, 106, 668, 127, 632, 210, 606, 299, 642},
            {360, 758, 154, 573, 96, 458, 86, 388, 86, 388, 86, 388, 194, 474, 194, 474},
            {360, 758, 408, 910, 623, 913, 623, 913, 623, 913, 623, 913, 642, 833, 537, 798},
            {360, 758, 463, 703, 636, 746, 657, 666, 657, 666, 657, 666, 635, 590, 485, 632},
            {360, 758, 536, 634, 627, 420, 610, 312, 610, 312, 610, 312, 517, 344, 478, 450},
            {360, 758, 586, 589, 640, 227, 633, 100, 633, 100, 605, 125, 523, 164, 492, 327},
            {360, 758, 382, 852, 368, 1055, 343, 1100, 343, 1100, 311, 1067, 223, 987, 254, 855},
            {360, 758, 373, 353, 136, 40, 136, 40, 136, 40, 136, 40, 176, 299, 176, 299},
            {360, 758, 203, 617, 288, 319, 288, 319, 288, 319, 288, 319, 404, 339, 422, 509}};

    private static final int[][] KEYFRAMES_C = {
            {360, 760, 336, 482, 70, 470, 70, 470, 70, 470, 70, 470, 60, 565, 125, 594},
            {374, 734, 348, 990, 464, 1244, 464, 1244, 464, 1244, 464, 1244, 450, 1070, 450, 1070},
            {355, 700, 373, 859, 272, 952, 272, 952, 272, 952, 272, 952, 257, 859, 370, 782},
            {354, 742, 156, 736, 26, 848, 26, 848, 26, 848, 82, 860, 186, 878, 312, 826},
            {378, 716, 104, 476, 50, 44, 50, 44, 50, 44, 50, 44, 160, 132, 160, 132},
            {378, 716, 476, 878, 690, 864, 690, 864, 690, 864, 690, 864, 680, 798, 526, 788},
            {360, 810, 600, 524, 552, 30, 552, 30, 552, 30, 552, 30, 480, 56, 456, 204},
            {376, 716, 564, 708, 696, 511, 713, 428, 713, 428, 713, 428, 644, 450, 603, 535},
            {421, 655, 553, 469, 497, 222, 470, 195, 470, 195, 470, 195, 410, 251, 424, 405},
            {355, 742, 587, 588, 645, 409, 638, 287, 638, 287, 638, 287, 527, 345, 496, 509},
            {360, 761, 325, 1060, 74, 1242, 74, 1242, 74, 1242, 74, 1242, 60, 1082, 176, 966},
            {376, 648, 373, 353, 280, 250, 280, 250, 280, 250, 280, 250, 303, 355, 303, 355},
            {362, 778, 468, 880, 557, 812, 557, 812, 557, 812, 557, 812, 564, 764, 504, 759},
            {362, 778, 464, 1009, 621, 1084, 621, 1084, 621, 1084, 621, 1084, 614, 980, 517, 942},
            {362, 778, 487, 342, 373, 117, 345, 86, 345, 86, 345, 86, 286, 145, 300, 300},
            {362, 778, 392, 950, 546, 1204, 731, 1306, 731, 1306, 731, 1306, 731, 1306, 574, 1004}};


    /**
     * Some points here are negative or past 750 and 1334, so those paths reach beyond the design
     * area once scaled.
     */
    private static final int[][] KEYFRAMES_D = {
            {360, 764, 438, 574, 432, 450, 432, 450, 432, 450, 432, 450, 410, 532, 410, 532},
            {390, 754, 484, 830, 666, 834, 666, 834, 666, 834, 666, 834, 552, 806, 552, 806},
            {356, 744, 346, 1016, 250, 1136, 250, 1136, 250, 1136, 250, 1136, 230, 1040, 346, 964},
            {358, 744, 240, 826, 38, 784, 38, 784, 38, 784, 38, 784, 142, 712, 216, 718},
            {350, 656, 168, 650, 46, 396, 46, 348, 46, 348, 46, 348, 94, 336, 138, 410},
            {358, 744, 412, 936, 696, 1052, 696, 1052, 696, 1052, 696, 1052, 720, 1000, 660, 964},
            {358, 744, 372, 1140, 640, 1276, 640, 1276, 640, 1276, 640, 1276, 658, 1186, 558, 1138},
            {358, 744, 626, 562, 718, 166, 700, 60, 700, 60, 700, 60, 640, 110, 606, 216},
            {358, 744, 448, 750, 616, 700, 616, 570, 616, 570, 616, 570, 540, 582, 512, 668},
            {358, 744, 450, 838, 454, 1012, 454, 1012, 454, 1012, 454, 1012, 372, 998, 340, 854},
            {358, 744, 468, 468, 404, 200, 404, 200, 404, 200, 404, 200, 390, 324, 390, 324},
            {358, 744, 100, 618, 114, 296, 114, 296, 114, 296, 114, 296, 232, 314, 246, 484},
            {358, 744, 102, 478, 32, 278, 22, 208, 22, 208, 22, 208, 22, 208, 180, 346},
            {358, 744, 448, 668, 454, 632, 464, 554, 464, 554, 464, 554, 386, 578, 356, 656},
            {358, 744, 348, 1042, 348, 1042, 258, 1346, 258, 1346, 258, 1346, 258, 1346, 240, 1056},
            {358, 744, 588, 590, 758, 248, 750, 122, 750, 122, 710, 150, 636, 198, 612, 326},
            {358, 744, 486, 344, 392, -20, 368, -50, 368, -50, 368, -50, 308, 10, 320, 166},
            {358, 744, 326, 1064, 326, 1064, -10, 1366, -10, 1366, -10, 1366, -26, 1204, 90, 1088},
            {358, 744, 346, 988, 346, 988, 452, 1352, 452, 1352, 452, 1352, 452, 1352, 456, 1092},
            {358, 744, 344, 614, 344, 61, 176, 578, 176, 578, 176, 578, 164, 668, 232, 694}};

}

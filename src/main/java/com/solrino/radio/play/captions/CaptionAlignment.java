/*
 * Maps integer caption alignment codes to android.text.Layout alignments. ALIGN_START_TYPE (1)
 * gives ALIGN_NORMAL, and every other value, including ALIGN_CENTER_TYPE (0) and unknown codes,
 * gives ALIGN_CENTER.
 */
package com.solrino.radio.play.captions;

import android.text.Layout;

import org.jetbrains.annotations.NotNull;

/**
 * Caption alignment types and their text layout alignments.
 */
public final class CaptionAlignment {

    public static final int ALIGN_CENTER_TYPE = 0;
    public static final int ALIGN_START_TYPE = 1;

    @NotNull
    public static final Layout.Alignment toLayoutAlignment(int captionAlignType) {
        switch (captionAlignType) {
            case ALIGN_START_TYPE:
                return Layout.Alignment.ALIGN_NORMAL;
            case ALIGN_CENTER_TYPE:
            default:
                return Layout.Alignment.ALIGN_CENTER;
        }
    }
}

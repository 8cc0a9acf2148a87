/*
 * String codes for the nine watermark anchor positions, passed verbatim as the g_ value of the
 * watermark operation built by ImageUrlBuilder. The corner codes are abbreviations, while the
 * edges and the center are spelled out.
 */
package com.solrino.base.imageloader;

import org.jetbrains.annotations.NotNull;

/**
 * Image gravity direction constants, used for watermark positioning
 */
public final class ImageGravity {

    /** Northwest */
    @NotNull
    public static final String NORTH_WEST = "nw";

    /** North */
    @NotNull
    public static final String NORTH = "north";

    /** Northeast */
    @NotNull
    public static final String NORTH_EAST = "ne";

    /** West */
    @NotNull
    public static final String WEST = "west";

    /** Center */
    @NotNull
    public static final String CENTER = "center";

    /** East */
    @NotNull
    public static final String EAST = "east";

    /** Southwest */
    @NotNull
    public static final String SOUTH_WEST = "sw";

    /** South */
    @NotNull
    public static final String SOUTH = "south";

    /** Southeast */
    @NotNull
    public static final String SOUTH_EAST = "se";

    /**
     * Shared instance that holds no state, since every value here is a static constant.
     */
    @NotNull
    public static final ImageGravity INSTANCE = new ImageGravity();

    /**
     * Private, so INSTANCE is the only object of this type.
     */
    private ImageGravity() {

    }
}

package com.solrino.skin;

/** The skin colour helpers under the name some views use: see {@link ColorUtils}. */
public class SkinUtils extends ColorUtils {
}

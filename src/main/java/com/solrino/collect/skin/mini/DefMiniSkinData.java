package com.solrino.collect.skin.mini;

/**
 * The mini player's default look, handed to the theme skin listeners when no paid mini player
 * skin is worn (the paid one comes as SkinMiniPlayerConfigData). It carries no data.
 */
public class DefMiniSkinData {
}

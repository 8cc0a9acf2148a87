/*
 * Callback for a drama set chosen for playback, with its jump extra.
 */
package com.solrino.radio.play.list;

import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.router.jump.extra.RadioJumpExtra;

public interface OnSetPlayListener {
    void onSetPlay(DataRadioDramaSet item, RadioJumpExtra extra);
}

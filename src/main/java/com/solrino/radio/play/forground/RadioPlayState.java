package com.solrino.radio.play.forground;

/**
 * A play state handed to the play view: the state code with the set and drama it belongs to, and
 * whether playback is to start.
 */
public class RadioPlayState {
    private final int state;
    private final long setId;
    private final long radioDramaId;
    private final boolean isPlay;

    public RadioPlayState(int state, long setId, long radioDramaId, boolean isPlay) {
        this.state = state;
        this.setId = setId;
        this.radioDramaId = radioDramaId;
        this.isPlay = isPlay;
    }
}

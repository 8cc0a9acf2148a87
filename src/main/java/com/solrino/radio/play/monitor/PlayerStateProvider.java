package com.solrino.radio.play.monitor;

/**
 * The player's surroundings at the time of a play report, as numeric codes.
 */
public interface PlayerStateProvider {

    int getLoginState();

    int getNetworkState();

    int getForegroundState();

    int isScreenOff();
}

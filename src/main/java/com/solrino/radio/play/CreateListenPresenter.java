package com.solrino.radio.play;

/**
 * Posted by the radio home page's share button: the play page shares the set that is playing
 * (RadioFragment hands it to RadioPlayPresenter3.shareCurrentSet). It carries no data; the name is
 * the one the posting code uses.
 */
public class CreateListenPresenter {
}

package com.solrino.sharedbox.dynamic;

/**
 * A feed list that is told which row starts playing, so it can switch that row to its playing
 * state and reset the rows beside it.
 */
public interface FeedPlayNotifier {

    void notifyItemPlayVideo(int playPosition);
}

package app.radio.callback;

/**
 * Read-only view of a radio item: recommend source, duration, index and timestamp. The source slot is
 * getRecommendSource: both implementers (RadioStreamActivity, NewRadioDramaDetailActivity) declare it
 * with @Override and return the "recommend_source" extra, and RadioStreamActivity's launcher reads it
 * through this interface.
 */
public interface RadioItemInfo {
    String getRecommendSource();

    int getDuration();

    int getIndex();

    long getTimestamp();
}

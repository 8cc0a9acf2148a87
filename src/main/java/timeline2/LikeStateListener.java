package timeline2;

/**
 * Told by DynamicLikeUtils.toggleContentLike when a like toggle has gone through: true when the
 * content is now liked.
 */
public interface LikeStateListener {

    void onLikeStateChanged(boolean like);
}

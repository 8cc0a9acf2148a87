package follow;

/**
 * Posted sticky by a detail page when its follow state may have changed, so pages that show the
 * same author's follow button refresh it.
 */
public class FollowEvent {
}

package gift;

/**
 * Sticky event asking the gift panel to reload; DynamicDetailPresenter posts it on refresh.
 */
public class GiftRefreshEvent {
}

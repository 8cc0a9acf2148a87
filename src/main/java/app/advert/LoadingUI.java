package app.advert;

/**
 * The step callbacks of a page whose presenter runs a multi-step operation on a list item
 * (stick, remove, delete): the presenter reports each step's result code and the item's position.
 */
public interface LoadingUI {

    /**
     * A step ended with a code the page handles (-1 when the request failed).
     */
    void onStepChanged(int step, int code, int position);

    /**
     * A step succeeded; code is -1.
     */
    void onStepFinished(int step, int code, int position);

    /**
     * Whether the current user may manage the page's items.
     */
    void setLoadingState(boolean canManage);
}

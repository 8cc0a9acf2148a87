package goods;

/**
 * Told when a goods list has been prepared.
 */
public interface GoodsCallback {

    void onComplete();
}

/*
 * Declares four ways to play a gift animation, each taking a GiftAnimStepListener for step
 * callbacks. They differ in what else they pass: counts and ids, a level, a target id with x and y
 * offsets, or a string tag.
 */
package app.gift.anim2;

public interface GiftQuaviVio {

    void playSpecialGift(GiftAnimStepListener listener, int animType, int animMode,
                         int sourceType, long giftId, long extraId, int count);

    /**
     * countOverride is a boxed Integer, so a caller may pass null here.
     */
    void playCombinedGift(GiftAnimStepListener listener, int animType, int animMode,
                          int sourceType, int level, int count, long giftId, Integer countOverride);

    void playSpecialGiftWithText(GiftAnimStepListener listener, int animType, int animMode,
                                 long giftId, int sourceType, int level, String targetId,
                                 int offsetX, int offsetY);

    void playLinkedGift(GiftAnimStepListener listener, String tag, int animType, long giftId,
                        int level, int count);
}

/*
 * Callbacks for gift animation steps, each passing the step along with its animation type and
 * source type.
 */
package app.gift.anim2;

public interface GiftAnimStepListener {

    void onStepFinished(int step, int animType, int sourceType);

    void onStepChanged(int nextStep, int animType, int sourceType);
}

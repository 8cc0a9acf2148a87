/*
 * Declares a single method that returns a source tag string for a gift animation.
 */
package app.gift.anim2;

public interface GiftAnimSource {
    String getSourceTag();
}

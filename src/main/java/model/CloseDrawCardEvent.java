package model;

/**
 * Event bus signal: the draw-card panel is to close; DrawCardFragment dismisses it, even mid-animation.
 */
public class CloseDrawCardEvent {
}

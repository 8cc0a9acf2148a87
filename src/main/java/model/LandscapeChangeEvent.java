package model;

/**
 * Posted when a screen switches to or from landscape. It carries no data; subscribers read the
 * current orientation themselves.
 */
public class LandscapeChangeEvent {
}

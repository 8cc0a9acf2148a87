package orientation;

/**
 * Posted when the device orientation changes. It carries no data; subscribers read the current
 * orientation themselves.
 */
public class OrientationChangeEvent {
}

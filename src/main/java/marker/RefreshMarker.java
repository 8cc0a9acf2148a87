package marker;

/**
 * Sticky marker posted first when the teenager home opens, ahead of the refresh events that follow
 * it.
 */
public class RefreshMarker {
}

package decoration;

/**
 * The same space between neighbouring items of a list, in px, and none at the list's outer edges.
 */
public class SpaceItemDecoration4 extends SpaceItemDecoration {

    public SpaceItemDecoration4(int space) {
        super(space, space);
    }
}

package com.solrino.sharedbox.video;

/**
 * A list cell that says whether it may be dragged to another place. PickItemDragCallback moves
 * only cells that may be dragged, and only onto such cells.
 */
public interface DraggableHolder {

    boolean canDrag();
}

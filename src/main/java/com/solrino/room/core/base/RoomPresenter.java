package com.solrino.room.core.base;

/**
 * A room part's presenter, as a PresenterHost keeps it between bindView and unbindView.
 */
public interface RoomPresenter {
}

/*
 * Contract for helpers that room presenters bind to and unbind from.
 */
package com.solrino.room.core.base;

public interface PresenterHost {
    void unbindView(RoomPresenter roomPresenter);
    void bindView(RoomPresenter roomPresenter);
}

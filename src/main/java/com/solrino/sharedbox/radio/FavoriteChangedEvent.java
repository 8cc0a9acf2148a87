package com.solrino.sharedbox.radio;

/**
 * Posted when a drama set is added to or removed from the favorites.
 */
public class FavoriteChangedEvent {

    private final boolean favorite;
    private final long setId;

    public FavoriteChangedEvent(boolean favorite, long setId) {
        this.favorite = favorite;
        this.setId = setId;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public long getSetId() {
        return setId;
    }
}

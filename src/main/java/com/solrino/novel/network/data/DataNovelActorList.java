/*
 * Read-only BaseData with two DataNovelActor lists (actors and lives), a title and an integer
 * total. Nothing in the class ties total to the size of either list.
 */
package com.solrino.novel.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.novel.DataNovelActor;
import java.util.List;

public class DataNovelActorList implements BaseData {
    private List<DataNovelActor> actors;
    private List<DataNovelActor> lives;
    private String title;
    private int total;

    public List<DataNovelActor> getActors() {
        return actors;
    }

    public List<DataNovelActor> getLives() {
        return lives;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal() {
        return total;
    }
}

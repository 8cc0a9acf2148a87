/*
 * Wraps a list of story novel items, with equality, hashing and text form all delegated to the
 * list.
 */
package com.solrino.novel.network.data;

import com.solrino.base.network.BaseData;

import java.util.List;

public class DataStoryNovelListBean implements BaseData {

    private List<DataStoryNovelItemBean> novels;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means an instance of a subclass never equals a plain instance,
        // even with the same list.
        if (o == null || getClass() != o.getClass()) return false;

        DataStoryNovelListBean that = (DataStoryNovelListBean) o;

        // Two beans whose lists are both null are equal; otherwise the lists are compared element
        // by element through List.equals.
        return novels != null ? novels.equals(that.novels) : that.novels == null;

    }

    @Override
    public int hashCode() {
        return novels != null ? novels.hashCode() : 0;
    }

    public List<DataStoryNovelItemBean> getNovels() {
        return novels;
    }

    public void setNovels(List<DataStoryNovelItemBean> novels) {
        this.novels = novels;
    }

    @Override
    public String toString() {
        return "DataStoryNovelListBean{" +
                "novels=" + novels +
                '}';
    }
}

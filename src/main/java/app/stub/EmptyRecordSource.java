/*
 * RecordSource with no records: contains is false for every id, and first, last and find always
 * return null, so callers must handle null.
 */
package app.stub;

import org.jetbrains.annotations.Nullable;

/**
 * 空实现，不含任何数据
 */
public final class EmptyRecordSource extends RecordSource {


    @Override
    public boolean contains(long id) {
        return false;
    }

    @Nullable
    @Override
    public Object first() {
        return null;
    }

    @Nullable
    @Override
    public Object last() {
        return null;
    }

    @Nullable
    @Override
    public Object find(long key) {
        return null;
    }

}

/*
 * Abstract lookup by id or key, with nullable first, last and find results and a contains test.
 */
package app.stub;

import org.jetbrains.annotations.Nullable;

/**
 * 按 id 查询记录的数据源
 */
public abstract class RecordSource {

    @Nullable public abstract Object first();

    @Nullable public abstract Object last();

    @Nullable public abstract Object find(long key);

    /** @return 是否有数据 */
    public abstract boolean contains(long id);

}

package adapter;

import java.util.List;

/**
 * A list adapter's data as the exposure trackers read it: the items shown, and how many rows
 * (a header) come before the first of them.
 */
public interface AdapterDataSource<T> {

    List<T> getDataList();

    int getItemOffset();
}

package adapter;

import java.util.List;

/**
 * What exposure tracking reads from a list adapter: its data, and how many adapter positions
 * come before the first item.
 */
public interface AdapterDataSource<T> {

    List<T> getDataList();

    int getItemOffset();
}

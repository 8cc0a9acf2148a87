package xrecyclerview;

public class XRecyclerView {
}

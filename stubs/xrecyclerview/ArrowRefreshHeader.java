package xrecyclerview;

public class ArrowRefreshHeader {
}

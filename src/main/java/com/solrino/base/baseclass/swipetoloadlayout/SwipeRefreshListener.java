package com.solrino.base.baseclass.swipetoloadlayout;

public interface SwipeRefreshListener {
}

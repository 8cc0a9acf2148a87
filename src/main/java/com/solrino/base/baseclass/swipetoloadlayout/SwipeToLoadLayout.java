package com.solrino.base.baseclass.swipetoloadlayout;

public class SwipeToLoadLayout extends android.view.ViewGroup {
}

package com.solrino.video;

public class BlackFeedFragment {
}

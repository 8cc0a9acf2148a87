package com.solrino.video.bean;

public class BlackFeedAdData {
}

package com.solrino.novel.read.avg;

public class AvgNovelPresenter {
}

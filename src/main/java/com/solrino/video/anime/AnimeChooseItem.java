package com.solrino.video.anime;

public class AnimeChooseItem {
}

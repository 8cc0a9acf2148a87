package com.solrino.base.imageloader;

public class ImageLoader {
}

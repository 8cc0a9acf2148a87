package com.largeimage.source;

public class LargeImageSource {
}

package com.largeimage;

public class LargeImageView {
}

package com.dralenia.filterlib.filter.feather;

public class FeatherHandle {
}

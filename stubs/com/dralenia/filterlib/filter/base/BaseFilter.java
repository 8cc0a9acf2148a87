package com.dralenia.filterlib.filter.base;

public class BaseFilter {
}

package com.dralenia.filterlib.filter.base;

public class a_2 {
}

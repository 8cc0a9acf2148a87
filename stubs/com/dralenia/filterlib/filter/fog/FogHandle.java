package com.dralenia.filterlib.filter.fog;

public class FogHandle {
}

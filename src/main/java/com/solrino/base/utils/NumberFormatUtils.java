package com.solrino.base.utils;

public class NumberFormatUtils {
}

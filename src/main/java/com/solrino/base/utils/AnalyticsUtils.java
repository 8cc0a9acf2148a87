package com.solrino.base.utils;

public class AnalyticsUtils {
}

package com.solrino.common.report;

/**
 * Base of the log reporters (DLogReporter). It holds no state of its own: each reporter keeps its
 * upload interval and callback.
 */
public abstract class BaseReporter {
}

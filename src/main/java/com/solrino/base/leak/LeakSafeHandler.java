package com.solrino.base.leak;

public class LeakSafeHandler extends android.os.Handler {
}

package com.solrino.library.view;

public abstract class SafeClickListener implements android.view.View.OnClickListener {
}

package com.solrino.base.baseclass.mvp;

public interface OnItemClickListener {
}

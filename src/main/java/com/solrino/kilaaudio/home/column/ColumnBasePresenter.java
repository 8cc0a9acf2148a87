/*
 * Column presenter that adds no members of its own to BasePresenter2.
 */
package com.solrino.kilaaudio.home.column;

import com.solrino.base.baseclass.mvp.BasePresenter2;

public class ColumnBasePresenter extends BasePresenter2 {
}

/*
 * Empty presenter; all behaviour comes from BasePresenter2.
 */
package com.solrino.kilaaudio.main.manbo;

import com.solrino.base.baseclass.mvp.BasePresenter2;

public class ManboPresenter extends BasePresenter2 {
}

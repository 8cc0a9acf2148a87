package com.solrino.base.baseclass.view;

public class CommonUseDialog extends android.app.Dialog {
}

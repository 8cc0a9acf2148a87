/*
 * Forwards a click to its listener only when the widget's tag is Boolean false; any other tag,
 * including null, swallows the click and sets the tag to false, so the next click goes through.
 */
package com.solrino.ui.span;

import android.text.style.ClickableSpan;
import android.view.View;

public class ClickOnceSpan extends ClickableSpan {

  private final View.OnClickListener listener;

  public ClickOnceSpan(View.OnClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(View widget) {
    Object isClick = widget.getTag();
    if (isClick != null && !(Boolean) isClick) {
      listener.onClick(widget);
    } else {
      // 标记不是 false 时本次不响应，并重置标记
      widget.setTag(false);
    }
  }
}

/*
 * Variant of the gift rank dialog that uses the initExtraViews hook to show a back button;
 * pressing it dismisses only this dialog, not a parent one.
 */
package com.solrino.collect.rank.gift;

import android.view.View;

import ui.click.DebouncedClickListener;
import com.solrino.collect.R;

public class GiftRankLastWeekDialog extends GiftRankDialog {

  @Override
  protected void initExtraViews(View view) {
    View ivBack = view.findViewById(R.id.iv_back);
    ivBack.setVisibility(View.VISIBLE);
    ivBack.setOnClickListener(
        new DebouncedClickListener() {
          @Override
          public void onDebouncedClick(View v) {
            dismissAllowingStateLoss();
          }
        });
  }
}

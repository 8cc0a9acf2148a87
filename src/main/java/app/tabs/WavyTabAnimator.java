/*
 * Animates KilaTabLayout tabs as the ViewPager scrolls: the label of the tab being approached
 * grows and brightens, while the one being left shrinks and fades. Each tab's WavyLineView is
 * started, reset or driven by scroll progress. Tab callbacks record lastSelected and
 * lastUnselected and, outside a drag, start or reset the wave directly. onPageScrolled picks the
 * pair of tabs to update, inferring direction from the pixel offset during a drag and using the
 * recorded tabs otherwise. All scaling goes through applyScale.
 */
package app.tabs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.solrino.ui.R;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.view.WavyLineView;

public class WavyTabAnimator implements ViewPager.OnPageChangeListener, KilaTabLayout.OnTabChangeListener, ViewPager.PageTransformer {

    private final KilaTabLayout tabLayout;
    /**
     * Extra scale for the selected label, also pushed to the tab layout; a label ranges from scale
     * 1 to 1 + tabScale.
     */
    private float tabScale = 0.7f;

    public WavyTabAnimator(KilaTabLayout tabLayout, ViewPager viewPager) {
        this.tabLayout = tabLayout;
        this.tabLayout.addOnTabChangeListener(this);
        this.tabLayout.setTabScale(tabScale);
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Each lookup returns null when the tab or its custom view is missing, and callers stop early
     * on null.
     */
    private View tabViewAt(int position) {
        if (tabLayout == null)
            return null;
        KilaTabLayout.TabItem tab = tabLayout.getTabAt(position);
        if (tab == null)
            return null;
        return tab.getCustomView();
    }

    private TextView textAt(int position) {
        View tabView = tabViewAt(position);
        if (tabView == null)
            return null;
        return tabView.findViewById(android.R.id.text1);
    }

    private WavyLineView wavyLineAt(int position) {
        View tabView = tabViewAt(position);
        if (tabView == null)
            return null;
        return tabView.findViewById(R.id.wavy_line_view);
    }

    /**
     * animate true starts the wave, and false resets it.
     */
    private void animateWavy(boolean animate, int position) {
        WavyLineView wavyLineView = wavyLineAt(position);
        if (wavyLineView == null)
            return;
        if (animate)
            wavyLineView.startAnimation();
        else wavyLineView.reset();
    }

    /**
     * progress adds to the selected label's scale and subtracts from the other's, so with tabScale
     * 0.7 and progress 0.35 both labels sit at 1.35. alpha fades one label in and the other out,
     * with opacity floored at 0.6.
     */
    private void applyScale(int unselectedPosition, int selectedPosition, float progress, float alpha) {
        // Zero alpha is promoted to 1, so a settled offset of 0 shows the selected label fully
        // opaque.
        if (alpha == 0.0f) {
            alpha = 1.0f;
        }
        TextView followTextView = textAt(selectedPosition);
        WavyLineView followWavyLineView = wavyLineAt(selectedPosition);
        // If the selected tab lacks either view, nothing changes, including the unselected tab.
        if (followTextView == null || followWavyLineView == null)
            return;
        float followScale = 1 + progress;
        followTextView.setPivotX(followTextView.getMeasuredWidth() / 2F);
        followTextView.setPivotY((float) followTextView.getMeasuredHeight());
        followTextView.setScaleX(followScale);
        followTextView.setScaleY(followScale);
        followTextView.setAlpha(Math.max(alpha, 0.6f));
        // Wave progress follows the finger only during a drag; otherwise the tab callbacks start
        // the wave via animateWavy.
        if (dragging) {
            followWavyLineView.setProgress(alpha);
        }

        TextView unFollowTextView = textAt(unselectedPosition);
        WavyLineView unFollowWavyLineView = wavyLineAt(unselectedPosition);
        if (unFollowTextView == null || unFollowWavyLineView == null)
            return;
        // With tabScale 0.7, progress 0.7 gives 1.0 and progress 0 gives 1.7.
        float unFollowScale = 1 + tabScale - progress;
        unFollowTextView.setPivotX(unFollowTextView.getMeasuredWidth() / 2F);
        unFollowTextView.setPivotY((float) unFollowTextView.getMeasuredHeight());
        unFollowTextView.setScaleX(unFollowScale);
        unFollowTextView.setScaleY(unFollowScale);
        // Alpha 0.8 gives the leaving label max(0.2, 0.6) = 0.6.
        unFollowTextView.setAlpha(Math.max(1 - alpha, 0.6f));
        if (dragging) {
            unFollowWavyLineView.reset();
        }
    }

    /**
     * Positions from the latest tab callbacks, both starting at 0.
     */
    private int lastSelected = 0;
    private int lastUnselected = 0;

    @Override
    public void onTabReselected(KilaTabLayout.TabItem tab) {

    }

    @Override
    public void onTabUnselected(KilaTabLayout.TabItem tab) {
        int unselected = tab.getPosition();
        lastUnselected = unselected;
        // Outside a drag, the wave reacts at once to tab changes; during a drag, onPageScrolled
        // drives it instead.
        if (!dragging) {
            animateWavy(false, unselected);
        }
    }

    @Override
    public void onTabSelected(KilaTabLayout.TabItem tab) {
        int selected = tab.getPosition();
        lastSelected = selected;
        if (!dragging) {
            animateWavy(true, selected);
        }
    }

    public float getTabScale() {
        return tabScale;
    }

    /**
     * Forwards the value to the tab layout, so both use the same scale.
     */
    public void setTabScale(float tabScale) {
        this.tabScale = tabScale;
        if (this.tabLayout != null) {
            this.tabLayout.setTabScale(tabScale);
        }
    }

    /**
     * Pixel offset from the previous drag callback, compared with the new one to tell the
     * direction.
     */
    private int previousPosition = 0;
    private boolean dragging = false;

    @Override
    public void onPageScrollStateChanged(int state) {
        // 0 and 1 are ViewPager's idle and dragging states; settling (2) leaves the flag
        // unchanged.
        if (state == 0) {
            dragging = false;
        } else if (state == 1) {
            dragging = true;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (dragging) {
            // A stored offset of 0 skips the update, so the first callback of a drag only records
            // the offset.
            if (previousPosition != 0) {
                if (positionOffset != 0) {
                    // A falling pixel offset means moving back toward page position, which grows
                    // with progress tabScale × (1 − offset): offset 0.3 gives 0.7 × 0.7 = 0.49.
                    if (previousPosition > positionOffsetPixels) {
                        applyScale(position + 1, position, tabScale * (1 - positionOffset), 1 - positionOffset);
                    } else if (previousPosition < positionOffsetPixels) {
                        // A rising pixel offset means moving toward position + 1, which grows with
                        // tabScale × offset: offset 0.3 gives 0.21 and alpha 0.3.
                        applyScale(position, position + 1, tabScale * positionOffset, positionOffset);
                    }
                }
            }
            previousPosition = positionOffsetPixels;
        } else {
            // Not dragging, so the recorded tabs drive the animation, branching on whether the
            // selection moved right or left.
            if (lastSelected > lastUnselected) {
                // Moving right: while position is one less than lastSelected, progress follows the
                // offset, and once position reaches lastSelected with offset 0, the full scale is
                // applied.
                if (position == this.lastSelected && positionOffset == 0) {
                    applyScale(lastUnselected, lastSelected, tabScale, positionOffset);
                } else if (position == this.lastSelected - 1) {
                    applyScale(lastUnselected, lastSelected, tabScale * positionOffset, positionOffset);
                }
            } else if (lastSelected < lastUnselected) {
                // Moving left: position equals lastSelected throughout the scroll, so progress is
                // tabScale × (1 − offset) and reaches the full scale at offset 0.
                if (position == this.lastSelected && positionOffset == 0) {
                    applyScale(lastUnselected, lastSelected, tabScale, 1 - positionOffset);
                } else if (position == this.lastSelected) {
                    applyScale(lastUnselected, lastSelected, tabScale * (1 - positionOffset), 1 - positionOffset);
                }
            } else {
                // Equal positions, as when neither has changed from 0: at offset 0 on tab 0, the
                // label is shown at full scale and opacity and its wave is started.
                if (lastSelected == 0 && positionOffset == 0) {
                    applyScale(-1, lastSelected, tabScale, 1);
                    animateWavy(true, lastSelected);
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void transformPage(@NonNull View page, float position) {

    }

}

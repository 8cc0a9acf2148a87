/*
 * A sliding panel that handles both drags and taps. The layout follows horizontal drags by
 * changing its translationX. On release it either toggles or snaps to a collapsed or expanded
 * resting position with a 500 ms animation. Collapsed leaves only a handle strip of handleWidth at
 * the right screen edge; expanded slides left to reveal contentWidth of content, or goes to 0 if
 * content and handle don't fit. The owner must set screenWidth, handleWidth, contentWidth and the
 * arrow ImageView before touches arrive, since every release reads them.
 */
package com.solrino.room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.solrino.room.R;

public class SplendidMomentLinearLayout extends LinearLayout {

    /**
     * Scaled touch slop in pixels. A release that moved less than this horizontally since the down
     * event counts as a tap.
     */
    private int touchSlop;
    private int lastRawY;
    private int lastRawX;
    private int downRawX;
    private int downRawY;

    /**
     * Starts collapsed and changes only in the release and toggle branches, never while dragging.
     */
    private boolean isExpanded = false;

    /**
     * Movement of the most recent ACTION_MOVE step only, reused on release to judge where the drag
     * was heading.
     */
    private int deltaX;
    private int deltaY;

    private int handleWidth;
    private int contentWidth;
    private int screenWidth;

    private ImageView contentArrow;

    public SplendidMomentLinearLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SplendidMomentLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = lastRawX = (int) event.getRawX();
                downRawY = lastRawY = (int) event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                deltaX = (int) (event.getRawX() - lastRawX);
                deltaY = (int) (event.getRawY() - lastRawY);
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();

                // Clamped to the range 0 to screenWidth - handleWidth. For example, screenWidth
                // 1080, handleWidth 60, translation 1000 and a step of +50 gives 1050, which is
                // clamped to 1020 so the handle stays on screen.
                int translationX = (int) (deltaX + getTranslationX());

                if (translationX < 0) {
                    translationX = 0;
                } else if (translationX > screenWidth - handleWidth) {
                    translationX = screenWidth - handleWidth;
                }

                setTranslationX(translationX);
                break;

            case MotionEvent.ACTION_UP:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Only horizontal travel decides between tap and drag; vertical travel is not
                // considered.
                if (Math.abs(dx) < touchSlop) {
                    toggleExpanded();
                } else {
                    if (isExpanded) {
                        // If the last step plus the current translation passes half the measured
                        // width, the panel collapses. For example, width 600, translation 280 and
                        // a last step of +30 gives 310, which is more than 300, so it collapses.
                        if (deltaX + getTranslationX() > getMeasuredWidth() / 2) {
                            contentArrow.setImageResource(R.drawable.selector_playback_splendidmoment_popup);
                            animate().translationX(screenWidth - handleWidth).setDuration(500);
                            isExpanded = false;
                        } else {
                            contentArrow.setImageResource(R.drawable.selector_playback_splendidmoment_regain);
                            if (contentWidth + handleWidth > screenWidth) {
                                animate().translationX(0).setDuration(500);
                            } else {
                                animate().translationX(screenWidth - contentWidth - handleWidth).setDuration(500);
                            }
                            isExpanded = true;
                        }
                    } else {
                        if (deltaX + getTranslationX() > getMeasuredWidth() / 2) {
                            contentArrow.setImageResource(R.drawable.selector_playback_splendidmoment_popup);
                            animate().translationX(screenWidth - handleWidth).setDuration(500);
                            isExpanded = false;
                        } else {
                            contentArrow.setImageResource(R.drawable.selector_playback_splendidmoment_regain);
                            if (contentWidth + handleWidth > screenWidth) {
                                animate().translationX(0).setDuration(500);
                            } else {
                                animate().translationX(screenWidth - contentWidth - handleWidth).setDuration(500);
                            }
                            isExpanded = true;
                        }
                    }
                }
                break;

            default:
                break;
        }
        // Always consumes the event so the following MOVE and UP events keep coming to this view.
        return true;
    }

    public void toggleExpanded() {
        if (isExpanded) {
            contentArrow.setImageResource(R.drawable.selector_playback_splendidmoment_popup);
            animate().translationX(screenWidth - handleWidth).setDuration(500);
            isExpanded = false;
        } else {
            contentArrow.setImageResource(R.drawable.selector_playback_splendidmoment_regain);
            // Expanded position: screenWidth 1080, contentWidth 700 and handleWidth 60 give 320,
            // so content and handle end at the right edge. If they are wider than the screen, the
            // panel pins to 0.
            if (contentWidth + handleWidth > screenWidth) {
                animate().translationX(0).setDuration(500);
            } else {
                animate().translationX(screenWidth - contentWidth - handleWidth).setDuration(500);
            }
            isExpanded = true;
        }
    }

    public void setContentArrow(ImageView contentArrow) {
        this.contentArrow = contentArrow;
    }

    public void setContentWidth(int contentWidth) {
        this.contentWidth = contentWidth;
    }

    public void setHandleWidth(int handleWidth) {
        this.handleWidth = handleWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }
}

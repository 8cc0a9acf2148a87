/*
 * A card view that shows a ranking title and up to three name and score rows. The constructor
 * inflates view_rank_top_3 into the view itself and caches its children. setHeaderStyle applies
 * the backgrounds, icons and title, and setData fills the rows through a RankData, whose subclass
 * turns each list item into a name and a score string. After filling, setData gives all three
 * score views the largest of their measured widths, read after the next layout, so the scores line
 * up in a column.
 */
package com.solrino.kilaaudio.home.rank;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.kilaaudio.R;

import java.util.List;

public class RankTop3View extends ConstraintLayout {

    private ImageView iconView;
    private TextView rankNameView;
    private TextView rank1NameView;
    private TextView rank2NameView;
    private TextView rank3NameView;
    private TextView rank1NumView;
    private TextView rank2NumView;
    private TextView rank3NumView;

    private View levelOneView;
    private View levelTwoView;
    private View levelThreeView;

    private View containerView;

    public RankTop3View(Context context) {
        this(context, null);
    }

    public RankTop3View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this view and the
     * findViewById calls below find them.
     */
    public RankTop3View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_rank_top_3, this, true);
        iconView = findViewById(R.id.iv_icon);
        rankNameView = findViewById(R.id.tv_rank_name);
        rank1NameView = findViewById(R.id.tv_rank_1);
        rank2NameView = findViewById(R.id.tv_rank_2);
        rank3NameView = findViewById(R.id.tv_rank_3);
        rank1NumView = findViewById(R.id.tv_rank_num_1);
        rank2NumView = findViewById(R.id.tv_rank_num_2);
        rank3NumView = findViewById(R.id.tv_rank_num_3);
        levelOneView = findViewById(R.id.level_one);
        levelTwoView = findViewById(R.id.level_two);
        levelThreeView = findViewById(R.id.level_three);
        containerView = findViewById(R.id.linearLayout);
    }

    public void setHeaderStyle(@DrawableRes int headerBackground, @DrawableRes int icon,
                               @DrawableRes int itemBackground, @DrawableRes int rankScoreIcon, @StringRes int id) {
        setBackgroundResource(headerBackground);
        iconView.setImageResource(icon);
        containerView.setBackgroundResource(itemBackground);

        // One drawable instance is shared as the left compound icon of all three score views,
        // drawn at its intrinsic size.
        Drawable drawableScore = getResources().getDrawable(rankScoreIcon);
        rank1NumView.setCompoundDrawablesWithIntrinsicBounds(drawableScore, null, null, null);
        rank2NumView.setCompoundDrawablesWithIntrinsicBounds(drawableScore, null, null, null);
        rank3NumView.setCompoundDrawablesWithIntrinsicBounds(drawableScore, null, null, null);

        rankNameView.setText(id);
        invalidate();
    }

    /**
     * A null argument returns early and leaves the previous rows on screen. Counts above 3 use
     * only the first three items, e.g. 10 items show entries 0, 1 and 2.
     */
    public void setData(RankData data) {
        if (data == null) {
            return;
        }
        int count = data.getCount();
        switch (count) {
            case 0:
                levelOneView.setVisibility(GONE);
                levelTwoView.setVisibility(GONE);
                levelThreeView.setVisibility(GONE);
                break;
            case 1:
                levelOneView.setVisibility(VISIBLE);
                levelTwoView.setVisibility(GONE);
                levelThreeView.setVisibility(GONE);
                setRankText(rank1NameView, rank1NumView,
                        data.getNameAt(0), data.getScoreAt(0));
                break;
            case 2:
                levelOneView.setVisibility(VISIBLE);
                levelTwoView.setVisibility(VISIBLE);
                levelThreeView.setVisibility(GONE);
                setRankText(rank1NameView, rank1NumView,
                        data.getNameAt(0), data.getScoreAt(0));
                setRankText(rank2NameView, rank2NumView,
                        data.getNameAt(1), data.getScoreAt(1));
                break;
            default:
                levelOneView.setVisibility(VISIBLE);
                levelTwoView.setVisibility(VISIBLE);
                levelThreeView.setVisibility(VISIBLE);
                setRankText(rank1NameView, rank1NumView,
                        data.getNameAt(0), data.getScoreAt(0));
                setRankText(rank2NameView, rank2NumView,
                        data.getNameAt(1), data.getScoreAt(1));
                setRankText(rank3NameView, rank3NumView,
                        data.getNameAt(2), data.getScoreAt(2));
                break;
        }

        // Widths go back to wrap_content first, so each score view is measured at its own text
        // width rather than at the width fixed by a previous call.
        setTextViewWidth(rank1NumView, ViewGroup.LayoutParams.WRAP_CONTENT);
        setTextViewWidth(rank2NumView, ViewGroup.LayoutParams.WRAP_CONTENT);
        setTextViewWidth(rank3NumView, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Posted because measured widths are only known after the layout pass that these width
        // changes request.
        post(new Runnable() {
            @Override
            public void run() {
                int width1 = rank1NumView.getMeasuredWidth();
                int width2 = rank2NumView.getMeasuredWidth();
                int width3 = rank3NumView.getMeasuredWidth();

                // Picks the largest of the three widths: 40, 60 and 50 reach the else branch and
                // then width2 > width3, giving 60. On a tie the later view wins, which has the
                // same width anyway.
                int finalWidth = width1;

                if (width1 > width2) {
                    if (width1 > width3) {
                        finalWidth = width1;
                    } else {
                        finalWidth = width3;
                    }
                } else {
                    if (width2 > width3) {
                        finalWidth = width2;
                    } else {
                        finalWidth = width3;
                    }
                }
                setTextViewWidth(rank1NumView, finalWidth);
                setTextViewWidth(rank2NumView, finalWidth);
                setTextViewWidth(rank3NumView, finalWidth);
            }
        });
    }

    private void setRankText(TextView tvName, TextView tvScore, String name, String score) {
        tvName.setText(name);
        tvScore.setText(score);
    }

    /**
     * Changes the existing LayoutParams and sets them back, which requests a new layout; the view
     * must already have LayoutParams from its parent.
     */
    private void setTextViewWidth(TextView tv, int width) {
        ViewGroup.LayoutParams rlp = tv.getLayoutParams();
        rlp.width = width;
        tv.setLayoutParams(rlp);
    }

    /**
     * Adapts a list of any item type to setData: getCount is the list size, and getNameAt and
     * getScoreAt pass the item at a position to the subclass's getName and getScore. The list is
     * held by reference, so changes made to it after construction show up on the next setData.
     */
    public abstract static class RankData<T> implements RankTextProvider<T> {
        List<T> data;

        public RankData(List<T> data) {
            this.data = data;
        }

        public int getCount() {
            return data.size();
        }

        public String getNameAt(int pos) {
            return getName(data.get(pos));
        }

        public String getScoreAt(int pos) {
            return getScore(data.get(pos));
        }
    }

    /**
     * Per-item text callbacks that each RankData subclass implements to supply one row's name and
     * score.
     */
    interface RankTextProvider<T> {

        String getName(T data);

        String getScore(T data);
    }
}

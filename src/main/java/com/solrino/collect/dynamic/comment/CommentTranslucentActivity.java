package com.solrino.collect.dynamic.comment;

/**
 * The comment page opened with the card transition: the same page as CommentActivity, on a
 * translucent window (manifest theme TranslucentActivityTheme) so the card it grows from stays
 * visible behind it while the transition plays.
 */
public class CommentTranslucentActivity extends CommentActivity {
}

/*
 * Comment list view that can also show an episode cover image.
 */
package com.solrino.radio.play.comment;

import app.comment2.CommentMainView;

public interface RadioCommentView extends CommentMainView {

    void showCover(String setPic);

}

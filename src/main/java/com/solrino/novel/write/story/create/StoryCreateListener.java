package com.solrino.novel.write.story.create;

/**
 * The listener the story list adapter of the create page is given; the adapter calls none of its
 * methods, so it declares none.
 */
public interface StoryCreateListener {
}

/*
 * Stands in as the timeline's ContentNavigator, and every one of its twenty-five overrides has an
 * empty body. Each open, jump or play request therefore returns at once without reading its
 * Context, item, scene, id or text. Any other behaviour comes from BaseJumpRouter, which this
 * class extends. A caller that hands in this navigator gets no screen change and no error from any
 * of these entry points.
 */
package app.jump;

import android.content.Context;

import com.solrino.data.party.DataPartyInfo;
import com.solrino.data.teenager.DataTeenagerMode;
import com.solrino.data.video.DataAnimeInfo;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.video.DataLocalBlackScene;
import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.TimelineItemResp;

import chat.ContentNavigator;
import noble.TimelineBuilder;

import org.jetbrains.annotations.Nullable;

/**
 * Declared final, so a subclass cannot add routing; real navigation for any of these calls has to
 * be written into the matching method here.
 */
public final class DefaultTimelineCallback extends BaseJumpRouter implements ContentNavigator {
   @Override
   public void openAnimeDetail(@Nullable Context context, @Nullable DataAnimeInfo dataAnime) {
   }

   @Override
   public void jumpToLottery(@Nullable Context context, long lotteryId) {
   }

   @Override
   public void openContentCallback(@Nullable Context context, @Nullable TimelineBuilder builder) {
   }

   /**
    * The Context, timeline item and scene are all nullable and none is dereferenced, so calls with
    * nulls return normally.
    */
   @Override
   public void openContentComments(@Nullable Context context, @Nullable TimelineItemResp timelineItem, @Nullable DataLocalBlackScene scene) {
   }

   @Override
   public void openContentDetail(@Nullable Context context, @Nullable TimelineItemResp timelineItem, @Nullable DataLocalBlackScene scene) {
   }

   @Override
   public void playVideo(@Nullable Context context, @Nullable TimelineItemResp timelineItem, @Nullable DataLocalBlackScene scene) {
   }

   /**
    * The id, name, desc and num values are ignored; the same holds for openContentList below,
    * which takes the same parameters.
    */
   @Override
   public void openContentFilter(@Nullable Context context, long id, @Nullable String name, @Nullable String desc, int num) {
   }

   @Override
   public void openContentHistory(@Nullable Context context) {
   }

   @Override
   public void openContentAtPosition(@Nullable Context context, @Nullable TimelineItemResp timelineItem, int position) {
   }

   @Override
   public void openContentList(@Nullable Context context, long id, @Nullable String name, @Nullable String desc, int num) {
   }

   @Override
   public void openContentLive(@Nullable Context context) {
   }

   @Override
   public void openContentMore(@Nullable Context context) {
   }

   @Override
   public void openContentParty(@Nullable Context context, long id, @Nullable String name, boolean flag) {
   }

   /**
    * The boolean flag has no effect, because the body does nothing whichever value it gets.
    */
   @Override
   public void openContentPlayer(@Nullable Context context, @Nullable TimelineItemResp timelineItem, @Nullable DataLocalBlackScene scene, boolean flag) {
   }

   @Override
   public void openContentRecommend(@Nullable Context context, long id, @Nullable String name, @Nullable String desc, @Nullable String extra, @Nullable String source) {
   }

   @Override
   public void openContentReply(@Nullable Context context, @Nullable TimelineItemResp timelineItem, int position, long id) {
   }

   @Override
   public void openContentScene(@Nullable Context context, @Nullable DataLocalBlackScene scene) {
   }

   @Override
   public void openContentSearch(@Nullable Context context, @Nullable String keyword) {
   }

   @Override
   public void openContentShare(@Nullable Context context, @Nullable TimelineItemResp timelineItem) {
   }

   @Override
   public void openContentStats(@Nullable Context context, @Nullable TimelineItemResp timelineItem, int position) {
   }

   @Override
   public void openContentTopic(@Nullable Context context, long id, @Nullable String name) {
   }

   /**
    * The DynamicModel is accepted and ignored, just like the items passed to the other overrides.
    */
   @Override
   public void openContentUnity(@Nullable Context context, @Nullable DynamicModel dynamicModel) {
   }

   @Override
   public void openContentVideo(@Nullable Context context, @Nullable DataHomeVideoContent videoModel) {
   }

   @Override
   public void openPartyDetail(@Nullable Context context, @Nullable DataPartyInfo dataParty) {
   }

   /**
    * A null DataTeenagerMode is accepted, since the empty body never reads it.
    */
   @Override
   public void openTeenagerMode(@Nullable Context context, @Nullable DataTeenagerMode dataTeen) {
   }
}

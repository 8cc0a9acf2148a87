package pialistener;

import com.solrino.video.network.data.DataMaterialDetail;
import com.solrino.video.network.data.DataTopicDetail;

/**
 * Clicks on a dubbing theme row of the pia pages: its "more" entry, a material of the row (plays
 * it), and its title (opens the topic).
 */
public interface PiaActionListener {

    void onMoreClick(DataTopicDetail detail);

    void onPlayClick(int position, DataMaterialDetail materialDetail, DataTopicDetail topicDetail);

    void onTopicClick(DataTopicDetail detail);
}

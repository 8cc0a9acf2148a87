/*
 * Declares the three roles of auto-reading. A view shows the playing, paused or hidden state. A
 * host supplies the current dialog and the voice setting and is told when the next step is
 * scheduled. A controller starts, pauses, resumes and ends the timed reading.
 */
package com.solrino.novel.read.auto;

import com.solrino.data.chapter.DataChapterDetail;

public interface AutoReadContract {

    interface AutoReadView {

        boolean isActive();

        void setPausedState();

        void setPlayingState();

        void hideControl();
    }

    interface AutoReadHost {

        boolean isActive();

        boolean isVoiceDisabled();

        DataChapterDetail.DialogRespsBean getCurrentDialog();

        void onNextScheduled();
    }

    interface AutoReadController {

        void startAutoRead(DataChapterDetail.DialogRespsBean dialog);

        void pauseAutoRead();

        void cancelAutoRead();

        void releaseAutoRead();

        void resumeAutoRead();

        void exit();

        void pauseTemporarily();

        boolean isPlaying();
    }
}

package com.solrino.room.network.data;

import java.io.Serializable;

/**
 * What the room shows besides the chat, written into the room content message ("uc"): uiType is a
 * bit set of the parts present (1 image, 2 question, 4 mic, 8 background effect, 16 pia), and each
 * part is its own object.
 */
public class DataUIContent implements Serializable {

    private int uiType;
    private DataWriteImage image;
    private DataWriteQuestion question;
    private DataWriteMic mic;
    private DataWriteBgEffect effect;
    private DataWritePia pia;
    private long micDataDuration;

    public int getUiType() {
        return uiType;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }

    public DataWriteImage getImage() {
        return image;
    }

    public void setImage(DataWriteImage image) {
        this.image = image;
    }

    public DataWriteQuestion getQuestion() {
        return question;
    }

    public void setQuestion(DataWriteQuestion question) {
        this.question = question;
    }

    public DataWriteMic getMic() {
        return mic;
    }

    public void setMic(DataWriteMic mic) {
        this.mic = mic;
    }

    public DataWriteBgEffect getEffect() {
        return effect;
    }

    public void setEffect(DataWriteBgEffect effect) {
        this.effect = effect;
    }

    public DataWritePia getPia() {
        return pia;
    }

    public void setPia(DataWritePia pia) {
        this.pia = pia;
    }

    public void setMicDataDuration(long micDataDuration) {
        this.micDataDuration = micDataDuration;
    }

    /**
     * The question carries URL-encoded names and content in the message; this turns them back.
     */
    public void decodeContent() {
        if (question != null) {
            question.decode();
        }
    }

    public void encodeContent() {
        if (question != null) {
            question.encode();
        }
    }
}

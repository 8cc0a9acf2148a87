package com.solrino.group.publish;

/**
 * Kinds of content a party accepts (DataPartyInfo.ReleaseType ids, as GroupPublishHelper compares
 * them). The server's id table was not part of the code: the ids are numbered in the order the
 * code lists the kinds (novel, video, image-text).
 */
public enum ReleaseMediaType {
    NOVEL(1),
    VIDEO(2),
    IMG_TXT(3);

    private final int type;

    ReleaseMediaType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

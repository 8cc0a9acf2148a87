/*
 * Mutable holder for a post draft: title, cover URL, text, images, a radio drama, a party and a
 * draft id. Setters store what they are given and getters return it unchanged, with no validation;
 * object fields stay null until set.
 */
package app.publish;

import com.solrino.data.party.DataPartyInfo;
import com.solrino.data.publish.ImgInfo;
import com.solrino.data.radio.DataRadioDrama;

import java.util.List;

public class PublishDraft {
    private String title;
    private String coverUrl;
    private String content;
    private List<ImgInfo> images;
    private DataRadioDrama radioDrama;
    private DataPartyInfo party;

    /**
     * Defaults to 0 until setDraftId is called.
     */
    private long draftId;

    public DataRadioDrama getRadioDrama() {
        return radioDrama;
    }

    public DataPartyInfo getParty() {
        return party;
    }

    public long getDraftId() {
        return draftId;
    }

    public String getContent() {
        return content;
    }

    public List<ImgInfo> getImages() {
        return images;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setRadioDrama(DataRadioDrama radioDrama) {
        this.radioDrama = radioDrama;
    }

    public void setParty(DataPartyInfo party) {
        this.party = party;
    }

    public void setDraftId(long draftId) {
        this.draftId = draftId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getImages.
     */
    public void setImages(List<ImgInfo> images) {
        this.images = images;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

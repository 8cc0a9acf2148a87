/*
 * Read-only text and picture set with background, button and head icon pictures, a title and
 * description, a description colour, a promotion type and a scheme index.
 */
package com.solrino.data.person;

import com.solrino.base.network.BaseData;

public class DataOpenMemberText implements BaseData {
    private String backgroundPic;
    private String buttonPic;
    private String description;
    /**
     * The colour is kept as a String, and nothing here parses or checks it.
     */
    private String descriptionColor;
    private int promotionType;
    private String schemeIndex;
    private String title;

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public String getButtonPic() {
        return buttonPic;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionColor() {
        return descriptionColor;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public String getSchemeIndex() {
        return schemeIndex;
    }

    public String getTitle() {
        return title;
    }

    private String headIconPic;

    public String getHeadIconPic() {
        return headIconPic;
    }
}

package com.selneto.capilano;

/**
 * One guide from the JSON: the title shown in the list and the text shown in GuideActivity.
 */
public class Guides {
    private String title;
    private String guide;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGuide() {
        return guide;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }
}

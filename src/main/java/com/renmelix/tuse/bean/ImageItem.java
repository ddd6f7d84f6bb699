package com.renmelix.tuse.bean;

import java.io.Serializable;

/**
 * One picture of a category: its title, its asset folder and the icon file in that folder.
 */
public class ImageItem implements Serializable {
    /**
     * Serializable so a whole item can travel as an Intent extra; the tests pass one under "item"
     * with only fold set.
     */
    private String title;
    private String fold;
    private String image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFold() {
        return fold;
    }

    public void setFold(String fold) {
        this.fold = fold;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}

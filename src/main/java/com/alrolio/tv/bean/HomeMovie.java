/*
 * A video card as lists show it: id, two image fields (imgUrl and pic), text lines and facts such
 * as year, area, category and actor, all Strings except the long videoId.
 */
package com.alrolio.tv.bean;

import java.io.Serializable;

public class HomeMovie implements Serializable {
    /**
     * Fixed at 1 so that added fields keep older serialized copies readable; removing or retyping
     * a field can still break them.
     */
    private static final long serialVersionUID = 1L;
    private long videoId;
    private String title;
    private String imgUrl;
    private String pic;
    private String rec;
    private String updateText;
    private String year;
    private String area;
    private String category;
    private String actor;

    public long getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPic() {
        return pic;
    }

    public String getRec() {
        return rec;
    }

    public String getUpdateText() {
        return updateText;
    }

    public String getYear() {
        return year;
    }

    public String getArea() {
        return area;
    }

    public String getCategory() {
        return category;
    }

    public String getActor() {
        return actor;
    }
}

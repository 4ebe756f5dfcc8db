/*
 * Serializable record of string fields for one class entry: title, id, img, type, url and
 * video_url.
 */
package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;

public class CommercialSchoolClassBean implements Serializable {
    public String title;
    public String id;
    public String img;
    public String type;
    public String url;
    public String video_url;
}

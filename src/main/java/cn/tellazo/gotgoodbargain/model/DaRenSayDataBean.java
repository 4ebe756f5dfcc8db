/*
 * Holds one expert article's texts, images, author, item count and web-page link, all as strings.
 */
package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One expert article.
 */
public class DaRenSayDataBean implements Serializable {
    public String id;
    public String name;
    public String shorttitle;
    public String talent_name;
    public String head_img;
    public String image;
    public String article;
    public String article_banner;
    public String itemnum;
    public String detail_h5_url;
}

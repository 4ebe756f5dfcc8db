/*
 * Declares no fields of its own; it only scopes the nested Artical type, which holds one article's
 * texts, image, and content and video links.
 */
package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Business school page.
 */
public class SchoolPageBean implements Serializable {

    public static class Artical implements Serializable {
        public String id;
        public String img;
        public String title;
        public String describe;
        public String content_url;
        public String video_url;
    }
}

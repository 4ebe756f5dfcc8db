/*
 * Holds one guide video's id, cover image, title, video link and time, all as strings.
 */
package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One guide video.
 */
public class NewGuideVideoBean implements Serializable {
    public String id;
    public String img;
    public String title;
    public String video_url;
    public String time;
}

/*
 * Holds one page: a category list, a goods list and min_id; DouQuanGoodsBean extends GoodsBean
 * with video URL, first frame, dynamic image, like count and video title strings.
 */
package cn.tellazo.gotgoodbargain.model;

import java.util.ArrayList;

public class DouQuanPageBean {
    public ArrayList<CategoryBean> cate;
    public ArrayList<DouQuanGoodsBean> list;
    public String min_id;

    public static class DouQuanGoodsBean extends GoodsBean {
        public String dy_video_url;
        public String first_frame;
        public String dynamic_image;
        public String dy_video_like_count;
        public String dy_video_title;
        public String guide_article;//导购文案
    }
}

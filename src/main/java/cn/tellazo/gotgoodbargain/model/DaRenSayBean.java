/*
 * Serializable block with a title, a list of HotPointBean titles, two HotPointBean pictures and a
 * bgPic string.
 */
package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DaRenSayBean implements Serializable {
    public String title;
    public ArrayList<HotPointBean> titles;
    public HotPointBean pic1;
    public HotPointBean pic2;
    public String bgPic;
}

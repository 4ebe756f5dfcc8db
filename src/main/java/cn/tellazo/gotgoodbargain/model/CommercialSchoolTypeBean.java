/*
 * Serializable record with title, id and img strings for one type entry.
 */
package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;

public class CommercialSchoolTypeBean implements Serializable {
    public String title;
    public String id;
    public String img;
}

/*
 * Serializable question entry with id, name, url, create_at, content, status, sort and web_url
 * strings.
 */
package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;

public class QuestionBean implements Serializable {
    public String id;
    public String name;
    public String url;
    public String create_at;
    public String content;
    public String status;
    public String sort;
    public String web_url;
}

package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Qiniu upload token and the domain uploaded files are served from.
 */
public class QiNiuTokenBean implements Serializable {
    public String token;
    /**
     * Uploaded files are served from this domain, not from the API host.
     */
    public String qiniu_domain;
}

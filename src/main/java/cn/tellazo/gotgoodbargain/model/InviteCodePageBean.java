package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Invite code page: the user's invite code, the picture of its QR code and the poster backgrounds,
 * one invite card each.
 */
public class InviteCodePageBean implements Serializable {
    public String iv_code;
    public String code_url;
    /**
     * One entry per poster background; an empty list gives no cards.
     */
    public ArrayList<String> imgs;
}

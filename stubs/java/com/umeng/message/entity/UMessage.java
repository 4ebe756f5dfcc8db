// Stand-in for the Umeng push message: the fields the app reads from a delivered push (title,
// text, ticker, custom content and the extra key/value map). A test fills them in.
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
    public String title;
    public String text;
    public String ticker;
    public String custom;
    public Map<String, String> extra;
}

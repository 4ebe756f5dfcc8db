// Stand-in for JMLink's link callback: JMLinkAPI.router hands it the link's parameters and URI.
package cn.jiguang.jmlinksdk.api;

import android.net.Uri;

import java.util.Map;

public interface JMLinkCallback {
    void execute(Map<String, String> params, Uri uri);
}

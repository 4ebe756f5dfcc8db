// Stand-in for JD Kepler's OpenAppAction: KeplerApiManager reports the state of opening a JD
// link to it (a status code and the link).
package com.kepler.jd.Listener;

public interface OpenAppAction {
    void onStatus(int statusCode, String data);
}

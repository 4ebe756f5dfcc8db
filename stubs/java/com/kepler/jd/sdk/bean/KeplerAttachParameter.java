// Stand-in for JD Kepler's attach parameters, passed along when a JD link is opened. The app sets
// none.
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}

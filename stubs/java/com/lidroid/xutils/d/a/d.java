// Stand-in for the xUtils request callback: every method is called on the main thread.
package com.lidroid.xutils.d.a;

import com.lidroid.xutils.c.c_2;

public abstract class d<T> {

    /** The request is about to start. */
    public void a() {
    }

    /** The request was cancelled. */
    public void b() {
    }

    /** Progress: bytes done so far of total, isUploading true while sending the request body. */
    public void a(long current, long total, boolean isUploading) {
    }

    /** The request succeeded. */
    public abstract void a(com.lidroid.xutils.d.d<T> responseInfo);

    /** The request failed; msg says why. */
    public abstract void a(c_2 error, String msg);
}

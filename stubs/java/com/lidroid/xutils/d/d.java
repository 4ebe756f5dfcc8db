// Stand-in for the xUtils response info: carries the request's result (a String body or the downloaded File).
package com.lidroid.xutils.d;

public final class d<T> {

    /** The result. */
    public final T a;

    public d(T result) {
        this.a = result;
    }
}

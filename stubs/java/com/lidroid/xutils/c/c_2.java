// Stand-in for the xUtils HTTP exception: a failed request (no answer, or an answer status of 300 or more).
package com.lidroid.xutils.c;

public class c_2 extends Exception {

    /** The answer's status code, or 0 when no answer came. */
    private final int code;

    public c_2(int code, String message) {
        super(message);
        this.code = code;
    }

    public c_2(Throwable cause) {
        super(cause);
        this.code = 0;
    }

    public int getExceptionCode() {
        return code;
    }
}

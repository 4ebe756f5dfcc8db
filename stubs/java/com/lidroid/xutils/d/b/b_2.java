// Stand-in for the xUtils HTTP request holder: only its nested request-method type is used.
package com.lidroid.xutils.d.b;

public class b_2 {

    /** The HTTP request method. */
    public enum a_2 {
        /**
         * Only GET and POST are defined here; the xUtils enum has more methods.
         */
        GET("GET"),
        POST("POST");

        private final String value;

        a_2(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }
}

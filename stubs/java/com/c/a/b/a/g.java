// Stand-in for universal-image-loader's task queue order (QueueProcessingType): maps to the served enum.
package com.c.a.b.a;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public enum g {
    FIFO(QueueProcessingType.FIFO),
    LIFO(QueueProcessingType.LIFO);

    private final QueueProcessingType real;

    g(QueueProcessingType real) {
        this.real = real;
    }

    /** The served library's queue type. */
    public QueueProcessingType real() {
        return real;
    }
}

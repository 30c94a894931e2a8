// Stand-in for TakePhoto's LubanOptions (com.jph.takephoto, not on Maven Central): compression limits.
package com.jph.takephoto.model;

import java.io.Serializable;

/** Largest width and height in pixels and largest file size in bytes of a compressed photo. */
public class LubanOptions implements Serializable {
    private int gear;
    private int maxWidth;
    private int maxHeight;
    private int maxSize;

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public static class Builder {
        private final LubanOptions options = new LubanOptions();

        /** Accepted; the limits below decide the compression. */
        public Builder setGear(int gear) {
            options.gear = gear;
            return this;
        }

        public Builder setMaxWidth(int maxWidth) {
            options.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            options.maxHeight = maxHeight;
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            options.maxSize = maxSize;
            return this;
        }

        public LubanOptions create() {
            return options;
        }
    }
}

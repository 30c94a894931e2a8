// Stand-in for TakePhoto's TakePhotoOptions (com.jph.takephoto, not on Maven Central): picking options.
package com.jph.takephoto.model;

public class TakePhotoOptions {
    private boolean withOwnGallery;

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        /** Accepted; this stand-in always picks through the system's gallery. */
        public Builder setWithOwnGallery(boolean withOwnGallery) {
            options.withOwnGallery = withOwnGallery;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}

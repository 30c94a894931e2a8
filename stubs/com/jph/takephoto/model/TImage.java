// Stand-in for TakePhoto's TImage (com.jph.takephoto, not on Maven Central): one picked photo.
package com.jph.takephoto.model;

import java.io.Serializable;

/** A picked photo: the file it came in, and the compressed copy (the same file when not compressed). */
public class TImage implements Serializable {
    private final String originalPath;
    private String compressPath;

    private TImage(String originalPath) {
        this.originalPath = originalPath;
        this.compressPath = originalPath;
    }

    public static TImage of(String originalPath) {
        return new TImage(originalPath);
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    @Override
    public String toString() {
        return "TImage{originalPath=" + originalPath + ", compressPath=" + compressPath + "}";
    }
}

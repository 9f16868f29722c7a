// Stand-in for TakePhoto 4.1 (org.devio.takephoto): one image, its original and compressed file paths.
package org.devio.takephoto.model;

import java.io.Serializable;

public class TImage implements Serializable {
    private final String originalPath;
    private String compressPath;

    private TImage(String path) {
        this.originalPath = path;
        this.compressPath = path;
    }

    public static TImage of(String path) {
        return new TImage(path);
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}

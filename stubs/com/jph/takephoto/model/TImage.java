// Stand-in for the TakePhoto library's TImage: the picked photo's file path (its compressed copy when
// compression is enabled).
package com.jph.takephoto.model;

import java.io.Serializable;

public class TImage implements Serializable {
    private String compressPath;

    public TImage(String path) {
        this.compressPath = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}

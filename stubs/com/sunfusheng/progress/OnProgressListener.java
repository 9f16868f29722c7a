// Stand-in for GlideImageView 2.0 (com.sunfusheng.progress): told when an image load ends.
package com.sunfusheng.progress;

public interface OnProgressListener {
    void onProgress(boolean isComplete, int percentage, long bytesRead, long totalBytes);
}

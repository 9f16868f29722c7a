// Stand-in for TakePhoto 4.1 (org.devio.takephoto): compression settings (max bytes and dimensions).
package org.devio.takephoto.compress;

import org.devio.takephoto.model.LubanOptions;

import java.io.Serializable;

public class CompressConfig implements Serializable {
    private int maxSize;
    private int maxWidth;
    private int maxHeight;
    private boolean enableReserveRaw = true;

    /**
     * Copies only the limits; the real one keeps the options so Luban compresses.
     */
    public static CompressConfig ofLuban(LubanOptions options) {
        CompressConfig config = new CompressConfig();
        config.maxSize = options.getMaxSize();
        config.maxWidth = options.getMaxWidth();
        config.maxHeight = options.getMaxHeight();
        return config;
    }

    public CompressConfig enableReserveRaw(boolean enableReserveRaw) {
        this.enableReserveRaw = enableReserveRaw;
        return this;
    }

    public boolean isEnableReserveRaw() {
        return enableReserveRaw;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }
}

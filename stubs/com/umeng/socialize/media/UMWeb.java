// Stand-in for UMeng share (com.umeng.socialize): a web page to share (a share sends nothing, so its parts are not kept).
package com.umeng.socialize.media;

public class UMWeb {
    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}

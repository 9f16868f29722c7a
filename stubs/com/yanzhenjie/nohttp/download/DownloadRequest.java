// Stand-in for NoHttp 1.1.x (com.yanzhenjie.nohttp.download): a GET of url saved as fileFolder/fileName.
package com.yanzhenjie.nohttp.download;

public class DownloadRequest {
    final String url, fileFolder, fileName;
    final boolean isRange, isDeleteOld;

    public DownloadRequest(String url, String fileFolder, String fileName, boolean isRange, boolean isDeleteOld) {
        this.url = url;
        this.fileFolder = fileFolder;
        this.fileName = fileName;
        this.isRange = isRange;
        this.isDeleteOld = isDeleteOld;
    }
}

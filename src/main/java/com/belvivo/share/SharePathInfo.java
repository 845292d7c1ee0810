package com.belvivo.share;

/**
 * 分享图片的下载/保存结果：成功时为保存路径，失败时 path 为 null
 */
public class SharePathInfo {
    private String path;

    public SharePathInfo(String path) {
        this.path = path;
    }

    /**
     * 失败的结果，path 为 null
     */
    public SharePathInfo(boolean isError) {
    }

    public String getPath() {
        return path;
    }
}

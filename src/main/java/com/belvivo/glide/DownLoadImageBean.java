/*
 * Immutable result of saving an image to the gallery. Both values are set once in the constructor,
 * and GlideDownLoad fills them for success and failure.
 */
package com.belvivo.glide;

import java.io.Serializable;

/**
 * 图片保存结果
 */
public class DownLoadImageBean implements Serializable {
    /**
     * 保存后的路径，失败时为 null
     */
    private String path;
    /**
     * 给用户看的提示
     */
    private String msg;

    public DownLoadImageBean(String path, String msg) {
        this.path = path;
        this.msg = msg;
    }

    public String getPath() {
        return path;
    }

    public String getMsg() {
        return msg;
    }
}

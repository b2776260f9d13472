/*
 * Adds image paths to BaseShare; both stay null until the caller sets them.
 */
package com.garmetor.lib.share.model;

import java.util.List;

/**
 * 图片分享：一张（filePath，本地路径或网络地址）或多张（filePaths，优先）
 */
public class ShareImage extends BaseShare {
    public String filePath;
    public String[] filePaths;

    public ShareImage(ShareType shareType, List<Plat> platList) {
        super(shareType, platList);
    }
}

/*
 * Base for share payloads: a share type and a target platform list, both stored as given and
 * possibly null.
 */
package com.garmetor.lib.share.model;

import java.io.Serializable;
import java.util.List;

/**
 * 分享内容：分享到哪些平台，以及分享的类型
 */
public class BaseShare implements Serializable {
    public ShareType shareType;
    public List<Plat> platList;

    public BaseShare(ShareType shareType, List<Plat> platList) {
        this.shareType = shareType;
        this.platList = platList;
    }
}

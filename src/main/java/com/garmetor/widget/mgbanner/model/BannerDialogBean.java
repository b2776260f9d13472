package com.garmetor.widget.mgbanner.model;

import java.io.Serializable;
import java.util.List;

/**
 * A version guide: shown once (needShow) as a dialog of pages.
 */
public class BannerDialogBean implements Serializable {
    public Integer versionGuideId;
    public int needShow;
    public String title;
    public List<BannerBean> list;
}

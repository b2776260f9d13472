package com.oblabex.partner.business.home.data.model;

import java.io.Serializable;
import java.util.List;

public class HomeBean implements Serializable {

    public List<CategoryBean> category;

    public List<GroupBean> report;

    public List<GroupBean> todo;

    public String bossRedirect;
}

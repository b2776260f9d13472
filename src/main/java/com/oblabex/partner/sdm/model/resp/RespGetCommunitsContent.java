/*
 * One page of CommunitsBean entries, plus an int total that defaults to 0.
 */
package com.oblabex.partner.sdm.model.resp;

import com.oblabex.partner.sdm.data.model.CommunitsBean;

import java.io.Serializable;
import java.util.List;

public class RespGetCommunitsContent implements Serializable {


    public List<CommunitsBean> list;
    public int total;



}

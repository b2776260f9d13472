/*
 * Score group for RespFindAcctInfo, kept as a String while RespAuthority holds its score as an
 * int.
 */
package com.oblabex.partner.model.home;

import java.io.Serializable;

public class MogoScoreGroupBean implements Serializable {

    public String mogoScore;
}

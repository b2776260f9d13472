package com.oblabex.parnter.lease.constant;

/**
 * Function codes (as BaseActivity/BaseFragment.hasFunction checks them) of the renter screens.
 */
public class LeaseKeys {
    public static final String ADD_RENTER_FUNCTION = "8130100";
    public static final String FUNC_RENTER_EDIT = "8130200";
    public static final String FUNC_RENTER_DELETE = "8130300";
}

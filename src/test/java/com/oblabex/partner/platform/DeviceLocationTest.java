package com.oblabex.partner.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.baidu.location.BDLocation;
import com.garmetor.router.core.Router;
import com.oblabex.partner.business.room.view.AddNewHouseActivity;
import com.oblabex.partner.init.LocationService;
import com.oblabex.partner.testing.AppTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The device location the add-house map asks for (Baidu's positioning has no fix on this host). */
public class DeviceLocationTest extends AppTest {

    @Test
    public void theAddHouseMapAsksForTheLocationAndGoesOnWithoutAFix() {
        Activity home = signIn();
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        List<BDLocation> fixes = new ArrayList<>();
        LocationService.LocationCallback mine = fixes::add;
        LocationService.getInstance().addCallback(mine);
        Router.getInstance().build("mogopartner:///room/jz/add").navigate(home);
        AddNewHouseActivity add = next(AddNewHouseActivity.class);
        // one answer for the start; the service stops after each answer
        assertEquals(1, fixes.size());
        assertEquals(BDLocation.TypeCriteriaException, fixes.get(0).getLocType());
        assertNull(fixes.get(0).getCityCode());
        // without a fix the city is not checked: no "当前位置不可添加房源"
        assertFalse(lastDialog() != null && lastDialog().isShowing());
        assertFalse(add.isFinishing());
        LocationService.getInstance().removeCallback(mine);
    }
}

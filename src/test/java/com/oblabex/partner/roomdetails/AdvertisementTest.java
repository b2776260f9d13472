/*
 * Tests for the advert subtitle of room 1, reached through its base-information editor: a
 * suggested subtitle that is saved, and one refused for being too short.
 */
package com.oblabex.partner.roomdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.oblabex.partner.R;
import com.oblabex.partner.business.roomdetails.view.RoomAdvertisementActivity;

import org.junit.Test;

/** Room details: the advert subtitle of a room. */
public class AdvertisementTest extends RoomDetailsFlows {

    /**
     * Opens the subtitle screen from room 1's editor, which each test here starts from.
     */
    RoomAdvertisementActivity advertisement() {
        click(edit(details(1)), R.id.layout_room_advertisement);
        return next(RoomAdvertisementActivity.class);
    }

    @Test
    public void aSuggestedSubtitleIsSaved() {
        RoomAdvertisementActivity ad = advertisement();
        click(ad, R.id.btn_change);
        // The suggestion arrives after the tap, so the test waits for the field to fill before
        // reading it.
        waitUntil("a suggestion", () -> text(ad, R.id.et_advertisement).length() > 0);
        assertEquals("南向主卧采光好，近地铁拎包入住", text(ad, R.id.et_advertisement));
        click(ad, R.id.btn_save);
        waitUntil("the save", ad::isFinishing);
        assertEquals("南向主卧采光好，近地铁拎包入住", room(1).get("subTitle").getAsString());
    }

    @Test
    public void aSubtitleShorterThanTenCharactersIsRefused() {
        RoomAdvertisementActivity ad = advertisement();
        // Three characters fall short of the ten the form requires, so room 1 never gets a
        // subTitle.
        type(ad, R.id.et_advertisement, "近地铁");
        click(ad, R.id.btn_save);
        assertEquals("不少于10字！", lastToast());
        assertFalse(room(1).has("subTitle"));
    }
}

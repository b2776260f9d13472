package com.oblabex.partner.web;

import android.app.Activity;

import com.oblabex.partner.testing.AppTest;

/** The web area's tests: a signed-in user, and the screen the app's routes are followed from. */
abstract class WebTest extends AppTest {

    /** Signs in with the seed account; returns the screen to follow the app's routes from. */
    protected Activity signedIn() {
        Activity login = signIn(PHONE, PASSWORD);
        nextIntent();
        return login;
    }
}

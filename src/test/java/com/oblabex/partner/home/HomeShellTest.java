package com.oblabex.partner.home;

import android.app.Activity;

import com.oblabex.partner.testing.AppTest;

import org.junit.Test;

public class HomeShellTest extends AppTest {
    @Test
    public void homeOpens() {
        Activity home = signIn();
        idleFor(2000);
        System.out.println("TEXTS " + texts(home.getWindow().getDecorView()));
        System.out.println("CALLS " + server.calls());
    }
}

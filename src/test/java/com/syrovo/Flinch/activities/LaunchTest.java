package com.syrovo.Flinch.activities;

import com.syrovo.Flinch.activities.game.DemoActivity;

import com.syrovo.Flinch.FlinchTest;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;

public class LaunchTest extends FlinchTest {
    @Test
    public void firstRunShowsDemo() {
        phone.launch();
        assertNotNull(phone.waitForActivity(DemoActivity.class, 10000));
    }

    @Test
    public void signedInUserGoesToMain() throws Exception {
        signIn(newName("launch"));
        phone.launch();
        assertNotNull(phone.waitForActivity(MainActivity.class, WAIT));
        System.out.println(phone.screen());
    }
}

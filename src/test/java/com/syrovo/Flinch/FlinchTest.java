package com.syrovo.Flinch;

import com.parse.ParseReset;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

/** A test of the app on the phone stand-in; each test is a fresh install in a new process. */
@RunWith(RobolectricTestRunner.class)
public abstract class FlinchTest {

    protected final Phone phone = new Phone();

    @After
    public void newProcess() {
        ParseReset.reset();
    }
}

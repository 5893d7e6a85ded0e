/*
 * Tests of the launcher screen's start-time check. A real launch stores the visibility flag and
 * prints the greeting, while getMessageData is fed hand-built clock messages to find the first
 * minute at which the flag is stored.
 */
package com.cyderex.broono.oo.girlnight;

import static com.cyderex.broono.oo.girlnight.GirlNightStart.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetADTimeTest {

    @Test
    public void launchPastTheAdStartStoresVisibleAndOpensMain() {
        GirlNightMain main = launch();
        SharedPreferences user = main.getSharedPreferences("user", Context.MODE_PRIVATE);
        assertEquals("visible", user.getString("Advisibility", null));
        // The greeting printed during launch carries the default voice name.
        assertTrue(GirlNightStart.printed().contains("xiaoqi: 亲爱的，很高兴见到你！"));
    }

    /** The start point 1080008322 is 2016-01-22 18:42; only a later minute counts. */
    @Test
    public void adStartPointIsStrictlyAfterItsMinute() {
        // The activity is only created, not started, so the test drives getMessageData itself.
        SetADTime logo = Robolectric.buildActivity(SetADTime.class).create().get();
        SharedPreferences user = logo.getSharedPreferences("user", Context.MODE_PRIVATE);
        logo.getMessageData(clock("2016", "01", "22", "18", "42"));
        assertNull(user.getString("Advisibility", null));
        // A missing minute stores nothing either; it is not taken as a later time.
        logo.getMessageData(clock("2016", "01", "22", "18", null));
        assertNull(user.getString("Advisibility", null));
        logo.getMessageData(clock("2016", "01", "22", "18", "43"));
        // One minute later the flag is stored as "visible".
        assertEquals("visible", user.getString("Advisibility", null));
    }

    /**
     * Fills the Bundle keys getMessageData reads, with the seconds fixed at "00".
     */
    private static Message clock(String yyyy, String MM, String dd, String HH, String mm) {
        Bundle data = new Bundle();
        data.putString("LgTimeyyyy", yyyy);
        data.putString("LgTimeMM", MM);
        data.putString("LgTimedd", dd);
        data.putString("LgTimeHH", HH);
        data.putString("LgTimemm", mm);
        data.putString("LgTimess", "00");
        Message msg = new Message();
        msg.setData(data);
        return msg;
    }
}

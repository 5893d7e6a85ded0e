/*
 * Tests of the robot service's clock thread and of the database readers, each starting from a
 * deleted database file and restoring the original time zone afterwards. localHour shifts the
 * default zone so the wall clock reads half past a chosen hour. launchClock finds the service
 * thread that a launch started. pass steps that thread through one check of the time by
 * interrupting its sleeps.
 */
package com.cyderex.broono.oo.girlnight;

import static com.cyderex.broono.oo.girlnight.GirlNightMainTest.showsOneOf;
import static com.cyderex.broono.oo.girlnight.GirlNightStart.await;
import static com.cyderex.broono.oo.girlnight.GirlNightStart.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyderex.broono.oo.airobot.TimeTool;
import com.cyderex.broono.oo.animation.DanceOwn;
import com.cyderex.broono.oo.dbutil.FirstLoveDB;
import com.cyderex.broono.oo.dbutil.SqlHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Set;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AiRobotServersTest {

    final TimeZone zone = TimeZone.getDefault();

    @Before
    public void newDatabase() {
        // Deleting the file makes SqlHelper recreate the tables and the row 0 with every day set
        // to "0".
        new File(SqlHelper.DB_PATH).delete();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Makes the local time now half past the given hour. */
    private static void localHour(int hour) {
        // Minutes since UTC midnight, in 0 to 1439.
        long utcMinute = System.currentTimeMillis() / 60000 % 1440;
        // The offset falls in -720..719 minutes so that local time is hour:30. The added 1440
        // keeps Java's % non-negative. For example, utcMinute 100 and hour 7 give 450-100 = 350,
        // then 350+1440+720 = 2510, 2510 % 1440 = 1070, and 1070-720 = 350, so local time is
        // 100+350 = 450, which is 7:30.
        long offset = ((hour * 60 + 30 - utcMinute) % 1440 + 1440 + 720) % 1440 - 720;
        TimeZone.setDefault(new SimpleTimeZone((int) offset * 60000, "clock"));
    }

    /** The service's clock thread that this launch started. */
    private static Thread launchClock(GirlNightMain[] main) throws InterruptedException {
        // The snapshot taken before launch tells the new service thread apart from threads left
        // alive by earlier launches.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        main[0] = launch();
        Thread[] clock = new Thread[1];
        // A thread counts when it is new and has an AiRobotServers frame whose method name
        // contains "run".
        waitFor(() -> (clock[0] = Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> !before.contains(thread) && in(thread, "run"))
                .findFirst().orElse(null)) != null);
        return clock[0];
    }

    private static boolean in(Thread thread, String method) {
        return Arrays.stream(thread.getStackTrace()).anyMatch(frame -> frame.getClassName()
                .startsWith("com.cyderex.broono.oo.airobot.AiRobotServers") && frame.getMethodName().contains(method));
    }

    /** Ends the sleep before one pass's check of the time, then waits for the pass to end. */
    private static void pass(Thread clock) throws InterruptedException {
        // Waiting for a timed wait inside timeLine makes the interrupt end that sleep and not
        // another one.
        waitFor(() -> clock.getState() == Thread.State.TIMED_WAITING && in(clock, "timeLine"));
        clock.interrupt();
        // The second interrupt ends the sleep after the pass, outside timeLine, so the loop moves
        // on without waiting it out.
        waitFor(() -> clock.getState() == Thread.State.TIMED_WAITING && !in(clock, "timeLine"));
        clock.interrupt();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 2000 times, 10 ms apart (about 20 seconds); after that the assertion fails
        // if the condition still does not hold.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static String breakfastDay() {
        return new FirstLoveDB("timeline").getTimeLineInfoEatTime().getBreakfastDay();
    }

    @Test
    public void breakfastAtSevenIsStoredAndDancedOnceADay() throws InterruptedException {
        localHour(7);
        GirlNightMain[] main = new GirlNightMain[1];
        Thread clock = launchClock(main);
        pass(clock);
        // The stored day is the unpadded day of the month, as pattern "d" gives, for example "7"
        // rather than "07".
        assertEquals(new SimpleDateFormat("d").format(new Date()), breakfastDay());
        // A pending message 0 on the robot handler shows that the breakfast action was sent to the
        // screen.
        assertTrue(main[0].handlersetContentRobot.hasMessages(0));
        await(() -> showsOneOf(main[0], new DanceOwn(main[0]).danceOwn));
        // A second pass on the same day finds breakfast already recorded, so no new message is
        // queued.
        pass(clock);
        assertFalse(main[0].handlersetContentRobot.hasMessages(0));
    }

    @Test
    public void clockThreadEndsWhenTheServiceIsDestroyed() throws InterruptedException {
        GirlNightMain[] main = new GirlNightMain[1];
        Thread clock = launchClock(main);
        main[0].aiRobotService.onDestroy();
        // The five-second limit keeps the test from hanging if the thread never ends.
        clock.join(5000);
        assertFalse(clock.isAlive());
    }

    @Test
    public void dinnerIsStoredInTheEveningAndTheSnackAtNightOnceADay() {
        // TimeTool is exercised without the service: in each slot the first call records today and
        // returns true, and the second returns false.
        localHour(18);
        assertTrue(new TimeTool().dinnerDay());
        assertFalse(new TimeTool().dinnerDay());
        localHour(22);
        assertTrue(new TimeTool().midnightSnackDay());
        assertFalse(new TimeTool().midnightSnackDay());
    }

    @Test
    public void outsideSevenNothingIsSent() throws InterruptedException {
        localHour(10);
        GirlNightMain[] main = new GirlNightMain[1];
        pass(launchClock(main));
        assertFalse(main[0].handlersetContentRobot.hasMessages(0));
        // Outside the breakfast hour the row keeps its seeded "0".
        assertEquals("0", breakfastDay());
    }

    @Test
    public void personInfoReadersStepThroughTheRecords() {
        // A first reader is built before the raw inserts so the personinfo table exists when they
        // run.
        new FirstLoveDB("personinfo");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(SqlHelper.DB_PATH, null);
        for (int id = 1; id <= 3; id++) {
            db.execSQL("INSERT INTO personinfo (id, content, done) VALUES (?, ?, ?)",
                    new Object[] {id, "record " + id, "false"});
        }
        FirstLoveDB records = new FirstLoveDB("personinfo");
        assertEquals("record 1", records.getJsonMoveToNext(1));
        assertEquals("record 2", records.getJsonMoveToNext(1));
        // Stepping back from record 2 gives record 1, and stepping back once more runs off the
        // start and gives null.
        assertEquals("record 1", records.getJsonMoveToPrevious(1));
        assertNull(records.getJsonMoveToPrevious(1));
        // With ids 1 to 3, both lookups return the record whose id equals the argument: 3 gives
        // record 3 and 2 gives record 2.
        assertEquals("record 3", records.getJsonMoveToNumber(3));
        assertEquals("record 2", records.getJsonMoveToNumberFromZero(2));

        // setPersonInfoIsDone stores the string "true", which is read back straight from the done
        // column.
        records.setPersonInfoIsDone(2);
        Cursor done = db.rawQuery("SELECT done FROM personinfo WHERE id = ?", new String[] {"2"});
        done.moveToFirst();
        assertEquals("true", done.getString(0));
    }
}

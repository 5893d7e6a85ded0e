package com.cyderex.broono.oo.girlnight;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.cyderex.broono.oo.ad.tool.ADServers;
import com.cyderex.broono.oo.airobot.AiRobotServers;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Hosts the app in Robolectric as a phone would: the bound services, the launcher SetADTime, then
 * GirlNightMain, with the main looper following the wall clock. Each line of standard input is
 * said to her microphone; her words print. Returns when the input has ended and she is quiet.
 * Run: mvn -q test-compile exec:java@start
 */
@RunWith(RobolectricTestRunner.class)
public class GirlNightStart {

    /** How long she must stay quiet after the input ends. */
    static final long QUIET_MILLIS = 4000;

    static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    static volatile long lastPrinted;
    static PipedOutputStream microphone;
    static SetADTime logo;
    static GirlNightMain current;

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(GirlNightStart.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        BufferedReader typed = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        launch();
        Thread typing = new Thread(() -> {
            try {
                for (String line = typed.readLine(); line != null; line = typed.readLine()) {
                    say(line);
                }
                microphone.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }, "standard input");
        typing.start();
        runLooper(() -> !typing.isAlive() && System.currentTimeMillis() - lastPrinted > QUIET_MILLIS);
    }

    /** Registers the bound services, launches SetADTime and opens the screen it starts. */
    static GirlNightMain launch() {
        // An earlier launch in this JVM ends here, as its process would on a phone: its action
        // stops, and does not start a standing loop on this launch's executor when it ends.
        if (current != null) {
            current.asyncTask.cancel(true);
        }
        recordOutput();
        openMicrophone();
        registerServices();
        // A serial executor of its own for her actions, as each launch on a phone has: the
        // standing loop of an earlier launch in this JVM never ends.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor());
        // The player has every sound as a phone would: the dance music plays for a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        logo = Robolectric.buildActivity(SetADTime.class).setup().get();
        System.out.println("screen: SetADTime");
        await(() -> shadowOf(logo).peekNextStartedActivity() != null);
        Intent next = shadowOf(logo).getNextStartedActivity();
        System.out.println("screen: " + next.getComponent().getClassName().replaceAll(".*\\.", ""));
        current = Robolectric.buildActivity(GirlNightMain.class, next).setup().get();
        return current;
    }

    /** The host's part of binding: bindService then connects to these services. */
    static void registerServices() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, ADServers.class),
                new ComponentName(app, ADServers.class), Robolectric.setupService(ADServers.class).onBind(null));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, AiRobotServers.class),
                new ComponentName(app, AiRobotServers.class), Robolectric.setupService(AiRobotServers.class).onBind(null));
    }

    /** Runs the main looper until done, for 20 seconds at most. */
    static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 20000;
        runLooper(() -> done.getAsBoolean() || System.currentTimeMillis() > deadline);
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Runs the main looper with the wall clock until done says so. */
    static void runLooper(BooleanSupplier done) {
        long then = System.currentTimeMillis();
        while (!done.getAsBoolean()) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - then));
            then = now;
        }
    }

    /** Makes a new pipe the standard input, which the speech stand-in hears as its microphone. */
    private static void openMicrophone() {
        microphone = new PipedOutputStream();
        try {
            System.setIn(new PipedInputStream(microphone, 1 << 16));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void say(String words) throws IOException {
        microphone.write((words + "\n").getBytes(StandardCharsets.UTF_8));
        microphone.flush();
    }

    /** What standard output got since the last launch. */
    static String printed() {
        synchronized (printed) {
            return new String(printed.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static void recordOutput() {
        synchronized (printed) {
            printed.reset();
        }
        if (System.out instanceof Recorder) {
            return;
        }
        PrintStream real = System.out;
        System.setOut(new Recorder(new OutputStream() {
            @Override
            public void write(int b) {
                write(new byte[] {(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                real.write(b, off, len);
                synchronized (printed) {
                    printed.write(b, off, len);
                }
                lastPrinted = System.currentTimeMillis();
            }
        }));
    }

    private static class Recorder extends PrintStream {
        Recorder(OutputStream out) {
            super(out, true);
        }
    }
}

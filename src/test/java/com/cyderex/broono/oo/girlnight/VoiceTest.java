/*
 * Tests of how she responds to heard speech. Each line goes into the microphone pipe that launch
 * set up, and the test runs the main looper until the expected reply prints or the screen changes.
 * They check that commands act, that several waiting lines each get an answer, that other words go
 * to the chat robot over HTTP, and that a chosen voice lasts into a new launch.
 */
package com.cyderex.broono.oo.girlnight;

import static com.cyderex.broono.oo.girlnight.GirlNightMainTest.shows;
import static com.cyderex.broono.oo.girlnight.GirlNightMainTest.showsOneOf;
import static com.cyderex.broono.oo.girlnight.GirlNightStart.await;
import static com.cyderex.broono.oo.girlnight.GirlNightStart.launch;
import static com.cyderex.broono.oo.girlnight.GirlNightStart.printed;
import static com.cyderex.broono.oo.girlnight.GirlNightStart.say;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.cyderex.broono.oo.animation.DanceOwn;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class VoiceTest {

    GirlNightMain main;

    @Before
    public void openMain() throws IOException {
        main = launch();
    }

    private static void hear(String words, String answer) throws IOException {
        say(words);
        // say returns at once, so only this wait, up to 20 seconds, ties the reply to the words.
        await(() -> printed().contains(answer));
    }

    @Test
    public void heardCommandsAct() throws IOException {
        hear("你叫什么？", "xiaoqi: 我叫柔儿");
        say("跳舞。");
        await(() -> showsOneOf(main, new DanceOwn(main).danceOwn));
        say("休眠。");
        // The sleep command leaves ban false and the button on stop_down, as a ban click does.
        await(() -> !main.ban);
        assertEquals(R.mipmap.stop_down, shows(main.findViewById(R.id.game_ban)));
    }

    @Test
    public void twoCommandsSaidTogetherGetAnAnswerEach() throws IOException {
        // her answer to 你好。 starts listening twice, with the next two lines already waiting
        say("你好。");
        say("你叫什么？");
        hear("真乖。", "xiaoqi: 嘻嘻，我最乖了。");
        assertTrue(printed().contains("xiaoqi: 我叫柔儿"));
    }

    @Test
    public void otherWordsGetTheChatRobotsAnswer() throws Exception {
        int port;
        // Binding port 0 picks a free port, which is closed again so the robot process can bind
        // it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // The program to run comes from the tuling.server property and runs on the same Java
        // runtime.
        Process robot = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                System.getProperty("tuling.server"), String.valueOf(port)).redirectErrorStream(true).start();
        try {
            // Blocks until the process prints its first line, which the test takes as the server
            // being ready.
            new BufferedReader(new InputStreamReader(robot.getInputStream())).readLine();
            // As the HTTP proxy, the local server receives the app's chat request whatever host it
            // names.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(port));
            hear("今天天气怎么样", "xiaoqi: 你说的是“今天天气怎么样”");
        } finally {
            // Cleared in finally so that later tests in this JVM connect directly again.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            robot.destroy();
        }
        // only an answer of code 100000 is spoken
        String before = printed();
        assertFalse(main.getRobotMessage("{\"code\":40002,\"text\":\"亲，你想说什么呢？\"}"));
        // Only output printed after the call is checked, by cutting off what came before.
        assertFalse(printed().substring(before.length()).contains("xiaoqi: "));
    }

    @Test
    public void chosenVoiceIsStoredAndUsedFromThenOn() throws IOException {
        hear("设置。", "xiaoqi: 亲爱的！在这里你可以挑选一个你喜欢的女友。");
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Item 1 of the voice list is the one stored as xiaoyan.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("xiaoyan", main.getSharedPreferences("user", Context.MODE_PRIVATE).getString("voicer", null));
        hear("你好。", "xiaoyan: 亲爱的，您好！");
        // A relaunch reads the stored voicer, so the greeting now carries the new name.
        launch();
        await(() -> printed().contains("xiaoyan: 亲爱的，很高兴见到你！"));
    }
}

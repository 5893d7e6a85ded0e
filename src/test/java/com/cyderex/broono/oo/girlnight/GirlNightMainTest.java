/*
 * Robolectric tests of the main screen's action buttons, listening switch and back key, each on a
 * fresh launch. shows reads which drawable resource a view's background was created from.
 * showsOneOf asks whether the character image currently shows any frame of an animation, so a test
 * can wait for an action to appear. Spoken lines are checked in the standard output recorded since
 * launch.
 */
package com.cyderex.broono.oo.girlnight;

import static com.cyderex.broono.oo.girlnight.GirlNightStart.await;
import static com.cyderex.broono.oo.girlnight.GirlNightStart.launch;
import static com.cyderex.broono.oo.girlnight.GirlNightStart.printed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;

import com.cyderex.broono.oo.animation.AnimationEat;
import com.cyderex.broono.oo.animation.AnimationShower;
import com.cyderex.broono.oo.animation.AnimationSleep;
import com.cyderex.broono.oo.animation.DanceOwn;
import com.cyderex.broono.oo.animation.ILoveYou;
import com.cyderex.broono.oo.animation.StandA;

import java.util.stream.IntStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class GirlNightMainTest {

    GirlNightMain main;

    @Before
    public void openMain() {
        main = launch();
    }

    /** The drawable resource a view shows as its background. */
    static int shows(View view) {
        Drawable background = view.getBackground();
        // 0 marks no background; Android resource ids are never 0, so it cannot match a frame.
        return background == null ? 0 : shadowOf(background).getCreatedFromResId();
    }

    static boolean showsOneOf(GirlNightMain main, int[] frames) {
        int shown = shows(main.imageView);
        // An empty frame array or a missing background both give false.
        return shown != 0 && IntStream.of(frames).anyMatch(frame -> frame == shown);
    }

    @Test
    public void sheStandsAndEachButtonShowsItsActionAndSaysItsLine() {
        // Before any click, the idle standing animation plays.
        await(() -> showsOneOf(main, new StandA(main).standA));
        act(R.id.game_tiaowu, new DanceOwn(main).danceOwn, null);
        // The dance action starts the music player held in main.mp.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(main.mp).getState());
        MediaPlayer first = main.mp;
        act(R.id.game_tiaowu, new DanceOwn(main).danceOwn, null);
        // A second dance ends the first player and puts a new one in main.mp.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        act(R.id.game_zuoyi, new ILoveYou(main).iLoveYou, "亲爱的，我爱你。");
        act(R.id.game_eat, new AnimationEat(main).animationEat, "亲爱的，今天晚上我们吃什么那，我很喜欢这个地方。");
        act(R.id.game_shower, new AnimationShower(main).animationShower, "亲爱的，和我一起泡温泉好吗？");
        act(R.id.game_sleep, new AnimationSleep(main).animationSleep, "亲爱的，晚安，好梦。");
        main.findViewById(R.id.game_help).performClick();
        // Her words print with the current voice name as a prefix, xiaoqi by default.
        assertTrue(printed().contains("xiaoqi: 亲，您好，我是一个可爱的女友柔儿"));
    }

    private void act(int button, int[] frames, String line) {
        main.findViewById(button).performClick();
        await(() -> showsOneOf(main, frames));
        if (line != null) {
            // The expected line is the assertion message, so a failure names the missing sentence.
            assertTrue(line, printed().contains("xiaoqi: " + line));
        }
    }

    @Test
    public void banAndLongSilenceTurnListeningOff() {
        View ban = main.findViewById(R.id.game_ban);
        assertEquals(R.mipmap.stop_up, shows(ban));
        ban.performClick();
        // After one click ban is false and the button shows stop_down, the same state the long
        // silence below leads to.
        assertFalse(main.ban);
        assertEquals(R.mipmap.stop_down, shows(ban));
        ban.performClick();
        assertTrue(main.ban);
        assertEquals(R.mipmap.stop_up, shows(ban));

        // after 200 checks of five seconds, and not listening at that moment
        main.sleepSum = 200;
        main.stopRecognizer();
        // checkSleep is called directly instead of waiting for its timer to fire.
        main.checkSleep();
        assertFalse(main.ban);
        assertEquals(R.mipmap.stop_down, shows(ban));
    }

    @Test
    public void backPressedTwiceFinishesEveryScreen() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed and does not finish the screen.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
        // The second press also finishes the launcher screen that launch kept, not only this one.
        assertTrue(GirlNightStart.logo.isFinishing());
    }
}

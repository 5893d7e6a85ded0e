/*
 * Robolectric tests of the main screen's ad pager, each starting with a full launch. The first
 * checks that the first page is the banner fragment and that its layout gets exactly one AdView;
 * it then checks that, without the stored visibility flag, a new main screen sets no pager
 * adapter. The second binds the ad service, checks that its report moves the pager to page 0, and
 * checks that its threads end after onDestroy. The third clicks the other ad page's button and
 * checks the screen it opens.
 */
package com.cyderex.broono.oo.girlnight;

import static com.cyderex.broono.oo.girlnight.GirlNightStart.await;
import static com.cyderex.broono.oo.girlnight.GirlNightStart.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.cyderex.broono.oo.ad.adtoshow.ad_adwo;
import com.cyderex.broono.oo.ad.adtoshow.adbaidu;
import com.cyderex.broono.oo.ad.adtoshow.testAd;
import com.cyderex.broono.oo.ad.tool.ADServers;
import com.cyderex.broono.oo.ad.tool.FragAdapter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdPagerTest {

    @Test
    public void pagerShowsTheBaiduBannerOnlyWhenAdsAreVisible() {
        GirlNightMain main = launch();
        ViewPager pager = main.findViewById(R.id.viewPagerAD);
        assertTrue(((FragAdapter) pager.getAdapter()).getItem(0) instanceof adbaidu);
        // The fragment's view comes from a pending transaction, so the looper must run before the
        // banner layout exists.
        await(() -> main.findViewById(R.id.activity_ad_Layout_baidu01) != null);
        RelativeLayout banner = main.findViewById(R.id.activity_ad_Layout_baidu01);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);

        // Clearing the user preferences drops the Advisibility flag that launch stored, so the
        // next main screen is built as if ads were not yet due.
        main.getSharedPreferences("user", Context.MODE_PRIVATE).edit().clear().commit();
        // New service instances are registered for the second activity's bindService calls, as
        // launch does.
        GirlNightStart.registerServices();
        GirlNightMain withoutAds = Robolectric.buildActivity(GirlNightMain.class).setup().get();
        assertNull(((ViewPager) withoutAds.findViewById(R.id.viewPagerAD)).getAdapter());
    }

    @Test
    public void adServersReportSetsThePagersPage() {
        GirlNightMain main = launch();
        ViewPager pager = main.findViewById(R.id.viewPagerAD);
        // A two-page adapter replaces the real one so the pager can start on page 1, making the
        // move to page 0 observable.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object page) {
                return view == page;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }
        });
        pager.setCurrentItem(1);
        main.bindService(new Intent(main, ADServers.class), main.conn, Context.BIND_AUTO_CREATE);
        // its sleeps of minutes end early on an interrupt
        await(() -> {
            // Every thread with an ADServers frame is interrupted, including nested classes,
            // because startsWith also matches names such as ADServers$1.
            Thread.getAllStackTraces().forEach((thread, stack) -> {
                if (Arrays.stream(stack).anyMatch(frame -> frame.getClassName().startsWith(ADServers.class.getName()))) {
                    thread.interrupt();
                }
            });
            return pager.getCurrentItem() == 0;
        });
        // onDestroy is called directly on the bound service; the wait below then requires that no
        // thread still runs ADServers code.
        main.adService.onDestroy();
        await(() -> Thread.getAllStackTraces().values().stream().noneMatch(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().startsWith(ADServers.class.getName()))));
    }

    @Test
    public void adwoButtonOpensTheAdScreen() {
        GirlNightMain main = launch();
        ad_adwo page = new ad_adwo();
        main.getSupportFragmentManager().beginTransaction().add(page, "adwo").commit();
        main.getSupportFragmentManager().executePendingTransactions();
        page.getView().findViewById(R.id.adwo).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(testAd.class.getName(), next.getComponent().getClassName());
        // Building testAd from the recorded intent checks that the started screen can itself be
        // created and set up.
        Robolectric.buildActivity(testAd.class, next).setup();
    }
}

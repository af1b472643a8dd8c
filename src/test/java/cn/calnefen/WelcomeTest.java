/*
 * Follows the launch path from WelcomeActivity: after its two-second delay it finishes and opens
 * SplashActivity on the first run or MainActivity later, chosen by the stored "is_first" flag. The
 * first-run test pages through the guide and taps login, which must clear that flag so the guide
 * is not shown again.
 */
package cn.calnefen;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;

import cn.calnefen.ui.activity.MainActivity;
import cn.calnefen.ui.activity.SplashActivity;
import cn.calnefen.ui.activity.WelcomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WelcomeTest extends AppTestCase {

    @Test
    public void firstRunGoesThroughTheGuideToTheMainScreen() throws Exception {
        WelcomeActivity welcome = open(WelcomeActivity.class);
        later(2000);
        assertTrue(welcome.isFinishing());
        Activity splash = openNext(welcome);
        assertTrue(splash instanceof SplashActivity);

        // The login button stays hidden until the last page of the guide.
        View login = splash.findViewById(R.id.iv_login);
        assertEquals(View.GONE, login.getVisibility());
        ((ViewPager) splash.findViewById(R.id.vp_splash)).setCurrentItem(2);
        assertEquals(View.VISIBLE, login.getVisibility());

        login.performClick();
        assertTrue(openNext(splash) instanceof MainActivity);
        assertTrue(splash.isFinishing());
        assertFalse(preferences().getBooleanParam("is_first", true));
    }

    @Test
    public void laterRunsLeadToTheMainScreenWithItsThreeTabs() throws Exception {
        // Saving false before opening skips the guide, so the welcome screen goes straight to
        // MainActivity.
        preferences().saveParam("is_first", false);
        WelcomeActivity welcome = open(WelcomeActivity.class);
        later(2000);
        Activity main = openNext(welcome);
        assertTrue(main instanceof MainActivity);
        for (int tab : new int[]{R.id.ll_index1, R.id.ll_index2, R.id.ll_index3}) {
            assertEquals(View.VISIBLE, main.findViewById(tab).getVisibility());
        }
        // Three fragments whose class name starts with "Index", one per tab, must already be added
        // when the screen opens.
        assertEquals(3, ((MainActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment.getClass().getSimpleName().startsWith("Index")).count());
    }
}

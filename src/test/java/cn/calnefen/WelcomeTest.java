package cn.calnefen;

import android.app.Activity;
import android.view.View;

import org.junit.Test;

import cn.calnefen.ui.activity.MainActivity;
import cn.calnefen.ui.activity.SplashActivity;
import cn.calnefen.ui.activity.WelcomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WelcomeTest extends AppTestCase {

    @Test
    public void firstRunLeadsToTheGuide() throws Exception {
        WelcomeActivity welcome = open(WelcomeActivity.class);
        later(2000);
        assertTrue(welcome.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterRunsLeadToTheMainScreenWithItsThreeTabs() throws Exception {
        preferences().saveParam("is_first", false);
        WelcomeActivity welcome = open(WelcomeActivity.class);
        later(2000);
        Activity main = openNext(welcome);
        assertTrue(main instanceof MainActivity);
        for (int tab : new int[]{R.id.ll_index1, R.id.ll_index2, R.id.ll_index3}) {
            assertEquals(View.VISIBLE, main.findViewById(tab).getVisibility());
        }
        assertEquals(3, ((MainActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment.getClass().getSimpleName().startsWith("Index")).count());
    }
}

/*
 * Robolectric tests of the home screen and the screens reached from it, against the shared
 * LocalServer. Most tests first fetch the expected data through api(), then open the screen and
 * wait until its views show the same data. Screens that need a permission are tapped twice: the
 * first tap must show a toast and a permission request, and after the grant the second tap opens
 * the next screen, which openNext() then builds. The location system property is set only by the
 * test that needs a position, and @After clears it.
 */
package cn.calnefen;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.shizhefei.view.largeimage.LargeImageView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import cn.calnefen.model.bean.ActivityBean;
import cn.calnefen.model.bean.AdsBean;
import cn.calnefen.model.bean.CloudHostListBean;
import cn.calnefen.model.bean.InformationBean;
import cn.calnefen.model.bean.MessageBean;
import cn.calnefen.ui.activity.LoginActivity;
import cn.calnefen.ui.activity.MainActivity;
import cn.calnefen.ui.activity.MessageCenterActivity;
import cn.calnefen.ui.activity.NearlyCloudPrintActivity;
import cn.calnefen.ui.activity.PrintBySelfActivity;
import cn.calnefen.ui.activity.ShowBigImageActivity;
import cn.calnefen.ui.activity.WebViewActivity;
import cn.calnefen.ui.fragment.Index1Fragment;
import cn.calnefen.ui.fragment.MessageFragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestCase {

    @After
    public void forgetLocation() {
        // Cleared after every test, so a position set by one test never reaches another, and
        // screens in other tests get no location fix.
        System.clearProperty("baidu.location");
    }

    @Test
    public void homeShowsAdsNewsAndHotActivities() throws Exception {
        // The counts come from the server before the screen opens, so the wait below compares
        // against the same data the screen loads.
        int ads = api().getAds().toBlocking().first().getData().size();
        List<InformationBean> news = api().getInformation().toBlocking().first().getData();
        ActivityBean hot = api().getActivityInfo().toBlocking().first().getData().get(0);
        MainActivity main = open(MainActivity.class);
        ViewGroup indicator = main.findViewById(R.id.ll_indicator);
        ListView list = main.findViewById(R.id.clv_info);
        // The wait ends only when all three parts have loaded: one indicator child per ad, one
        // news row per item, and the first hot activity's title.
        waitFor(() -> indicator.getChildCount() == ads && list.getAdapter().getCount() == news.size()
                && hot.getTitle().equals(text(main, R.id.tv_activity_1)));

        // A row built directly by the adapter carries its own click handler, so clicking it starts
        // the next screen without the ListView dispatching the click.
        list.getAdapter().getView(1, null, list).performClick();
        Activity web = openNext(main);
        assertTrue(web instanceof WebViewActivity);
        // The second news row opens the web screen on that item's conUrl.
        assertEquals(news.get(1).getConUrl(), shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

        // the poster needs the storage permission
        main.findViewById(R.id.iv_activity_1).performClick();
        assertEquals("请开启存储相关权限", ShadowToast.getTextOfLatestToast());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        // Granting the permission on the Application's shadow is what lets the second tap on the
        // same poster go through.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.iv_activity_1).performClick();
        Activity poster = openNext(main);
        assertTrue(poster instanceof ShowBigImageActivity);
        assertEquals(hot.getTitle(), text(poster, R.id.tv_title));
        LargeImageView image = poster.findViewById(R.id.imageView);
        // The poster image is decoded off the main thread, so the test waits for the drawable
        // instead of reading it at once.
        waitFor(() -> image.getDrawable() != null);
        // the 720 x 1600 poster, shown no larger than the screen
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The aspect ratio is checked by cross-multiplying, with no rounding. For example, a 360 x
        // 800 bitmap gives 720 * 800 = 1600 * 360 = 576000.
        assertEquals(720 * shown.getHeight(), 1600 * shown.getWidth());
        assertTrue(shown.getWidth() <= poster.getResources().getDisplayMetrics().widthPixels
                && shown.getHeight() <= poster.getResources().getDisplayMetrics().heightPixels);
    }

    @Test
    public void messageCenterListsBothTypesAndLoadsMore() throws Exception {
        MainActivity main = open(MainActivity.class);
        // logged out, the message center asks for a login first
        main.findViewById(R.id.ll_message).performClick();
        // Only the login intent is checked, and no login screen is opened.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Logging in after MainActivity is open works because the next tap reads the saved user at
        // the time of the click.
        loggedIn("13900000013");
        main.findViewById(R.id.ll_message).performClick();
        Activity center = openNext(main);
        assertTrue(center instanceof MessageCenterActivity);
        // Runs the message center's delayed tasks so that both tab fragments exist with their
        // views before they are read.
        later(500);
        // The fragments are read in the fragment manager's order: index 0 is the event tab and
        // index 1 is the system tab.
        List<Fragment> tabs = ((MessageCenterActivity) center).getSupportFragmentManager().getFragments();
        ListView events = messages(tabs.get(0));
        ListView system = messages(tabs.get(1));
        // 10 is a full first page of system messages, which is what makes the load-more below
        // reachable.
        waitFor(() -> events.getAdapter().getCount() == 3 && system.getAdapter().getCount() == 10);
        assertEquals("活动消息", rowType(events));
        assertEquals("系统消息", rowType(system));

        center.findViewById(R.id.tv_system).performClick();
        // a page that fails to load comes with the next load-more
        offline(() -> system.setSelection(9));
        assertEquals(10, system.getAdapter().getCount());
        // The same selection retries the page, which adds two rows: 10 + 2 = 12.
        system.setSelection(9);
        waitFor(() -> system.getAdapter().getCount() == 12);
        List<MessageBean> page2 = api().getMessageList("1", "2").toBlocking().first().getData().getList();
        // Row 11 of the list is index 1 of the system messages' second page, fetched with the same
        // arguments.
        assertEquals(page2.get(1).getContent(), ((MessageBean) system.getAdapter().getItem(11)).getContent());
        // Loading more system messages leaves the event tab's list untouched.
        assertEquals(3, events.getAdapter().getCount());
    }

    @Test
    public void nearbyPrintersAreShownAroundThePosition() throws Exception {
        // The position is given as "lat,lng", while getcloudHostList takes longitude first, so
        // both lines describe the same point.
        System.setProperty("baidu.location", "30.3125,120.387");
        List<CloudHostListBean> hosts = api().getcloudHostList(120.387, 30.3125).toBlocking().first().getData();
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.ll_position_print).performClick();
        assertEquals("请开启定位相关权限", ShadowToast.getTextOfLatestToast());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        main.findViewById(R.id.ll_position_print).performClick();
        Activity nearby = openNext(main);
        assertTrue(nearby instanceof NearlyCloudPrintActivity);
        MapView map = nearby.findViewById(R.id.bmapView);
        // One map child is expected per host the server returns for that point.
        waitFor(() -> map.getChildCount() == hosts.size());

        // the nearest printer is the info window, the others are markers
        map.getChildAt(0).performClick();
        // Tapping a printer starts a geo: intent with the printer's coordinates as "lat,lng".
        assertEquals("geo:30.3125,120.387", shadowOf(nearby).getNextStartedActivity().getDataString());
        map.getChildAt(1).performClick();
        Intent geo = shadowOf(nearby).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, geo.getAction());
        // The map children follow the host list's order, so child 1 maps to hosts.get(1).
        assertEquals("geo:" + hosts.get(1).getLat() + "," + hosts.get(1).getLng(), geo.getDataString());
    }

    @Test
    public void aFailedLocationFixLooksUpNoPrinters() {
        NearlyCloudPrintActivity nearby = open(NearlyCloudPrintActivity.class);
        // With the location property unset, no position is ever fixed, so the map must stay empty
        // even after replies could have arrived.
        idle();
        assertEquals(0, ((MapView) nearby.findViewById(R.id.bmapView)).getChildCount());
    }

    @Test
    public void aBannerOfTwoAdsHasAPageOnBothSidesAndStopsWithTheScreen() throws Exception {
        List<AdsBean> ads = api().getAds().toBlocking().first().getData();
        MainActivity main = open(MainActivity.class);
        ViewPager banner = main.findViewById(R.id.vp_banner);
        waitFor(() -> banner.getAdapter() != null);
        // showAds is called directly with only the first two ads, replacing whatever banner the
        // server's data produced.
        main.getSupportFragmentManager().getFragments().stream().filter(Index1Fragment.class::isInstance)
                .forEach(home -> ((Index1Fragment) home).showAds(ads.subList(0, 2)));
        idle();
        banner.setCurrentItem(1, false);
        // With two ads and item 1 shown, 3 children means the pager has a page ready on each side
        // of the current one.
        assertEquals(3, banner.getChildCount());

        close(main);
        // Ten seconds of virtual time would run any banner auto-scroll that was still posted after
        // the screen closed.
        later(10000);
        // A zero next task time means nothing is left queued on the main looper, so the banner has
        // stopped rescheduling itself.
        assertEquals(Duration.ZERO, shadowOf(getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void recreatedScreensKeepOneFragmentInEachPlace() {
        MainActivity main = recreate(open(MainActivity.class));
        List<Fragment> tabs = main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment.getId() == R.id.fl_content).collect(Collectors.toList());
        assertEquals(3, tabs.size());
        assertEquals(1, tabs.stream().filter(Fragment::isVisible).count());

        PrintBySelfActivity print = recreate(open(PrintBySelfActivity.class));
        // The print screen must hold a single fragment in fm_print after recreation, not one per
        // creation.
        assertEquals(1, print.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment.getId() == R.id.fm_print).count());
    }

    @Test
    public void updateDialogShowsOnlyForANewerVersion() throws Exception {
        Intent check = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("checkUpdate", true);
        server.setUpdateVersion(1);
        open(MainActivity.class, check);
        // A version that is not newer shows nothing, so the test waits for the update-check thread
        // to end before concluding that no dialog came.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("update-check")));
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The second screen runs the check again, now against a higher server version.
        server.setUpdateVersion(2);
        open(MainActivity.class, check);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        String content = ((TextView) dialog.findViewById(com.dou361.update.R.id.jjdxm_update_content)).getText().toString();
        // The content text must contain the version string and both release-note lines from the
        // server.
        assertTrue(content, content.contains("1.1") && content.contains("1. 新增3寸照片冲印\n2. 优化文档上传速度"));
    }

    @Test
    public void customerServiceDialsTheRowTapped() {
        PrintBySelfActivity print = open(PrintBySelfActivity.class);
        // The icon opens the customer-service dialog; tapping row 2 closes the dialog and dials.
        print.findViewById(R.id.iv_ico).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ll_server_2).performClick();
        assertFalse(dialog.isShowing());
        Intent dial = shadowOf(print).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0002", dial.getDataString());
    }

    @Test
    public void homeClosesTheOrderPagesLeftOpen() {
        PrintBySelfActivity first = open(PrintBySelfActivity.class);
        PrintBySelfActivity second = open(PrintBySelfActivity.class);
        // The second screen is already finishing before home opens, so opening home must also
        // finish the first screen, which is still open.
        second.finish();
        MainActivity main = open(MainActivity.class);
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        assertFalse(main.isFinishing());
    }

    private static ListView messages(Fragment tab) {
        // The list is read from the fragment's own view, which exists only once the fragment has
        // been created.
        return tab.getView().findViewById(R.id.lv_message);
    }

    private static String rowType(ListView list) {
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_type)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

/*
 * Covers the profile screens. CompleteInfoActivity edits the nickname, sex and age, and uploads an
 * avatar taken from the gallery or the camera. The me tab clears the cache and opens the about-us
 * and change-phone screens. DataCleanManager is also called directly. Results from other screens
 * are passed back by hand with receiveResult. Server state is read back through me(), which blocks
 * on the personal-info call. Changes reach the server asynchronously, so the tests wait for the
 * expected values rather than asserting right away.
 */
package cn.calnefen;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import cn.calnefen.model.bean.PersonalBean;
import cn.calnefen.ui.activity.AboutUsActivity;
import cn.calnefen.ui.activity.ChangePhoneActivity;
import cn.calnefen.ui.activity.CompleteInfoActivity;
import cn.calnefen.ui.activity.InfoSettingActivity;
import cn.calnefen.ui.activity.MainActivity;
import cn.calnefen.utils.DataCleanManager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTestCase {

    @Test
    public void personalInfoIsEditedOnTheServerAndShown() throws Exception {
        loggedIn("13900000009");
        CompleteInfoActivity info = open(CompleteInfoActivity.class);

        // The nickname is edited on InfoSettingActivity, started for a result.
        info.findViewById(R.id.ll_nick_name).performClick();
        Intent edit = shadowOf(info).getNextStartedActivityForResult().intent;
        InfoSettingActivity setting = open(InfoSettingActivity.class, edit);
        EditText value = setting.findViewById(R.id.et_value);
        // Input made only of spaces counts as empty, so saving toasts and the screen stays open.
        value.setText("  ");
        setting.findViewById(R.id.save).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(setting.isFinishing());
        value.setText("小白");
        setting.findViewById(R.id.save).performClick();
        assertTrue(setting.isFinishing());
        // Robolectric doesn't deliver results between activities, so the setting screen's result
        // code and intent are handed back to the info screen here.
        shadowOf(info).receiveResult(edit, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());

        info.findViewById(R.id.ll_sex).performClick();
        // Item 1 of the sex dialog gives "女", and item 29 of the age dialog gives "30".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        info.findViewById(R.id.ll_age).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(29);

        // All three edits are sent separately and asynchronously, so the test waits until the
        // server returns all of them together.
        waitFor(() -> {
            PersonalBean me = me();
            return "小白".equals(me.getNickName()) && "女".equals(me.getSex()) && "30".equals(me.getAge());
        });
        assertEquals("小白", text(info, R.id.tv_nick_name));
        assertEquals("女", text(info, R.id.tv_sex));
        assertEquals("30", text(info, R.id.tv_age));
    }

    @Test
    public void avatarPickedFromTheGalleryIsUploaded() throws Exception {
        loggedIn("13900000010");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CompleteInfoActivity info = open(CompleteInfoActivity.class);
        String before = me().getIconUrl();

        // a pick the user backs out of uploads nothing
        shadowOf(info).receiveResult(pickFromGallery(info, R.id.ll_avatar), Activity.RESULT_CANCELED, null);
        // Queued work runs first, so a cancelled pick that did upload something would show up in
        // the check below.
        idle();
        assertEquals(before, me().getIconUrl());

        File image = new File(info.getFilesDir(), "me.png");
        // Written with ImageIO as an 8×8 PNG in the app's files dir.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
        shadowOf(info).receiveResult(pickFromGallery(info, R.id.ll_avatar), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        waitFor(() -> !before.equals(me().getIconUrl()));
        String icon = me().getIconUrl();
        // The new icon is served under the server's files/ path, and its bytes equal the picked
        // file, so the image is uploaded unchanged.
        assertTrue(icon, icon.startsWith(server.getBaseUrl() + "files/"));
        try (InputStream in = new URL(icon).openStream()) {
            assertArrayEquals(Files.readAllBytes(image.toPath()), in.readAllBytes());
        }
        // The logged-in user held by AppContext is updated as well, possibly after the server,
        // hence the wait.
        waitFor(() -> icon.equals(AppContext.getInstance().getAppUser().getIconUrl()));
    }

    @Test
    public void avatarPickGoesOnOnceAllowedAndACaptureOutlivesTheScreen() throws Exception {
        loggedIn("13900000014");
        CompleteInfoActivity info = open(CompleteInfoActivity.class);
        String before = me().getIconUrl();

        // the first pick asks for the storage permission and goes on when the user allows it
        info.findViewById(R.id.ll_avatar).performClick();
        // Without the storage permission, choosing the album starts a permission request rather
        // than the gallery.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(info).getNextStartedActivityForResult().intent.getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(info).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, and PERMISSION_GRANTED is 0, so this reports every
        // requested permission as granted; the screen then goes on to ACTION_PICK.
        info.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        assertEquals(Intent.ACTION_PICK, shadowOf(info).getNextStartedActivityForResult().intent.getAction());

        // the system may destroy the screen while the camera is open
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        info.findViewById(R.id.ll_avatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_take_photo).performClick();
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        // The camera intent carries the output file in EXTRA_OUTPUT. The test writes the photo
        // there itself, as a camera app would.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        // The recreated screen must still know the output file, because the camera result arrives
        // with a null intent and carries no path.
        info = recreate(info);
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor(() -> !before.equals(me().getIconUrl()));
        try (InputStream in = new URL(me().getIconUrl()).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void meTabClearsTheCache() throws Exception {
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.ll_index3).performClick();
        // The file is written after the tab is open, so only the clear tap below can remove it.
        File cached = write(new File(main.getCacheDir(), "page.html"));
        View tip = main.findViewById(R.id.ll_clear);

        // Clearing deletes the cache file and shows the ll_clear tip.
        main.findViewById(R.id.rl_clear_cache).performClick();
        assertFalse(cached.exists());
        assertEquals(View.VISIBLE, tip.getVisibility());

        // a second tap while the tip shows clears nothing
        write(cached);
        // While the tip is showing, the tap is ignored and the rewritten file stays.
        main.findViewById(R.id.rl_clear_cache).performClick();
        assertTrue(cached.exists());
        later(1500);
        // After 1500 ms the tip is gone, and a tap clears the cache again.
        assertEquals(View.GONE, tip.getVisibility());
        main.findViewById(R.id.rl_clear_cache).performClick();
        assertFalse(cached.exists());
    }

    @Test
    public void aboutUsAndChangePhoneOpenWithTheirTitles() throws Exception {
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.ll_index3).performClick();
        main.findViewById(R.id.rl_about_xb).performClick();
        Activity about = openNext(main);
        assertTrue(about instanceof AboutUsActivity);
        assertEquals("关于我们", text(about, R.id.tv_title));
        WebView page = about.findViewById(R.id.webview);
        // The about page loads assets/about.html from the test server's base URL.
        assertEquals(server.getBaseUrl() + "assets/about.html", shadowOf(page).getLastLoadedUrl());

        ChangePhoneActivity change = open(ChangePhoneActivity.class);
        assertEquals("更换手机号", text(change, R.id.tv_title));
        // The toast count is taken first, so the check below proves the two taps with empty fields
        // showed no toast.
        int toasts = ShadowToast.shownToastCount();
        change.findViewById(R.id.btn_send_code).performClick();
        change.findViewById(R.id.btn_sure).performClick();
        idle();
        assertNull(shadowOf(change).getNextStartedActivity());
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(change.isFinishing());
    }

    @Test
    public void cacheCleaningEmptiesTheCacheDirsOnly() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A nested path, so the check also covers removing subdirectories, not just top-level
        // files.
        File nested = write(new File(app.getCacheDir(), "images/a/b.bin"));
        File external = write(new File(app.getExternalCacheDir(), "x.tmp"));
        File kept = write(new File(app.getFilesDir(), "keep.txt"));

        // without mounted external storage only the internal cache is emptied
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        DataCleanManager.clearAllCache(app);
        assertFalse(nested.exists());
        // The whole images subtree is removed, not just the file inside it.
        assertFalse(new File(app.getCacheDir(), "images").exists());
        assertTrue(external.exists());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DataCleanManager.clearAllCache(app);
        assertFalse(external.exists());
        // The cache directories themselves survive emptying, and files outside them are kept.
        assertTrue(app.getCacheDir().isDirectory());
        assertTrue(external.getParentFile().isDirectory());
        assertTrue(kept.exists());
    }

    private static PersonalBean me() {
        return api().getPersonalInfo().toBlocking().first().getData();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static File write(File file) throws IOException {
        // Parent directories are created so nested paths like images/a/b.bin can be written.
        file.getParentFile().mkdirs();
        // Opening the stream truncates any existing file, so calling this again on the same file
        // restores it with the same content.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("cached".getBytes());
        }
        return file;
    }
}

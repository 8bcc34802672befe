/*
 * Two tests on the home screen's account tab, against the server started once for the class. The
 * first checks the version line, waits until the unread ticket count stored on the device reaches
 * one, then checks the badge on the Account item and, after a pause and resume, the marker on the
 * messages row. The second sets up a gallery on the device: an activity answering ACTION_PICK on
 * content URIs, a media provider holding one small PNG file, and read permission. It then taps the
 * wallet profile picture, picks the first dialog item, returns the picture's URI as the pick
 * result and waits for the wallet account to report an image address.
 */
package it.bper.smartbperzone.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import it.bper.model.GenericResponse;
import it.bper.model.server.UserKey;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.TestSupport;
import it.bper.smartbperzone.activities.home.HomeActivity;
import it.bper.smartbperzone.pay.helper.PayShared;
import it.bper.smartbperzone.pay.server.model.PayAccountResult;
import it.bper.smartbperzone.pay.view_model.PayAccountsViewModel;
import stubs.server.StubServer;
import stubs.server.WalletState;

import static android.os.Looper.getMainLooper;
import static it.bper.smartbperzone.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTabTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    /** An unread ticket marks the Account item and, back on the tab, its messages row; the tab shows the app version. */
    @Test
    public void accountTabShowsUnreadMarkerAndVersion() {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.signIn(app);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.getIntent(app, HomeActivity.BottomBarPage.ACCOUNT)).setup();
        HomeActivity home = controller.get();
        // The expected text is built from the app_version string with the version as its argument.
        assertEquals(app.getString(R.string.app_version, "1.2.6"), ((TextView) home.findViewById(R.id.txv_version)).getText().toString());

        BottomNavigationView bar = home.findViewById(R.id.bottom_navigation_view);
        // The badge is checked only once the unread count has reached one.
        waitFor(() -> Shared.getUnreadTicketsCount(app) == 1);
        assertTrue(bar.getBadge(R.id.bottom_nav_account).isVisible());
        // Pausing and resuming runs the tab's resume path, which is when the messages row marker
        // is expected to show.
        controller.pause().resume();
        assertEquals(View.VISIBLE, home.findViewById(R.id.imv_unread_messages).getVisibility());
    }

    /** A picture picked from the gallery becomes the wallet profile picture. */
    @Test
    public void pictureFromTheGalleryIsUploadedToTheWallet() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.signIn(app);
        UserKey key = Shared.getUserData(app);
        // A bearer issued for the signed-in session, so the wallet accepts the account and upload
        // requests.
        PayShared.setAuthData(app, "Bearer " + WalletState.of(server.state()).issueBearer(key.getSessionId(), key.getUserToken(), "test-device"));
        // Granted before the tap, so the app already holds read access to storage when the pick
        // flow starts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The device's gallery: an app that picks, and the media store holding a picture.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("gallery.example", "gallery.example.Pick"));
        // Matches ACTION_PICK with the default category on content URIs, so the app's pick intent
        // resolves to the gallery activity registered above.
        IntentFilter gallery = new IntentFilter(Intent.ACTION_PICK);
        gallery.addCategory(Intent.CATEGORY_DEFAULT);
        gallery.addDataScheme("content");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName("gallery.example", "gallery.example.Pick"), gallery);
        // Registers Robolectric's media provider under the media store authority so that the
        // insert and query below work.
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "holiday.png");
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // The inserted row's URI is what the gallery later hands back as the picked data.
        Uri picked = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        File picture;
        // The DATA column holds the file path the provider assigned to the row; the image is
        // written there so reading the URI finds real bytes.
        try (Cursor c = app.getContentResolver().query(picked, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            picture = new File(c.getString(0));
        }
        // The folders of that path may not exist yet.
        picture.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(picture)) {
            // An 8 by 8 image keeps the upload small; PNG is lossless, so the quality value of 100
            // has no effect.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.getIntent(app, HomeActivity.BottomBarPage.ACCOUNT)).setup().get();
        PayAccountsViewModel accounts = new ViewModelProvider(home).get(PayAccountsViewModel.class);
        // The picture is tapped only once it is visible.
        waitFor(() -> home.findViewById(R.id.user_pay_profile_pic).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.user_pay_profile_pic).performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first item of the choice dialog is the one that starts the pick, as the assertion on
        // the action below checks.
        choice.getListView().performItemClick(null, 0, 0);
        shadowOf(getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // Delivered as the gallery's answer, carrying the inserted picture's URI as its data.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The upload counts as done when the account response held by the view model has an image
        // address containing "/image?v=".
        waitFor(() -> {
            GenericResponse<PayAccountResult> account = accounts.getGetAccountResponse().getValue();
            return account != null && account.getData() != null && account.getData().getAccount().getImage() != null
                    && account.getData().getAccount().getImage().contains("/image?v=");
        });
    }
}

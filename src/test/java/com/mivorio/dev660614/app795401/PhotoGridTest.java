/*
 * Runs the photo grid Gallery150577 under Robolectric: its cells, title, theme and page view, the
 * thumbnail load, the tap that opens a photo, the up item, and the wallpaper action in three
 * situations. Every test gets LegacyMediaStore as the MediaStore provider, so the wallpaper export
 * can register its file by path. The test waits for loads that Glide finishes off the main thread
 * by polling and idling the main looper.
 */
package com.mivorio.dev660614.app795401;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerRetriever;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoGridTest {

    /** Where the wallpaper code exports; each test has its own storage. */
    static File wallpaperDir() {
        // Under the public Pictures directory, so the exported files can be checked by name.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Spider Man Wallpaper HD");
    }

    /**
     * Glide keeps its engine in statics that outlive a test: a load that a finished test left
     * running never delivers here, and a new load of the same photo would wait on it.
     */
    static void freshGlide() throws Exception {
        Field glide = Glide.class.getDeclaredField("glide");
        // Reflection clears the Glide singleton and the retriever's application-level manager, so
        // the next Glide.with builds both anew; it must run before the activity starts a load.
        glide.setAccessible(true);
        glide.set(null, null);
        Field manager = RequestManagerRetriever.class.getDeclaredField("applicationManager");
        manager.setAccessible(true);
        manager.set(RequestManagerRetriever.get(), null);
    }

    /** Waits for the image that the loader decodes in the background. */
    static Drawable awaitImage(ImageView view) throws InterruptedException {
        // At most 200 rounds of 50 ms, about 10 s; each round idles the main looper so a finished
        // decode's main-thread callback can set the drawable.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(view.getDrawable());
        return view.getDrawable();
    }

    @Test
    public void gridShowsACellPerPhotoAndATapOpensThatPhoto() throws Exception {
        freshGlide();
        Gallery150577 grid = Robolectric.setupActivity(Gallery150577.class);
        RecyclerView recycler = (RecyclerView) grid.findViewById(R.id.recycler);
        // Three cells for three photos; the page-view line is the one MivorioActivity.onCreate
        // reports.
        assertEquals(3, recycler.getChildCount());
        assertEquals("Photos", grid.getTitle().toString());
        assertEquals(R.style.DetailOverrides_UnpinnedNoImage, (int) shadowOf(grid).callGetThemeResId());
        assertTrue(AdsAndAnalyticsTest.logged("event page_view", "activity_type=Photo Index"));

        // The thumbnail's width is read only after awaitImage, since the decode finishes off the
        // main thread.
        assertEquals(160, awaitImage((ImageView) recycler.getChildAt(0).findViewById(R.id.thumbnail)).getIntrinsicWidth());

        // Navigation runs through the interstitial, which has no ad, so the screen starts at once.
        recycler.getChildAt(1).performClick();
        Intent started = shadowOf(grid).getNextStartedActivity();
        assertEquals(Gallery150577_Content.class.getName(), started.getComponent().getClassName());
        // The tapped cell's position travels as index_position, so tapping cell 1 sends 1.
        assertEquals(1, started.getIntExtra("index_position", -1));
    }

    @Test
    public void upGoesBackToTheLauncher() {
        Gallery150577 grid = Robolectric.setupActivity(Gallery150577.class);
        // OptionsMenuHelper answers the up item by starting the launcher and finishing this
        // screen.
        shadowOf(grid).clickMenuItem(android.R.id.home);
        assertTrue(grid.isFinishing());
        assertEquals(HomeDashboardActivity.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
    }

    @Before
    public void setUp() {
        // A @Before method runs before every test, wherever it sits in the class, so each test
        // starts with an empty LegacyMediaStore.
        Robolectric.setupContentProvider(LegacyMediaStore.class, MediaStore.AUTHORITY);
    }

    @Test
    public void wallpaperFromTheGridExportsUnderAFreeNameAndOffersIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Gallery150577 grid = Robolectric.setupActivity(Gallery150577.class);

        grid.onContextItemSelected(new RoboMenu().add(1, 0, 0, "wallpaper"));
        // The first export takes the plain name, and then the chooser that offers the file to Set
        // as apps is started.
        assertTrue(new File(wallpaperDir(), "wallpaper.jpg").isFile());
        Intent chooser = shadowOf(grid).getNextStartedActivity();
        assertEquals(Intent.ACTION_ATTACH_DATA, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        grid.onContextItemSelected(new RoboMenu().add(1, 2, 0, "wallpaper"));
        // wallpaper.jpg now exists, so the next export takes the first free numbered name.
        assertTrue(new File(wallpaperDir(), "wallpaper1.jpg").isFile());
    }

    @Test
    public void withNoAppToSetItTheWallpaperIsSetDirectlyAndConfirmed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // checkActivities makes startActivity fail when nothing resolves the intent, which leaves
        // no app to take the image.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Gallery150577 grid = Robolectric.setupActivity(Gallery150577.class);

        grid.onContextItemSelected(new RoboMenu().add(1, 0, 0, "wallpaper"));
        // The system wallpaper was set directly, as the shadow records the bitmap.
        assertNotNull(shadowOf(WallpaperManager.getInstance(grid)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        // The confirmation waits for the wallpaper-changed broadcast, which the test sends and
        // then delivers by idling the looper.
        grid.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutThePermissionItExplainsAsksAndOnlyAGrantCarriesOn() {
        Gallery150577 grid = Robolectric.setupActivity(Gallery150577.class);
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // With a rationale due, the action first shows an explaining dialog; its positive button
        // requests the permission with code 2.
        shadowOf(grid.getPackageManager()).setShouldShowRequestPermissionRationale(permissions[0], true);

        grid.onContextItemSelected(new RoboMenu().add(1, 0, 0, "wallpaper"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(grid).getLastRequestedPermission().requestCode);
        // Drains any start made so far, so the null check below sees only what the results start.
        shadowOf(grid).getNextStartedActivity();

        grid.onRequestPermissionsResult(2, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        // A denial starts nothing and writes no file.
        assertNull(shadowOf(grid).getNextStartedActivity());
        assertFalse(new File(wallpaperDir(), "wallpaper.jpg").exists());

        grid.onRequestPermissionsResult(2, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // A grant for the same code carries on to the export.
        assertTrue(new File(wallpaperDir(), "wallpaper.jpg").isFile());
    }
}

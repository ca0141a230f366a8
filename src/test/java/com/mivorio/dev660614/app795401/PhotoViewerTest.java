/*
 * Robolectric tests open the photo viewer activity at the position given by the "index_position"
 * extra, then check its pager pages, menu actions and the asset content provider. Each test builds
 * its own activity through openAt and finds page views through the pager adapter's fragment
 * references. Helpers from PhotoGridTest and AdsAndAnalyticsTest are used for image loading,
 * waiting for a drawable, the wallpaper folder and logged analytics lines.
 */
package com.mivorio.dev660614.app795401;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {

    /**
     * Asset path relative to the assets root, used both to read the expected bytes and as the
     * provider URI path, so the share and provider tests compare against one file.
     */
    private static final String BLUE = "Gallery150577/gallery_795401_660614_150577/blue.jpg";

    /**
     * setup() drives the activity through create, start, resume and visible, so pager fragments
     * exist on return. Callers keep the controller when they need recreate().
     */
    private static ActivityController<Gallery150577_Content> openAt(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery150577_Content.class).putExtra("index_position", position);
        return Robolectric.buildActivity(Gallery150577_Content.class, intent).setup();
    }

    private static View page(Gallery150577_Content viewer, int position) {
        // A position whose fragment was never made fails here with an exception, not an assertion
        // message.
        return viewer.pagerAdapter.fragmentRefs.get(position).get().getView();
    }

    /**
     * Grows the result by each chunk and copies the chunk to its tail: chunks of 8192 then 100
     * bytes give lengths 8192 then 8292, with the second copy starting at 8192. An empty stream
     * gives a zero-length array, and the stream is closed even when a read throws.
     */
    private static byte[] read(InputStream in) throws Exception {
        try {
            byte[] all = new byte[0];
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                all = Arrays.copyOf(all, all.length + n);
                System.arraycopy(buffer, 0, all, all.length - n, n);
            }
            return all;
        } finally {
            in.close();
        }
    }

    @Test
    public void opensAtTheGivenPhotoWithItsTitleAndThePinnedTheme() throws Exception {
        PhotoGridTest.freshGlide();
        Gallery150577_Content viewer = openAt(2).get();
        // Waiting for the decoded drawable first means the title and theme checks run on a loaded
        // page. 720 is the width the test expects for this photo.
        assertEquals(720, PhotoGridTest.awaitImage((ImageView) page(viewer, 2).findViewById(R.id.photo)).getIntrinsicWidth());

        // Position 2 from the extra must be the shown item, not just a created page.
        assertEquals(2, viewer.pager.getCurrentItem());
        assertEquals("Blue", ((TextView) page(viewer, 2).findViewById(R.id.title)).getText().toString());
        // The activity title stays "Photos" while the page's own title view shows the photo name.
        assertEquals("Photos", viewer.getTitle().toString());
        assertEquals(R.style.DetailOverrides_PinnedWithBackgroundImage, (int) shadowOf(viewer).callGetThemeResId());
        // For a one-entry map, the analytics stub prints "event page_view {activity_type=Photo}",
        // which contains both expected strings.
        assertTrue(AdsAndAnalyticsTest.logged("event page_view", "activity_type=Photo"));
    }

    @Test
    public void captionStateSurvivesARecreate() {
        ActivityController<Gallery150577_Content> controller = openAt(1);
        // Captions start hidden on a fresh open.
        assertEquals(View.INVISIBLE, page(controller.get(), 1).findViewById(R.id.caption).getVisibility());

        shadowOf(controller.get()).clickMenuItem(R.id.captions);
        // Recreating goes through saved instance state, so visibility afterwards comes from what
        // was saved.
        controller.recreate();
        assertEquals(View.VISIBLE, page(controller.get(), 1).findViewById(R.id.caption).getVisibility());

        // Hidden is kept too, though a state without the key would show captions.
        shadowOf(controller.get()).clickMenuItem(R.id.captions);
        controller.recreate();
        assertEquals(View.INVISIBLE, page(controller.get(), 1).findViewById(R.id.caption).getVisibility());
    }

    @Test
    public void shareHandsOnThePhotoThroughTheProvider() throws Exception {
        Gallery150577_Content viewer = openAt(2).get();

        shadowOf(viewer).clickMenuItem(R.id.share);
        // The started activity is a chooser, and the send intent sits inside it under
        // EXTRA_INTENT, so it is unwrapped before its type and stream are read.
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("image/jpeg", send.getType());
        // Bytes read through the content resolver must match the raw asset exactly.
        assertArrayEquals(read(viewer.getAssets().open(BLUE)), read(viewer.getContentResolver().openInputStream(stream)));
    }

    @Test
    public void providerDescribesAnAssetAndRefusesAMissingOne() {
        Uri photo = Uri.parse("content://com.mivorio.dev660614.app795401.provider.FileAssetProvider/" + BLUE);
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(photo, null, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("blue.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        // The size is only checked to be positive, not matched to the asset length.
        assertTrue(cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)) > 0);

        Uri missing = Uri.parse("content://com.mivorio.dev660614.app795401.provider.FileAssetProvider/nothing.jpg");
        try {
            RuntimeEnvironment.getApplication().getContentResolver().openInputStream(missing);
            fail();
        } catch (FileNotFoundException e) {
            // The exact message text is part of what this test expects.
            assertEquals("Unable to open " + missing, e.getMessage());
        }
    }

    @Test
    public void wallpaperFromTheViewerExportsTheCurrentPhotoAndOffersIt() {
        // Registers LegacyMediaStore under the MediaStore authority, so media store calls made
        // during the export reach it.
        Robolectric.setupContentProvider(LegacyMediaStore.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Gallery150577_Content viewer = openAt(0).get();

        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        // The exported file must already exist before the chooser is checked.
        assertTrue(new File(PhotoGridTest.wallpaperDir(), "wallpaper.jpg").isFile());
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        // The chooser must wrap an ATTACH_DATA intent, the action that offers the photo to other
        // apps.
        assertEquals(Intent.ACTION_ATTACH_DATA, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }
}

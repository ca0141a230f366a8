/*
 * A full-screen photo gallery screen that pages through the photos listed in a string array
 * resource, with one PhotoViewerFragment per page built from the photo's asset path, title and
 * caption. The options and context menus let the user toggle captions, share the current photo or
 * set it as wallpaper. Setting wallpaper first checks the storage permission. It then either
 * streams the asset straight to WallpaperManager, or copies it to external Pictures storage,
 * registers it with MediaStore and offers an attach-data chooser. A receiver registered in
 * onCreate and unregistered in onDestroy shows a success toast when wallpaperPending is set.
 * Caption visibility lives in captionsVisible, is saved under "CaptionState" across recreation,
 * and is pushed to live pages through the adapter's weak references.
 */
package com.mivorio.dev660614.app795401;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery150577_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {
    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager pager;

    int startPosition = -1;
    /**
     * When true, onCreate opens the pager at the page given by the launching intent's
     * "index_position" extra.
     */
    private boolean restorePosition = true;
    /**
     * Computed once when the instance is created; it gates the wallpaper menu entries, the
     * context-menu handler and setAsWallpaper itself.
     */
    private boolean wallpaperEnabled = !DeviceUtils.isWallpaperUnsupported();
    private boolean shareEnabled = true;
    /**
     * False here, so onCreateOptionsMenu removes the captions item, and a fresh launch (no saved
     * state) starts with captions hidden.
     */
    private boolean captionsAvailable = false;

    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * Set just before WallpaperManager.setStream and cleared on failure or by WallpaperSetReceiver
     * after it shows its toast. Only the direct-stream paths set it, so the chooser route never
     * produces the success toast.
     */
    private boolean wallpaperPending = false;
    /**
     * Single source of caption state: toggled by the captions menu item, restored from
     * "CaptionState", and copied into each new page in getItem.
     */
    private boolean captionsVisible = captionsAvailable;
    private AdManager adManager = null;

    /**
     * Static, so every instance of this screen shares one helper.
     */
    private static MivorioActivity.AdHelper adHelper = new MivorioActivity.AdHelper();

    @Override
    protected final boolean isAdsEnabled() {
        return true;
    }

    /**
     * Copy the image file specified to the SD card
     * @param position index of the photo to copy
     * @param asWallpaper whether the image is being exported as a wallpaper
     * @return URI of the exported file
     */
    private Uri exportPhoto(int position, boolean asWallpaper) {
        // Stays null when the position has no photo or no target path is built. If the copy
        // throws, the toast is shown but the planned URI is still returned, so setAsWallpaper
        // checks that the file exists before inserting it into MediaStore.
        Uri exportedUri = null;
        String assetPath = getPhotoPath(position);
        if (assetPath != "") {
            final Uri assetUri = Uri.parse(assetPath);
            if (assetUri != null) {
                final String assetFilename = assetUri.getLastPathSegment();
                // The extension is taken from the last dot, e.g. "photo01.jpg" gives ".jpg".
                String fileExtension = assetFilename.substring(assetFilename.lastIndexOf("."));
                String fileBaseName;
                if (asWallpaper) {
                    if (assetFilename != null && !"".equals(assetFilename)) {
                        fileExtension = assetFilename.substring(assetFilename.lastIndexOf("."));
                        // Wallpaper exports are all named "wallpaper" plus the extension;
                        // uniqueFileUri then adds a number when earlier exports exist.
                        fileBaseName = "wallpaper";
                    } else {
                        fileBaseName = "wallpaper";
                        fileExtension = ".jpg";
                    }
                } else {
                    if (assetFilename == null || "".equals(assetFilename)) {
                        fileBaseName = "image";
                        fileExtension = ".jpg";
                    } else {
                        fileBaseName = assetFilename;
                    }
                }

                File saveDir;
                // API 8 and above use the public Pictures directory; older versions build the same
                // Pictures path by hand under the external storage root. Both branches end in the
                // same fixed subfolder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    saveDir = new File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + "Spider Man Wallpaper HD");
                } else {
                    saveDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Spider Man Wallpaper HD");
                }
                // The folder must exist before the copy. If it cannot be made, opening the output
                // stream in copyAsset throws an IOException and the failure toast is shown.
                if (!saveDir.exists())
                    saveDir.mkdirs();

                String exportUri = saveDir.getAbsolutePath();
                if (exportUri != null) {
                    exportUri = uniqueFileUri(exportUri, fileBaseName, fileExtension);
                }
                if (exportUri != null) {
                    exportedUri = Uri.parse(exportUri);
                }
                File exportedFile = null;
                if (exportedUri != null) {
                    exportedFile = new File(exportedUri.getPath());
                }

                if (exportedFile != null) {
                    try {
                        // openFd only works for assets stored uncompressed in the APK; a
                        // compressed asset throws here, and the user is told the set failed.
                        AssetFileDescriptor fd = getResources().getAssets().openFd(assetPath);
                        copyAsset(fd, exportedFile);
                        // Notify the MediaScanner service to index the new file
                        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, exportedUri);
                        sendBroadcast(scanIntent);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        return exportedUri;
    }

    /**
     * Get a file path that does not have a conflict with another file path.
     * @param basePath base path leading up to the filename
     * @param filenameNoExt filename without extension
     * @param fileExt file extension including the leading '.'
     * @return unique file path
     */
    private static String uniqueFileUri(String basePath, String filenameNoExt, String fileExt) {
        String uniqueUri = filenameNoExt + fileExt;
        File suggestedFile = new File(basePath, uniqueUri);
        int i = 0;
        while (suggestedFile.exists()) {
            i++;
            uniqueUri = filenameNoExt + i + fileExt;
            suggestedFile = new File(basePath, uniqueUri);
        }
        return "file://" + basePath + File.separator + uniqueUri;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While a drag is in progress both the current page and the next one are partly on screen,
        // so both get the current caption state. A position past the last page is ignored by
        // setCaptionVisible.
        setCaptionVisible(position, captionsVisible, false);
        setCaptionVisible(position + 1, captionsVisible, false);
    }

    @Override
    public final void onPageSelected(int position) {
        pager.e = null;
        setCaptionVisible(position, captionsVisible, false);
    }

    @Override
    public final String[] getNavigationItems() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getPageTitle() {
        return "Photo";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Gallery150577_activity_title);
    }

    @Override
    protected final boolean isAdReady() {
        // Ad readiness is answered by the static helper shared by every instance of this screen,
        // using the key "none".
        return adHelper.isEnabled(this, "none");
    }

    @Override
    protected final void inflateLayout() {
        setContentView(R.layout.photo_main);
    }

    @Override
    protected final int getThemeId() {
        // Any theme other than the two unpinned detail themes is returned unchanged.
        int themeId = super.getThemeId();

        // Use the pinned variant of the detail theme on this screen.
        if (themeId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            themeId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (themeId == R.style.DetailOverrides_UnpinnedNoImage) {
            themeId = R.style.DetailOverrides_PinnedNoImage;
        }

        return themeId;
    }

    /**
     * Copy the image in an asset file to an external file.
     * @param assetFile input asset
     * @param externalFile destination file
     * @throws IOException
     */
    private static void copyAsset(AssetFileDescriptor assetFile, File externalFile) throws IOException {
        // Copies in 8 KB chunks. Errors are printed and rethrown so that exportPhoto can report
        // the failure. Both streams are closed in the finally block whether or not the copy
        // succeeded.
        BufferedInputStream inputStream = null;
        BufferedOutputStream outputStream = null;
        try {
            byte data[] = new byte[8192]; // 8K buffer
            int bytes = 0;

            inputStream = new BufferedInputStream(assetFile.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(externalFile));
            // read returns -1 at end of stream, and the last chunk may be shorter than the buffer,
            // so only the bytes actually read are written.
            while ((bytes = inputStream.read(data)) != -1) {
                outputStream.write(data, 0, bytes);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Out-of-range positions such as -1 or getCount() are ignored. instantiateItem returns the
     * fragment the FragmentManager already holds for the position, or creates one through getItem,
     * and it also refreshes the adapter's weak reference.
     */
    private void setCaptionVisible(int position, boolean visible, boolean animate) {
        if(position >= 0 && position < pagerAdapter.getCount()) {
            PhotoViewerFragment fragment = (PhotoViewerFragment)pagerAdapter.instantiateItem(pager, position);
            if (fragment != null) {
                fragment.showCaption(visible, animate);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Generate a new intent for sharing an image file
     * @param position index of the image file to share
     * @return generated intent
     */
    private Intent createShareIntent(int position) {
        // Returns null when sharing is disabled or the position has no photo; otherwise it returns
        // a chooser wrapping an ACTION_SEND intent. The stream URI is the app's own provider
        // authority with the asset path appended, so no file is copied. The MIME type is always
        // image/jpeg.
        Intent shareIntent = null;
        if (shareEnabled) {
            shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");

            String assetPath = getPhotoPath(position);
            if (assetPath != "") {
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev660614.app795401.provider.FileAssetProvider/" + assetPath));
            } else {
                shareIntent = null;
            }
        }

        if (shareIntent != null) {
            shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
        }

        return shareIntent;
    }

    /**
     * Get a resource path to the photo being shown
     * @param position index of the photo to return a file path for
     * @return file path for the specified photo
     */
    private String getPhotoPath(int position) {
        // Returns an asset-relative path, or an empty string for an out-of-range position or a
        // blank array entry. Callers test for that empty result before using the path. The array
        // is read from resources on every call.
        final String assetLocation = "Gallery150577/gallery_795401_660614_150577/";
        String path = "";
        String[] photoFiles = getResources().getStringArray(R.array.Gallery150577_photo_files);
        if (position >= 0 && position < photoFiles.length && !"".equals(photoFiles[position])) {
            path = assetLocation + photoFiles[position];
        }
        return path;
    }

    /**
     * Set an image as the phone wallpaper.
     * @param position index of the image file to set as wallpaper
     */
    private void setAsWallpaper(int position) {
        // Two routes are possible. Before Gingerbread, and without WallpaperCompat set-as support,
        // the asset is streamed directly to WallpaperManager; otherwise the photo is exported and
        // handed to a chooser.
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperCompat.hasSetAsSupport()) {
                final String assetPath = getPhotoPath(position);
                if (assetPath != "") {
                    try (InputStream inputStream = getResources().getAssets().open(assetPath)) {
                        // The flag is raised before setStream so that the wallpaper-changed
                        // broadcast, when it arrives, finds it set and shows the success toast.
                        wallpaperPending = true;
                        WallpaperManager wm = WallpaperManager.getInstance(this);
                        wm.setStream(inputStream);
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(Gallery150577_Content.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG)
                                .show();
                    }
                }
            } else {
                Uri exportedUri = null;
                Intent intent = null;
                String assetPath = getPhotoPath(position);
                if (assetPath != "") {
                    // Copy the photo to the external file system.
                    Uri wallpaperUri = exportPhoto(position, wallpaperEnabled);

                    File imageFile = new File(wallpaperUri.getPath());
                    String imagePath = imageFile.getAbsolutePath();

                    // Looks up a MediaStore row whose DATA column equals the exported file's
                    // absolute path and reuses its id. Failing that, it inserts a new row if the
                    // file exists; if neither applies, exportedUri stays null and nothing is
                    // launched.
                    Cursor cursor = getContentResolver().query(Media.EXTERNAL_CONTENT_URI, new String[]{Media._ID},
                            Media.DATA + "=? ",
                            new String[]{imagePath}, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int imageId = cursor.getInt(cursor.getColumnIndex(Media._ID));
                        exportedUri = Uri.withAppendedPath(Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId));
                    } else if (imageFile.exists()) {
                        ContentValues values = new ContentValues();
                        values.put(Media.DATA, imagePath);
                        exportedUri = getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }

                    if (exportedUri != null) {
                        intent = new Intent(Intent.ACTION_ATTACH_DATA);
                        intent.setDataAndType(exportedUri, "image/*");
                        intent.putExtra("mimeType", "image/*");
                        // The grant flags let the app chosen to apply the image read the
                        // MediaStore URI.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        try {
                            // If no activity handles the chooser, the fallback is WallpaperCompat
                            // when it is supported, otherwise a direct stream of the asset to
                            // WallpaperManager.
                            startActivity(intent);
                        } catch (ActivityNotFoundException anfe) {
                            // Fall back to the compatibility helper, or set the wallpaper directly.
                            if (WallpaperCompat.isSupported()) {
                                WallpaperCompat.launch(this);
                            } else {
                                try {
                                    try (InputStream inputStream = getResources().getAssets().open(assetPath)) {
                                        wallpaperPending = true;
                                        WallpaperManager wm = WallpaperManager.getInstance(this);
                                        wm.setStream(inputStream);
                                    } catch (IOException e) {
                                        wallpaperPending = false;
                                        Toast.makeText(Gallery150577_Content.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                } catch (NullPointerException npe) {
                                    // Ignored; the wallpaper is left unchanged.
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean handled;
        // The group ids match those added in onCreateContextMenu: 1 is wallpaper and 3 is share.
        // Group 2 is consumed with no action.
        int currentPosition = pager.getCurrentItem();
        if (currentPosition != -1) {
            handled = true;
            switch (item.getGroupId()) {
                case 1:
                    if (wallpaperEnabled) {
                        checkPermissionAndSetWallpaper();
                    }
                    break;
                case 2:
                    break;
                case 3:
                    if (shareEnabled) {
                        Intent shareIntent = createShareIntent(currentPosition);
                        if (shareIntent != null) {
                            startActivity(shareIntent);
                        }
                    }
                    break;
                default:
                    handled = super.onContextItemSelected(item);
                    break;
            }
        } else {
            handled = super.onContextItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivity();

        if (savedInstanceState != null) {
            // Defaults to true when the bundle lacks the key.
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            captionsVisible = captionsAvailable;
        }

        adManager = AdManager.getInstance(this);

        // Register our receiver so we can tell when the app has set the wallpaper for the user.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Paired with unregisterReceiver in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(wallpaperReceiver, intentFilter);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        pager = findViewById(R.id.pager);

        // Converts 16dp to pixels, e.g. 32 px at a density of 2.0.
        int pageMarginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        pager.setPageMargin(pageMarginPx);

        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);

        if (restorePosition) {
            Bundle b = getIntent().getExtras();
            int displayPosition = -1;
            if (b != null)
                displayPosition = b.getInt("index_position", -1);

            if (displayPosition != -1) {
                pager.setCurrentItem(displayPosition, false);
            }
        }

        // Shows the content banner in contentAdLayout after the pager is set up.
        AdController.showBanner(this, findViewById(R.id.contentAdLayout), AdSettings.AdLocation.CONTENT);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperEnabled) {
            // The group id is what onContextItemSelected switches on; every item id here is 0.
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.photo_viewer_options_menu, menu);

        if (menu != null) {
            // Items are removed from the inflated menu for features that are off. Share is added
            // at runtime instead, and is always shown in the action bar with its icon.
            if (!captionsAvailable) {
                menu.removeItem(R.id.captions);
            }

            if (!wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if (shareEnabled) {
            MenuItem shareOption = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if (shareOption != null) {
                shareOption.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareOption.setIcon(R.drawable.ic_share_black_24dp);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.captions:
                // The current page animates its change. Other live pages are reached through the
                // adapter's weak references and change instantly. Pages whose reference is cleared
                // are skipped; when they are rebuilt, getItem gives them the new state.
                captionsVisible = !captionsVisible;
                int currentPosition = pager.getCurrentItem();
                setCaptionVisible(currentPosition, captionsVisible, true);
                for(int i = 0; i < pagerAdapter.getCount(); i++) {
                    if (i != currentPosition) {
                        WeakReference<Fragment> weakRef = pagerAdapter.fragmentRefs.get(i);
                        PhotoViewerFragment fragment = (PhotoViewerFragment)(weakRef != null ? weakRef.get() : null);
                        if (fragment != null) {
                            fragment.showCaption(captionsVisible, false);
                        }
                    }
                }
                handled = true;
                break;
            case R.id.share:
                // Null for a position without a photo, as in onContextItemSelected.
                Intent shareIntent = createShareIntent(pager.getCurrentItem());
                if (shareIntent != null) {
                    startActivity(shareIntent);
                }
                handled = true;
                break;
            case R.id.set_as_wallpaper:
                checkPermissionAndSetWallpaper();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Reads the same key and default as onCreate.
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (outState != null) {
            // Saved so that a recreated activity keeps the user's caption toggle.
            outState.putBoolean("CaptionState", captionsVisible);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private int permissionRequestCode;

    private void checkPermissionAndSetWallpaper() {
        // Request code 2 is the case handled in onRequestPermissionsResult.
        permissionRequestCode = 2;
        int permissionCheck = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // When a rationale is due, a dialog explains the request first. OK asks for the
            // permission; Cancel does nothing, so no wallpaper is set.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                String message = getString(R.string.file_save_permission_request);
                DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Gallery150577_Content.this,
                                        new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                                        permissionRequestCode);
                                break;
                            default:
                                break;
                        }
                    }
                };
                new android.support.v7.app.AlertDialog.Builder(this)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, clickListener)
                        .setNegativeButton(android.R.string.cancel, clickListener)
                        .create()
                        .show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                        permissionRequestCode);
            }
        } else { // Permission already granted
            // With storage access already granted, the current page is set as wallpaper at once.
            setAsWallpaper(pager.getCurrentItem());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                // Only one permission is requested, so only the first result is checked. An empty
                // result (request cancelled) or a denial leaves the wallpaper unchanged.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(pager.getCurrentItem());
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Broadcast receiver for listening to wallpaper change events.
     */
    private final class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // If we actively set the wallpaper, notify the user that it was successful.
            if (wallpaperPending) {
                // Only a change this screen started by streaming raises the toast; any other
                // wallpaper change is ignored.
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG)
                        .show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Adapter for displaying the photo viewer fragments.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Maps a page position to a weak reference to its live fragment, so the map does not keep
         * destroyed pages alive. Entries are cleared but never removed, so get() can return a
         * reference whose referent is null.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();


        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // Make sure FragmentStatePagerAdapter cleans up after itself.
            super.destroyItem(container, position, object);

            // The position's reference is cleared after super.destroyItem, so caption toggles skip
            // the destroyed page.
            WeakReference<Fragment> weakRef = fragmentRefs.get(position);
            if (weakRef != null) {
                weakRef.clear();
            }
        }

        @Override
        public final int getCount() {
            // The page count is the length of the photo file array, which is re-read on each call.
            return getResources().getStringArray(R.array.Gallery150577_photo_files).length; // The number of photos.
        }

        @Override
        public final Fragment getItem(int position) {
            PhotoViewerFragment result = null;

            final Resources res = getResources();
            // When resources are unavailable the result is null and no fragment is created.
            if (res != null) { // If resources aren't available, nothing to display.
                String[] photoFiles = res.getStringArray(R.array.Gallery150577_photo_files);
                String[] photoTitles = res.getStringArray(R.array.Gallery150577_photo_titles);
                String[] photoCaptions = res.getStringArray(R.array.Gallery150577_photo_captions);

                if (photoFiles != null && photoTitles != null && photoCaptions != null) {
                    // The current caption state is captured so that pages created or rebuilt after
                    // a toggle match it.
                    final boolean captionsVisible = Gallery150577_Content.this.captionsVisible;
                    final AdManager adManager = Gallery150577_Content.this.adManager;
                    final String assetLoc = "Gallery150577/gallery_795401_660614_150577/";

                    // All three arrays are indexed by the same position, so the title and caption
                    // arrays need at least as many entries as the file array.
                    result = PhotoViewerFragment.newInstance(assetLoc + photoFiles[position], photoTitles[position], photoCaptions[position], captionsVisible, adManager);
                }
            }
            return result;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int pos) {
            // super returns the fragment already held by the FragmentManager or a new one from
            // getItem. The previous reference for the position is cleared and replaced, so the map
            // always points at the latest instance.
            Object result = super.instantiateItem(container, pos);
            if (result != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment) result;

                WeakReference<Fragment> weakRef = fragmentRefs.get(pos);
                if (weakRef != null) {
                    weakRef.clear();
                }
                fragmentRefs.put(pos, new WeakReference<Fragment>(fragment));
            }

            return result;
        }
    }
}

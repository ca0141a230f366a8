/*
 * Shows the images listed in a string-array resource as a grid of square thumbnails loaded from
 * assets, and opens a detail screen when one is tapped. A long press offers two actions: set the
 * image as wallpaper or share it. Wallpaper requests first check the storage permission,
 * remembering the position in pendingPosition. They then copy the asset to the public Pictures
 * folder, register it with MediaStore and offer it through an "attach data" chooser. If no chooser
 * can open, a compat launcher or WallpaperManager.setStream is used instead. The wallpaperPending
 * flag links setStream calls to WallpaperReceiver, which is registered in onCreate and
 * unregistered in onDestroy.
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
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Acts as the adapter's click listener, so tapped positions come back here through
 * openPhotoDetail.
 */
public class Gallery150577 extends MivorioActivity implements OnPhotoClickListener {
    /**
     * A custom RecyclerView Adapter
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {

        private final LayoutInflater inflater;
        /**
         * Side length in pixels of each square thumbnail, passed in by the activity as the screen
         * width divided by the column count.
         */
        private int itemWidth;

        /**
         * Handed unchanged to every view holder this adapter creates.
         */
        private OnPhotoClickListener clickListener;

        /**
         * Its loadDrawable gives back a drawable at once when it can; otherwise it returns null
         * and gets the ThumbnailCallback built for that binding.
         */
        private AdManager imageLoader = null;

        Resources resources;

        /**
         * Lists the thumbnail file names. Its length is the item count, and an item's position
         * indexes it directly.
         */
        int fileListResId = R.array.Gallery150577_photo_index_files;

        //Values retrieved from arrays.xml
        String photoFiles[];

        public PhotoAdapter(Context context, int itemWidth, OnPhotoClickListener clickListener) {
            inflater = LayoutInflater.from(context);
            imageLoader = AdManager.getInstance(context);

            resources = context.getResources();
            // The array is read once here, so the grid shows the list as it was when the adapter
            // was built.
            photoFiles = resources.getStringArray(fileListResId);

            this.itemWidth = itemWidth;
            this.clickListener = clickListener;
        }

        /**
         * A ViewHolder which can be rebound to display a different Photo
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

            /**
             * Receives the position of the tapped item. A null listener makes taps do nothing.
             */
            private OnPhotoClickListener photoClickListener;

            ImageView thumbnail = null;

            /**
             * The context menu listener is attached only when at least one menu action is enabled,
             * so otherwise a long press opens no menu.
             */
            public PhotoViewHolder(View view, int itemWidth, OnPhotoClickListener listener) {
                super(view);
                photoClickListener = listener;
                view.setOnClickListener(this);
                if(wallpaperEnabled || shareEnabled) {
                    view.setOnCreateContextMenuListener(this);
                }
                thumbnail = view.findViewById(R.id.thumbnail);
                if(thumbnail != null) {
                    // The thumbnail is forced to a square of itemWidth by itemWidth, with
                    // LinearLayout parameters, which suit only a LinearLayout parent.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemWidth));
                }
            }

            @Override
            public void onClick(View view) {
                if(photoClickListener != null) {
                    // The position is read at click time rather than bind time, so it reflects any
                    // moves made after binding.
                    int currentPosition = getAdapterPosition();
                    photoClickListener.openPhotoDetail(currentPosition);
                }
            }

            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // The position becomes each menu item's id and the group id selects the action,
                // which is how onContextItemSelected knows both without further state.
                int currentPosition = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if(wallpaperEnabled)
                    menu.add(1, currentPosition, 0, R.string.photo_context_menu_wallpaper);
                if(shareEnabled)
                    menu.add(3, currentPosition, 0, R.string.photo_context_menu_share);
            }
        }

        @Override
        public int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
            if (holder != null && holder.thumbnail != null) {
                // The same folder prefix is used by getImagePath for the full-size images, so both
                // arrays name files relative to one asset folder.
                final String resourcePath = "Gallery150577/gallery_795401_660614_150577/" + photoFiles[position];

                ThumbnailCallback callback = new ThumbnailCallback(holder.thumbnail, resourcePath);
                // Tags the view with the path it is now bound to before loading starts. The tag is
                // cleared below when the drawable is already available.
                holder.thumbnail.setTag(resourcePath);
                BitmapDrawable drawable = imageLoader.loadDrawable(resourcePath, callback);

                if(drawable != null) {
                    holder.thumbnail.setImageDrawable(drawable);
                    holder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View rowView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.index_grid_entry, parent, false);

            // Each holder gets the adapter's fixed item width and the shared click listener.
            return new PhotoViewHolder(rowView, itemWidth, clickListener);
        }
    }

    /*
    * Enable or disable entries in the context menu.
    */
    private static boolean wallpaperEnabled = !DeviceUtils.isWallpaperUnsupported();
    private static boolean shareEnabled = true;

    private static MivorioActivity.AdHelper adHelper = new MivorioActivity.AdHelper();

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    PhotoAdapter photoAdapter;

    /**
     * Resolved once in onCreate, while it still holds -1.
     */
    int themeId = -1;
    private int selectedIndex = -1;
    /**
     * Set just before WallpaperManager.setStream and cleared on failure or by WallpaperReceiver.
     * Only then does the receiver show its success message.
     */
    private boolean wallpaperPending = false;
    /**
     * One receiver instance, so the same object can be registered in onCreate and unregistered in
     * onDestroy.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

    private int columnWidth = 0;
    private int spanCount = 0;
    /**
     * 1 selects a grid with spacing decoration; 0 or any other value selects a vertical list.
     */
    private int layoutType = 1;

    /*
        Finds the file Uri for the image at the specified zero-based
        position in the gallery.  Copies the file to the public
        directory where Android's media scanner can pick it up if
        necessary.
    */
    private Uri createWallpaperUri(int index, boolean forWallpaper) {
        Uri destUri = null;
        File destFile = null;

        String resourcePath = getImagePath(index);
        if(resourcePath != "") {
            Uri assetUri = Uri.parse(resourcePath);
            if(assetUri != null) {
                // For the path "folder/photo.png", this gives "photo.png", and the next line takes
                // ".png" from the last dot.
                String fileName = assetUri.getLastPathSegment();
                String extension = fileName.substring(fileName.lastIndexOf("."));

                // For wallpaper the original extension is kept but the base name becomes
                // "wallpaper", so copies are named wallpaper.png, wallpaper1.png and so on.
                if(forWallpaper) {
                    if(fileName == null || "".equals(fileName)) {
                        fileName = "wallpaper";
                        extension = ".jpg";
                    }
                    else {
                        extension = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    }
                }
                else {
                    if(fileName == null || "".equals(fileName)) {
                        fileName = "image";
                        extension = ".jpg";
                    }
                }

                File dir = null;
                // The public Pictures directory API exists from FROYO on; older releases build the
                // same folder path by hand under external storage.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Spider Man Wallpaper HD");
                } else {
                    dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Spider Man Wallpaper HD");
                }
                if(!dir.exists()) {
                    // mkdirs also creates any missing parent folders.
                    dir.mkdirs();
                }

                /*
                    Find a unique destination file name
                */
                String dirPath = dir.getAbsolutePath();
                if (dirPath != null) {
                    dirPath = Gallery150577.uniqueFileUri(dirPath, fileName, extension);
                }

                if(dirPath != null) {
                    destUri = Uri.parse(dirPath);

                    if(destUri != null) {
                        destFile = new File(destUri.getPath());
                    }
                }

                if(destFile != null) {
                    AssetManager assetManager = getResources().getAssets();
                    AssetFileDescriptor srcAsset = null;
                    try {
                        // AssetManager.openFd works only for assets stored uncompressed in the
                        // package. Other assets throw here and end in the failure toast.
                        srcAsset = assetManager.openFd(resourcePath);
                        Gallery150577.copyAsset(srcAsset, destFile);

                        /*
                            Scan the new file so it appears in Android's media index.
                        */
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destUri);
                        sendBroadcast(mediaScanIntent);
                    } catch (IOException ioEx) {
                        ioEx.printStackTrace();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

        // Set as soon as a unique name is found, so it is returned even when the copy failed. It
        // stays null only when the image path is empty.
        return destUri;
    }

    /*
        Finds the next available unique file name in dirPath. If the
        name is taken, a number is appended between the base name and
        the extension.
    */
    private static String uniqueFileUri(String dirPath, String baseName, String extension) {
        String fileName = baseName + extension;
        File file = new File(dirPath, fileName);
        int index = 0;
        while(file.exists()) {
            fileName = baseName + (++index) + extension;
            file = new File(dirPath, fileName);
        }
        return "file://" + dirPath + File.separator + fileName;
    }


    /*
        Copies the source file named in srcAsset to destFile.  It will create destFile if
        necessary.
    */
    private static void copyAsset(AssetFileDescriptor srcAsset, File destFile) throws IOException {
        /*
            Open the source and destination files for reading and writing
            respectively.
        */

        OutputStream fileOutput = null;
        InputStream assetReader = null;

        try {
            // The asset is copied in 8 KB chunks. Only bytesRead bytes of each chunk are written,
            // because the last read usually fills less than the buffer.
            final int bufferLength = 8192;
            int bytesRead = 0;
            byte buffer[] = new byte[bufferLength];

            assetReader = new BufferedInputStream(srcAsset.createInputStream());
            fileOutput = new BufferedOutputStream(new FileOutputStream(destFile));

            while((bytesRead = assetReader.read(buffer)) != -1) {
                fileOutput.write(buffer, 0, bytesRead);
            }
        }
        catch (IOException ioEx) {
            ioEx.printStackTrace();
            // The exception is logged and then rethrown, so createWallpaperUri can show its
            // failure message.
            throw ioEx;
        }
        finally {
            try {
                if(assetReader != null) {
                    // The reader is closed first, then the output. Closing the buffered output
                    // flushes any bytes still held in its buffer to the file.
                    assetReader.close();
                }
                if(fileOutput != null) {
                    fileOutput.close();
                }
            }
            catch (IOException ioEx) {
                ioEx.printStackTrace();
                throw ioEx;
            }
        }
    }

    /*
        Returns the asset path of the full-size image at the given index,
        or an empty string if the entry is empty.
    */
    private String getImagePath(int index) {
        // The full-size array is indexed by the grid position, so it must list the same images in
        // the same order as the thumbnail array. An index out of its range throws.
        String fileArray[] = getResources().getStringArray(R.array.Gallery150577_photo_files);
        String resourcePath = fileArray[index];
        // An empty entry yields an empty string, which every caller checks before using the path.
        return (!"".equals(resourcePath)) ? "Gallery150577/gallery_795401_660614_150577/" + fileArray[index] : "";
    }

    /*
        Sets Android's wallpaper to the image stored in assets at the specified relative path.
    */
    private void setAsWallpaper(int index) {
        if(wallpaperEnabled) {
            // Before GINGERBREAD, and with no "set as" support from the compat helper, the asset
            // is streamed directly into WallpaperManager, skipping the copy and chooser.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD &&
                    !WallpaperCompat.hasSetAsSupport())
            {
                String resourcePath = getImagePath(index);
                if (resourcePath != "") {

                    // try-with-resources closes the asset stream after setStream returns. The flag
                    // is raised first so a wallpaper-changed broadcast finds it set.
                    try (InputStream inputStream = getResources().getAssets().open(resourcePath)) {
                        wallpaperPending = true;
                        WallpaperManager manager = WallpaperManager.getInstance(this);
                        manager.setStream(inputStream);
                    } catch (IOException ioEx) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                String resourcePath = getImagePath(index);
                if (resourcePath != "") {
                    // wallpaperEnabled is always true at this point, so the copy is always named
                    // as a wallpaper.
                    Uri wallpaperUri = createWallpaperUri(index, wallpaperEnabled);
                    File wallpaperFile = new File(wallpaperUri.getPath());
                    Uri wallpaperFileUri = null;

                    String wallpaperPath = wallpaperFile.getAbsolutePath();
                    // Looks up an existing MediaStore row whose DATA column equals the copy's
                    // absolute path. For example, a row id of 42 gives the content URI of the
                    // external images table with /42 appended.
                    Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{wallpaperPath}, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                        wallpaperFileUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                    } else if (wallpaperFile.exists()) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DATA, wallpaperPath);
                        wallpaperFileUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }

                    if (wallpaperFileUri != null) {
                        Intent setAsIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                        setAsIntent.setDataAndType(wallpaperFileUri, "image/*");
                        setAsIntent.putExtra("mimeType", "image/*");
                        // Lets whichever app the user picks read and write the image through the
                        // content URI.
                        setAsIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        Intent chooserIntent = Intent.createChooser(setAsIntent, getString(R.string.set_as_chooser_title));
                        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        try {
                            // ActivityNotFoundException starts a fallback chain: first the compat
                            // launcher, then a direct WallpaperManager.setStream from the asset.
                            startActivity(chooserIntent);
                        } catch (ActivityNotFoundException anf) {
                            //First try the wallpaper compat if it is available...
                            if(WallpaperCompat.isSupported()) {
                                WallpaperCompat.launch(this);
                            } else {
                                //Fall back to the WallpaperManager
                                try {
                                    try (InputStream inputStream = getResources().getAssets().open(resourcePath)) {
                                        wallpaperPending = true;
                                        WallpaperManager manager = WallpaperManager.getInstance(this);
                                        manager.setStream(inputStream);
                                    } catch (IOException ioEx) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                } catch (NullPointerException npe) {
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /*
     * Implement the interface for OnPhotoClickListener to handle clicks on
     * the photo images.
     */
    @Override
    public final void openPhotoDetail(int current) {
        try {
            // The detail screen class is looked up by name. If it is missing,
            // ClassNotFoundException is caught and the tap does nothing.
            Class contentClass = Class.forName("com.mivorio.dev660614.app795401.Gallery150577_Content");
            Intent intent = new Intent(this, contentClass);
            // CLEAR_TOP reuses an existing detail screen already in the task. The tapped position
            // travels under the key index_position.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position",  current);
            Navigator.launch(this, intent);
        } catch(ClassNotFoundException e) {

        }
    }

    @Override
    protected final boolean isAdsEnabled() {
        // This screen never turns ads on.
        return false;
    }

    @Override
    public final String[] getNavigationItems() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }
    @Override
    protected final String getPageTitle() {
        return "Photo Index";
    }
    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Gallery150577_activity_title);
    }
    @Override
    protected final boolean isAdReady() {
        // Readiness is delegated to the shared static helper, using the key "none".
        return adHelper.isEnabled(this, "none");
    }
    @Override
    protected final void inflateLayout() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean handled = true;

        // The item id carries the adapter position stored by onCreateContextMenu. Group 1 is
        // wallpaper and group 3 is share. An id of RecyclerView.NO_POSITION (a holder no longer
        // bound) goes to super.
        int position = item.getItemId();
        if(position != RecyclerView.NO_POSITION) {
            switch (item.getGroupId()) {
                case 1:
                    if (wallpaperEnabled) {
                        // The request code and position are stored in fields so the asynchronous
                        // permission result can resume the same wallpaper request.
                        permissionRequest = 2;
                        pendingPosition = position;
                        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")
                                != PackageManager.PERMISSION_GRANTED) {

                            // When Android says a rationale is due, the request happens only after
                            // OK in the dialog. Cancel ends the request with no wallpaper set.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                String msg = getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                //Prompt the user once explanation has been shown
                                                ActivityCompat.requestPermissions(Gallery150577.this,
                                                        new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                                                        permissionRequest);
                                                break;

                                            default:
                                                break;
                                        }

                                    }
                                };

                                android.support.v7.app.AlertDialog.Builder permissionBuilder = new android.support.v7.app.AlertDialog.Builder(this);
                                permissionBuilder.setMessage(msg).setPositiveButton(android.R.string.ok, dialogListener).setNegativeButton(android.R.string.cancel, dialogListener).create().show();
                            } else {
                                // No explanation needed, we can request the permission.
                                ActivityCompat.requestPermissions(this,
                                        new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                                        2);
                            }
                        } else {
                            // Permission is already held, so the wallpaper is set straight away.
                            this.setAsWallpaper(pendingPosition);
                        }
                    }
                    break;
                case 2:
                    // No menu item is ever added in group 2, so this case only consumes the
                    // selection.
                    break;
                case 3:
                    if (shareEnabled) {
                        Intent share = null;
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        // The MIME type is always image/jpeg, whatever the file's extension.
                        sendIntent.setType("image/jpeg");
                        String resourcePath = getImagePath(position);
                        if (resourcePath != "") {
                            // The stream points to the app's asset content provider, with the
                            // asset path appended after the authority. An empty path leaves share
                            // null, so no chooser opens.
                            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev660614.app795401.provider.FileAssetProvider/" + resourcePath));
                            share = Intent.createChooser(sendIntent, getString(R.string.share_using));
                        }
                        if (share != null) {
                            startActivity(share);
                        }
                    }
                    break;
                default:
                    handled = super.onContextItemSelected(item);
                    break;
            }
        }
        else {
            handled = super.onContextItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered before any wallpaper can be set, so WallpaperReceiver sees any change started
        // from this screen.
        registerReceiver(wallpaperReceiver, filter);

        if (themeId == -1) themeId = ThemeResolver.resolveThemeId(this);
        setupViews();

        recyclerView = findViewById(R.id.recycler);
        if(recyclerView != null) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // The column width starts at a third of the smaller screen side. For example, on a
            // 1080x1920 portrait screen it is min(360, 640) = 360, giving 3 columns exactly.
            int minDimension = Math.min(display.getWidth()/3, display.getHeight()/3);

            columnWidth = minDimension;
            spanCount = display.getWidth()/columnWidth;
            // Rounds the column count up when the width does not divide evenly. On a 1920x1080
            // screen, 1920/360 is 5.33, so 5 becomes 6.
            if(spanCount < (double) display.getWidth()/columnWidth) {
                spanCount++;
            }

            //Calculate the proper size for the images...
            columnWidth = display.getWidth()/spanCount;

            // Item count and size do not change the RecyclerView's own size, so it can skip
            // re-measuring itself.
            recyclerView.setHasFixedSize(true);

            switch(layoutType) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, spanCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }

            recyclerView.setLayoutManager(layoutManager);

            photoAdapter = new PhotoAdapter(this, columnWidth, this);

            if(layoutType == 1) {
                // Grid spacing is added only in grid mode, with the value 4.0F passed to the
                // decoration.
                SpacingDecoration decoration = new SpacingDecoration(this, 4.0F);
                recyclerView.addItemDecoration(decoration);
            }

            recyclerView.setAdapter(photoAdapter);
        }

        // Runs whether or not the recycler view was found in the layout.
        AdController.loadAds(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. Without it the receiver would outlive the
        // activity.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    //Request code used when asking for the storage permission
    int permissionRequest = 0;
    /**
     * Grid position whose wallpaper request waits for the permission result.
     */
    private int pendingPosition;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case (2): {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Uses the position saved when the request began, since the result callback
                    // carries no item.
                    this.setAsWallpaper(pendingPosition);

                }
                break;
            }
            default: {
                // Request codes other than 2 are left to the base activity.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /*
        A BroadcastReceiver used to intercept intents with the
        ACTION_WALLPAPER_CHANGED action.  Shows a confirmation when a
        wallpaper request of this activity is pending.
    */
    private final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent i) {
            // Only setStream raises the flag, so a change made through the chooser, or by another
            // app, shows no message here.
            if(wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

}

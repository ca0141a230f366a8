/*
 * Read-only content provider that serves files bundled in the app's assets, addressed by the URI
 * path. Opening strips the leading slash and hands the rest to AssetManager.openFd, turning any
 * failure into FileNotFoundException with a localized message. Query reports a one-row name, size
 * and type record for the same path. Every URI is typed as image/jpeg, and delete, insert and
 * update change nothing.
 */
package com.mivorio.dev660614.app795401;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {

	private static String describeOpenError(Uri uri) {
		return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
	}

	@Override
	public int delete(Uri uri, String selectionClause, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	private AssetManager assetManager;

	@Override
	public boolean onCreate() {
		Context context = getContext();
		// Kept for the provider's lifetime; every open and query goes through it.
		assetManager = context.getAssets();
		return true;
	}

	@Override
	public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
		// Example: "/images/cover.jpg" becomes "images/cover.jpg"; a URI without a path names no asset.
		String path = TextUtils.isEmpty(uri.getPath()) ? null : uri.getPath().substring(1);

		if (path == null) {
			throw new FileNotFoundException(describeOpenError(uri));
		}

		try {
			// openFd works only on assets stored uncompressed in the package; a compressed one
			// throws here and is reported as not found.
			return assetManager.openFd(path);
		} catch (IOException e) {
			throw new FileNotFoundException(describeOpenError(uri));
		}
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) {
		return null;
	}

	@Override
	public AssetFileDescriptor openTypedAssetFile(Uri uri, String mode, Bundle opts) throws FileNotFoundException {
		// Same lookup as openAssetFile; mode and opts are ignored.
		String path = TextUtils.isEmpty(uri.getPath()) ? null : uri.getPath().substring(1);

		if (path == null) {
			throw new FileNotFoundException(describeOpenError(uri));
		}

		try {
			return assetManager.openFd(path);
		} catch (IOException e) {
			throw new FileNotFoundException(describeOpenError(uri));
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String path = TextUtils.isEmpty(uri.getPath()) ? null : uri.getPath().substring(1);
		// Stays 0 when the path is missing, the asset cannot be opened or the asset is empty, and
		// then the size column is left out.
		long length = 0;

		if (path != null) {
			try {
				AssetFileDescriptor descriptor = assetManager.openFd(path);

				if (descriptor != null) {
					length = descriptor.getLength();
					// Only the length is needed, so the descriptor is closed at once.
					descriptor.close();
				}
			} catch (IOException e) {
			}
		}

		String projections[] = length == 0 ? new String[] { OpenableColumns.DISPLAY_NAME, "mime_type", "_data" } :
			new String[] { OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, "mime_type", "_data" };

		MatrixCursor matrixCursor = new MatrixCursor(projections);

		if (length == 0) {
			matrixCursor.addRow(new Object[] {
				uri.getLastPathSegment(),
				"image/jpeg",
				uri.getLastPathSegment()
			});
		} else {
			matrixCursor.addRow(new Object[] {
				uri.getLastPathSegment(),
				length,
				"image/jpeg",
				uri.getLastPathSegment()
			});
		}

		return matrixCursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}

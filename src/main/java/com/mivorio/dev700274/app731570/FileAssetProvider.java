/*
 * Serves files packaged in the app's assets through content URIs, with the URI path minus its
 * leading slash used as the asset path. onCreate stores the AssetManager that openAssetFile,
 * openTypedAssetFile and query all read, so it must run before any of them. Both open methods
 * return the asset's descriptor or throw FileNotFoundException with a localized message. query
 * answers with a one-row cursor describing the asset. Insert, delete and update change nothing,
 * and every URI is typed as JPEG.
 */
package com.mivorio.dev700274.app731570;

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
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
    /**
     * Set once in onCreate; a null here would make every open and query call fail.
     */
    private AssetManager assets;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Delete, insert and update are no-ops, so rows can only be read.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Matches the MIME type written into the query row and the type of the share intent that
        // points here.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        final Context context = getContext();
        this.assets = context.getAssets();
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // For example, a URI whose path is "/Gallery/a.jpg" gives the asset path "Gallery/a.jpg".
        final String assetPath = uri.getPath().substring(1); // Remove the leading slash
        if (assetPath != null) {
            try {
                // openFd returns a descriptor with an offset and length inside the package; any
                // IOException, such as for a missing asset, falls through to the throw below.
                return this.assets.openFd(assetPath);
            } catch (final IOException e) {
            }
        } else {
            throw new FileNotFoundException(notFoundMessage(uri));
        }

        throw new FileNotFoundException(notFoundMessage(uri));
    }

    /**
     * Formats R.string.unable_to_open_file with the URI, using the application singleton rather
     * than the provider's own context.
     */
    private static String notFoundMessage(Uri uri) {
        return MivorioApplication.getInstance().getString(
                R.string.unable_to_open_file, uri);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        // Descriptor requests are served by the openAssetFile override above, which does not call
        // this method.
        return null;
    }

    /**
     * Opens the asset exactly as openAssetFile does; mimeTypeFilter and opts are ignored.
     */
    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts)
            throws FileNotFoundException {
        final String assetPath = uri.getPath().substring(1); // Remove the leading slash
        if (assetPath != null) {
            try {
                return this.assets.openFd(assetPath);
            } catch (final IOException e) {
            }
        } else {
            throw new FileNotFoundException(notFoundMessage(uri));
        }

        throw new FileNotFoundException(notFoundMessage(uri));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final String assetPath = uri.getPath().substring(1); // Remove the leading slash
        // Stays 0 when the asset cannot be opened or no descriptor comes back, so zero also means
        // "size unknown".
        long fileSize = 0;
        if (assetPath != null) {
            try {
                final AssetFileDescriptor fd = this.assets.openFd(assetPath);
                if (fd != null) {
                    fileSize = fd.getLength();
                    // Only the length is needed, so the descriptor is closed at once.
                    fd.close();
                } else
                    fileSize = 0;
            } catch (final IOException e) {
            }
        }
        String[] colNames;
        // With a size of 0 the SIZE column is dropped entirely, so a missing asset yields three
        // columns (name, type, data) instead of four.
        if (fileSize == 0) {
            colNames = new String[] {MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA };
        } else {
            colNames = new String[] {MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA };
        }
        final MatrixCursor fileCursor = new MatrixCursor(colNames);
        if (fileSize == 0) {
            // The display name and the DATA value are both the last path segment, for example
            // "a.jpg". The projection, selection and sort arguments are ignored.
            fileCursor.addRow(new Object[] { uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment() });
        } else {
            fileCursor.addRow(new Object[] { uri.getLastPathSegment(), fileSize, "image/jpeg", uri.getLastPathSegment() });
        }
        return fileCursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }
}

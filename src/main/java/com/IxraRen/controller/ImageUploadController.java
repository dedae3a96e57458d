package com.IxraRen.controller;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.IxraRen.googleanalytics.MyApplication;
import com.IxraRen.ui.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;

/**
 * File helpers for the document and photo uploads: a picked Uri as a file path, a photo shrunk to
 * a small JPEG, and the local path of a downloaded PDF.
 */
public class ImageUploadController {
    private static final int MAX_SIDE = 1024;

    /**
     * Path of the file behind a picked Uri. Content that is not a readable file is copied into the
     * cache (keeping its name, hence its extension) and that copy's path is given.
     */
    public static String getPath(Uri uri, Context context) throws URISyntaxException {
        if (uri == null) {
            throw new URISyntaxException("null", "no uri");
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            throw new URISyntaxException(uri.toString(), "not a file or content uri");
        }
        String name = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex("_data");
                if (data >= 0 && cursor.getString(data) != null && new File(cursor.getString(data)).canRead()) {
                    return cursor.getString(data);
                }
                int display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (display >= 0) {
                    name = cursor.getString(display);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (name == null) {
            name = "upload_" + System.currentTimeMillis();
        }
        File copy = new File(context.getCacheDir(), new File(name).getName());
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            try {
                OutputStream out = new FileOutputStream(copy);
                try {
                    Utils.CopyStream(in, out);
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            throw new URISyntaxException(uri.toString(), "not readable: " + e);
        }
        return copy.getPath();
    }

    /**
     * Shrinks the photo at path (or, failing that, behind uri) to at most 1024 px a side and saves
     * it as a JPEG in the cache. Gives the new file's path, or the given path if it could not be
     * read.
     */
    public static String compressImage(String path, Uri uri, Context context) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(path, uri, context, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= MAX_SIDE || options.outHeight / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = decode(path, uri, context, options);
            if (bitmap == null) {
                return path;
            }
            float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            if (scale < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                        Math.round(bitmap.getHeight() * scale), true);
            }
            File out = new File(context.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream stream = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            } finally {
                stream.close();
            }
            return out.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return path;
        }
    }

    private static Bitmap decode(String path, Uri uri, Context context, BitmapFactory.Options options) throws Exception {
        if (path != null && new File(path).canRead()) {
            return BitmapFactory.decodeFile(path, options);
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /**
     * Local path for the PDF of a document slot (key "dlf", "dlb", "pucc", "rc", "ins", ...).
     */
    public static String getpdfFileName(String key, int n) {
        File dir = new File(MyApplication.getInstance().getFilesDir(), "pdf");
        dir.mkdirs();
        return new File(dir, key + "_" + n + ".pdf").getPath();
    }
}

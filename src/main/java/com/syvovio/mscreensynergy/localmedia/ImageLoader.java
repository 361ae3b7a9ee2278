/*
 * Produces thumbnail bitmaps for media lists by overriding ImageWorker's processBitmap hook. For
 * media type 1 it treats the request as a file path, decodes a sampled bitmap sized toward 200 by
 * 150 through ImageResizer, and turns it upright by the orientation Utils reads from the file; any
 * other type gives null. A separate path finds music cover art through MediaStore. getAlbumId maps
 * a song id to its album, and getMusicCover opens that album's art URI. When the art stream cannot
 * be opened, getArtworkFromFile reopens it through a file descriptor.
 */
package com.syvovio.mscreensynergy.localmedia;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoader extends ImageWorker {
    private static final String TAG = "ImageLoader";

    /**
     * Set by the constructor and by setMediaType; only the value 1 leads to a decoded bitmap, and
     * any other value makes processBitmap return null.
     */
    private int mType = -1;

    private Context mContext;

    private final Object mMusicLock = new Object();

    public ImageLoader(Context context, int type) {
        super(context);
        this.mContext = context;
        this.mType = type;
    }

    public void setMediaType(int type) {
        this.mType = type;
    }

    @Override
    protected Bitmap processBitmap(Object data) {
        Bitmap bmp = null;
        int orientation = 0;
        switch (mType) {
        case 1:
            // The request object becomes a path through String.valueOf, so a path string passes
            // through unchanged.
            String filename = String.valueOf(data);
            if (filename != null) {
                orientation = Utils.getImageOrientation(filename);
            }

            // Sampling keeps a large photo from being loaded at full size; the result is null when
            // the file cannot be decoded, which the rotation step checks.
            bmp = ImageResizer.decodeSampledBitmapFromFile(filename,
                    200, 150);
            if (orientation != 0 && bmp != null) {
                Matrix m = new Matrix();
                m.setRotate(orientation);
                // Builds a filtered, rotated copy; for a 90 or 270 degree orientation the width
                // and height swap, so a 400x300 bitmap becomes 300x400.
                bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
                        bmp.getHeight(), m, true);
            }
            break;
        default:
            break;
        }
        return bmp;
    }

    private Bitmap getMusicCover(long id) {
        Uri sArtworkUri = Uri.parse("content://media/external/audio/albumart");
        Bitmap bitmap = null;
        // A negative album id means no external audio row had this song id, so the song-based art
        // URI is tried instead, and only for a non-negative song id.
        int albumID = getAlbumId(id);
        if (albumID < 0) {
            if (id >= 0) {
                bitmap = getArtworkFromFile(mContext, id, -1, sArtworkUri);
                if (bitmap != null) {
                    return bitmap;
                }
            }
        } else {
            ContentResolver res = mContext.getContentResolver();
            Uri uri = ContentUris.withAppendedId(sArtworkUri, albumID);
            if (uri != null) {
                InputStream in = null;
                try {
                    in = res.openInputStream(uri);
                    // On success the bitmap is returned at once, and the finally block still
                    // closes the stream.
                    return BitmapFactory.decodeStream(in);
                } catch (FileNotFoundException e) {
                    // When the album art URI has no file behind it, this retries by file
                    // descriptor; a bitmap with no known config is copied to RGB_565.
                    bitmap = getArtworkFromFile(mContext, id, albumID,
                            sArtworkUri);
                    if (bitmap != null) {
                        if (bitmap.getConfig() == null) {
                            bitmap = bitmap.copy(Bitmap.Config.RGB_565, false);
                            if (bitmap == null) {
                                bitmap = null;
                            }
                        }
                    } else {
                        bitmap = null;
                    }
                } finally {
                    try {
                        if (in != null) {
                            in.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }
        }
        return bitmap;
    }

    private int getAlbumId(long id) {
        Cursor cursor = mContext.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        int albumId = -1;
        // Scans every external audio row in order and returns the album_id of the first row whose
        // _id equals the song id, closing the cursor on both exits; -1 when no row matches.
        while (cursor.moveToNext()) {
            int _id = cursor.getInt(cursor
                    .getColumnIndexOrThrow("_id"));
            if (_id == id) {
                albumId = cursor.getInt(cursor
                        .getColumnIndexOrThrow("album_id"));
                cursor.close();
                return albumId;
            }
        }
        cursor.close();
        return albumId;
    }

    private Bitmap getArtworkFromFile(Context context, long songID,
            long albumID, Uri sArtworkUri) {
        Bitmap bm = null;
        // At least one id must be non-negative; when an album id is given it takes priority over
        // the song id.
        if (songID < 0 && albumID < 0) {
            throw new IllegalArgumentException(
                    "Must specify an album or a song id");
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            FileDescriptor fd = null;
            if (albumID < 0) {
                Uri uri = Uri.parse("content://media/external/audio/media/"
                        + songID + "/albumart");
                ParcelFileDescriptor pfd = context.getContentResolver()
                        .openFileDescriptor(uri, "r");
                if (pfd != null) {
                    fd = pfd.getFileDescriptor();
                }
            } else {
                Uri uri = ContentUris.withAppendedId(sArtworkUri, albumID);
                ParcelFileDescriptor pfd = context.getContentResolver()
                        .openFileDescriptor(uri, "r");
                if (pfd != null) {
                    fd = pfd.getFileDescriptor();
                }
            }
            bm = BitmapFactory.decodeFileDescriptor(fd);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bm;
    }
}

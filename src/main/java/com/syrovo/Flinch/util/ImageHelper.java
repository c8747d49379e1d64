/*
 * Loads profile and URL images asynchronously and delivers them in one of three ways: on an
 * ImageView, as a Bitmap to an ImageHelperListener, or as bytes to a ProfileImageHelperListener.
 * For a user, the stored Parse photo is fetched first. Without one, the Facebook profile picture
 * is downloaded by FBImageDownloadTask using the user's Facebook id. Every public fetch first
 * calls cancelPendingRequests, and the fields parseImage and fbImage hold only the latest request,
 * so one helper serves one image at a time. A listener has to be registered before a fetch for its
 * callback to fire.
 */
package com.syrovo.Flinch.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.ImageView;

import com.parse.GetDataCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.syrovo.Flinch.model.FlinchPublicUser;
import com.syrovo.Flinch.model.FlinchUser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;

public class ImageHelper {
    /**
     * The most recent download task, replaced by each URL or Facebook fetch and cancelled by the
     * next fetch.
     */
    protected FBImageDownloadTask fbImage;
    /**
     * The Parse file of the most recent photo fetch, kept so the next fetch can cancel it.
     */
    protected ParseFile parseImage;
    /**
     * Set through addEventListener and fed by onImageLoaded; while it is null, bitmap results are
     * dropped.
     */
    public ImageHelperListener listener;
    /**
     * Set through the other addEventListener overload and fed by onBytesLoaded; while it is null,
     * byte results are dropped.
     */
    public ProfileImageHelperListener pListener;

    private static final String TAG = ImageHelper.class.getSimpleName();

    /**
     * Decodes image bytes into a mutable Bitmap. It returns null when the bytes can't be decoded,
     * or when decoding runs out of memory; that error is caught here so a large photo cannot crash
     * the callback.
     */
    private Bitmap createBitmap(byte[] imageBytes) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inMutable = true;
            bitmap = BitmapFactory.decodeByteArray(imageBytes,0, imageBytes.length, options);
        } catch(OutOfMemoryError ex) {
            ex.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Cancels whichever Parse fetch and download task are still held. Each fetch calls this first,
     * so a slower earlier request cannot deliver after a newer one; the download tasks check
     * isCancelled before delivering.
     */
    private void cancelPendingRequests() {
        if (parseImage != null) {
            parseImage.cancel();
        }

        if (fbImage != null) {
            fbImage.cancel(true);
        }
    }

    public void addEventListener(ImageHelperListener listener) {
        this.listener = listener;
    }
    public void addEventListener(ProfileImageHelperListener listener) {
        this.pListener = listener;
    }
    /**
     * Clears only the bitmap listener; pListener stays set.
     */
    public void removeEventListener() {
        this.listener = null;
    }

    /**
     * Fetches the signed-in user's image for the bitmap listener. With no current user it passes
     * null to getUserImage, which then does nothing.
     */
    public void getMyImage() {
        FlinchUser me = FlinchUser.getCurrentUser();
        if (me == null) {
            getUserImage(null);
        } else {
            getUserImage(me.getPublicUser());
        }
    }

    /**
     * Delivers the user's image to the listener. It uses the Parse photo if there is one, else the
     * Facebook picture if the Facebook id is non-empty, else null. A null user produces no
     * callback at all.
     */
    public void getUserImage(FlinchPublicUser user) {
        cancelPendingRequests();

        if (user != null) {
            ParseFile theImage = user.getPhoto();
            if (theImage != null) {
                parseImage = theImage;

                parseImage.getDataInBackground(new GetDataCallback() {
                    @Override
                    public void done(byte[] bytes, ParseException e) {
                        // A fetch error and an undecodable payload both report null, so the
                        // listener sees a single failure value.
                        if (e == null) {
                            Bitmap imageLoadedBitmap = createBitmap(bytes);
                            if (imageLoadedBitmap != null) {
                                onImageLoaded(imageLoadedBitmap);
                            } else {
                                onImageLoaded(null);
                            }

                        } else {
                            onImageLoaded(null);
                        }
                    }
                });
            } else {

                String fbID = user.getFacebookID();
                if (!fbID.isEmpty()) {
                    String src = buildFacebookImageUrl(fbID);

                    fbImage = new FBImageDownloadTask() {
                        @Override
                        protected void onPostExecute(Bitmap bmp) {
                            // Skipped when cancelled, so a superseded download never reaches the
                            // listener.
                            if (!isCancelled()) {
                                onImageLoaded(bmp);
                            }
                        }
                    };
                    // Runs on the thread pool rather than the default serial executor, so image
                    // downloads don't queue behind other AsyncTasks.
                    fbImage.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, URI.create(src));
                } else {
                    // An empty Facebook id leaves no picture source, so null is reported straight
                    // away.
                    onImageLoaded(null);
                }
            }
        }

    }

    /**
     * Same lookup order as getUserImage(FlinchPublicUser), but the result or null goes straight
     * onto view instead of to a listener. A null user leaves view unchanged.
     */
    public void getUserImage(FlinchPublicUser user, final ImageView view) {
        cancelPendingRequests();

        if (user != null) {
            ParseFile theImage = user.getPhoto();
            if (theImage != null) {
                parseImage = theImage;

                parseImage.getDataInBackground(new GetDataCallback() {
                    @Override
                    public void done(byte[] bytes, ParseException e) {
                        if (e == null) {
                            Bitmap bm = createBitmap(bytes);
                            if (bm != null) {
                                view.setImageBitmap(bm);
                            } else {
                                view.setImageBitmap(null);
                            }
                        } else {
                            view.setImageBitmap(null);
                        }
                    }
                });
            } else {

                String fbID = user.getFacebookID();
                if (!fbID.isEmpty()) {
                    String src = buildFacebookImageUrl(fbID);

                    fbImage = new FBImageDownloadTask() {
                        @Override
                        protected void onPostExecute(Bitmap bmp) {
                            if (!isCancelled()) {
                                view.setImageBitmap(bmp);
                            }
                        }
                    };
                    fbImage.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, URI.create(src));
                } else {
                    view.setImageBitmap(null);
                }
            }
        }

    }

    /**
     * Downloads any URL for the bitmap listener. A null or blank URL returns after cancelling
     * earlier requests, with no callback. URI.create throws on a malformed string, on the calling
     * thread.
     */
    public void getImageFromURL(String imageURL) {
        cancelPendingRequests();

        if (imageURL == null || imageURL.trim().isEmpty()) {
            return;
        }

        fbImage = new FBImageDownloadTask() {
            @Override
            protected void onPostExecute(Bitmap bmp) {
                if (!isCancelled()) {
                    onImageLoaded(bmp);
                }
            }
        };
        Log.v("ImageHelper", "Fetching image from: " + imageURL);
        fbImage.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, URI.create(imageURL));

    }

    /**
     * Same as getImageFromURL(String), but the result goes onto view, including null after a
     * failed download.
     */
    public void getImageFromURL(String imageURL, final ImageView view) {
        cancelPendingRequests();

        if (imageURL == null || imageURL.trim().isEmpty()) {
            return;
        }

        fbImage = new FBImageDownloadTask() {
            @Override
            protected void onPostExecute(Bitmap bmp) {
                if (!isCancelled()) {
                    view.setImageBitmap(bmp);
                }
            }
        };
        Log.v("ImageHelper", "Fetching image from: " + imageURL);
        fbImage.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, URI.create(imageURL));

    }

    /**
     * Shows the downloaded image on view and also sends it to pListener as PNG bytes. A failed
     * download gives a null bitmap, which updates neither the view nor the listener.
     */
    public void getImageFromURLWithResponseListener(String imageURL, final ImageView view) {
        cancelPendingRequests();

        if (imageURL == null || imageURL.trim().isEmpty()) {
            return;
        }

        fbImage = new FBImageDownloadTask() {
            @Override
            protected void onPostExecute(Bitmap bmp) {
                if (!isCancelled() && bmp != null) {
                    view.setImageBitmap(bmp);

                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // The download task keeps only the decoded bitmap, so it is re-encoded here;
                    // PNG is lossless and ignores the quality value.
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    byte[] byteArray = stream.toByteArray();

                    onBytesLoaded(byteArray);
                }
            }
        };
        Log.v("ImageHelper", "Fetching image from: " + imageURL);
        fbImage.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, URI.create(imageURL));

    }

    /**
     * Like getUserImage with a view, but it also reports bytes to pListener: the Parse photo's
     * original bytes, or the Facebook bitmap re-encoded as PNG. Every failure path, including an
     * empty Facebook id, sets null on the view and sends null bytes. A null user does nothing.
     */
    public void getUserImageWithResponseListener(FlinchPublicUser user, final ImageView view) {
        cancelPendingRequests();

        if (user != null) {
            ParseFile theImage = user.getPhoto();
            if (theImage != null) {
                parseImage = theImage;

                parseImage.getDataInBackground(new GetDataCallback() {
                    @Override
                    public void done(byte[] bytes, ParseException e) {
                        if (e == null) {
                            Bitmap bm = createBitmap(bytes);
                            if (bm != null) {
                                view.setImageBitmap(bm);
                                // Passes the stored bytes unchanged, not a re-encoding of bm.
                                onBytesLoaded(bytes);
                            } else {
                                view.setImageBitmap(null);
                                onBytesLoaded(null);
                            }
                        } else {
                            view.setImageBitmap(null);
                            onBytesLoaded(null);
                        }
                    }
                });
            } else {

                String fbID = user.getFacebookID();
                if (!fbID.isEmpty()) {
                    String src = buildFacebookImageUrl(fbID);

                    fbImage = new FBImageDownloadTask() {
                        @Override
                        protected void onPostExecute(Bitmap bmp) {
                            if (!isCancelled()) {
                                view.setImageBitmap(bmp);
                                if (bmp == null) {
                                    onBytesLoaded(null);
                                } else {
                                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                    byte[] byteArray = stream.toByteArray();
                                    onBytesLoaded(byteArray);
                                }
                            }
                        }
                    };
                    fbImage.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, URI.create(src));
                } else {
                    view.setImageBitmap(null);
                    onBytesLoaded(null);
                }
            }
        }

    }

    /**
     * Builds the Graph API address for the large profile picture of the given Facebook id.
     */
    @NonNull
    private String buildFacebookImageUrl(String fbID) {
        String src = "https://graph.facebook.com/" + fbID + "/picture?type=large";
        return src;
    }

    /**
     * Forwards to listener when one is set; otherwise the result is dropped.
     */
    public void onImageLoaded(Bitmap bmp) {
        if (listener != null) {
            listener.onImageReturned(bmp);
        }
    }

    public void onBytesLoaded(byte[] bytes) {
        if (pListener != null) {
            pListener.onImageReturned(bytes);
        }
    }

    /**
     * Downloads the first URI given and decodes it as a bitmap off the main thread; it serves
     * Facebook pictures and plain URLs alike. It yields null on a bad URL, a non-200 response, an
     * IO error, undecodable data, or cancellation before the request.
     */
    private class FBImageDownloadTask extends AsyncTask<URI, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(URI... params) {
            Bitmap returnBMP = null;

            URL facebookURL = null;
            try {
                facebookURL = new URL(params[0].toString());
            } catch (MalformedURLException e) {
                Log.e(TAG, "Bad URL getting Facebook Image", e);
                return returnBMP;
            }
            HttpURLConnection urlConnection = null;

            // Cancellation is checked before connecting and again before reading, so a superseded
            // task skips the remaining network work.
            if (!isCancelled()) {
                try {
                    urlConnection = (HttpURLConnection) facebookURL.openConnection();
                    urlConnection.setAllowUserInteraction(true);
                    urlConnection.connect();
                    if (!isCancelled() && urlConnection.getResponseCode() == 200) {
                        InputStream is = urlConnection.getInputStream();
                        returnBMP = BitmapFactory.decodeStream(is);
                    }
                } catch (IOException e) {
                    Log.e(TAG, "Cannot download Facebook Image", e);
                } finally {

                    // Disconnect runs on success and failure alike; the connection is null here
                    // only if openConnection threw.
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
            }

            return returnBMP;
        }
    }
}

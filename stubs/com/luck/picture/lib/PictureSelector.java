// Stand-in for com.luck.picture.lib.PictureSelector (no registry serves it). Picking hands on to
// the system's picker (see PictureSelectionModel); obtainMultipleResult copies what it returned
// (getClipData()/getData(), or a camera's "data" bitmap) into the cache folder "picture" and turns
// each into a LocalMedia. Previews open the app's ShowLargerActivity (images) or ACTION_VIEW.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private static final String LARGER_VIEWER = "com.yang.base.widgets.photopicker.ShowLargerActivity";

    static volatile PictureSelectionModel pending;
    private static Context appContext;
    private static Intent lastData;
    private static List<LocalMedia> lastResult;
    private static int fileCount;

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        appContext = context().getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    private Context context() {
        return activity != null ? activity : fragment.getContext();
    }

    void startForResult(Intent intent, int requestCode) {
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * mimeType is ignored and only images are offered, unlike PictureSelector, where it chooses
     * images, video, audio or all of them.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, false);
    }

    /**
     * mimeType is ignored and the camera always takes a photo, unlike PictureSelector, which can
     * also record video when given a video type.
     */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, true);
    }

    public PictureSelector themeStyle(int themeStyle) {
        return this;
    }

    public void openExternalPreview(int position, List<LocalMedia> medias) {
        externalPicturePreview(position, medias);
    }

    /** Opens the pictures, at this one, in the app's ShowLargerActivity. */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        ArrayList<String> paths = new ArrayList<>();
        for (LocalMedia media : medias) {
            String compressed = media.getCompressPath();
            paths.add(compressed != null && !compressed.isEmpty() ? compressed : media.getPath());
        }
        Intent intent = new Intent().setClassName(context(), LARGER_VIEWER);
        intent.putStringArrayListExtra("TouchImageList", paths);
        intent.putExtra("TouchImagePosition", position);
        context().startActivity(intent);
    }

    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    private void view(String path, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path)), type);
        context().startActivity(intent);
    }

    /**
     * The pictures of the last pick's result: for a multiple pick the earlier selection followed by
     * the new ones, up to maxSelectNum; for a single pick the new one. The same Intent gives the same
     * pictures again.
     */
    public static synchronized List<LocalMedia> obtainMultipleResult(Intent data) {
        // PictureSelector reads the chosen media from an extra that its own picker screen puts in
        // the Intent; here the list is rebuilt from the pending request and the system picker's
        // answer instead.
        if (data != null && data == lastData) {
            return new ArrayList<>(lastResult);
        }
        List<LocalMedia> result = new ArrayList<>();
        PictureSelectionModel request = pending;
        if (request == null || data == null) {
            return result;
        }
        boolean single = request.selectionMode == PictureConfig.SINGLE;
        int limit = single ? 1 : request.maxSelectNum;
        if (!single) {
            result.addAll(request.selection);
        }
        File dir = new File(appContext.getCacheDir(), "picture");
        dir.mkdirs();
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (result.size() >= limit) break;
            LocalMedia media = copy(request, uri, dir);
            if (media != null) result.add(media);
        }
        Object photo = data.getExtras() == null ? null : data.getExtras().get("data");
        if (uris.isEmpty() && photo instanceof Bitmap && result.size() < limit) {
            LocalMedia media = save(request, (Bitmap) photo, dir);
            if (media != null) result.add(media);
        }
        lastData = data;
        lastResult = result;
        return new ArrayList<>(result);
    }

    private static File newFile(File dir, String suffix) {
        return new File(dir, "IMG_" + System.currentTimeMillis() + "_" + (fileCount++) + suffix);
    }

    private static LocalMedia copy(PictureSelectionModel request, Uri uri, File dir) {
        ContentResolver resolver = appContext.getContentResolver();
        String type = resolver.getType(uri);
        if (type == null) {
            type = uri.toString().toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
        }
        File file = newFile(dir, "image/png".equals(type) ? ".png" : ".jpg");
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | SecurityException e) {
            file.delete();
            return null;
        }
        return media(request, file, type);
    }

    private static LocalMedia save(PictureSelectionModel request, Bitmap bitmap, File dir) {
        boolean png = PictureMimeType.PNG.equals(request.imageFormat);
        File file = newFile(dir, png ? ".png" : ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return media(request, file, png ? "image/png" : "image/jpeg");
    }

    private static LocalMedia media(PictureSelectionModel request, File file, String type) {
        return new LocalMedia(file.getPath(), request.compress ? compress(file, request.minimumCompressSize) : null, type);
    }

    /** A JPEG copy at quality 80 when the file is over minKb and the copy is smaller, else the file. */
    private static String compress(File file, int minKb) {
        if (file.length() <= minKb * 1024L) return file.getPath();
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) return file.getPath();
        File out = newFile(file.getParentFile(), "_c.jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (IOException e) {
            return file.getPath();
        } finally {
            bitmap.recycle();
        }
        if (out.length() > 0 && out.length() < file.length()) return out.getPath();
        out.delete();
        return file.getPath();
    }
}

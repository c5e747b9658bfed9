/*
 * Stand-in for PictureSelector 2.x (not served here): our own small replacement. The options of
 * one pick. The local picker uses the media type, selection mode, max/min count, grid columns,
 * GIF filter, preselected media and compress/compressSavePath (compression copies the picked image
 * into compressSavePath and reports the copy as compressPath; it does not re-encode). There is no
 * camera, preview, crop or recording here, so the options for those are accepted and have no
 * effect.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    static final String EXTRA_MIME_TYPE = "picture.mimeType";
    static final String EXTRA_SELECTION_MODE = "picture.selectionMode";
    static final String EXTRA_MAX = "picture.maxSelectNum";
    static final String EXTRA_MIN = "picture.minSelectNum";
    static final String EXTRA_SPAN = "picture.imageSpanCount";
    static final String EXTRA_GIF = "picture.isGif";
    static final String EXTRA_COMPRESS = "picture.compress";
    static final String EXTRA_COMPRESS_PATH = "picture.compressSavePath";
    static final String EXTRA_SELECTED = "picture.selected";

    private final PictureSelector selector;
    private final int mimeType;
    private int selectionMode = PictureConfig.MULTIPLE;
    private int maxSelectNum = 9;
    private int minSelectNum = 0;
    private int imageSpanCount = 4;
    private boolean gif = false;
    private boolean compress = false;
    private String compressSavePath;
    private final ArrayList<String> selected = new ArrayList<>();

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int num) {
        maxSelectNum = num;
        return this;
    }

    public PictureSelectionModel minSelectNum(int num) {
        minSelectNum = num;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int count) {
        imageSpanCount = count;
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        gif = isGif;
        return this;
    }

    public PictureSelectionModel compress(boolean isCompress) {
        compress = isCompress;
        return this;
    }

    public PictureSelectionModel compressSavePath(String path) {
        compressSavePath = path;
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> media) {
        selected.clear();
        if (media != null) {
            for (LocalMedia m : media) {
                // Only the paths of the preselected media go to the picker, and entries with a
                // null path are dropped. PictureSelector passes the LocalMedia objects themselves.
                if (m != null && m.getPath() != null) selected.add(m.getPath());
            }
        }
        return this;
    }

    /**
     * From here to videoQuality, each option is ignored and returns the model unchanged.
     * PictureSelector applies these options to preview, camera, crop, compression size and video
     * limits.
     */
    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float multiplier) {
        return this;
    }

    public PictureSelectionModel setOutputCameraPath(String path) {
        return this;
    }

    public PictureSelectionModel imageFormat(String suffix) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel cropCompressQuality(int quality) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean enable) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel isDragFrame(boolean enable) {
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int seconds) {
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int seconds) {
        return this;
    }

    public PictureSelectionModel videoQuality(int quality) {
        return this;
    }

    /** Opens the picker; the result comes back to onActivityResult with this request code. */
    public void forResult(int requestCode) {
        Activity activity = selector.getActivity();
        if (activity == null) return;
        Intent intent = new Intent(activity, PictureSelectorActivity.class);
        intent.putExtra(EXTRA_MIME_TYPE, mimeType);
        intent.putExtra(EXTRA_SELECTION_MODE, selectionMode);
        intent.putExtra(EXTRA_MAX, maxSelectNum);
        intent.putExtra(EXTRA_MIN, minSelectNum);
        intent.putExtra(EXTRA_SPAN, imageSpanCount);
        intent.putExtra(EXTRA_GIF, gif);
        intent.putExtra(EXTRA_COMPRESS, compress);
        intent.putExtra(EXTRA_COMPRESS_PATH, compressSavePath);
        intent.putStringArrayListExtra(EXTRA_SELECTED, selected);
        if (selector.getFragment() != null) {
            selector.getFragment().startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}

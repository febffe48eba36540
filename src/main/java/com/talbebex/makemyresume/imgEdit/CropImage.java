package com.talbebex.makemyresume.imgEdit;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.talbebex.makemyresume.CropActivity;
import com.talbebex.makemyresume.R;

import java.io.File;

import app.listeners.ResumeUtils;

/**
 * The crop screen as started with a file: crops the image at the "image-path" extra to the
 * "aspectX":"aspectY" ratio, writes the result back to that path and returns it under
 * "image-path".
 */
public class CropImage extends CropActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mCropView.setImageBitmap(BitmapFactory.decodeFile(intent.getStringExtra("image-path")));
        mCropView.setCustomRatio(intent.getIntExtra("aspectX", 1), intent.getIntExtra("aspectY", 1));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.buttonDone) {
            super.onClick(view);
            return;
        }
        String path = getIntent().getStringExtra("image-path");
        ResumeUtils.saveJpeg(mCropView.getCroppedBitmap(), new File(path).getParent(), path);
        setResult(RESULT_OK, new Intent().putExtra("image-path", path));
        finish();
    }
}

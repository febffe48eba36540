/*
 * Lets the user crop an image to a chosen aspect ratio and rotate it, then hands the result back
 * through the static NetworkUtils.bitmap. The image is read from that same field at startup, so a
 * caller must set it before starting this activity and read it back when RESULT_OK arrives. Nine
 * aspect options each have a layout, an icon and a label. Tapping one clears every highlight
 * through resetCropOptions, highlights that option and sets the crop view's mode or ratio. A
 * single onClick handles every button, dispatching on view id.
 */
package com.talbebex.makemyresume;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.isseiaoki.simplecropview.CropImageView;

import util.ViewHelper;

import font.NetworkUtils;

/**
 * Implementing the listener lets every clickable view share the one onClick below.
 */
public class CropActivity extends Activity implements View.OnClickListener {
    public CropImageView mCropView;
    public ImageView doneButton, cancelButton, rotateLeftButton, rotateRightButton;
    public LinearLayout freeLayout, originalLayout, ratio1x1Layout, ratio3x4Layout,
            ratio4x3Layout, ratio4x6Layout, ratio6x4Layout, ratio9x16Layout, ratio16x9Layout;
    public ImageView freeIcon, originalIcon, ratio1x1Icon, ratio3x4Icon, ratio4x3Icon,
            ratio4x6Icon, ratio6x4Icon, ratio9x16Icon, ratio16x9Icon;
    public TextView freeText, originalText, ratio1x1Text, ratio3x4Text, ratio4x3Text,
            ratio4x6Text, ratio6x4Text, ratio9x16Text, ratio16x9Text;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        mCropView = (CropImageView) findViewById(R.id.cropImageView);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frm_img);
        freeLayout = (LinearLayout) findViewById(R.id.lll_free);
        freeLayout.setOnClickListener(this);

        originalLayout = (LinearLayout) findViewById(R.id.lll_Original);
        originalLayout.setOnClickListener(this);

        ratio1x1Layout = (LinearLayout) findViewById(R.id.lll_1_1);
        ratio1x1Layout.setOnClickListener(this);

        ratio3x4Layout = (LinearLayout) findViewById(R.id.lll_3_4);
        ratio3x4Layout.setOnClickListener(this);

        ratio4x3Layout = (LinearLayout) findViewById(R.id.lll_4_3);
        ratio4x3Layout.setOnClickListener(this);

        ratio4x6Layout = (LinearLayout) findViewById(R.id.lll_4_6);
        ratio4x6Layout.setOnClickListener(this);

        ratio6x4Layout = (LinearLayout) findViewById(R.id.lll_6_4);
        ratio6x4Layout.setOnClickListener(this);

        ratio9x16Layout = (LinearLayout) findViewById(R.id.lll_9_16);
        ratio9x16Layout.setOnClickListener(this);

        ratio16x9Layout = (LinearLayout) findViewById(R.id.lll_16_9);
        ratio16x9Layout.setOnClickListener(this);

        freeIcon = (ImageView) findViewById(R.id.ll_free);
        originalIcon = (ImageView) findViewById(R.id.ll_Original);
        ratio1x1Icon = (ImageView) findViewById(R.id.ll_1_1);
        ratio3x4Icon = (ImageView) findViewById(R.id.ll_3_4);
        ratio4x3Icon = (ImageView) findViewById(R.id.ll_4_3);
        ratio4x6Icon = (ImageView) findViewById(R.id.ll_4_6);
        ratio6x4Icon = (ImageView) findViewById(R.id.ll_6_4);
        ratio9x16Icon = (ImageView) findViewById(R.id.ll_9_16);
        ratio16x9Icon = (ImageView) findViewById(R.id.ll_16_9);

        freeText = (TextView) findViewById(R.id.tv_free);
        originalText = (TextView) findViewById(R.id.tv_Original);
        ratio1x1Text = (TextView) findViewById(R.id.tv_1_1);
        ratio3x4Text = (TextView) findViewById(R.id.tv_3_4);
        ratio4x3Text = (TextView) findViewById(R.id.tv_4_3);
        ratio4x6Text = (TextView) findViewById(R.id.tv_4_6);
        ratio6x4Text = (TextView) findViewById(R.id.tv_6_4);
        ratio9x16Text = (TextView) findViewById(R.id.tv_9_16);
        ratio16x9Text = (TextView) findViewById(R.id.tv_16_9);

        // Must run after every icon and label above is looked up, since it touches all nine pairs.
        resetCropOptions();

        // At startup Free is marked with the crop_op_text tint, while taps below mark the chosen
        // option with crop_op_bg.
        freeIcon.setColorFilter(getResources().getColor(R.color.crop_op_text));
        ViewHelper.setTextColor(this, R.color.white, freeText);

        // The crop frame starts free, matching the marked option.
        mCropView.setCropMode(CropImageView.CropMode.FREE);

        doneButton = (ImageView) findViewById(R.id.buttonDone);
        doneButton.setOnClickListener(this);

        cancelButton = (ImageView) findViewById(R.id.buttonCancel);
        cancelButton.setOnClickListener(this);

        rotateLeftButton = (ImageView) findViewById(R.id.buttonRotateLeft);
        rotateLeftButton.setOnClickListener(this);

        rotateRightButton = (ImageView) findViewById(R.id.buttonRotateRight);
        rotateRightButton.setOnClickListener(this);

        // The image comes from the static NetworkUtils.bitmap and is set only when the crop view
        // holds none yet.
        if (mCropView.getImageBitmap() == null)
            mCropView.setImageBitmap(NetworkUtils.bitmap);
    }

    /**
     * Returns all nine options to the unselected look: no icon tint and white labels. Every option
     * tap calls this first, so only one option stays highlighted.
     */
    public final void resetCropOptions(){
        freeIcon.setColorFilter(null);
        originalIcon.setColorFilter(null);
        ratio1x1Icon.setColorFilter(null);
        ratio3x4Icon.setColorFilter(null);
        ratio4x3Icon.setColorFilter(null);
        ratio4x6Icon.setColorFilter(null);
        ratio6x4Icon.setColorFilter(null);
        ratio9x16Icon.setColorFilter(null);
        ratio16x9Icon.setColorFilter(null);

        ViewHelper.setTextColor(this, R.color.white, freeText);
        ViewHelper.setTextColor(this, R.color.white, originalText);
        ViewHelper.setTextColor(this, R.color.white, ratio1x1Text);
        ViewHelper.setTextColor(this, R.color.white, ratio3x4Text);
        ViewHelper.setTextColor(this, R.color.white, ratio4x3Text);
        ViewHelper.setTextColor(this, R.color.white, ratio4x6Text);
        ViewHelper.setTextColor(this, R.color.white, ratio6x4Text);
        ViewHelper.setTextColor(this, R.color.white, ratio9x16Text);
        ViewHelper.setTextColor(this, R.color.white, ratio16x9Text);
    }

    @Override
    public void onClick(View view) {
        // A view id that matches no case does nothing.
        switch (view.getId()) {
            case R.id.buttonDone:
                // Done has no break and falls through into Cancel, so both finish. Only Done
                // copies the cropped bitmap into the shared field and sets RESULT_OK. Cancel
                // leaves that field untouched and sets no result, so the caller gets the default
                // canceled result.
                NetworkUtils.bitmap = mCropView.getCroppedBitmap();
                setResult(RESULT_OK);

            case R.id.buttonCancel:
                finish();
                break;

            case R.id.buttonRotateLeft:
                // ROTATE_M90D turns the image 90 degrees the opposite way from ROTATE_90D.
                mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                break;

            case R.id.buttonRotateRight:
                mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                break;

            case R.id.lll_free:
                resetCropOptions();
                freeIcon.setColorFilter(getResources().getColor(R.color.crop_op_bg));
                ViewHelper.setTextColor(this, R.color.crop_op_bg, freeText);
                mCropView.setCropMode(CropImageView.CropMode.FREE);
                break;

            case R.id.lll_Original:
                resetCropOptions();
                originalIcon.setColorFilter(getResources().getColor(R.color.crop_op_bg));
                ViewHelper.setTextColor(this, R.color.crop_op_bg, originalText);
                // Original maps to FIT_IMAGE, which keeps the frame at the image's own aspect
                // ratio.
                mCropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                break;

            case R.id.lll_1_1:
                resetCropOptions();
                ratio1x1Icon.setColorFilter(getResources().getColor(R.color.crop_op_bg));
                ViewHelper.setTextColor(this, R.color.crop_op_bg, ratio1x1Text);
                // The 1:1 option uses the square mode.
                mCropView.setCropMode(CropImageView.CropMode.SQUARE);
                break;

            case R.id.lll_3_4:
                resetCropOptions();
                ratio3x4Icon.setColorFilter(getResources().getColor(R.color.crop_op_bg));
                ViewHelper.setTextColor(this, R.color.crop_op_bg, ratio3x4Text);
                // 3:4 and the 9:16 case below are portrait frames from built-in modes; 4:3 and
                // 16:9 are their landscape counterparts.
                mCropView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                break;

            case R.id.lll_4_3:
                resetCropOptions();
                ratio4x3Icon.setColorFilter(getResources().getColor(R.color.crop_op_bg));
                ViewHelper.setTextColor(this, R.color.crop_op_bg, ratio4x3Text);
                mCropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                break;

            case R.id.lll_4_6:
                resetCropOptions();
                ratio4x6Icon.setColorFilter(getResources().getColor(R.color.crop_op_bg));
                ViewHelper.setTextColor(this, R.color.crop_op_bg, ratio4x6Text);
                // 4:6 and 6:4 use a custom width-to-height ratio rather than a mode: 4 by 6 gives
                // a portrait frame and 6 by 4 a landscape one.
                mCropView.setCustomRatio(4, 6);
                break;

            case R.id.lll_6_4:
                resetCropOptions();
                ratio6x4Icon.setColorFilter(getResources().getColor(R.color.crop_op_bg));
                ViewHelper.setTextColor(this, R.color.crop_op_bg, ratio6x4Text);
                mCropView.setCustomRatio(6, 4);
                break;

            case R.id.lll_9_16:
                resetCropOptions();
                ratio9x16Icon.setColorFilter(getResources().getColor(R.color.crop_op_bg));
                ViewHelper.setTextColor(this, R.color.crop_op_bg, ratio9x16Text);
                mCropView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                break;

            case R.id.lll_16_9:
                resetCropOptions();
                ratio16x9Icon.setColorFilter(getResources().getColor(R.color.crop_op_bg));
                ViewHelper.setTextColor(this, R.color.crop_op_bg, ratio16x9Text);
                mCropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                break;
        }
    }
}

/*
 * Handles clicks on the compression controls of XshActivity by action code. Code 0 closes the
 * page. Code 1 fills the width field from the typed height, keeping the aspect ratio. Code 2
 * scales the loaded image to the typed size and shows it. Any other code calls saveImage(false).
 * Width is read from passwordField and height from emailField, the same fields XshClickListener
 * uses.
 */
package app.actions;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.View;

import app.util.ThreadUtils;
import mini.lemon.XshActivity;
import mini.lemon.utils.ToastUtils;

/**
 * 压缩图片点击事件监听类
 * */
public final class XshCompressClickListener implements View.OnClickListener {
    public final int action;
    public final XshActivity activity;

    public XshCompressClickListener(XshActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View it) {
        switch (action){
            case 0:
                ThreadUtils.sleep(10);
                activity.finish();
                break;
            case 1:
                ThreadUtils.sleep(10);
                // Mirrors the width-to-height step in XshClickListener. Nothing happens until an
                // image is loaded, and bad numbers only show a toast.
                if (activity.image != null){
                    String heightText = activity.binding.emailField.getText().toString();
                    if (TextUtils.isEmpty(heightText)){
                        ToastUtils.Companion.toast2("请先输入压缩高度");
                    }else {
                        int height;
                        try {
                            height = Integer.parseInt(heightText);
                        } catch (NumberFormatException e) {
                            ToastUtils.Companion.toast2("请输入正确的压缩高度");
                            break;
                        }
                        Bitmap image = activity.image;
                        assert image != null;
                        int showHeight = image.getHeight();
                        int showWidth = image.getWidth();
                        // Width is the typed height times the image's width over height,
                        // truncated. For an 800x600 image and height 300, 800 * (300 / 600.0)
                        // gives 400.
                        activity.binding.passwordField.setText(String.valueOf((int) (showWidth * ((double) height / showHeight))));
                    }
                }
                break;
            case 2:
                ThreadUtils.sleep(10);
                String passwordText = activity.binding.passwordField.getText().toString();
                String emailText = activity.binding.emailField.getText().toString();
                // Checks run in order width, height, image, so only the first missing value is
                // reported.
                if (TextUtils.isEmpty(passwordText)){
                    ToastUtils.Companion.toast2("请输入压缩宽度");
                }else if (TextUtils.isEmpty(emailText)){
                    ToastUtils.Companion.toast2("请输入压缩高度");
                }else if (activity.image == null){
                    ToastUtils.Companion.toast2("请先选择一张图片");
                }else {
                    Bitmap bitmap = activity.image;
                    assert bitmap != null;
                    float width = Float.parseFloat(passwordText);
                    float height = Float.parseFloat(emailText);
                    int showWidth = bitmap.getWidth();
                    int showHeight = bitmap.getHeight();
                    Matrix matrix = new Matrix();
                    // Scale factors are target size over source size, for example 400/800 = 0.5
                    // and 300/600 = 0.5. Float division keeps fractions, so the output matches the
                    // typed size closely.
                    matrix.postScale(width / showWidth, height / showHeight);
                    // Filtering is on for smoother scaling. The original stays in image and the
                    // scaled copy goes to compressedImage, which is the one shown in logoView.
                    activity.compressedImage = Bitmap.createBitmap(bitmap,0, 0, showWidth, showHeight, matrix, true);
                    activity.binding.logoView.setImageBitmap(activity.compressedImage);
                    ToastUtils.Companion.toast2("压缩成功");
                }
                break;
            default:
                activity.saveImage(false);
                break;
        }
    }
}

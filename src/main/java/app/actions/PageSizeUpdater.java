/*
 * Fills the activity's size form once an image is available. It shows the original width and
 * height, proposes an output size capped at 100 wide with the aspect ratio kept, displays the
 * image, and swaps the hint for the form. It reads the activity's binding and image, so it must
 * run after both are set. It changes views, so it has to run on the UI thread.
 */
package app.actions;

import kotlin.jvm.internal.Intrinsics;

import app.binding.LoginFormBinding;
import mini.lemon.XshActivity;

public final class PageSizeUpdater implements Runnable {
    /**
     * Original image size in pixels, captured at construction.
     */
    public final int width;
    public final int height;
    public final XshActivity activity;

    @Override
    public final void run() {
        XshActivity activity = this.activity;
        int width = this.width;
        int height = this.height;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        LoginFormBinding binding = activity.binding;
        // binding is late-initialized, so each repeated check throws an uninitialized-property
        // exception if the form is not bound yet.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.actionView.setText("原图：" + width + "*" + height);
        // Widths over 100 are scaled down to 100, with the height scaled by the same factor. For
        // example, 400x300 gives 100 and 300*(100/400) = 75, and 250x333 gives 133.2, which the
        // int cast truncates to 133.
        if (width > 100) {
            LoginFormBinding binding2 = activity.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding2.passwordField.setText("100");
            LoginFormBinding binding3 = activity.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            double value = ((double)height) * ((double)100 / (double)width);
            binding3.emailField.setText(String.valueOf((int)value));
        } else {
            // Widths of 100 or less, including 0, are kept unchanged, so the division above never
            // sees a width of 0.
            LoginFormBinding binding2 = activity.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding2.passwordField.setText(String.valueOf(width));
            LoginFormBinding binding3 = activity.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding3.emailField.setText(String.valueOf(height));
        }
        LoginFormBinding binding2 = activity.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding2.logoView.setImageBitmap(activity.image);
        LoginFormBinding binding3 = activity.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // 0 and 8 are View.VISIBLE and View.GONE: the form's scroll view appears and the hint
        // disappears.
        binding3.scrollView.setVisibility(0);
        LoginFormBinding binding4 = activity.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding4.hintView.setVisibility(8);
    }

    public PageSizeUpdater(XshActivity activity, int width, int height) {
        this.activity = activity;
        this.width = width;
        this.height = height;
    }
}

/*
 * Robolectric checks of BaseActivity's loading dialog. Showing it adds a DialogFragment tagged
 * progress_dialog with the loading text. It leaves the fragment manager when dismissLoadingDialog
 * is called or once LoadingDialogUtil.LOADING_TIME_OUT milliseconds of looper time have passed.
 */
package com.alrolio.tv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alrolio.tv.R;
import com.alrolio.tv.util.LoadingDialogUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private DialogFragment loadingDialog(BaseActivity activity) {
        // Fragment transactions run on the main looper, so idling first makes the lookup see the
        // latest show or dismiss; null means no dialog is attached.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("progress_dialog");
    }

    @Test
    public void loadingDialogIsShownThenDismissed() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.showLoadingDialog();
        DialogFragment dialog = loadingDialog(activity);
        assertTrue(dialog.getDialog().isShowing());
        assertEquals("加载中...", ((TextView) dialog.getDialog().findViewById(R.id.tv_msg)).getText().toString());

        activity.dismissLoadingDialog();
        assertNull(loadingDialog(activity));
    }

    @Test
    public void loadingDialogDismissesItselfAfterTheTimeOut() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.showLoadingDialog();
        assertTrue(loadingDialog(activity).getDialog().isShowing());
        // Advances Robolectric's clock by exactly the timeout, running the delayed dismissal
        // without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LoadingDialogUtil.LOADING_TIME_OUT));
        assertNull(loadingDialog(activity));
    }
}

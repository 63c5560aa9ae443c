/*
 * Robolectric checks on the app's resources. One test inflates each layout XML file found on disk
 * under the module's res/layout folder, looking its R.layout field up by reflection. The other
 * asserts that a fixed table of integer IDs and library R fields resolve to the expected type/name
 * entries.
 */
package com.alrolio.tv;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /**
     * Inflates every layout of the app (the files of src/main/res/layout; R.layout also holds the
     * libraries' layouts).
     */
    @Test
    public void everyLayoutInflates() throws Exception {
        // Wrapping the application in AppTheme makes theme attributes used inside the layouts
        // resolve against that theme during inflation.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The path is relative to the working directory, so the test must run from the module
        // folder. list() returns bare names such as foo.xml, and it returns null if the folder is
        // absent, which makes the loop throw NullPointerException.
        for (String file : new File("src/main/res/layout").list()) {
            String name = file.replace(".xml", "");
            try {
                // getField throws NoSuchFieldException, a checked exception this catch does not
                // take, for a file with no R.layout entry. Since attachToRoot is false, the
                // throwaway FrameLayout only supplies layout params.
                inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(context), false);
            } catch (RuntimeException e) {
                // Only runtime failures are rewrapped, so the report names the layout that broke.
                throw new AssertionError("layout " + name, e);
            }
        }
    }

    /** The numbers the Java code names as literals resolve to the resources they meant. */
    @Test
    public void pinnedNumbersNameTheirResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // Each row pairs an ID with its expected type/name. The assertion below prefixes
        // com.alrolio.tv, so the library's string fields must also resolve under the app's
        // package.
        Object[][] pinned = {
            {2131231015, "id/iv_avator"}, {2131231057, "id/iv_mine_back"}, {2131231060, "id/iv_mine_vip"},
            {2131231065, "id/iv_notice"}, {2131231083, "id/iv_right"}, {2131231086, "id/iv_scan"},
            {2131231090, "id/iv_setting"}, {2131231584, "id/layout_download_apk"}, {2131231590, "id/layout_info"},
            {2131231595, "id/layout_login"}, {2131231597, "id/layout_my_invite"}, {2131231598, "id/layout_my_like"},
            {2131231599, "id/layout_mydownload"}, {2131231690, "id/ll_sign_in"}, {2131231812, "id/rl_mine_exchange"},
            {2131231813, "id/rl_mine_task"}, {2131232056, "id/tv_login"}, {2131232067, "id/tv_more_record"},
            {2131232103, "id/tv_register"}, {2131165667, "drawable/share_image"},
            {com.hpplay.sdk.source.R.string.app_name, "string/app_name"},
            {com.hpplay.sdk.source.R.string.sdk_name, "string/sdk_name"},
        };
        for (Object[] p : pinned) {
            // getResourceName returns package:type/name, for example com.alrolio.tv:id/iv_scan,
            // and throws if the ID is unknown.
            assertEquals("com.alrolio.tv:" + p[1], res.getResourceName((Integer) p[0]));
        }
    }
}

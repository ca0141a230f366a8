package com.mivorio.dev660614.app795401;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    /** Whether the analytics log holds a line with all the given parts. */
    static boolean logged(String... parts) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            boolean all = true;
            for (String part : parts) {
                all &= item.msg.contains(part);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startingTheAppLogsTheLaunch() {
        assertTrue(logged("event app_launch", "package_name=com.mivorio.dev660614.app795401"));
    }
}

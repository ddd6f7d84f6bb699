/*
 * Checks that InformationFlowHelper fills three LinearLayout slots, created in a SettingActivity,
 * with exactly one ad view each from either provider. Switching provider must replace the views
 * rather than add to them. A repeat load must log one release for each ad it replaces.
 */
package com.renmelix.tuse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.renmelix.tuse.activity.SettingActivity;
import com.renmelix.tuse.ad.helper.InformationFlowHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InformationFlowHelperTest {

    @Test
    public void fillsItsThreeSlotsFromEitherProvider() {
        Activity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        List<LinearLayout> slots = List.of(new LinearLayout(activity), new LinearLayout(activity),
                new LinearLayout(activity));
        InformationFlowHelper helper = InformationFlowHelper.create(activity);

        // 300 and 100 go straight to the helper; afterwards each slot must hold only a visible
        // TextView reading 广告.
        helper.showPangolinInfoFlow(slots, activity, 300, 100);
        for (LinearLayout slot : slots) {
            assertEquals(1, slot.getChildCount());
            assertEquals(View.VISIBLE, slot.getVisibility());
            assertEquals("广告", ((TextView) slot.getChildAt(0)).getText().toString());
        }

        // There is still one child per slot afterwards, so the Tencent load replaced the earlier
        // views instead of appending to them.
        helper.showTencentInfoFlow(slots, activity);
        for (LinearLayout slot : slots) {
            assertEquals(1, slot.getChildCount());
            assertTrue(slot.getChildAt(0) instanceof NativeExpressADView);
        }

        // A new load releases the ads that it replaces.
        ShadowLog.clear();
        helper.showPangolinInfoFlow(slots, activity, 300, 100);
        // The log was cleared just before, so only this load's entries count: three under the
        // Pangolin tag, matching the three slots.
        assertEquals(3, ShadowLog.getLogsForTag("Pangolin").stream()
                .filter(item -> item.msg.startsWith("express ad destroyed")).count());
    }
}

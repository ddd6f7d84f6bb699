package com.renmelix.tuse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renmelix.tuse.activity.SettingActivity;
import com.renmelix.tuse.activity.yinsiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static yinsiActivity open(SettingActivity settings, int row) {
        settings.findViewById(row).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(yinsiActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(yinsiActivity.class, intent).setup().get();
    }

    @Test
    public void eachRowOpensItsTextAndBackCloses() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        yinsiActivity agreement = open(settings, R.id.ll_user);
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.tv_yinsi_title)).getText().toString());
        assertEquals(View.VISIBLE, agreement.findViewById(R.id.tv_yonghu).getVisibility());
        assertEquals(View.GONE, agreement.findViewById(R.id.tv_yinsi).getVisibility());
        assertEquals(agreement.getString(R.string.yonghu_text),
                ((TextView) agreement.findViewById(R.id.tv_yonghu)).getText().toString());

        yinsiActivity privacy = open(settings, R.id.ll_yinsi);
        assertEquals("隐私声明", ((TextView) privacy.findViewById(R.id.tv_yinsi_title)).getText().toString());
        assertEquals(View.VISIBLE, privacy.findViewById(R.id.tv_yinsi).getVisibility());
        assertEquals(View.GONE, privacy.findViewById(R.id.tv_yonghu).getVisibility());
        assertEquals(privacy.getString(R.string.yinsi_text),
                ((TextView) privacy.findViewById(R.id.tv_yinsi)).getText().toString());

        settings.findViewById(R.id.iv_back).performClick();
        assertTrue(settings.isFinishing());
    }
}

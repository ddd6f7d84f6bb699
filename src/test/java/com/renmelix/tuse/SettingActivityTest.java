/*
 * Checks that each row of the settings screen opens yinsiActivity with the matching title and
 * text, and that the back icon finishes the screen.
 */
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

    /** Opens the row's page and checks that it shows the title and only the text that flg selects. */
    private static void opens(SettingActivity settings, int row, String title, int shown, int hidden, int text) {
        settings.findViewById(row).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only what this
        // row's click started.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(yinsiActivity.class.getName(), intent.getComponent().getClassName());
        // Builds the page from the captured intent, so its extras decide which text view is shown.
        yinsiActivity page = Robolectric.buildActivity(yinsiActivity.class, intent).setup().get();
        assertEquals(title, ((TextView) page.findViewById(R.id.tv_yinsi_title)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(shown).getVisibility());
        // Exactly one of the two text views may be visible; the other must be GONE.
        assertEquals(View.GONE, page.findViewById(hidden).getVisibility());
        assertEquals(page.getString(text), ((TextView) page.findViewById(shown)).getText().toString());
    }

    @Test
    public void eachRowOpensItsTextAndBackCloses() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The user agreement row must show tv_yonghu and hide tv_yinsi; the privacy row does the
        // reverse.
        opens(settings, R.id.ll_user, "用户协议", R.id.tv_yonghu, R.id.tv_yinsi, R.string.yonghu_text);
        opens(settings, R.id.ll_yinsi, "隐私声明", R.id.tv_yinsi, R.id.tv_yonghu, R.string.yinsi_text);
        settings.findViewById(R.id.iv_back).performClick();
        assertTrue(settings.isFinishing());
    }
}

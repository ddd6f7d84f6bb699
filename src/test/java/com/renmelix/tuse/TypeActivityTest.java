/*
 * Drives TypeActivity under Robolectric with an int "type" extra and checks its picture grid, what
 * a tap on a cell does, and the video dialog. Each test builds a fresh activity through open, then
 * reads the GridView's adapter or clicks its items. It checks the started intent, the latest
 * dialog or toast, the log tags the ad calls write, and the shared value stored under
 * Constants.VIDEO. The dialog tests skip the tap and call ShowMovieDialog directly with the ninth
 * item.
 */
package com.renmelix.tuse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.renmelix.tuse.activity.PlayActivity;
import com.renmelix.tuse.activity.TypeActivity;
import com.renmelix.tuse.ad.util.Constants;
import com.renmelix.tuse.ad.util.SeemovieDialog;
import com.renmelix.tuse.ad.util.Tool;
import com.renmelix.tuse.bean.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TypeActivityTest {

    /**
     * setup() runs create, start and resume, so the grid and its adapter exist by the time a test
     * calls findViewById.
     */
    private static TypeActivity open(int type) {
        return Robolectric.buildActivity(TypeActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    @Test
    public void eachCategoryShowsItsPicturesWithALockFromTheNinth() {
        // The three arrays are indexed by the type value itself, so the category constants must
        // fall within 0 to 5 or these lookups go out of bounds.
        int[] counts = {33, 18, 9, 4, 12, 15};
        String[] firstTitles = {"蛇", "狮子", "桃子", "萝卜", "鼠", ""};
        String[] firstFolds = {"she", "ktshizi", "sgtao", "scluobo", "sxshu", "tzyu"};
        for (int type = Constants.TYPE_DONGWU; type <= Constants.TYPE_TIAOZHAN; type++) {
            GridView grid = open(type).findViewById(R.id.type_gridview);
            ListAdapter adapter = grid.getAdapter();
            assertEquals(counts[type], adapter.getCount());
            ImageItem first = (ImageItem) adapter.getItem(0);
            assertEquals(firstFolds[type], first.getFold());
            // Every category's first item uses the same image name inside its own folder, so only
            // the folder tells the categories apart.
            assertEquals("2.png", first.getImage());

            // Passing a null convertView makes the adapter inflate a new cell, so each check looks
            // at a cell built for that position alone.
            View cell = adapter.getView(0, null, grid);
            assertEquals(firstTitles[type], ((TextView) cell.findViewById(R.id.main_image_item_title)).getText().toString());
            assertNotNull(((ImageView) cell.findViewById(R.id.main_image_item_icon)).getDrawable());
            assertEquals(View.GONE, cell.findViewById(R.id.main_image_lock).getVisibility());
            // Index 7 is the last open cell and index 8 the first locked one; with 9 items
            // (counts[2]) index 8 is the last cell and still locked, while the 4-item category has
            // no index 8 and skips the check.
            if (counts[type] > 8) {
                assertEquals(View.GONE, adapter.getView(7, null, grid).findViewById(R.id.main_image_lock).getVisibility());
                assertEquals(View.VISIBLE, adapter.getView(8, null, grid).findViewById(R.id.main_image_lock).getVisibility());
            }
        }
    }

    @Test
    public void theFirstEightOpenTheBoardAndLaterOnesAskForAVideo() {
        TypeActivity activity = open(Constants.TYPE_DONGWU);
        GridView grid = activity.findViewById(R.id.type_gridview);
        // The view argument is null; position 7 is the eighth item, the last that opens
        // PlayActivity with the item serialised under "item".
        grid.performItemClick(null, 7, 7);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("xiaomao", ((ImageItem) intent.getSerializableExtra("item")).getFold());
        assertNull(ShadowDialog.getLatestDialog());

        grid.performItemClick(null, 8, 8);
        // A locked cell starts nothing and shows a SeemovieDialog instead; getNextStartedActivity
        // is null because the earlier call consumed the only intent.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog() instanceof SeemovieDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static SeemovieDialog showMovieDialog(TypeActivity activity) {
        // Item 8 is the first locked item, the same one a tap at position 8 would hand to the
        // dialog.
        activity.ShowMovieDialog((ImageItem) ((GridView) activity.findViewById(R.id.type_gridview)).getAdapter().getItem(8));
        return (SeemovieDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void watchingAVideoAlternatesTheProviderAndOpensTheBoard() {
        TypeActivity activity = open(Constants.TYPE_DONGWU);
        SeemovieDialog dialog = showMovieDialog(activity);
        // Clearing the log means the TencentAd count below covers only this click.
        ShadowLog.clear();
        dialog.findViewById(R.id.dialog_seemovie_yes).performClick();
        assertEquals("观看视频后即可成功解锁", ShadowToast.getTextOfLatestToast());
        // The stored value is PANGOLIN while the ad just logged is under TencentAd, so the value
        // names the provider the next click will use.
        assertEquals(Constants.PANGOLIN, Tool.getShareValue(Constants.VIDEO));
        assertEquals(1, ShadowLog.getLogsForTag("TencentAd").size());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), intent.getComponent().getClassName());
        // The started board is for the item given to ShowMovieDialog, so the dialog keeps that
        // item across clicks.
        assertEquals("woniu", ((ImageItem) intent.getSerializableExtra("item")).getFold());

        dialog.findViewById(R.id.dialog_seemovie_yes).performClick();
        assertEquals(Constants.TENCENT, Tool.getShareValue(Constants.VIDEO));
        // The log was not cleared, so the single Pangolin entry is this second click's reward
        // video; its message prefix tells it apart from an interstitial.
        assertEquals(1, ShadowLog.getLogsForTag("Pangolin").size());
        assertTrue(ShadowLog.getLogsForTag("Pangolin").get(0).msg.startsWith("reward video shown"));

        dialog.findViewById(R.id.dialog_seemovie_no).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutANetworkNoVideoAndNoBoard() {
        TypeActivity activity = open(Constants.TYPE_DONGWU);
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SeemovieDialog dialog = showMovieDialog(activity);
        dialog.findViewById(R.id.dialog_seemovie_yes).performClick();
        assertEquals("请检查您的网络状态！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The value stays 0, so the provider only alternates once the network check passes.
        assertEquals(0, Tool.getShareValue(Constants.VIDEO));
    }
}

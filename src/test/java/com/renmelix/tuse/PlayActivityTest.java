/*
 * Drives PlayActivity through Robolectric to check picture swiping, the alternating interstitial,
 * the board's pen, eraser, clear, size and colour tools, saving to PNG, and FileUtils' failure
 * handling. Each test opens the activity with an ImageItem that holds only a folder name, then
 * acts through touches and clicks. Results are read from rendered bitmaps, from Robolectric's
 * latest toast, dialog and started activity, and from the log. The helpers build on one another:
 * board idles the main looper, stroke draws a line across it, and width measures what was drawn.
 */
package com.renmelix.tuse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmelix.tuse.activity.PlayActivity;
import com.renmelix.tuse.ad.activity.RewardVideoActivity;
import com.renmelix.tuse.ad.util.Constants;
import com.renmelix.tuse.ad.util.TiaosebanDialog;
import com.renmelix.tuse.ad.util.Tool;
import com.renmelix.tuse.bean.ImageItem;
import com.renmelix.tuse.plugin.ColorPickerDialog;
import com.renmelix.tuse.plugin.DrawView;
import com.renmelix.tuse.util.FileUtils;
import com.renmelix.tuse.util.SaveDialog;
import com.renmelix.tuse.util.XiangsuDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    private static PlayActivity open(String fold) {
        ImageItem item = new ImageItem();
        item.setFold(fold);
        // Puts the item under the extra key item; setup runs create, start and resume, so the
        // screen is laid out before the test goes on.
        return Robolectric.buildActivity(PlayActivity.class, new Intent().putExtra("item", item)).setup().get();
    }

    private static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void swipe(View view, float fromX, float toX) {
        // Sends a DOWN and an UP at y 50 with no MOVE between them; going from 200 to 50 is a
        // leftward swipe, which the tests expect to reach the next picture.
        touch(view, MotionEvent.ACTION_DOWN, fromX, 50);
        touch(view, MotionEvent.ACTION_UP, toX, 50);
    }

    /**
     * Centre pixel of the picture last put in the switcher; each picture of a folder is another
     * shape in another colour. Robolectric's ViewAnimator keeps the shown index apart from the
     * field that ImageSwitcher reads, so here it always fills its second child.
     */
    private static int shownPicture(ImageSwitcher switcher) {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) switcher.getChildAt(1)).getDrawable()).getBitmap();
        return bitmap.getPixel(80, 80);
    }

    private static int dot(PlayActivity activity, int index) {
        // Takes the index-th indicator in viewGroup; pixel (6, 6) of its background tells the
        // focused look apart from the unfocused one.
        ImageView dot = (ImageView) ((LinearLayout) activity.findViewById(R.id.viewGroup)).getChildAt(index);
        return ((BitmapDrawable) dot.getBackground()).getBitmap().getPixel(6, 6);
    }

    @Test
    public void swipesMoveThroughTheFoldersPictures() {
        PlayActivity activity = open("she");
        ImageSwitcher switcher = activity.findViewById(R.id.imageSwitcher1);
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.viewGroup)).getChildCount());
        int first = shownPicture(switcher);
        int focused = dot(activity, 0);
        // Proves the two looks differ, so a later match with focused really shows that focus
        // moved.
        assertTrue(focused != dot(activity, 1));

        swipe(switcher, 200, 50);
        int second = shownPicture(switcher);
        assertTrue(first != second);
        // After one leftward swipe, the second picture is shown and the second dot now has the
        // focused look.
        assertEquals(focused, dot(activity, 1));

        swipe(switcher, 200, 50);
        // A further leftward swipe past the last picture only shows a toast and keeps the second
        // picture.
        assertEquals("到了最后一张", ShadowToast.getTextOfLatestToast());
        assertEquals(second, shownPicture(switcher));

        swipe(switcher, 50, 200);
        // Swiping right returns to the first picture and moves the focus back to dot 0.
        assertEquals(first, shownPicture(switcher));
        assertEquals(focused, dot(activity, 0));

        swipe(switcher, 50, 200);
        assertEquals("已经是第一张", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachOpeningAlternatesTheScreenAd() {
        // Robolectric gives each test a fresh application and preferences, so the Screen key is
        // unset on the first open; only the log needs clearing.
        ShadowLog.clear();
        open("she");
        // The first opening shows the Tencent interstitial and stores PANGOLIN, the provider the
        // next opening uses.
        assertEquals(Constants.PANGOLIN, Tool.getShareValue(Constants.Screen));
        assertTrue(ShadowLog.getLogsForTag("TencentAd").get(0).msg.startsWith("interstitial shown"));
        open("she");
        // The second opening shows Pangolin and stores TENCENT, so the two providers take turns.
        assertEquals(Constants.TENCENT, Tool.getShareValue(Constants.Screen));
        assertTrue(ShadowLog.getLogsForTag("Pangolin").get(0).msg.startsWith("interstitial shown"));
    }

    private static DrawView board(PlayActivity activity) {
        // Idles the main looper so that work queued there has run before the board is read from
        // play_plate_layout.
        shadowOf(Looper.getMainLooper()).idle();
        return (DrawView) ((LinearLayout) activity.findViewById(R.id.play_plate_layout)).getChildAt(0);
    }

    private static void stroke(View board, float y) {
        // The MOVE at 80 and the UP at 140 each extend the path, which gives a horizontal line
        // from x 20 to 140 through the sampled column at x 80.
        touch(board, MotionEvent.ACTION_DOWN, 20, y);
        touch(board, MotionEvent.ACTION_MOVE, 80, y);
        touch(board, MotionEvent.ACTION_UP, 140, y);
    }

    /** How many pixels across the stroke at (80, y) are not white. */
    private static int width(Bitmap bitmap, int y) {
        int count = 0;
        // Scans column 80 over 80 rows centred on y, clipped to the bitmap; a 27 pixel stroke at y
        // 60 counts about 27 rows, read from rows 20 to 99.
        for (int row = Math.max(0, y - 40); row < Math.min(bitmap.getHeight(), y + 40); row++) {
            count += bitmap.getPixel(80, row) != Color.WHITE ? 1 : 0;
        }
        return count;
    }

    @Test
    public void strokesShowInThePenColourTheEraserWhitensAndClearKeepsThePen() {
        PlayActivity activity = open("she");
        DrawView board = board(activity);
        stroke(board, 60);
        // Nothing has been picked yet, so the pen is black.
        assertEquals(Color.BLACK, activity.createViewBitmap(board).getPixel(80, 60));

        activity.findViewById(R.id.play_menu_eraser).performClick();
        stroke(board, 60);
        // The eraser draws white over the same line, so the sampled pixel turns white.
        assertEquals(Color.WHITE, activity.createViewBitmap(board).getPixel(80, 60));

        activity.findViewById(R.id.play_menu_clear).performClick();
        DrawView cleared = board(activity);
        // Clear swaps in a new DrawView rather than emptying the old one.
        assertNotSame(board, cleared);
        Bitmap empty = activity.createViewBitmap(cleared);
        assertEquals(0, width(empty, 60));
        stroke(cleared, 100);
        // The eraser was active before clear, yet a stroke on the new board is black again.
        assertEquals(Color.BLACK, activity.createViewBitmap(cleared).getPixel(80, 100));
    }

    @Test
    public void aPickedSizeSetsTheStrokeWidthAndOutlivesClear() {
        PlayActivity activity = open("she");
        activity.findViewById(R.id.play_menu_size).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof XiangsuDialog);
        GridView sizes = dialog.findViewById(R.id.xiangsu_gridView);
        // The grid's adapter must offer nine sizes, from 2 at position 0 to 27 at position 8.
        assertEquals(9, sizes.getAdapter().getCount());
        assertEquals("2像素", ((TextView) sizes.getAdapter().getView(0, null, sizes)).getText().toString());
        assertEquals("27像素", sizes.getAdapter().getItem(8));
        // Before any pick, the stroke measures 5 within 2 pixels, which is DrawView's initial
        // size.
        assertEquals(5, strokeWidth(activity), 2);

        // Clicking position 8 picks 27 and must also close the dialog.
        sizes.performItemClick(null, 8, 8);
        assertFalse(dialog.isShowing());
        assertEquals(27, strokeWidth(activity), 2);

        activity.findViewById(R.id.play_menu_clear).performClick();
        assertEquals(27, strokeWidth(activity), 2);

        activity.findViewById(R.id.play_menu_size).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // When the size dialog opens again, it holds an ad in xiangsu_frame; closing that ad must
        // dismiss the dialog and hide the frame.
        ViewGroup frame = again.findViewById(R.id.xiangsu_frame);
        closeAd(frame);
        assertFalse(again.isShowing());
        assertEquals(View.GONE, frame.getVisibility());
    }

    /** Taps the ad in the frame and picks the one reason in the ad's own close panel. */
    private static void closeAd(ViewGroup frame) {
        frame.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
    }

    private static int strokeWidth(PlayActivity activity) {
        // Each call strokes the board's middle row again, so the count reflects the widest stroke
        // drawn there; the test measures 5 before 27, or measures on the fresh board that clear
        // creates.
        DrawView board = board(activity);
        int y = board.getHeight() / 2;
        stroke(board, y);
        return width(activity.createViewBitmap(board), y);
    }

    /** Opens the palette and picks the colour straight below the ring's centre; returns the palette. */
    private static Dialog pickColour(PlayActivity activity) {
        activity.findViewById(R.id.play_menu_color).performClick();
        ColorPickerDialog picker = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        // Idling lets the dialog lay out, so the ring has a real width and height before the
        // touch.
        shadowOf(Looper.getMainLooper()).idle();
        // The HueRing is the dialog's content view, so it is the first child of
        // android.R.id.content.
        View ring = ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // Only an UP is sent, which is all the ring reacts to; a point 50 pixels straight below
        // the centre gives atan2 of 90 degrees, so the hue is 90.
        touch(ring, MotionEvent.ACTION_UP, ring.getWidth() / 2f, ring.getHeight() / 2f + 50);
        return picker;
    }

    @Test
    public void aPickedColourSetsThePenAndOpensThePaletteNote() {
        PlayActivity activity = open("she");
        Dialog picker = pickColour(activity);
        assertFalse(picker.isShowing());
        // Straight below the centre is a quarter turn from red: hue 90.
        int picked = Color.HSVToColor(new float[]{90, 1, 1});

        DrawView board = board(activity);
        stroke(board, 60);
        assertEquals(picked, activity.createViewBitmap(board).getPixel(80, 60));
        activity.findViewById(R.id.play_menu_eraser).performClick();
        activity.findViewById(R.id.play_menu_pen).performClick();
        stroke(board, 100);
        // Switching to the eraser and back to the pen restores the picked colour, not black.
        assertEquals(picked, activity.createViewBitmap(board).getPixel(80, 100));

        // Picking a colour also leaves a TiaosebanDialog as the latest dialog, with one ad view in
        // dialog_frame.
        Dialog note = ShadowDialog.getLatestDialog();
        assertTrue(note instanceof TiaosebanDialog);
        assertEquals(1, ((ViewGroup) note.findViewById(R.id.dialog_frame)).getChildCount());
        // The yes button closes the note and confirms the new pen colour with a toast.
        note.findViewById(R.id.dialog_tiaoseban_yes).performClick();
        assertFalse(note.isShowing());
        assertEquals("您已更改画笔颜色！可继续创作", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePaletteNoteLeadsToTheRewardVideoAndItsAdCanBeClosed() {
        PlayActivity activity = open("she");
        pickColour(activity);
        Dialog note = ShadowDialog.getLatestDialog();
        // The no button closes the note and launches RewardVideoActivity; the launch is recorded
        // on the application.
        note.findViewById(R.id.dialog_tiaoseban_no).performClick();
        assertFalse(note.isShowing());
        Intent reward = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RewardVideoActivity.class.getName(), reward.getComponent().getClassName());

        // A second pick opens a fresh note, whose ad can be closed through the ad's own close
        // panel.
        pickColour(activity);
        Dialog second = ShadowDialog.getLatestDialog();
        ViewGroup frame = second.findViewById(R.id.dialog_frame);
        closeAd(frame);
        assertFalse(second.isShowing());
        assertEquals(View.GONE, frame.getVisibility());
    }

    @Test
    public void saveWritesAPngAndShowsTheResultWithTheAdDialog() {
        PlayActivity activity = open("she");
        DrawView board = board(activity);
        stroke(board, 60);
        activity.findViewById(R.id.play_menu_album).performClick();

        File[] saved = new File(Environment.getExternalStorageDirectory(), Constants.ROOTPATH).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved image is as wide as the board and has the black stroke at (80, 60).
        assertEquals(board.getWidth(), png.getWidth());
        assertEquals(Color.BLACK, png.getPixel(80, 60));
        assertEquals(activity.getString(R.string.play_save_success), ShadowToast.getTextOfLatestToast());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SaveDialog);
        // The SaveDialog carries one ad view in ll_ad_layout; its tv_dialog_know button closes it
        // and starts RewardVideoActivity.
        assertEquals(1, ((ViewGroup) dialog.findViewById(R.id.ll_ad_layout)).getChildCount());
        dialog.findViewById(R.id.tv_dialog_know).performClick();
        assertFalse(dialog.isShowing());
        Intent reward = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RewardVideoActivity.class.getName(), reward.getComponent().getClassName());

        ShadowLog.clear();
        // Building the captured intent runs RewardVideoActivity's onCreate, which starts the
        // reward load and finishes at once; the log was cleared, so its first Pangolin entry comes
        // from this load.
        assertTrue(Robolectric.buildActivity(RewardVideoActivity.class, reward).setup().get().isFinishing());
        assertTrue(ShadowLog.getLogsForTag("Pangolin").get(0).msg.startsWith("reward video shown"));
    }

    @Test
    public void aFailedSaveSaysSo() throws Exception {
        PlayActivity activity = open("she");
        board(activity);
        // A plain file where the sketch folder should be: nothing can be written under it.
        assertTrue(new File(Environment.getExternalStorageDirectory(), Constants.ROOTPATH).createNewFile());
        activity.findViewById(R.id.play_menu_album).performClick();
        // The failure shows the error toast but still opens the SaveDialog.
        assertEquals(activity.getString(R.string.play_save_error), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() instanceof SaveDialog);
    }

    @Test
    public void fileCopiesThatCannotFinishEndQuietlyAndCloseTheirInput() throws Exception {
        PlayActivity activity = open("she");
        FileUtils files = new FileUtils(activity);
        // With no file names to copy, the result's length() is 0.
        assertEquals(0, files.writeToSDFile("copies", "none.png", "she", new String[0]).length());

        // A plain file where the folder should be: the copy can't open its output.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "blocked").createNewFile());
        AtomicBoolean closed = new AtomicBoolean();
        InputStream input = new ByteArrayInputStream(new byte[1]) {
            @Override
            public void close() {
                closed.set(true);
            }
        };
        // The output can't be opened here, but the input stream must still be closed.
        files.writeToSDFile("blocked", "copy.png", input);
        assertTrue(closed.get());
    }
}

/*
 * Covers the app's start-up path under Robolectric: GrnpActivity's first-launch PrivacyDialog and
 * the "isFirst" flag in the "loginUser" preferences, BActivity's policy WebView, and
 * MainActivity's game view, ad calls and back key. Ad-service calls are seen only through the log
 * that SDK writes under SDK.TAG. sdkCalls reduces that log to call names and clears it, so each
 * assertion sees only the calls since the one before. Dialog buttons are found by their visible
 * text, not by id.
 */
package com.renrizo.childrencook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.fmsd.mobile.SDK;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameShellTest {

    /**
     * Depth-first over the view tree, returning the first TextView whose text equals the string
     * exactly; contentEquals takes any CharSequence, so styled text matches too. It returns null
     * when nothing matches, and click then fails with a NullPointerException.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void click(Dialog dialog, String text) {
        findText(dialog.getWindow().getDecorView(), text).performClick();
    }

    /** What the game asked the ad service, one call name a line, since the last call. */
    private static List<String> sdkCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(SDK.TAG)) {
            // SDK.log writes "Name [args]", so the text before the first space is the call name;
            // "ShowBanner [x]" gives "ShowBanner". A message with no space would make indexOf
            // return -1 and substring throw.
            calls.add(item.msg.substring(0, item.msg.indexOf(' ')));
        }
        // Clearing after reading is what makes each call return only the entries written since the
        // last one.
        ShadowLog.clear();
        return calls;
    }

    @Test
    public void firstLaunchAgreeingStoresTheChoiceAndOpensTheGame() {
        GrnpActivity activity = Robolectric.buildActivity(GrnpActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog);
        click(dialog, "同意");
        // Agreeing stores 1 under isFirst; this is the value that lets a later launch skip the
        // dialog.
        assertEquals(1, activity.getSharedPreferences("loginUser", 0).getInt("isFirst", 0));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Resetting drops the first dialog, so the null check below proves the second launch
        // showed none.
        ShadowDialog.reset();
        GrnpActivity later = Robolectric.buildActivity(GrnpActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(),
                shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstLaunchExitClosesWithoutOpeningTheGame() {
        GrnpActivity activity = Robolectric.buildActivity(GrnpActivity.class).setup().get();
        click(ShadowDialog.getLatestDialog(), "退出");
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Exiting leaves the flag at its default 0, so nothing records the choice.
        assertEquals(0, activity.getSharedPreferences("loginUser", 0).getInt("isFirst", 0));
    }

    @Test
    public void policyLinksOpenTheMatchingPage() {
        GrnpActivity activity = Robolectric.buildActivity(GrnpActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog, "《用户协议》");
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        click(dialog, "《隐私政策》");
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        // The two links start BActivity with different "flg" values, 2 for the agreement and 1 for
        // the privacy page, and each value loads a different http URL.
        assertEquals(2, agreement.getIntExtra("flg", 0));
        assertEquals(1, privacy.getIntExtra("flg", 0));

        String agreementUrl = shadowOf(webView(agreement)).getLastLoadedUrl();
        String privacyUrl = shadowOf(webView(privacy)).getLastLoadedUrl();
        assertTrue(agreementUrl.startsWith("http"));
        assertTrue(privacyUrl.startsWith("http"));
        assertFalse(agreementUrl.equals(privacyUrl));
    }

    /**
     * Expects the content view's first child to be a ViewGroup whose first child is the WebView; a
     * layout with any other nesting breaks these casts.
     */
    private static WebView webView(Intent intent) {
        BActivity page = Robolectric.buildActivity(BActivity.class, intent).setup().get();
        ViewGroup content = page.findViewById(android.R.id.content);
        return (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void policyPageSendsOtherSchemesOutAndBackWalksTheHistory() {
        ActivityController<BActivity> controller = Robolectric.buildActivity(BActivity.class,
                new Intent().putExtra("flg", 1)).setup();
        BActivity page = controller.get();
        ViewGroup content = page.findViewById(android.R.id.content);
        WebView webView = (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        ShadowWebView web = shadowOf(webView);

        // Returning true means the WebView does not load the URL itself; a mailto link goes out as
        // an ACTION_VIEW intent carrying the same data string.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView, "mailto:help@example.com"));
        Intent out = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("mailto:help@example.com", out.getDataString());

        // An https link is loaded in the same WebView instead of being sent out.
        web.getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.com/next.html");
        assertEquals("https://example.com/next.html", web.getLastLoadedUrl());
        // While the page has history, back calls goBack once and leaves the activity open.
        web.setCanGoBack(true);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(page.isFinishing());

        web.setCanGoBack(false);
        // A key other than back is not handled as back, so the page stays open.
        page.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(page.isFinishing());
        // With no history left, back finishes the activity.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    @Test
    public void gameStartsWithGlViewSplashThenBannerAndReportsLifecycle() {
        // Clearing first keeps entries from earlier work out of the start-up order checked below.
        ShadowLog.clear();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        // GetActivity is static and returns the activity just created.
        assertEquals(activity, MainActivity.GetActivity());
        // SDK.ShowSplash calls fail() at once, so the banner and OnResume logged right after the
        // splash show what MainActivity does on that path.
        assertEquals(List.of("InitSDK", "ShowSplash", "ShowBanner", "OnResume"), sdkCalls());

        // Each pause and resume adds exactly one call, in that order.
        controller.pause();
        controller.resume();
        assertEquals(List.of("OnPause", "OnResume"), sdkCalls());
    }

    /**
     * ShowAll's work may be posted to the main thread, so the looper is idled before the log is
     * read.
     */
    private static List<String> showAll(int n) {
        MainActivity.ShowAll(n);
        shadowOf(Looper.getMainLooper()).idle();
        return sdkCalls();
    }

    @Test
    public void gameBridgeShowsTheAdsForEachEvent() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The start-up calls are dropped so only ShowAll's calls are counted.
        ShadowLog.clear();

        // Event 0 asks for only the exit ad.
        assertEquals(List.of("ShowExitAD"), showAll(0));

        // Calls in this test share MainActivity's state, so the expected lists depend on this
        // exact order. Event 1 shows a banner every time and an interstitial on its second call
        // here; event 2 shows only an interstitial, on its third call; event 3 shows a banner
        // every time and an interstitial on its second and fifth calls.
        assertEquals(List.of("ShowBanner"), showAll(1));
        assertEquals(List.of("ShowBanner", "ShowInterstitial"), showAll(1));

        assertEquals(List.of(), showAll(2));
        assertEquals(List.of(), showAll(2));
        assertEquals(List.of("ShowInterstitial"), showAll(2));

        assertEquals(List.of("ShowBanner"), showAll(3));
        assertEquals(List.of("ShowBanner", "ShowInterstitial"), showAll(3));
        assertEquals(List.of("ShowBanner"), showAll(3));
        assertEquals(List.of("ShowBanner"), showAll(3));
        assertEquals(List.of("ShowBanner", "ShowInterstitial"), showAll(3));
    }

    @Test
    public void firstBackInTheGameOnlyWarns() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A full press, down then up, reaches the activity through dispatchKeyEvent as a real key
        // would.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Two seconds later the warning has run out; a press then warns again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // Resetting the toasts makes the next check see only the second press's toast.
        ShadowToast.reset();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出！", ShadowToast.getTextOfLatestToast());
        // Lets the second warning's two seconds run out as well.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }
}

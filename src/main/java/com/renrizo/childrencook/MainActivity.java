/*
 * Hosts the Cocos2d-x game view and places ads around it: a splash at start, then a banner once
 * the splash closes or fails. Static ShowAll posts a code to the handler built in onCreate, and
 * the counters that handler updates decide when an interstitial shows. Back must be pressed twice
 * within two seconds to end the process.
 */
package com.renrizo.childrencook;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import com.fmsd.mobile.ADStateCallback;
import com.fmsd.mobile.SDK;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MainActivity extends Cocos2dxActivity{
    static {
        // Loads the native game library when the class is first used, before any activity code
        // runs.
        System.loadLibrary("cocos2dcpp");
    }
    /**
     * Set in onCreate; ShowAll relies on it, so it must not be called before then.
     */
    public static Handler handler;
    public int GamePlay = 1;
    public int GameStart;
    public int GamePause;
    private Activity activity;
    private static boolean isExit = false;


    /**
     * Clears the static isExit flag when exit()'s delayed message arrives, closing the window for
     * a second back press.
     */
    Handler resetExitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        activity = this;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        SDK.InitSDK(activity);
        SDK.ShowSplash(activity, new ADStateCallback() {
            @Override
            public void show() {
            }
            @Override
            public void ready() {
            }

            @Override
            public void fail() {
                SDK.ShowBanner(activity);
            }

            @Override
            public void close() {
                SDK.ShowBanner(activity);
            }
        });
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Code 0 shows the exit ad. Code 1 shows a banner plus an interstitial from the
                // second such message on, since GameStart is 0 only the first time. Code 2 shows
                // one on every third pause (counts 3, 6, ...). Code 3 starts from GamePlay = 1, so
                // the second message makes it 3 and shows one.
                switch (msg.what) {
                    case 0: {
                        SDK.ShowExitAD(activity, true);
                        break;
                    }
                    case 1: {
                        SDK.ShowBanner(activity);
                        if (GameStart == 0) {
                        } else {
                            SDK.ShowInterstitial(activity, true);
                        }
                        GameStart++;
                        break;
                    }
                    case 2: {
                        GamePause++;
                        if (GamePause % 3 == 0) {
                            SDK.ShowInterstitial(activity, true);
                        }
                        break;
                    }
                    case 3: {
                        GamePlay++;
                        SDK.ShowBanner(activity);
                        if (GamePlay % 3 == 0) {
                            SDK.ShowInterstitial(activity, true);
                        }
                        break;
                    }
                }
            }
        };
    }

    /**
     * Wraps the code in a Message so the SDK calls run on the handler's thread, whichever thread
     * calls this.
     */
    public static void ShowAll(int n) {
        Message msg = new Message();
        msg.what = n;
        handler.sendMessage(msg);
    }

    public static Activity GetActivity() {
        return (Activity) getContext();
    }

    public String GetPackageName() {
        return getPackageName();
    }

    /**
     * The first press sets isExit, shows the toast and schedules the reset for 2000 ms later; a
     * second press before then calls System.exit(0).
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出！", Toast.LENGTH_SHORT).show();
            resetExitHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            System.exit(0);
        }
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Asks for 5-6-5 red-green-blue with no alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }


    @Override
    protected void onResume() {
        super.onResume();
        SDK.OnResume(activity);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDK.OnPause(activity);
    }
}

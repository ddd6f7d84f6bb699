/*
 * Acts as the launch gate: on first run it shows the privacy dialog and opens the game screen only
 * after the user agrees, while later runs go straight there. The agreement is recorded as the
 * "isFirst" flag in the "loginUser" preferences.
 */
package com.renrizo.childrencook;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class GrnpActivity extends Activity{
    private SharedPreferences prefs;

    /**
     * Starts MainActivity by class name and finishes this blank activity so back does not return
     * to it.
     */
    private void launchMainActivity() {
        Intent intent = new Intent();
        intent.setClassName (getApplicationContext(), "com.renrizo.childrencook.MainActivity");
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);

        RelativeLayout root = new RelativeLayout(this);
        root.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        root.setLayoutParams(rootParams);
        setContentView(root);
        prefs = getSharedPreferences("loginUser", MODE_PRIVATE);
        // isFirst reads 0 until Agree saves 1 with a synchronous commit; Exit saves nothing, so
        // the dialog shows again next launch.
        if (prefs.getInt("isFirst", 0) == 0) {

            PrivacyDialog privacyDialog = new PrivacyDialog(this);
            privacyDialog.setListener(new PrivacyDialog.PrivacyChoiceListener() {
                @Override
                public void onExit() {
                    GrnpActivity.this.finish();
                }

                @Override
                public void onAgree() {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("isFirst", 1);
                    editor.commit();

                    launchMainActivity();
                }
            });
            privacyDialog.show();
        } else {
            launchMainActivity();
        }

    }


}

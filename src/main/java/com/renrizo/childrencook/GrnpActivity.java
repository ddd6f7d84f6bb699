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

    private void launchMainActivity() {
        Intent intent = new Intent();
        intent.setClassName (getApplicationContext(), "com.renrizo.childrencook.MainActivity");
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);

        RelativeLayout aa = new RelativeLayout(this);
        aa.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams alayout = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        aa.setLayoutParams(alayout);
        setContentView(aa);
        prefs = getSharedPreferences("loginUser", 0);
        if (prefs.getInt("isFirst", 0) == 0) {

            PrivacyDialog alertDialog = new PrivacyDialog(this);
            alertDialog.setListener(new PrivacyDialog.PrivacyChoiceListener() {
                @Override
                public void onExit() {
                    GrnpActivity.this.finish();
                }

                @Override
                public void onAgree() {
                    SharedPreferences.Editor localEditor = prefs.edit();
                    localEditor.putInt("isFirst", 1);
                    localEditor.commit();

                    launchMainActivity();
                }
            });
            alertDialog.show();
        } else {
            launchMainActivity();
        }

    }


}

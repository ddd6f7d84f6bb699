/*
 * Settings screen with two rows that each open yinsiActivity with their own "title" and "flg"
 * extras, and a back icon that finishes the activity; a single onClick sorts the clicks by view
 * id.
 */
package com.renmelix.tuse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renmelix.tuse.R;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout ll_user;
    private RelativeLayout ll_yinsi;
    private ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ll_user = findViewById(R.id.ll_user);
        ll_yinsi = findViewById(R.id.ll_yinsi);
        back = findViewById(R.id.iv_back);

        ll_user.setOnClickListener(this);
        ll_yinsi.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // flg decides the text yinsiActivity shows: tv_yinsi appears only for 1, as sent by
        // ll_yinsi, and tv_yonghu appears for any other value, such as the 2 sent by ll_user.
        switch (view.getId()) {
            case R.id.ll_user:
                Intent intent2 = new Intent(this, yinsiActivity.class);
                intent2.putExtra("title","用户协议");
                intent2.putExtra("flg",2);
                startActivity(intent2);
                break;
            case R.id.ll_yinsi:
                Intent intent1 = new Intent(this, yinsiActivity.class);
                intent1.putExtra("title","隐私声明");
                intent1.putExtra("flg",1);
                startActivity(intent1);
                break;
            case R.id.iv_back:
                this.finish();
                break;
        }

    }
}

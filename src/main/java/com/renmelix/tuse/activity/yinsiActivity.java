/*
 * Shows a text page whose heading comes from the "title" extra and whose body is one of two text
 * views, chosen by the "flg" extra.
 */
package com.renmelix.tuse.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.renmelix.tuse.R;

public class yinsiActivity extends AppCompatActivity {
    TextView mTvYinsiTitle;
    TextView mTvYinsi;
    TextView mTvYonghu;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yinsi);
        mTvYinsiTitle = findViewById(R.id.tv_yinsi_title);
        mTvYinsi = findViewById(R.id.tv_yinsi);
        mTvYonghu = findViewById(R.id.tv_yonghu);
        mTvYinsiTitle.setText(getIntent().getStringExtra("title"));
        // Only flg 1 shows tv_yinsi. Any other value, including a missing extra that defaults to
        // 0, shows tv_yonghu, so exactly one body is visible.
        if (getIntent().getIntExtra("flg",0) == 1){
            mTvYinsi.setVisibility(View.VISIBLE);
            mTvYonghu.setVisibility(View.GONE);
        }else{
            mTvYonghu.setVisibility(View.VISIBLE);
            mTvYinsi.setVisibility(View.GONE);
        }
    }
}

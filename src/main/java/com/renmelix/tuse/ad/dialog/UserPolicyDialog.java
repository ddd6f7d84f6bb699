/*
 * A full-window consent dialog for the privacy statement and user agreement, driven entirely by
 * its four click targets. Disagreeing ends the process. Agreeing dismisses the dialog, stores true
 * under Constants.IS_FIRST_START through SharedPreUtils, and then asks the optional listener to
 * show an ad. The two link texts open yinsiActivity with a title and an flg extra: 1 for the
 * privacy statement, 2 for the user agreement.
 */
package com.renmelix.tuse.ad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.renmelix.tuse.R;
import com.renmelix.tuse.activity.yinsiActivity;
import com.renmelix.tuse.ad.util.Constants;
import com.renmelix.tuse.ad.util.SharedPreUtils;

/**
 * 隐私声明弹窗
 */
public class UserPolicyDialog extends Dialog implements View.OnClickListener {

    private String TAG = UserPolicyDialog.class.getSimpleName();

    private final Context context;
    /**
     * May be null; after agreement onClick then skips the callback.
     */
    private OnDialogDismissListener listener;

    public interface OnDialogDismissListener{
        void displayAd();
    }

    public UserPolicyDialog(@NonNull Context context, OnDialogDismissListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_policy);
        setCanceledOnTouchOutside(true);
        // Must come after setCanceledOnTouchOutside(true), which also switches cancelability on.
        // This later call turns it off again, so neither the back key nor an outside touch closes
        // the dialog.
        setCancelable(false);// 屏蔽返回键
        Window window = getWindow();

        window.setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // Runs after setContentView because findViewById returns null before the layout is set,
        // and the setOnClickListener calls would then throw.
        initView();
    }

    private void initView() {
        findViewById(R.id.tv_dialog_disagree).setOnClickListener(this);
        findViewById(R.id.tv_dialog_agree).setOnClickListener(this);
        findViewById(R.id.tv_yonghu).setOnClickListener(this);
        findViewById(R.id.tv_yinsi).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_disagree:
                // Ends the whole process immediately, so nothing after this call, including the
                // break, runs.
                System.exit(0);
                break;
            case R.id.tv_dialog_agree:
                dismiss();
                SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START,true);
                if (listener != null) {
                    listener.displayAd();
                }
                break;
            case R.id.tv_yonghu:
                Intent intent2 = new Intent(context, yinsiActivity.class);
                intent2.putExtra("title", "用户协议");
                intent2.putExtra("flg", 2);
                context.startActivity(intent2);
                break;
            case R.id.tv_yinsi:
                Intent intent = new Intent(context, yinsiActivity.class);
                intent.putExtra("title", "隐私声明");
                intent.putExtra("flg", 1);
                context.startActivity(intent);
                break;
        }
    }
}

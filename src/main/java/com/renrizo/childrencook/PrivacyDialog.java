/*
 * Builds, entirely in code, a full-screen consent dialog: a centered white card with rounded
 * corners holding a title, the consent text, two links and Exit and Agree buttons. The links open
 * BActivity with flg 2 for the user agreement and flg 1 for the privacy policy. Each button
 * dismisses the dialog, then reports the choice to the listener given through setListener. The
 * back key cannot close it, so a button is the only way out.
 */
package com.renrizo.childrencook;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PrivacyDialog extends Dialog {
    /**
     * Used for every view and for starting BActivity; when it is an Activity, startActivity needs
     * no NEW_TASK flag.
     */
    final Context context;
    PrivacyChoiceListener listener;

    public PrivacyDialog(@NonNull Context context) {
        super(context);
        this.context = context;

    }

    /**
     * Converts dp to whole pixels by screen density, adding 0.5 so the cast rounds to nearest. At
     * density 1.5, 35 dp gives 52.5 + 0.5 = 53 px; at density 2.0, 10 dp gives 20.5, truncated to
     * 20.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The transparent RelativeLayout fills the window and centers the card. The card spans the
        // width less 35 dp on each side, and its height follows its content.
        RelativeLayout rl = new RelativeLayout(context);
        rl.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(dip2px(context,10));
        ll.setBackgroundDrawable(drawable);
        RelativeLayout.LayoutParams llparam=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llparam.addRule(RelativeLayout.CENTER_IN_PARENT);
        llparam.leftMargin=dip2px(context,35);  // 左右边距
        llparam.rightMargin=dip2px(context,35);
        rl.addView(ll,llparam);

        TextView tv =new TextView(context);
        tv.setText("用户协议和隐私政策");
        tv.setTextSize(16);
        // These paddings are raw pixels, not passed through dip2px like the margins, so they
        // shrink on denser screens.
        tv.setPadding(0,10,0,10);
        tv.setTextColor(Color.BLACK);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.gravity = Gravity.CENTER;
        layout.topMargin =dip2px(context,15);
        layout.bottomMargin = dip2px(context,15);
        ll.addView(tv,layout);

        TextView content =new TextView(context);
        content.setText("请您务必审慎阅读，并充分理解\"用户协议\"和\"隐私政策\"各条款，包括但不限于：未来为您提供及时通训、内容分享等服务，我们需要您的手机设备信息、操作日志等个人信息。您可阅读《用户协议》和《隐私政策》了解详细信息。如您同意，请点击\"同意\"开始接受我们的服务。");
        content.setTextSize(16);
        content.setPadding(0,10,0,10);
        content.setTextColor(Color.BLACK);
        content.setGravity(Gravity.LEFT);
        content.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams layout1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout1.leftMargin = dip2px(context,15);
        layout1.rightMargin = dip2px(context,15);
        ll.addView(content,layout1);



        // Links row: both links have zero width and weight 1, so they split the row equally, with
        // the second one offset by a 25 dp left margin.
        LinearLayout llLinks =new LinearLayout(context);
        llLinks.setOrientation(LinearLayout.HORIZONTAL);
        llLinks.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams linksParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linksParam.leftMargin = dip2px(context,15);
        linksParam.topMargin = dip2px(context,25);
        linksParam.rightMargin = dip2px(context,15);

        ll.addView(llLinks,linksParam);

        TextView tvUserAgreement =new TextView(context);
        tvUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(context, BActivity.class);
                mIntent.putExtra("title","用户协议");
                mIntent.putExtra("flg",2);
                context.startActivity(mIntent);
            }
        });
        tvUserAgreement.setText("《用户协议》");
        tvUserAgreement.setTextSize(14);
        tvUserAgreement.setGravity(Gravity.CENTER);
        tvUserAgreement.setTextColor(Color.BLUE);
        LinearLayout.LayoutParams paramsUserAgreement = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsUserAgreement.weight =1;
        llLinks.addView(tvUserAgreement,paramsUserAgreement);


        TextView tvPrivacyPolicy =new TextView(context);
        tvPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(context, BActivity.class);
                mIntent.putExtra("title","隐私政策");
                mIntent.putExtra("flg",1);
                context.startActivity(mIntent);
            }
        });
        tvPrivacyPolicy.setText("《隐私政策》");
        tvPrivacyPolicy.setTextSize(14);
        tvPrivacyPolicy.setGravity(Gravity.CENTER);
        tvPrivacyPolicy.setTextColor(Color.BLUE);
        LinearLayout.LayoutParams paramsPrivacyPolicy = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsPrivacyPolicy.leftMargin = dip2px(context,25);
        paramsPrivacyPolicy.weight =1;
        llLinks.addView(tvPrivacyPolicy,paramsPrivacyPolicy);


        // The row is 40 dp tall while each button is 35 dp. Both buttons have zero width and
        // weight 1, so they share the row equally, and their inner margins leave 50 dp between
        // them.
        LinearLayout llButtons =new LinearLayout(context);
        llButtons.setOrientation(LinearLayout.HORIZONTAL);
        llButtons.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams layout2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip2px(context,40));
        layout2.bottomMargin = dip2px(context,30);
        layout2.topMargin =dip2px(context,25);
        layout2.leftMargin = dip2px(context,15);
        layout2.rightMargin = dip2px(context,15);
        ll.addView(llButtons,layout2);

        Button exitBtn = new Button(context);
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before the callback, so onExit runs with the dialog already closing;
                // listener must be set by now.
                PrivacyDialog.this.dismiss();
                listener.onExit();

            }
        });
        exitBtn.setText("退出");
        exitBtn.setTextSize(12);
        exitBtn.setGravity(Gravity.CENTER);
        exitBtn.setTextColor(Color.WHITE);
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setColor(Color.rgb(23,203,160));
        gd.setCornerRadius(dip2px(context,20));



        exitBtn.setBackgroundDrawable(gd);//设置圆角背景
        LinearLayout.LayoutParams exitParam = new LinearLayout.LayoutParams(0, dip2px(context,35));

        exitParam.weight = 1;
        exitParam.rightMargin = dip2px(context,25);
        llButtons.addView(exitBtn,exitParam);


        Button sureBtn = new Button(context);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrivacyDialog.this.dismiss();
                // Same order as Exit: dismiss, then onAgree, which in GrnpActivity saves the
                // agreement and starts the main screen.
                listener.onAgree();
            }
        });
        sureBtn.setText("同意");
        sureBtn.setTextSize(12);
        sureBtn.setGravity(Gravity.CENTER);
        sureBtn.setTextColor(Color.WHITE);
        GradientDrawable gdSure = new GradientDrawable();//创建drawable
        gdSure.setColor(Color.rgb(23,203,160));
        gdSure.setCornerRadius(dip2px(context,20));
        sureBtn.setBackgroundDrawable(gdSure);
        LinearLayout.LayoutParams sureParam = new LinearLayout.LayoutParams(0, dip2px(context,35));

        sureParam.weight = 1;
        sureParam.leftMargin = dip2px(context,25);
        llButtons.addView(sureBtn,sureParam);

        this.setContentView(rl);
        // setCanceledOnTouchOutside(true) also turns cancelable on, so the setCancelable(false)
        // call must stay after it. The result is that neither back nor an outside tap closes the
        // dialog.
        this.setCanceledOnTouchOutside(true);
        //点击灰色不能返回
        this.setCancelable(false);
        // A transparent window background and a full-screen window size keep the default dialog
        // frame from showing, so only the rounded card is visible.
        this.getWindow().setBackgroundDrawable(
                new ColorDrawable(getContext().getResources().getColor(android.R.color.transparent)));
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Must be called before either button can be tapped, since both clicks call the listener
     * directly.
     */
    public void setListener(PrivacyChoiceListener listener) {
        this.listener = listener;
    }

    /**
     * Package-private callbacks, called from the button clicks after the dialog is dismissed.
     */
    interface  PrivacyChoiceListener {
        void onExit();

        void onAgree();
    }
}

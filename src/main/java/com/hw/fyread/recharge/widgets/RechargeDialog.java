/*
 * Bottom dialog showing the signed-in user's avatar, name and balance above a list of payment
 * methods. Taps on a list entry reach onViewEvent through the Instances click hook, then
 * onPayTypeClick opens a web page, refuses with a toast, or calls startPay. startPay tells a
 * PayTypeListener context about the choice and opens RechargeMoneyDialog for the amount.
 * Constructing the dialog logs an analytics event.
 */
package com.hw.fyread.recharge.widgets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hw.fyread.comment.entity.Instances;
import com.hw.fyread.comment.listener.OnViewEventListener;
import com.hw.fyread.lib.UserSession;
import com.hw.fyread.lib.ui.CircleImageView;
import com.hw.fyread.lib.utils.ImageLoader;
import com.hw.fyread.lib.utils.SpanUtils;
import com.hw.fyread.recharge.R;
import com.hw.fyread.recharge.activity.RechargeWebViewActivity;
import com.hw.fyread.recharge.adapter.RechargeTypeAdapter;
import com.hw.fyread.recharge.entity.RechargeTypeInfo;
import com.hw.fyread.recharge.pay.PayTypeListener;
import com.hw.fyread.recharge.util.AppInstallChecker;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Recharge dialog.
 */
public class RechargeDialog extends AppCompatDialog implements View.OnClickListener,
        OnViewEventListener {

    /**
     * Built with each dialog, for the user signed in then.
     */
    public final String wechatPayUrl = "https://m.bookpay.example/pay/app_wxpay?user_id="
            + UserSession.getUserId()
            + "&user_sign="
            + UserSession.getUserSign();
    private Context context;
    private ImageView closeButton;
    private CircleImageView avatarView;
    private TextView nameView;
    private TextView moneyView;
    private RecyclerView typeList;
    /**
     * The caller's list itself, which the adapter built in showUserInfo displays.
     */
    private ArrayList<RechargeTypeInfo> typeInfoList;
    private RechargeTypeAdapter adapter;
    public RechargeDialog(Context context, int themeResId, ArrayList<RechargeTypeInfo> rechargeTypeInfoList) {
        super(context, themeResId);
        this.context = context;
        this.typeInfoList = rechargeTypeInfoList;

        // Logged on construction, so a dialog that is built but never shown still counts.
        MobclickAgent.onEvent(context, "um_event_recharge_window");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.anim_share_dialog);
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;

        // setContentView must precede initViews, because findViewById finds nothing until the
        // layout is set, and initViews must precede bindListeners, which uses closeButton.
        setContentView(R.layout.dialog_recharge);
        setupWindow();
        initViews();
        bindListeners();
    }

    /**
     * Empty hook run after the layout is set; a subclass can override it to adjust the window.
     */
    protected void setupWindow() {

    }

    private void initViews() {
        closeButton = findViewById(R.id.iv_delete);
        avatarView = findViewById(R.id.iv_userportrait);
        nameView = findViewById(R.id.tv_username);
        moneyView = findViewById(R.id.tv_usermoney);
        typeList = findViewById(R.id.ry_recharge);

        showUserInfo();
    }

    private void bindListeners() {
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onViewEvent(View view, Object obj) {
        // Each object forwarded by Instances is cast to RechargeTypeInfo; any other object throws
        // ClassCastException.
        onPayTypeClick(view, (RechargeTypeInfo) obj);
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            dismiss();
        }
    }

    private void startPay(String payType) {

        // The listening context learns the type before the amount dialog opens; a context that is
        // not a PayTypeListener is skipped.
        if (context instanceof PayTypeListener){
            ((PayTypeListener)context).onPayTypeSelected(payType);
        }
        RechargeMoneyDialog dialog = new RechargeMoneyDialog(context);
        // Must come before show, because show runs onCreate, whose loadData sends rechargeType in
        // the request.
        dialog.setRechargeType(payType);
        dialog.show();
    }

    public void showUserInfo() {
        ImageLoader.display(UserSession.getUserInfo().getUser_image(), avatarView);
        // Registered users see their name as is; others see it inside the temporary_User format
        // string.
        if (UserSession.isRegistered()) {
            nameView.setText(UserSession.getUserInfo().getUser_name());
        } else {
            nameView.setText(context.getString(R.string.temporary_User, UserSession.getUserInfo().getUser_name()));
        }
        // The color span runs from index 3 to the balance's digit count plus 5, so it grows with
        // the amount: a balance of 120 gives indices 3 to 8.
        moneyView.setText(
                SpanUtils.setForegroundColor(
                        ContextCompat.getColor(context, R.color.primary_color),
                        context.getString(R.string.recharge_user_money, String.valueOf(UserSession.getUserInfo().getMoney())),
                        3,
                        String.valueOf(UserSession.getUserInfo().getMoney()).length() + 5));


        nameView.setCompoundDrawables(null, null, null, null);


        // Each call builds a new adapter and Instances; making this dialog the onclick target
        // routes taps back to onViewEvent.
        adapter = new RechargeTypeAdapter(typeInfoList);
        Instances<RechargeTypeInfo> instances = new Instances<>(context);
        instances.setOnclick(this);
        adapter.setInstances(instances);
        typeList.setLayoutManager(new LinearLayoutManager(context));
        typeList.setAdapter(adapter);
    }

    public void onPayTypeClick(View view, RechargeTypeInfo data) {
        // Throws NumberFormatException if pay_type is not an integer; values other than 29, 28 and
        // 17 do nothing.
        int payType = Integer.parseInt(data.getPay_type());

        if (payType == 29) {
            startPay(data.getPay_type());
        } else if (payType == 28) {
            // In the WAP case wechatPayUrl is opened, not the entry's own pay_url.
            if (RechargeTypeInfo.WAP.equals(data.getStatus())) {
                Intent intent = new Intent(context, RechargeWebViewActivity.class);
                intent.putExtra("linkurl", wechatPayUrl);
                context.startActivity(intent);
            } else {
                // With a non-WAP status, type 28 goes on only when the package com.tencent.mm is
                // installed; otherwise a toast explains and no dialog opens.
                if (AppInstallChecker.isAppInstalled(context, "com.tencent.mm")) {
                    startPay(data.getPay_type());
                } else {
                    Toast.makeText(context, "目前你的微信版本过低或未安装微信，需要安装微信才能使用", Toast.LENGTH_SHORT).show();
                }
            }
        }else if(payType == 17) {
            startPay(data.getPay_type());
        }
    }

}

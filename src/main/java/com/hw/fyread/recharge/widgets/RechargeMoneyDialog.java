/*
 * Second step of a recharge. For the type given to setRechargeType, it loads amount options from
 * RechargeApi and lists them in a two-column grid. Tapping an amount asks the server for an order,
 * lets PayRouter pick how to pay from the order's status and pay_url, and passes the whole order
 * to the returned handler. rechargeType must be set before the first show, because onCreate starts
 * the load.
 */
package com.hw.fyread.recharge.widgets;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.internal.LinkedTreeMap;
import com.hw.fyread.comment.http.ApiFactory;
import com.hw.fyread.comment.http.HttpResult;
import com.hw.fyread.lib.UserSession;
import com.hw.fyread.lib.listener.RecyclerItemTouchListener;
import com.hw.fyread.lib.utils.ToastUtils;
import com.hw.fyread.recharge.R;
import com.hw.fyread.recharge.activity.PaymentHandler;
import com.hw.fyread.recharge.adapter.RechargeMoneyAdapter;
import com.hw.fyread.recharge.api.RechargeApi;
import com.hw.fyread.recharge.entity.RechargeExchangInfo;
import com.hw.fyread.recharge.entity.RechargeMoney;
import com.hw.fyread.recharge.pay.PayRouter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Recharge money dialog.
 */
public class RechargeMoneyDialog extends AppCompatDialog implements View.OnClickListener {

    private ImageView closeButton;

    RecyclerView recyclerView;
    RechargeMoneyAdapter adapter;

    /**
     * Filled when the amount list arrives; positions tapped in the grid index into it.
     */
    private ArrayList<RechargeExchangInfo> moneyList;
    private Context context;
    /**
     * Sent with both requests; null until setRechargeType is called.
     */
    private String rechargeType;

    public void setRechargeType(String extraRechargeType) {
        rechargeType = extraRechargeType;
    }

    public RechargeMoneyDialog(Context context) {
        this(context, R.style.ThirdShareDialog);
    }

    public RechargeMoneyDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.anim_share_dialog);
        setContentView(R.layout.dialog_rechargedetail);
        initViews();
        bindListeners();

        // Runs after the views exist, because the response callback fills recyclerView.
        loadData();
    }

    private void initViews() {
        moneyList = new ArrayList<>();
        closeButton = findViewById(R.id.iv_delete);
        recyclerView = findViewById(R.id.recyclerview);
    }

    private void bindListeners() {
        closeButton.setOnClickListener(this);
    }

    protected void loadData() {
        // User id and sign are read from the current session when the request is built; the last
        // argument "1" is passed through as given.
        Call<HttpResult<RechargeMoney>> call =
                ApiFactory.create(RechargeApi.class).getRechargeMoney(UserSession.getUserId(), UserSession.getUserSign(), rechargeType, "1");
        call.enqueue(new Callback<HttpResult<RechargeMoney>>() {
            @Override
            public void onResponse(Call<HttpResult<RechargeMoney>> call, Response<HttpResult<RechargeMoney>> response) {
                HttpResult<RechargeMoney> result = response.body();

                // Only a reply whose flag is set fills the grid; a false flag or a network failure
                // leaves the dialog empty with no message.
                if (result.isFlag()) {
                    moneyList.addAll(result.getContent().getData());
                    adapter = new RechargeMoneyAdapter(context, moneyList);
                    // The adapter and this touch listener share moneyList, so a tapped position
                    // picks the same entry that is drawn there.
                    recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(context, recyclerView, new RecyclerItemTouchListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            onMoneySelected(moneyList.get(position).getPay_money());
                        }

                        @Override
                        public void onItemLongClick(View view, int position) {

                        }
                    }));
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                    // Empty hook called after the grid is filled.
                    onDataLoaded();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<RechargeMoney>> call, Throwable t) {

            }
        });
    }

    private void onDataLoaded() {

    }


    /**
     * Asks the server for an order of the amount and hands the answer to the handler PayRouter
     * gives for the type and the order's status.
     */
    private void onMoneySelected(String rechargeMoney) {
        ApiFactory.create(RechargeApi.class).createOrder(UserSession.getUserId(), UserSession.getUserSign(),
                rechargeType, rechargeMoney).enqueue(new Callback<HttpResult<Object>>() {
            @Override
            public void onResponse(Call<HttpResult<Object>> call, Response<HttpResult<Object>> response) {
                HttpResult<Object> order = response.body();
                // A null body or a false flag ends here with a toast, as does a network failure
                // below.
                if (order == null || !order.isFlag()) {
                    ToastUtils.show("获取订单失败");
                    return;
                }
                // Gson turns the untyped content into a LinkedTreeMap; status and pay_url must be
                // strings, or the casts throw ClassCastException.
                LinkedTreeMap content = (LinkedTreeMap) order.getContent();
                // Retrofit delivers this callback on the Android main thread, so a handler built
                // here, such as AlipayPayment, binds its result Handler to the main looper.
                PaymentHandler handler = new PayRouter().createPayHandler(context, rechargeType,
                        (String) content.get("status"), (String) content.get("pay_url"));
                // For a WAP status, createPayHandler has already started a web page and returned
                // null. Otherwise the handler reads its own fields from this same order content.
                if (handler != null) {
                    handler.onResult(order);
                }
            }

            @Override
            public void onFailure(Call<HttpResult<Object>> call, Throwable t) {
                ToastUtils.show("获取订单失败");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            dismiss();
        }
    }
}

/*
 * Dialog that shows the result of grabbing a red packet. The amount comes in through the
 * arguments; when it is above zero it is shown together with a tip, and otherwise a fixed message
 * replaces it and the tip is hidden. Dismissing the dialog posts a ViewPacketDismissEvent on the
 * default EventBus so that subscribers can react.
 */
package com.alrolio.tv.fragment;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrolio.tv.R;
import com.alrolio.tv.event.ViewPacketDismissEvent;
import com.alrolio.tv.util.MyLog;

import de.greenrobot.event.EventBus;

public class GrapRedPacketResultFragment extends DialogFragment {

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    private float money;
    private View view;

    public static GrapRedPacketResultFragment newInstance(float money) {

        GrapRedPacketResultFragment f = new GrapRedPacketResultFragment();
        Bundle args = new Bundle();
        args.putFloat("money", money);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_grap_redpacket_result, container, false);
        ButterKnife.bind(this, view);
        handleIntent();
        initUI();
        return view;
    }

    private void handleIntent() {
        // Without arguments, money keeps its default of 0, which leads to the fixed message.
        Bundle bundle = getArguments();
        if (bundle != null) {
            money = bundle.getFloat("money");
        }
    }

    private void initUI() {
        MyLog.d("TEST-----money:" + money);
        tvMoney.setText(String.valueOf(money));
        // Zero and negative amounts both take the else branch, which overwrites the amount text
        // set just above.
        if (money > 0) {
            tvTip.setVisibility(View.VISIBLE);
        } else {
            tvMoney.setText("红包抢完了");
            tvTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The event is posted before the superclass handles the dismiss.
        EventBus.getDefault().post(new ViewPacketDismissEvent());
        super.onDismiss(dialog);
    }
}

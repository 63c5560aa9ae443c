/*
 * Shows a dialog for a follow-account task: it reads a FollowOfficalAccountBean from its
 * arguments, shows the bean's title, text and image, and lets the user type an account and submit
 * it. A submit first asks EncryptionUtil for a value built from the user id, the bean id and a
 * timestamp in seconds. Only when that callback succeeds is followOfficialAccount called with the
 * encryption result and the same timestamp. The dialog must be built through newInstance, because
 * onCreateView reads the bean from the arguments before initUI uses it.
 */
package com.alrolio.tv.dialogfragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.alrolio.tv.App;
import com.alrolio.tv.R;
import com.alrolio.tv.bean.FollowOfficalAccountBean;
import com.alrolio.tv.event.UpdataMissionEvent;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.manager.AppInfoSPManager;
import com.alrolio.tv.util.EncryptionUtil;
import com.alrolio.tv.util.RxUtil;

import de.greenrobot.event.EventBus;

import io.flutter.plugin.common.MethodChannel;

public class FollowQrCodeTaskDialogFragment extends DialogFragment {


    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and are null before that
     * call.
     */
    @BindView(R.id.iv_exchange_item_detail_picture)
    ImageView ivExchangeItemDetailPicture;
    @BindView(R.id.tv_exchange_item_detail_name)
    TextView tvExchangeItemDetailName;
    @BindView(R.id.tv_exchange_item_detail_rec)
    TextView tvExchangeItemDetailRec;
    /**
     * An EditText whose current text at submit time is sent as the account value.
     */
    @BindView(R.id.tv_exchange_item_detail_account)
    EditText tvExchangeItemDetailAccount;
    @BindView(R.id.btn_exchange_item_detail)
    Button btnExchangeItemDetail;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * The root view inflated in onCreateView and returned as the dialog's content.
     */
    View view;

    /**
     * Set only by getArgs. initUI and buyItem both dereference it.
     */
    private FollowOfficalAccountBean followOfficalAccountBean;

    /**
     * Stores the bean under the key followOfficalAccountBean, the same key getArgs reads.
     * Arguments are restored when the fragment is recreated.
     */
    public static FollowQrCodeTaskDialogFragment newInstance(FollowOfficalAccountBean followOfficalAccountBean) {
        FollowQrCodeTaskDialogFragment fragment = new FollowQrCodeTaskDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("followOfficalAccountBean", followOfficalAccountBean);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.dialogfragment_follow_qrcode_task_detail, container, false);
        // A ColorDrawable of 0 is fully transparent, so the window draws no frame around the
        // layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Binding and reading the arguments must both come before initUI, which fills the bound
        // views from the bean.
        ButterKnife.bind(this, view);
        getArgs();
        initUI();
        return view;
    }

    private void initUI() {
        tvExchangeItemDetailName.setText(followOfficalAccountBean.getTitle());
        tvExchangeItemDetailRec.setText(followOfficalAccountBean.getRec());
        // Glide loads the image URL asynchronously into the picture view, scoped to this
        // fragment's context.
        Glide.with(getContext()).load(followOfficalAccountBean.getImgUrl()).into(ivExchangeItemDetailPicture);

        // Each tap calls buyItem again, so repeated taps send repeated requests.
        btnExchangeItemDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyItem();
            }
        });

    }

    private void getArgs() {
        followOfficalAccountBean = (FollowOfficalAccountBean) getArguments().getSerializable("followOfficalAccountBean");
    }

    private void buyItem() {

        // The timestamp is in whole seconds. The same ts is passed to the encryption call and to
        // the request, so the two match.
        long ts = System.currentTimeMillis() / 1000;
        // The request is built only inside success, so it needs the encryption result as its third
        // argument.
        EncryptionUtil.getInstance().getTaskEncryption(AppInfoSPManager.getInstance().getUserId() + followOfficalAccountBean.getId(), ts, getActivity(), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                // The request carries the bean id, the typed account text, result.toString() and
                // ts. netWorkSchedules is applied before subscribing.
                HttpApiServiceProvider.getInstance().provideApiService()
                        .followOfficialAccount(followOfficalAccountBean.getId(),  tvExchangeItemDetailAccount.getText().toString(),result.toString(),ts)
                        .compose(RxUtil.<JsonElement>netWorkSchedules())
                        .subscribe(new ApiResultCallBack<JsonElement>() {
                            @Override
                            protected void onSuccess(JsonElement jsonElement, String msg) {
                                // Only the exact message "ok" gives the success toast. Any other
                                // message gives the failure toast.
                                if (msg.equals("ok")) {
                                    Toast.makeText(App.getContext(), "成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(App.getContext(), "失 败", Toast.LENGTH_SHORT).show();
                                }
                                // The event and dismiss run for any successful reply, whatever its
                                // message. No other callback posts the event or closes the dialog.
                                // The reply may come after the dialog has left its screen, so the
                                // toasts use the application's context and only an added dialog is
                                // closed.
                                EventBus.getDefault().post(new UpdataMissionEvent());

                                if (isAdded()) {
                                    dismiss();
                                }

                            }

                            @Override
                            protected void onException(Throwable e) {

                            }

                            @Override
                            protected void onFail(int code, String message) {

                            }
                        });

            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {

            }

            @Override
            public void notImplemented() {

            }
        });
    }



    /**
     * Bound through the debounced listener on the close icon. It closes the dialog without sending
     * anything.
     */
    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }
}

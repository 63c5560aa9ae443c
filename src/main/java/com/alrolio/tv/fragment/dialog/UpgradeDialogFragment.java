/*
 * Shows an upgrade prompt built from an UpgradeData stored in the fragment arguments under "data".
 * Its description fills the tip text, and its force flag decides whether Cancel is shown. OK
 * passes the update URL to the system to view, and Cancel dismisses the dialog.
 */
package com.alrolio.tv.fragment.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alrolio.tv.R;
import com.alrolio.tv.bean.UpgradeData;

public class UpgradeDialogFragment extends BaseDialogFragment {

    @Override
    protected Builder build(Builder builder) {
        View view = builder.getInflater().inflate(R.layout.dialog_upgrade,null);
        TextView tvTip = (TextView)view.findViewById(R.id.tv_tip);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        Bundle bundle = getArguments();
        final UpgradeData msg= (UpgradeData) bundle.getSerializable("data");
        if(msg != null)
        {
            tvTip.setText(msg.getDesc());
            // Force 1 makes Cancel INVISIBLE, so it keeps its space and OK stays where it is.
            // Force 0 shows both buttons, and any other value leaves the visibility set in the
            // layout.
            if(msg.getForce() == 1)
            {
                tvCancel.setVisibility(View.INVISIBLE);
                tvOk.setVisibility(View.VISIBLE);
            }else if(msg.getForce() == 0){
                tvCancel.setVisibility(View.VISIBLE);
                tvOk.setVisibility(View.VISIBLE);
            }

        }
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW with the URL lets the system pick an app that can open it. The
                // dialog itself stays open.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(msg.getUrl()));
                getActivity().startActivity(intent);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismissAllowingStateLoss();
            }
        });
        builder.setView(view);
        return builder;
    }

}

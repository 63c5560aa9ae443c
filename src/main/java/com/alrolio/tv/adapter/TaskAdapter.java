/*
 * Shows the task list. Each row gets the task's name, info text and image, loaded with Glide. When
 * the task has a day limit, the row also shows a progress bar and a count. The button's look and
 * label depend on whether the count has reached that limit. Button taps pass the task's type and
 * the task itself to the listener set with setItemClickListener.
 */
package com.alrolio.tv.adapter;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alrolio.tv.R;
import com.alrolio.tv.bean.TaskListBean;

import java.util.List;

public class TaskAdapter extends BaseQuickAdapter<TaskListBean, TaskAdapter.ViewHolder> {


    public TaskAdapter(List<TaskListBean> data) {
        super(R.layout.item_task, data);
    }

    @Override
    protected void convert(ViewHolder helper, TaskListBean item) {
        helper.tvTaskName.setText(item.getName());
        helper.tvTaskAccount.setText(item.getInfo());
        // The listener is created on each bind and captures item, so a recycled row reports the
        // task it currently shows.
        helper.btnTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMyItemClickListener.onMyItemClick(item.getType(), item);
            }
        });
        // A limit of 0 hides the progress row. Otherwise the bar's max is the limit and its
        // progress is the count. Example: limit 3 with times 2 shows a bar two-thirds full and the
        // text "2/3".
        if (item.getDay_limit() == 0) {
            helper.llTaskProgress.setVisibility(View.GONE);
            Log.e("fjsadoifjsa", "jfioafas");
        } else {
            helper.llTaskProgress.setVisibility(View.VISIBLE);
            helper.pbTask.setMax(item.getDay_limit());
            helper.pbTask.setProgress(item.getTimes());
            helper.tvTaskProgress.setText(item.getTimes() + "/" + item.getDay_limit());
        }
        // The done state needs a nonzero limit that times has reached or passed, such as limit 3
        // with times 3 or 4; limit 0 always shows the active button. setClickable(false) must come
        // after setOnClickListener, because setting a listener makes the view clickable again.
        if (item.getDay_limit() <= item.getTimes() && item.getDay_limit() != 0) {
            helper.btnTask.setBackground(getContext().getResources().getDrawable(R.drawable.bg_shadown_ffefb5_16dp));
            helper.btnTask.setText("已完成");
            helper.btnTask.setClickable(false);
        } else {
            helper.btnTask.setBackground(getContext().getResources().getDrawable(R.drawable.bg_shadow_yellow_17dp_radius));
            helper.btnTask.setText("领任务");
            // Clickable is reset here because a recycled row may have last shown a finished task.
            helper.btnTask.setClickable(true);

        }
        // Glide loads the image asynchronously into the row's image view.
        Glide.with(getContext()).load(item.getImg_url()).into(helper.ivTaskPicture);


    }

    public void setItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    public interface OnMyItemClickListener {
        void onMyItemClick(int type, TaskListBean taskListBean);
    }

    /**
     * Set through setItemClickListener and null until then.
     */
    private OnMyItemClickListener onMyItemClickListener;

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_task_picture)
        ImageView ivTaskPicture;
        @BindView(R.id.tv_task_name)
        TextView tvTaskName;
        @BindView(R.id.tv_task_account)
        TextView tvTaskAccount;
        @BindView(R.id.pb_task)
        ProgressBar pbTask;
        @BindView(R.id.tv_task_progress)
        TextView tvTaskProgress;
        @BindView(R.id.ll_task_progress)
        LinearLayout llTaskProgress;
        @BindView(R.id.btn_task)
        Button btnTask;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

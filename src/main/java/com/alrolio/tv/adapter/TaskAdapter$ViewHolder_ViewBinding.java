/*
 * ButterKnife binding for TaskAdapter.ViewHolder. The constructor finds seven views by id in the
 * source view: the task image, the name text, the account text, the progress bar, the progress
 * text, the progress container and the action button. Each lookup goes through
 * findRequiredViewAsType, which throws if a view is missing. unbind nulls all seven fields and
 * works once.
 */
package com.alrolio.tv.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolio.tv.R;

public class TaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskAdapter.ViewHolder target;

  public TaskAdapter$ViewHolder_ViewBinding(TaskAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivTaskPicture = Utils.findRequiredViewAsType(source, R.id.iv_task_picture, "field 'ivTaskPicture'", ImageView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.tvTaskAccount = Utils.findRequiredViewAsType(source, R.id.tv_task_account, "field 'tvTaskAccount'", TextView.class);
    target.pbTask = Utils.findRequiredViewAsType(source, R.id.pb_task, "field 'pbTask'", ProgressBar.class);
    target.tvTaskProgress = Utils.findRequiredViewAsType(source, R.id.tv_task_progress, "field 'tvTaskProgress'", TextView.class);
    target.llTaskProgress = Utils.findRequiredViewAsType(source, R.id.ll_task_progress, "field 'llTaskProgress'", LinearLayout.class);
    target.btnTask = Utils.findRequiredViewAsType(source, R.id.btn_task, "field 'btnTask'", Button.class);
  }

  @Override
  public void unbind() {
    TaskAdapter.ViewHolder target = this.target;
    // After the first unbind target is null, so calling again throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTaskPicture = null;
    target.tvTaskName = null;
    target.tvTaskAccount = null;
    target.pbTask = null;
    target.tvTaskProgress = null;
    target.llTaskProgress = null;
    target.btnTask = null;
  }
}

/*
 * Lists feedback questions as toggleable chips, and any number of them can be picked. Selection is
 * stored on each FeebackQuestionBean through its select flag, so the adapter keeps no selection
 * state of its own. A tap flips the flag, rebinds every row, then tells the optional listener.
 * getSelectQuestion later walks the same list and returns the beans whose flag is set, in list
 * order.
 */
package com.alrolio.tv.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.App;
import com.alrolio.tv.R;
import com.alrolio.tv.bean.FeebackQuestionBean;

import java.util.ArrayList;
import java.util.List;

public class FeedbackQuestionAdapter extends RecyclerView.Adapter<FeedbackQuestionAdapter.ViewHolder> {

    private Context context;
    private List<FeebackQuestionBean> questions;
    private OnItemClickListener itemClickListener;

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        View itemview;

        public ViewHolder(View itemview) {
            super(itemview);
            this.itemview = itemview;
            tvTitle = itemview.findViewById(R.id.tv_title);
        }
    }

    public FeedbackQuestionAdapter(Context context, List<FeebackQuestionBean> questions) {
        this.context = context;
        this.questions = questions;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_feedback_question, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {


        final FeebackQuestionBean questionBean = questions.get(position);
        if (questions == null) {
            return;
        }

        holder.tvTitle.setText(questionBean.getTitle());

        // Selected rows get the select background and color_DA2939 text; unselected rows get the
        // default background and grey text. Both branches set both properties, because a recycled
        // holder may carry the other state.
        if(questionBean.isSelect()){
            holder.tvTitle.setBackground(App.getContext().getResources().getDrawable(R.drawable.bg_feedback_question_select));
            holder.tvTitle.setTextColor(App.getContext().getResources().getColor(R.color.color_DA2939));
        }else {
            holder.tvTitle.setBackground(App.getContext().getResources().getDrawable(R.drawable.bg_white_feedback_question_default));
            holder.tvTitle.setTextColor(Color.parseColor("#8A8A8A"));
        }

        holder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first and notifyDataSetChanged then rebinds all rows, so the
                // new look comes from the branch above rather than being set here.
                questionBean.setSelect(!questionBean.isSelect());
                notifyDataSetChanged();

                // The listener receives the bean after its flag has already been flipped, together
                // with the position captured when this row was bound.
                if(itemClickListener != null) itemClickListener.onItemClick(questions.get(position),position);
            }
        });

    }

    /**
     * 获取选择的问题
     */
    public List<FeebackQuestionBean> getSelectQuestion(){
        // A new list is built on each call, holding the same bean objects; with nothing selected
        // it is empty rather than null.
        List<FeebackQuestionBean> feebackQuestionBeanList = new ArrayList<>();
        for(FeebackQuestionBean feebackQuestionBean : questions){
            if(feebackQuestionBean.isSelect()){
                feebackQuestionBeanList.add(feebackQuestionBean);
            }
        }
        return feebackQuestionBeanList;
    }

    @Override
    public int getItemCount() {
        return questions == null ? 0 : questions.size();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Called after a row's selection flag has been toggled.
     */
    public interface OnItemClickListener {
        void onItemClick(FeebackQuestionBean feebackQuestionBean,int position);
    }


}

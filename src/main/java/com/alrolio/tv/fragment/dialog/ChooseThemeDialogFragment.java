/*
 * Full-screen dialog for switching between two app themes, which App.theme holds as the values 0
 * and 1. onViewCreated marks the row that matches the current value and sets the matching
 * background. A click on the other row passes its value to App.setMyTheme and swaps the selection
 * and the background; a click on the row already selected does nothing. Any other App.theme value
 * leaves both boxes unselected, and no background is set here.
 */
package com.alrolio.tv.fragment.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrolio.tv.App;
import com.alrolio.tv.R;

public class ChooseThemeDialogFragment extends FullSceneBaseDialogFragment {

    @BindView(R.id.cb_choose_theme_black)
    CheckBox cbChooseThemeBlack;
    @BindView(R.id.cb_choose_theme_white)
    CheckBox cbChooseThemeWhite;
    @BindView(R.id.ll_choose_theme_background)
    LinearLayout llChooseThemeBackground;
    @BindView(R.id.ll_choose_theme_white)
    LinearLayout llChooseThemeWhite;
    @BindView(R.id.ll_choose_theme_black)
    LinearLayout llChooseThemeBlack;

    public static ChooseThemeDialogFragment newInstance() {
        return new ChooseThemeDialogFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getArguments();

        // 赋值
        if (App.theme == 0) {
            cbChooseThemeBlack.setSelected(true);
            cbChooseThemeWhite.setSelected(false);
            llChooseThemeBackground.setBackground(getResources().getDrawable(R.drawable.bg_choose_theme));
        } else if (App.theme == 1) {
            cbChooseThemeWhite.setSelected(true);
            cbChooseThemeBlack.setSelected(false);
            llChooseThemeBackground.setBackground(getResources().getDrawable(R.drawable.bg_white_choose_theme));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialogfragment_choose_theme;
    }

    @OnClick({R.id.ll_choose_theme_black, R.id.ll_choose_theme_white})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_theme_black:
                // The selected state, not the checked state, tracks the current theme. Leaving
                // early avoids calling setMyTheme with the value already in use.
                if(cbChooseThemeBlack.isSelected()){
                    break;
                }
                ((App) getContext().getApplicationContext()).setMyTheme(0);
                cbChooseThemeBlack.setSelected(true);
                cbChooseThemeWhite.setSelected(false);
                llChooseThemeBackground.setBackground(getResources().getDrawable(R.drawable.bg_choose_theme));
                break;
            case R.id.ll_choose_theme_white:
                if(cbChooseThemeWhite.isSelected()){
                    break;
                }
                ((App) getContext().getApplicationContext()).setMyTheme(1);
                cbChooseThemeWhite.setSelected(true);
                cbChooseThemeBlack.setSelected(false);
                llChooseThemeBackground.setBackground(getResources().getDrawable(R.drawable.bg_white_choose_theme));
                break;
        }
    }
}

/*
 * Shows a bottom-sheet filter for a video channel, with horizontal rows of genre, area and year
 * options. newInstance packs the VideoChannel and a map of previously chosen positions into the
 * arguments. onCreateView reads them back, and each row builder marks its stored position as
 * selected. Taps reach onBtnClick from the three MovieTypeAdapters and only update the pending
 * title and position for that row. The confirm button writes the positions back into the map and
 * passes the titles and the map to the listener, which must be set beforehand, then dismisses the
 * sheet.
 */
package com.alrolio.tv.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.alrolio.tv.R;
import com.alrolio.tv.adapter.MovieTypeAdapter;
import com.alrolio.tv.bean.MovieType;
import com.alrolio.tv.bean.VideoChannel;
import com.alrolio.tv.util.DisplayUtil;
import com.alrolio.tv.util.MyLog;
import com.alrolio.tv.widget.SpacesItemRightDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainChannelTypeDialogFragment extends BottomSheetDialogFragment implements MovieTypeAdapter.OnButtonClickListener {

    @BindView(R.id.scrollView_area)
    RecyclerView scrollViewArea;
    @BindView(R.id.scrollView_type)
    RecyclerView scrollViewType;
    @BindView(R.id.scrollView_year)
    RecyclerView scrollViewYear;
    @BindView(R.id.btn_choose_type)
    Button btnChooseType;

    /**
     * Pending choices. A row with no data keeps the literal 全部 and position 0, because its builder
     * hides the row before overwriting them.
     */
    private String selectedArea = "全部";
    private String selectedType = "全部";
    private String selectedYear = "全部";

    private int selectedAreaPosition = 0;
    private int selectedTypePosition = 0;
    private int selectedYearPosition = 0;

    /**
     * Rebuilt from the channel's lists, with every entry created unselected (0) before the stored
     * position is marked.
     */
    private List<MovieType> areaTypes = new ArrayList<>();
    private List<MovieType> leixingTypes = new ArrayList<>();
    private List<MovieType> yearTypes = new ArrayList<>();

    private MovieTypeAdapter areaAdapter;
    private MovieTypeAdapter typeAdapter;
    private MovieTypeAdapter yearAdapter;

    /**
     * Called on confirm without a null check, so it has to be set before the button can be
     * pressed.
     */
    private onSelectListener onSelectListener;

    public void setOnSelectListener(MainChannelTypeDialogFragment.onSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }




    /*
     *筛选条件
     * */
    private final int CONDITION_TYPE = 1; //类型
    /**
     * These codes differ from the map keys. Area is condition 2 but key 0, and year is condition 3
     * but key 2. Only type uses 1 in both.
     */
    private final int CONDITION_AREA = 2; //地区
    private final int CONDITION_YEAR = 3; //年份


    /*
    * data
    * */
    private VideoChannel videoChannel;
    // selected positions: key 0 = area, 1 = type, 2 = year
    private Map<Integer, Integer> map = new HashMap<>();


    /**
     * The root view inflated in onCreateView.
     */
    public View view;

    /**
     * The list is ordered area, type, year, matching map keys 0, 1 and 2.
     */
    public interface onSelectListener {
        void onSelect(List<String> list, Map<Integer, Integer> map);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is created, so the custom bottom-sheet
        // theme takes effect.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);

    }


    /**
     * The map must really be Serializable, such as a HashMap, or the cast throws. It must hold an
     * in-range position under keys 0, 1 and 2 for each row that has data.
     */
    public static MainChannelTypeDialogFragment newInstance(VideoChannel videoChannel, Map<Integer, Integer> map) {
        MainChannelTypeDialogFragment fragment = new MainChannelTypeDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("videoChannel", videoChannel);
        args.putSerializable("map", (Serializable) map);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialogfragment_channel_type, container, false);
        ButterKnife.bind(this, view);
        // The arguments must be read before initUI, because the builders index into the list with
        // values from map.
        hanldeIntent();
        initUI();
        return view;
    }


    private void hanldeIntent() {
        Bundle args = getArguments();
        if (args != null) {
            videoChannel = (VideoChannel) args.getSerializable("videoChannel");
            map = (Map<Integer, Integer>) args.getSerializable("map");
        }
    }


    private void initUI() {
        // Each builder converts its strings into MovieType items and restores the stored selection
        // for its row.
        setTypeData(videoChannel.getGenre());
        setAreaData(videoChannel.getArea());
        setYearData(videoChannel.getYear());
    }

    private void setTypeData(List<String> typeData) {
        // A null or empty list hides the row, and selectedType stays at its default.
        if (typeData == null || typeData.size() == 0) {
            scrollViewType.setVisibility(View.GONE);
        } else {
            scrollViewType.setVisibility(View.VISIBLE);
            leixingTypes.clear();
            for (String s : typeData) {
                leixingTypes.add(new MovieType(s, 0));
            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            scrollViewType.setLayoutManager(layoutManager);
            scrollViewType.addItemDecoration(new SpacesItemRightDecoration(DisplayUtil.dip2px(getActivity(), 0f)));
            // With genres [A, B, C] and map key 1 = 2, item C is marked selected, becomes
            // selectedType with position 2, and is set as the adapter's lastType.
            leixingTypes.get(map.get(1)).setSelected(1);
            selectedType = leixingTypes.get(map.get(1)).getTitle();
            selectedTypePosition = map.get(1);
            typeAdapter = new MovieTypeAdapter(getActivity(), CONDITION_TYPE, leixingTypes);
            typeAdapter.lastType = leixingTypes.get(map.get(1));
            typeAdapter.setItemClickListener(this);
            scrollViewType.setAdapter(typeAdapter);
        }
    }

    private void setAreaData(List<String> areaData) {
        if (areaData == null || areaData.size() == 0) {
            scrollViewArea.setVisibility(View.GONE);
        } else {
            scrollViewArea.setVisibility(View.VISIBLE);
            areaTypes.clear();
            for (String s : areaData) {
                areaTypes.add(new MovieType(s, 0));
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            scrollViewArea.setLayoutManager(layoutManager);
            scrollViewArea.addItemDecoration(new SpacesItemRightDecoration(DisplayUtil.dip2px(getActivity(), 0f)));
            // The area row reads key 0 of the map.
            areaTypes.get(map.get(0)).setSelected(1);
            selectedArea = areaTypes.get(map.get(0)).getTitle();
            selectedAreaPosition = map.get(0);
            areaAdapter = new MovieTypeAdapter(getActivity(), CONDITION_AREA, areaTypes);
            areaAdapter.lastType = areaTypes.get(map.get(0));
            areaAdapter.setItemClickListener(this);
            scrollViewArea.setAdapter(areaAdapter);
        }
    }

    private void setYearData(List<String> yearData) {
        if (yearData == null || yearData.size() == 0) {
            scrollViewYear.setVisibility(View.GONE);
        } else {
            scrollViewYear.setVisibility(View.VISIBLE);
            yearTypes.clear();
            for (String s : yearData) {
                yearTypes.add(new MovieType(s, 0));
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            scrollViewYear.setLayoutManager(layoutManager);
            scrollViewYear.addItemDecoration(new SpacesItemRightDecoration(DisplayUtil.dip2px(getActivity(), 0f)));
            // The year row reads key 2 of the map.
            yearTypes.get(map.get(2)).setSelected(1);
            selectedYear = yearTypes.get(map.get(2)).getTitle();
            selectedYearPosition = map.get(2);
            yearAdapter = new MovieTypeAdapter(getActivity(), CONDITION_YEAR, yearTypes);
            yearAdapter.lastType = yearTypes.get(map.get(2));
            yearAdapter.setItemClickListener(this);
            scrollViewYear.setAdapter(yearAdapter);
        }
    }


    @OnClick({R.id.btn_choose_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_choose_type:
                // The titles are added in the order area, type, year, matching the map keys
                // written just below.
                List<String> selectedList = new ArrayList<>();
                selectedList.add(selectedArea);
                selectedList.add(selectedType);
                selectedList.add(selectedYear);
                // Positions are written into the map taken from the arguments, and that same
                // object is handed to the listener.
                map.put(0, selectedAreaPosition);
                map.put(1, selectedTypePosition);
                map.put(2, selectedYearPosition);
                onSelectListener.onSelect(selectedList, map);
                // Dismissing only after the callback means that closing the sheet any other way
                // discards the pending choices.
                dismiss();
                break;
        }
    }

    @Override
    public void onBtnClick(int conditionType, MovieType btnType, int position) {
        switch (conditionType) {
            case CONDITION_TYPE:
                selectedType = btnType.getTitle();
                selectedTypePosition = position;
                MyLog.d("TEST--selectedType:" + selectedType);
                break;
            case CONDITION_AREA:
                selectedArea = btnType.getTitle();
                selectedAreaPosition = position;
                MyLog.d("TEST--selectedArea:" + selectedArea);
                break;
            case CONDITION_YEAR:
                selectedYear = btnType.getTitle();
                selectedYearPosition = position;
                break;
        }
    }
}

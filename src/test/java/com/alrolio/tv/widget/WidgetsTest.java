/*
 * Drives the app's list and banner widgets under Robolectric by building them in code and forcing
 * a measure and layout pass, so RecyclerView creates and binds rows without an activity. It covers
 * MultiTypeAdapter's dispatch by item class, RefreshRecyclerView's load-more trigger and its
 * completion calls, and LoopPagerAdapter's mapping of large positions to real pages.
 */
package com.alrolio.tv.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.R;
import com.alrolio.tv.widget.multitype.ItemViewBinder;
import com.alrolio.tv.widget.multitype.Items;
import com.alrolio.tv.widget.multitype.MultiTypeAdapter;
import com.alrolio.tv.widget.rollpager.LoopPagerAdapter;
import com.alrolio.tv.widget.rollpager.RollPagerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Records what it binds: "position:item". */
    static class RecordingBinder<T> extends ItemViewBinder<T, RecyclerView.ViewHolder> {
        final List<String> bound = new ArrayList<>();

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract; a bare
            // TextView is enough for recording.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
        }

        @Override
        protected void onBindViewHolder(RecyclerView.ViewHolder holder, T item) {
            // Records the position from getPosition together with the item, so the assertions can
            // check which row each binder received.
            bound.add(getPosition(holder) + ":" + item);
        }
    }

    /**
     * Forces an exact 480 by 800 pixel measure and layout, which is what makes a RecyclerView
     * create and bind its visible rows in a test.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    @Test
    public void multiTypeAdapterBindsEveryRowWithTheBinderOfItsClassAndSeesLaterChanges() {
        RecordingBinder<String> strings = new RecordingBinder<>();
        RecordingBinder<Integer> numbers = new RecordingBinder<>();
        // Each item class has its own binder, and the list mixes both classes.
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(String.class, strings);
        adapter.register(Integer.class, numbers);
        Items items = new Items();
        items.add("a");
        items.add(7);
        items.add("b");
        adapter.setItems(items);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        layout(list);
        // The binder is chosen by item class, while the positions count in the whole list: 0 and 2
        // are strings, 1 is the number.
        assertEquals(List.of("0:a", "2:b"), strings.bound);
        assertEquals(List.of("1:7"), numbers.bound);

        // The list is held by reference: a change plus notifyDataSetChanged shows up.
        items.add(8);
        adapter.notifyDataSetChanged();
        // notifyDataSetChanged only requests a new layout, so the pass is forced again before
        // checking.
        layout(list);
        // All four short rows fit in 800 pixels, so every one has a child view.
        assertEquals(4, list.getChildCount());
        assertTrue(numbers.bound.contains("3:8"));
    }

    @Test
    public void refreshRecyclerViewLoadsMoreOnceAtTheEndAndIdleCompletionsAreHarmless() {
        // The view is built in code, so there is no attribute set.
        RefreshRecyclerView view = new RefreshRecyclerView(context, null);
        // The count lives in an array because the lambda can only capture an effectively final
        // variable.
        final int[] loads = {0};
        view.setLoadMoreListener(() -> loads[0]++);
        view.setLayoutManager(new LinearLayoutManager(context));
        view.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                // At 100 pixels per row, 30 rows make 3000 pixels of content, enough to scroll
                // well away from the end and back.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        });
        // Callers complete on every response path, also when nothing is running.
        view.refreshComplete();
        // The view is called before any layout with nothing in progress; the counts below show
        // that this neither fires nor blocks a load.
        view.loadMoreComplete();
        layout(view);
        // Scrolling is done on the inner list found by id, not on the wrapper.
        MyRecyclerView list = view.findViewById(R.id.refresh_view);

        // At 300 pixels the list is far from the end, so nothing loads.
        list.scrollBy(0, 300);
        assertEquals(0, loads[0]);
        // The offset is now 2000 pixels, at or near the end of the rows, and exactly one load is
        // expected.
        list.scrollBy(0, 1700);
        assertEquals(1, loads[0]);
        // Moving off the end and back makes the list check again for the end.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100);
        assertEquals("no second load while one runs", 1, loads[0]);
        // Once the load is marked complete, the same move off and back fires a second load.
        view.loadMoreComplete();
        list.scrollBy(0, -100);
        list.scrollBy(0, 100);
        assertEquals(2, loads[0]);
    }

    /** Three banners; records the real index of every page it makes. */
    static class ThreePages extends LoopPagerAdapter {
        final List<Integer> made = new ArrayList<>();

        ThreePages(RollPagerView view) {
            super(view);
        }

        @Override
        public View getView(ViewGroup container, int position) {
            // The position stored here is the one the adapter hands to getView; the assertions
            // expect it already reduced to 0 to 2.
            made.add(position);
            return new View(container.getContext());
        }

        @Override
        public int getRealCount() {
            return 3;
        }
    }

    @Test
    public void loopPagerMapsPositionsPastTheEndToTheRealPage() {
        RollPagerView view = new RollPagerView(context, null);
        ThreePages adapter = new ThreePages(view);
        FrameLayout container = new FrameLayout(context);
        // The pager reports more pages than the three real ones, so it can keep scrolling forward
        // past the last real page.
        assertTrue(adapter.getCount() > 3);
        // 3 * 40 + 2 = 122, and 122 mod 3 = 2; position 3 maps to 0, so the pages made are [2, 0],
        // each added to the container.
        adapter.instantiateItem(container, 3 * 40 + 2);
        adapter.instantiateItem(container, 3);
        assertEquals(List.of(2, 0), adapter.made);
        assertEquals(2, container.getChildCount());
    }
}

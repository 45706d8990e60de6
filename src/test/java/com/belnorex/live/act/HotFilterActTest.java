/*
 * Opens HotFilterAct and checks the city name drawn by one row of its list.
 */
package com.belnorex.live.act;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belnorex.live.JobTest;
import com.belnorex.live.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The hot list filter names each city of its list. */
public class HotFilterActTest extends JobTest {

    @Test
    public void rowsShowTheCityNames() {
        HotFilterAct screen = open(HotFilterAct.class, new Intent());
        ListView list = screen.findViewById(R.id.hot_filter_listview);
        // The list's adapter wraps the city rows together with its header or footer views; the
        // unwrapped adapter is indexed by city row alone.
        ListAdapter cities = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals("上海", ((TextView) cities.getView(1, null, list).findViewById(R.id.filter_city)).getText().toString());
    }
}

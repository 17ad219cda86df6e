package com.pelratix.huanxian;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.pelratix.huanxian.ui.activity.MainFrameActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {
	@Test
	public void hotelTabShowsTenHotels() {
		backend();
		MainFrameActivity a = Robolectric.setupActivity(MainFrameActivity.class);
		final ListView list = (ListView) a.findViewById(R.id.home_cate_xlist);
		waitFor(() -> list.getAdapter().getCount() >= 12);
		System.out.println("rows " + list.getAdapter().getCount());
		assertEquals(12, list.getAdapter().getCount());
	}
}

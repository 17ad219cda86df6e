/*
 * Plain JUnit checks of three helpers the screens rely on: how Result hands out the data of a
 * server answer, how Tools formats times and numbers, and the distance AMapUtil.getDistance gives.
 * parse() turns every single quote into a double quote before Gson reads the text, so the JSON can
 * be written inline, and no test value may hold an apostrophe.
 */
package com.pelratix.huanxian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelratix.huanxian.api.Result;
import com.pelratix.huanxian.moden.ComBaseModen;
import com.pelratix.huanxian.moden.ComParentModen;
import com.pelratix.huanxian.utils.AMapUtil;
import com.pelratix.huanxian.utils.Tools;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class RulesTest {
	private static Result<?> parse(String json) {
		return new Gson().fromJson(json.replace('\'', '"'), Result.class);
	}

	@Test
	public void resultParsesDataByKeyAndWhole() {
		Result<?> r = parse("{'ret':1,'msg':'ok','data':{'token':'t1','n':5,'o':{'a':1},"
				+ "'seller':[{'id':'h1','name':'A'},{'id':'h2','name':'B'}]}}");
		Map<String, String> m = r.getData();
		// getData() with no key must give each top-level value as a string: the number 5 reads as
		// "5", not "5.0", and the nested object keeps its JSON text.
		assertEquals("t1 5 {\"a\":1}", m.get("token") + " " + m.get("n") + " " + m.get("o"));
		List<ComBaseModen> l = r.getData("seller", new TypeToken<List<ComBaseModen>>() {});
		assertEquals("h2 B", l.get(1).getId() + " " + l.get(1).getName());
		// A key missing from data gives null, not an empty list.
		assertNull(r.getData("absent", new TypeToken<List<ComBaseModen>>() {}));
		ComParentModen p = parse("{'ret':1,'data':{'sopts':[{'name':'S'}],'poi':[{'name':'P'}]}}")
				.getData(new TypeToken<ComParentModen>() {});
		assertEquals("S P", p.getSopts().get(0).getName() + " " + p.getPoi().get(0).getName());
		// Whether data is absent or explicitly null, all three getters must return null rather
		// than throw.
		for (String json : new String[] { "{'ret':0,'msg':'x'}", "{'ret':0,'data':null}" }) {
			Result<?> e = parse(json);
			assertNull(e.getData());
			assertNull(e.getData("seller", new TypeToken<List<ComBaseModen>>() {}));
			assertNull(e.getData(new TypeToken<ComParentModen>() {}));
		}
	}

	@Test
	public void toolsConversionsShownOnScreens() {
		// 3900 s is one hour (3600) plus 300 s, which is five minutes; 720 s has no hour part, so
		// only minutes show.
		assertEquals("1小时5分钟", Tools.secToHour(3900));
		assertEquals("12分钟", Tools.secToHour(720));
		// Two places, with trailing zeros kept, so 3 becomes 3.00.
		assertEquals("2.57", Tools.formatFloat(2.5678));
		assertEquals("3.00", Tools.formatFloat(3));
		assertEquals("2.6", Tools.formatFloat1(2.5678));
		assertEquals("12", Tools.getSubString("12.0", "."));
		assertEquals("12", Tools.getSubString("12", "."));
		assertNull(Tools.getSubString(null, "."));
	}

	@Test
	public void distanceAlongGreatCircle() {
		// On a 6371 km sphere one degree of latitude is 6371000·π/180 ≈ 111195 m, and at 60° a
		// degree of longitude shrinks by cos 60° = 0.5 to ≈ 55597 m; each tolerance is 0.5% of the
		// expected value.
		assertEquals(111195, AMapUtil.getDistance(new LatLng(0, 0), new LatLng(1, 0)), 556);
		assertEquals(55597, AMapUtil.getDistance(new LatLng(60, 0), new LatLng(60, 1)), 278);
		assertEquals(0, AMapUtil.getDistance(new LatLng(35.5, 106.6), new LatLng(35.5, 106.6)), 0.01);
	}
}

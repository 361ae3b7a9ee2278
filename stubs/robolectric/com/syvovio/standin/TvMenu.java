package com.syvovio.standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for a TV's settings menu as libIppCore serves it (the "MTNA" pages). Its pages and
 * items are the data file that the system property ipp.menu names (stubs/tv_menu.json by
 * default): a JSON array of entries, each answered by its name (a dialog also by its shown name).
 * A value the phone sets is kept in its item; once changes settle (0.5 s, so a held key is not
 * cut off) the page that shows the item is pushed back as event 12, {"name": page, "data": page
 * JSON}: an option, source or Wi-Fi item is a page of its own, other items are rows of the pages
 * that list them.
 */
class TvMenu {
	static final int EV_MENU = 12;
	static final long SETTLE_MS = 500;
	private static final ScheduledExecutorService pusher = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "tv-menu-push");
		t.setDaemon(true);
		return t;
	});

	interface Push {
		void push(String json);
	}

	private final Map<String, JSONObject> entries = new LinkedHashMap<String, JSONObject>();
	private final Map<String, ScheduledFuture<?>> pending = new HashMap<String, ScheduledFuture<?>>();

	TvMenu() {
		try {
			File f = new File(System.getProperty("ipp.menu", "stubs/tv_menu.json"));
			JSONArray a = new JSONArray(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
			for (int i = 0; i < a.length(); i++)
				entries.put(a.getJSONObject(i).getString("name"), a.getJSONObject(i));
		} catch (Exception e) {
			throw new IllegalStateException("TV menu data: " + e, e);
		}
	}

	/** The entry called name, or whose shown name it is; "" when there is none. */
	synchronized String get(String name) {
		if (entries.containsKey(name))
			return entries.get(name).toString();
		for (JSONObject e : entries.values())
			if (e.optString("showName").equals(name))
				return e.toString();
		return "";
	}

	/** Keeps the values sent for item name and schedules the push of the page showing it. */
	synchronized String set(String name, String json, Push to) throws JSONException {
		JSONObject e = entries.get(name);
		if (e == null)
			return "";
		JSONObject sent = new JSONObject(json);
		for (Iterator<String> k = sent.keys(); k.hasNext();) {
			String key = k.next();
			if (!key.equals("name") && !key.equals("type") && !key.equals("showName") && !key.equals("isEnable"))
				e.put(key, sent.get(key));
		}
		JSONArray values = e.optJSONArray("values");
		int v = e.optInt("value", -1);
		if (values != null && v >= 0 && v < values.length())
			e.put("showValue", values.get(v));
		String type = e.optString("type");
		if (type.equals("item_option") || type.equals("item_source") || type.equals("item_net_wifi"))
			schedule(name, to);
		else
			for (String page : pagesListing(name))
				schedule(page, to);
		return e.toString();
	}

	private List<String> pagesListing(String item) throws JSONException {
		List<String> pages = new ArrayList<String>();
		for (JSONObject e : entries.values()) {
			JSONObject page = e.has("mNextPageData") ? e.getJSONObject("mNextPageData") : e;
			JSONArray items = page.optJSONArray("items");
			for (int i = 0; items != null && i < items.length(); i++)
				if (items.getJSONObject(i).optString("name").equals(item))
					pages.add(e.getString("name"));
		}
		return pages;
	}

	private void schedule(final String page, final Push to) {
		ScheduledFuture<?> old = pending.get(page);
		if (old != null)
			old.cancel(false);
		pending.put(page, pusher.schedule(() -> {
			to.push(new JSONObject().put("name", page).put("data", get(page)).toString());
			return null;
		}, SETTLE_MS, TimeUnit.MILLISECONDS));
	}
}

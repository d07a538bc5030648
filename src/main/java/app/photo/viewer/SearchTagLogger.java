/*
 * Logs a search tag id, a type and a message type with a microsecond timestamp; the other methods
 * do nothing.
 */
package app.photo.viewer;

import com.gardevo.zhxy.utils.LogUtil;

import java.util.ArrayList;

public class SearchTagLogger {

	public SearchTagLogger(ImageCallback imgInter) {
		new ArrayList<>();
	}

	public void reset() {
	}

	public void recordMessage(String msgId) {
	}

	public void logSearchTag(int tagid, int type, int msgType) {
		long timestamp = System.currentTimeMillis();

		// Milliseconds times 1000 gives microseconds in unit only, so 1500 ms becomes 1500000.
		long timestamp_us = timestamp * 1000;
		LogUtil.info("znh_search_key", "search tagid" + tagid + "   type" + type + "     " + timestamp_us);

	}

}

/*
 * Checks how BaseResponse reads a JSON reply. A "stats" text of success or fail becomes code 0 or
 * 1. An empty "message" is replaced by the default text for that outcome. A reply that lacks
 * either key, or is not JSON at all, makes the constructor throw JSONException.
 */
package com.melvetro.ent.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import java.util.HashMap;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** How every list screen reads a reply: "stats" as text, "message" required. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseResponseTest {

	@Test
	public void statsTextMapsToCodeAndEmptyMessageGetsDefault() throws Exception {
		// toMap holds stats as a boxed Integer, so it compares equal to the int literal. A message
		// that is not empty passes through unchanged, as the last assertion shows.
		HashMap<String, Object> ok = new BaseResponse("{\"stats\":\"success\",\"message\":\"\"}").toMap();
		assertEquals(0, ok.get("stats"));
		assertEquals("请求成功", ok.get("message"));
		HashMap<String, Object> failed = new BaseResponse("{\"stats\":\"fail\",\"message\":\"\"}").toMap();
		assertEquals(1, failed.get("stats"));
		assertEquals("请求失败", failed.get("message"));
		assertEquals("密码错误", new BaseResponse("{\"stats\":\"fail\",\"message\":\"密码错误\"}").toMap().get("message"));
	}

	@Test
	public void replyWithoutStatsOrMessageIsRejected() {
		for (String reply : new String[] {"{\"message\":\"x\"}", "{\"stats\":\"success\"}", "not json"}) {
			try {
				new BaseResponse(reply);
				// fail throws AssertionError, which the JSONException catch does not swallow, so
				// any reply that parses ends the test.
				fail("accepted " + reply);
			} catch (JSONException expected) {
			}
		}
	}
}

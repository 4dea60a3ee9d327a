/*
 * Checks DesUtils both ways. Text it encrypts, including non-ASCII characters, must decrypt to the
 * same text, and null must decrypt to null. A string it never produced must make decrypt throw.
 */
package com.melvetro.ent.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The upload replies and the saved password rest on DesUtils. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DesUtilsTest {

	@Test
	public void encryptedTextDecryptsToTheSame() {
		String plain = "{\"path\":\"http://upload.example:8083/kepler/files/a.jpg\",\"名\":1}";
		String sealed = DesUtils.encrypt(plain);
		// The sealed text must differ from the input; without this check an encrypt that returned
		// its input unchanged would still pass the round trip.
		assertNotEquals(plain, sealed);
		assertEquals(plain, DesUtils.decrypt(sealed));
		assertNull(DesUtils.decrypt(null));
	}

	@Test
	public void textNotSealedByTheKeyIsRefused() {
		try {
			DesUtils.decrypt("aGVsbG8gd29ybGQh");
			fail("decrypted text that was never encrypted");
		} catch (Exception expected) {
		}
	}
}

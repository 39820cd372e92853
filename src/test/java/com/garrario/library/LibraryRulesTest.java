/*
 * Checks two library rules under Robolectric. HttpDataUtils.createData adds a 32-character sign
 * only when asked, and that sign is IdUtils.getSignKey of the unsigned map. IdUtils.getTgid gives
 * the APK channel until a non-empty tgid is set, and gives it again after initTgid.
 */
package com.garrario.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.garrario.library.base.IdUtils;
import com.garrario.library.httpdata.HttpDataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LibraryRulesTest {

    @Test
    public void signIsAddedOnlyWhenAskedAndCoversEveryField() {
        Map<String, String> params = new HashMap<>();
        params.put("api", "login");
        params.put("username", "tom");
        // The null value is kept so the test can see createData turn it into an empty string.
        params.put("password", null);

        Map<String, String> plain = HttpDataUtils.createData(params, false);
        assertFalse(plain.containsKey("sign"));
        assertEquals("", plain.get("password"));

        Map<String, String> signed = HttpDataUtils.createData(params, true);
        assertEquals(32, signed.get("sign").length());
        // The sign matches the key computed over the unsigned result, so the sign entry is not
        // part of its own input.
        assertEquals(IdUtils.getSignKey(plain), signed.get("sign"));

        params.put("username", "tim");
        // Changing one value changes the sign, so each field feeds into it.
        assertNotEquals(signed.get("sign"), HttpDataUtils.createData(params, true).get("sign"));
    }

    @Test
    public void tgidIsTheChannelUntilSetAndComesBackOnReset() {
        String channel = IdUtils.getChannelFromApk();
        assertEquals(channel, IdUtils.getTgid());

        // An empty tgid counts as unset, so the channel still comes back.
        IdUtils.setTgid("");
        assertEquals(channel, IdUtils.getTgid());

        IdUtils.setTgid("8888");
        assertEquals("8888", IdUtils.getTgid());

        IdUtils.initTgid();
        assertEquals(channel, IdUtils.getTgid());
    }
}

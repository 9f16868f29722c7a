package qth.hh.com.carmanager.http;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** FastJsonUtil gives null, not an exception, for a malformed reply or a field the reply lacks. */
@RunWith(RobolectricTestRunner.class)
public class FastJsonUtilTest {

    /**
     * The reply has Model1 but no Model2, so the Model2 lookups below test a missing field, not
     * malformed JSON.
     */
    private static final String REPLY =
            "{\"Success\":false,\"Error\":\"验证码错误\",\"Value\":\"3\",\"Model1\":[\"粤A12345\",\"粤B54321\"]}";

    @Test
    public void malformedOrMissingInputGivesNull() {
        assertNull(FastJsonUtil.parserJsonObject("{not json"));
        assertNull(FastJsonUtil.getNoteString(REPLY, "Model2"));
        assertNull(FastJsonUtil.parserNoteArray(REPLY, "Model2", String.class));
    }
}

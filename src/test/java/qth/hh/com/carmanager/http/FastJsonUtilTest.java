package qth.hh.com.carmanager.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reply envelope's fields as WebHelper and the screens read them through FastJsonUtil. */
@RunWith(RobolectricTestRunner.class)
public class FastJsonUtilTest {

    private static final String REPLY =
            "{\"Success\":false,\"Error\":\"验证码错误\",\"Value\":\"3\",\"Model1\":[\"粤A12345\",\"粤B54321\"]}";

    @Test
    public void readsEnvelopeFieldsAndModelArrays() {
        assertEquals("验证码错误", FastJsonUtil.getNoteString(REPLY, "Error"));
        assertEquals(Integer.valueOf(3), FastJsonUtil.getNoteInteger(REPLY, "Value"));
        List<String> plates = FastJsonUtil.jsonString2Beans(FastJsonUtil.getNoteString(REPLY, "Model1"), String.class);
        assertEquals("粤B54321", plates.get(1));
    }

    @Test
    public void malformedOrMissingInputGivesNull() {
        assertNull(FastJsonUtil.parserJsonObject("{not json"));
        assertNull(FastJsonUtil.getNoteString(REPLY, "Model2"));
        assertNull(FastJsonUtil.parserNoteArray(REPLY, "Model2", String.class));
    }
}

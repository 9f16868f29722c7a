package qth.hh.com.carmanager.util;

/** * Description : 录音 */
public class AudioRecoderUtils {

    /** RecordDialog records through AudioManager, so nothing records here and there is nothing to stop. */
    public void stopRecord() {
    }
}

package qth.hh.com.carmanager.event;

/**
 * Voice note event: msg "complete" when a clip finished playing, "upload" when one was uploaded or
 * deleted; voiceId names the clip.
 */
public class RecordEvent {
    /**
     * There is no constructor, so both fields are null until set; set msg before posting.
     */
    private String msg;
    private String voiceId;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getVoiceId() {
        return voiceId;
    }

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }
}

/*
 * Groups voice recordings under a name and a voiceType. Each recording is a PathListBean holding a
 * path, an id, listened and marker flags, a duration and a playing flag. Both classes implement
 * Serializable and declare no serialVersionUID. The runtime therefore derives one from the class
 * shape, and adding or removing a field stops earlier serialized copies from loading.
 */
package qth.hh.com.carmanager.bean;

import java.io.Serializable;
import java.util.List;

public class RecordBean implements Serializable {


    private String name;
    private int voiceType;
    /**
     * Serializing a RecordBean also writes this list, so the list object and every PathListBean in
     * it must be serializable. PathListBean's own Serializable declaration covers the entries.
     */
    private List<PathListBean> pathList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getVoiceType() {
        return voiceType;
    }

    public void setVoiceType(int voiceType) {
        this.voiceType = voiceType;
    }

    public List<PathListBean> getPathList() {
        return pathList;
    }

    public void setPathList(List<PathListBean> pathList) {
        this.pathList = pathList;
    }

    public static class PathListBean implements Serializable {

        private String path;
        private int voiceId;
        private boolean IsListen;

        // 播放状态，在界面需要记录播放状态
        private boolean playing;
        /**
         * Read and written through getDuration and setDuration, not getTime; the value is stored
         * as given, with no unit conversion.
         */
        private long Time;

        private boolean IsMarker;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public int getVoiceId(){
            return voiceId;
        }

        public void setVoiceId(int voiceId){
            this.voiceId = voiceId;
        }

        public boolean isIsListen() {
            return IsListen;
        }

        public void setIsListen(boolean isListen) {
            IsListen = isListen;
        }

        public boolean isPlaying() {
            return playing;
        }

        /**
         * playing is not transient, so serializing a clip also records whether it was playing at
         * that moment.
         */
        public void setPlaying(boolean playing) {
            this.playing = playing;
        }

        public long getDuration() {
            return Time;
        }

        public void setDuration(long duration) {
            Time = duration;
        }

        public boolean isMarker() {
            return IsMarker;
        }

        public void setMarker(boolean marker) {
            IsMarker = marker;
        }
    }
}

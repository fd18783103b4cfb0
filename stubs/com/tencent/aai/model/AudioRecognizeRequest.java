// Stand-in for the Tencent speech recognition SDK's request: the PCM source and the engine options TencentVoice2 sets.
package com.tencent.aai.model;

import com.tencent.aai.audio.data.PcmAudioDataSource;

public class AudioRecognizeRequest {
    final PcmAudioDataSource source;
    final String engineModelType;
    final int needvad;

    private AudioRecognizeRequest(Builder b) {
        source = b.source;
        engineModelType = b.engineModelType;
        needvad = b.needvad;
    }

    public PcmAudioDataSource getPcmAudioDataSource() {
        return source;
    }

    /** Sample rate named by the engine type ("16k_zh" gives 16000; 16000 when it names none). */
    public int getSampleRate() {
        String t = engineModelType == null ? "" : engineModelType;
        int k = t.indexOf('k');
        try {
            return k > 0 ? Integer.parseInt(t.substring(0, k)) * 1000 : 16000;
        } catch (NumberFormatException e) {
            return 16000;
        }
    }

    /** With needvad 1 each pause ends a segment; otherwise the whole stream is one segment. */
    public boolean isNeedVad() {
        return needvad == 1;
    }

    public static class Builder {
        private PcmAudioDataSource source;
        private String engineModelType = "16k_zh";
        private int needvad = 1;

        public Builder pcmAudioDataSource(PcmAudioDataSource source) {
            this.source = source;
            return this;
        }

        public Builder setEngineModelType(String engineModelType) {
            this.engineModelType = engineModelType;
            return this;
        }

        public Builder setFilterDirty(int filterDirty) {
            return this; // the stand-in's text has no words or punctuation to filter
        }

        public Builder setFilterModal(int filterModal) {
            return this; // the stand-in's text has no words or punctuation to filter
        }

        public Builder setFilterPunc(int filterPunc) {
            return this; // the stand-in's text has no words or punctuation to filter
        }

        public Builder setConvert_num_mode(int convertNumMode) {
            return this; // the stand-in's text writes numbers as digits
        }

        public Builder setNeedvad(int needvad) {
            this.needvad = needvad;
            return this;
        }

        public AudioRecognizeRequest build() {
            return new AudioRecognizeRequest(this);
        }
    }
}

// Stand-in for the drama SDK's init options: debug logging and the app's toast controller.
package com.bytedance.sdk.djx;

public class DJXSdkConfig {
    final boolean debug;
    IDJXToastController toastController;

    private DJXSdkConfig(boolean debug) {
        this.debug = debug;
    }

    public void setToastController(IDJXToastController toastController) {
        this.toastController = toastController;
    }

    public static class Builder {
        private boolean debug;

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public DJXSdkConfig build() {
            return new DJXSdkConfig(debug);
        }
    }
}

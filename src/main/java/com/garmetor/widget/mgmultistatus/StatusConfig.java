package com.garmetor.widget.mgmultistatus;

/**
 * What one status shows: an image and a line of text. Registered once per status number in
 * MultiStatusManager.
 */
public class StatusConfig {
    private final int imageRes;
    private final String text;

    private StatusConfig(Builder builder) {
        this.imageRes = builder.imageRes;
        this.text = builder.text;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getText() {
        return text;
    }

    public static class Builder {
        private int imageRes;
        private String text;

        public Builder setImageRes(int imageRes) {
            this.imageRes = imageRes;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public StatusConfig build() {
            return new StatusConfig(this);
        }
    }
}

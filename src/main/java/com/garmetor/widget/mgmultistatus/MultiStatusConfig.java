package com.garmetor.widget.mgmultistatus;

/**
 * A one-off change to a registered status, such as the server's message in place of the
 * default text.
 */
public class MultiStatusConfig {
    private final String message;

    private MultiStatusConfig(MultiStatusConfigBuilder builder) {
        this.message = builder.message;
    }

    public String getMessage() {
        return message;
    }

    public static class MultiStatusConfigBuilder {
        private String message;

        public MultiStatusConfigBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public MultiStatusConfig build() {
            return new MultiStatusConfig(this);
        }
    }
}

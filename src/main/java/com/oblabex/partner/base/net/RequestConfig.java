/*
 * Immutable settings read by ApiClient to build the base URL and by UrlRewriteInterceptor to
 * decide which requests go to another host. Values are copied once from a Builder whose setters
 * return the Builder for chaining.
 */
package com.oblabex.partner.base.net;

public class RequestConfig {

    private final String scheme;
    private final String host;
    private final int port;
    private final String[] pathSegments;
    private final String redirectHost;
    private final String path;

    /**
     * Values are taken as they stand with no checks, so a null host or scheme only fails later
     * when ApiClient builds the HttpUrl.
     */
    public RequestConfig(Builder builder) {
        scheme = builder.scheme;
        host = builder.host;
        port = builder.port;
        pathSegments = builder.pathSegments;
        redirectHost = builder.redirectHost;
        path = builder.path;
        String tag = builder.tag;
    }

    public String getHost() {
        return host;
    }

    /**
     * Host that UrlRewriteInterceptor substitutes when a request's raw path matches "/" plus
     * getPath.
     */
    public String getRedirectHost() {
        return redirectHost;
    }

    public String getPath() {
        return path;
    }

    public String[] getPathSegments() {
        return pathSegments;
    }

    /**
     * Zero, the unset value, makes ApiClient keep the scheme's default port.
     */
    public int getPort() {
        return port;
    }

    public String getScheme() {
        return scheme;
    }

    public static class Builder {

        private String host;
        private String scheme;
        private String path;
        private String[] pathSegments;
        private int port;
        private String redirectHost;
        private String tag;

        public RequestConfig build() {
            return new RequestConfig(this);
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder setRedirectHost(String redirectHost) {
            this.redirectHost = redirectHost;
            return this;
        }
        public Builder setPort(int port) {
            this.port = port;
            return this;
        }

        public Builder setScheme(String scheme) {
            this.scheme = scheme;
            return this;
        }
    }
}

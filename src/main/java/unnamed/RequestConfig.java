/*
 * Holds request settings fixed at build time from a Builder together with an
 * ImagePipelineConfig.Builder. enabled is true only when the builder asks for it and
 * NativeBitmapDecoder.supported is also true. maxCount and timeout are copied as given.
 */
package unnamed;

@SuppressWarnings("WeakerAccess")
public class RequestConfig {

    private final boolean enabled;
    private boolean ready;
    private final int maxCount;
    private final int timeout;

    private RequestConfig(Builder builder, ImagePipelineConfig.Builder sourceBuilder) {
        this.maxCount = builder.maxCount;
        this.enabled = builder.enabled && NativeBitmapDecoder.supported;
        // Ready also requires resize-and-rotate on the source ImagePipelineConfig builder.
        this.ready = sourceBuilder.isResizeAndRotateEnabled() && builder.ready;
        this.timeout = builder.timeout;
    }

    public boolean isReady() {
        return ready;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getTimeout() {
        return timeout;
    }

    @SuppressWarnings("WeakerAccess")
    public static class Builder {
        private final ImagePipelineConfig.Builder source;
        /**
         * Defaults used by build: with them the config has count 0, is neither enabled nor ready,
         * and has timeout 5.
         */
        private int maxCount = 0;
        private boolean enabled = false;
        private boolean ready = false;
        private int timeout = 5;

        public Builder(ImagePipelineConfig.Builder source) {
            this.source = source;
        }

        /**
         * The source builder is read at build time, so its resize-and-rotate setting at that
         * moment decides ready.
         */
        public RequestConfig build() {
            return new RequestConfig(this, source);
        }

    }
}

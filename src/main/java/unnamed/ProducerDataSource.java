package unnamed;

import com.facebook.datasource.AbstractDataSource;

/**
 * Adapts a producer to a data source and reports start, success, failure and cancellation to the
 * reporter.
 */
public abstract class ProducerDataSource<T> extends AbstractDataSource<T> {

    private final com.facebook.imagepipeline.producers.oo0xo producerContext;
    private final ProducerReporter reporter;

    protected ProducerDataSource(
            com.facebook.imagepipeline.producers.O0Oo0<T> producer,
            com.facebook.imagepipeline.producers.oo0xo context,
            ProducerReporter reporter
    ) {
        this.producerContext = context;
        this.reporter = reporter;
        // Start is reported before the producer runs, so it comes before any result, even a
        // synchronous one.
        this.reporter.onRequestStart(
                context.OoOoxoo(),
                producerContext.oxoX0xo(),
                producerContext.OxOo(),
                producerContext.OXxxo0O()
        );
        // The fields above must be set first, since the consumer's callbacks use them.
        producer.OoOoxoo(createConsumer(), context);
    }

    private com.facebook.imagepipeline.producers.XoxXXoOoxX<T> createConsumer() {
        return new com.facebook.imagepipeline.producers.OxOo<T>() {
            @Override
            protected void OoOoxoo(T newResult, boolean isLast) {
                ProducerDataSource.this.onNewResult(newResult, isLast);
            }

            @Override
            protected void OoOoxoo(Throwable t) {
                ProducerDataSource.this.onFailure(t);
            }

            @Override
            protected void OoOoxoo() {
                ProducerDataSource.this.onCancellation();
            }

            @Override
            protected void OoOoxoo(float progress) {
                ProducerDataSource.this.setProgress(progress);
            }
        };
    }

    protected void onNewResult(T newResult, boolean isLast) {
        // Success is reported once, only for the last result the base class accepts. Intermediate
        // results are not reported.
        if (super.setResult(newResult, isLast)) {
            if (isLast) {
                reporter.onRequestSuccess(
                        producerContext.OoOoxoo(),
                        producerContext.OxOo(),
                        producerContext.OXxxo0O()
                );
            }
        }
    }

    private void onFailure(Throwable throwable) {
        // Failure is reported only when the base class accepts it.
        if (super.setFailure(throwable)) {
            reporter.onRequestFailure(
                    producerContext.OoOoxoo(),
                    producerContext.OxOo(),
                    throwable,
                    producerContext.OXxxo0O()
            );
        }
    }

    private synchronized void onCancellation() {
        com.facebook.common.internal.Preconditions.checkState(isClosed());
    }

    @Override
    public boolean close() {
        // Nothing is reported when the base call returns false. Cancellation is reported only when
        // super.isFinished() is false.
        if (!super.close()) {
            return false;
        }
        if (!super.isFinished()) {
            reporter.onRequestCancellation(producerContext.OxOo());
            producerContext.xooO();
        }
        return true;
    }
}

/*
 * Adapts a Fresco producer to the DataSource contract. The constructor reports the request start,
 * then starts the producer with a consumer that forwards results, failures, cancellation and
 * progress back into this data source. The reporter hears success or failure only when the base
 * class accepts the new state, and close cancels the producer context when no final result has
 * arrived yet.
 */
package unnamed;

import com.facebook.datasource.AbstractDataSource;

public abstract class ProducerDataSource<T> extends AbstractDataSource<T> {

    private final com.facebook.imagepipeline.producers.SettableProducerContext producerContext;
    private final ProducerReporter reporter;

    protected ProducerDataSource(
            com.facebook.imagepipeline.producers.Producer<T> producer,
            com.facebook.imagepipeline.producers.SettableProducerContext context,
            ProducerReporter reporter
    ) {
        this.producerContext = context;
        this.reporter = reporter;
        this.reporter.onRequestStart(
                context.getImageRequest(),
                producerContext.getCallerContext(),
                producerContext.getId(),
                producerContext.isPrefetch()
        );
        // Started last, after both fields are assigned, so that consumer callbacks arriving even
        // during this call find producerContext and reporter set.
        producer.produceResults(createConsumer(), context);
    }

    private com.facebook.imagepipeline.producers.Consumer<T> createConsumer() {
        return new com.facebook.imagepipeline.producers.BaseConsumer<T>() {
            @Override
            protected void onNewResultImpl(T newResult, boolean isLast) {
                ProducerDataSource.this.onNewResult(newResult, isLast);
            }

            @Override
            protected void onFailureImpl(Throwable t) {
                ProducerDataSource.this.onFailure(t);
            }

            @Override
            protected void onCancellationImpl() {
                ProducerDataSource.this.onCancellation();
            }

            @Override
            protected void onProgressUpdateImpl(float progress) {
                ProducerDataSource.this.setProgress(progress);
            }
        };
    }

    protected void onNewResult(T newResult, boolean isLast) {
        // The base class rejects results once the source is closed or finished, so late results
        // are dropped; success is reported only for the final accepted result.
        if (super.setResult(newResult, isLast)) {
            if (isLast) {
                reporter.onRequestSuccess(
                        producerContext.getImageRequest(),
                        producerContext.getId(),
                        producerContext.isPrefetch()
                );
            }
        }
    }

    private void onFailure(Throwable throwable) {
        if (super.setFailure(throwable)) {
            reporter.onRequestFailure(
                    producerContext.getImageRequest(),
                    producerContext.getId(),
                    throwable,
                    producerContext.isPrefetch()
            );
        }
    }

    private synchronized void onCancellation() {
        // The producer is expected to cancel only after this source was closed; otherwise
        // checkState throws IllegalStateException.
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
            reporter.onRequestCancellation(producerContext.getId());
            // Cancelling the context tells the running producers to stop work for this request.
            producerContext.cancel();
        }
        return true;
    }
}

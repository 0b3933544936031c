package unnamed;

/** The loader answer as the batch and oCPA requests name it. */
public interface AdLoadCallback<T> extends LoadCallback<T> {
}

package unnamed;

/**
 * Base of the app's certificate chain cleaners; as OkHttp's cleaner it can stand wherever OkHttp
 * takes one.
 */
public abstract class CertificateCleanerBase extends okhttp3.internal.tls.CertificateChainCleaner {
}

/*
 * Finds, for a given certificate, the trusted certificate that signed it. fromTrustManager chooses
 * between two strategies. If the trust manager's own class declares
 * findTrustAnchorByIssuerAndSignature(X509Certificate), each lookup invokes that method
 * reflectively. Otherwise the accepted issuers are indexed by subject name, and each candidate is
 * checked by verifying the signature. Both strategies return null when no issuer is found.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.PublicKey;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.X509TrustManager;
import javax.security.auth.x500.X500Principal;

public abstract class TrustRootIndex
{
  public static TrustRootIndex fromTrustManager(X509TrustManager trustManager)
  {
    try
    {
      Method method = trustManager.getClass().getDeclaredMethod("findTrustAnchorByIssuerAndSignature", new Class[] { X509Certificate.class });
      // Lets invoke reach a non-public method; without it, a non-public lookup method would hit
      // the IllegalAccessException path on every call.
      method.setAccessible(true);
      return new TrustAnchorChainCleaner(trustManager, method);
    }
    catch (NoSuchMethodException e) {}
    // Without the lookup method, fall back to the trust manager's accepted issuers.
    return ofCertificates(trustManager.getAcceptedIssuers());
  }
  
  public static TrustRootIndex ofCertificates(X509Certificate... certificates) {
    return new BasicChainCleaner(certificates);
  }
  
  public abstract X509Certificate findTrustedCertificate(X509Certificate certificate);
  
  static final class BasicChainCleaner extends TrustRootIndex {
    private final Map<X500Principal, List<X509Certificate>> certificatesBySubject;
    
    public BasicChainCleaner(X509Certificate... certificates) {
      // Groups certificates by subject, because several certificates can share a subject name but
      // have different keys. The LinkedHashMap and the list keep input order, so the first
      // certificate that verifies wins.
      this.certificatesBySubject = new LinkedHashMap<X500Principal, List<X509Certificate>>();
      int count = certificates.length;
      for (int j = 0; j < count; j++)
      {
        X509Certificate certificate = certificates[j];
        X500Principal subject = certificate.getSubjectX500Principal();
        List<X509Certificate> list = this.certificatesBySubject.get(subject);
        if (list == null) {
          list = new ArrayList<X509Certificate>(1);
          this.certificatesBySubject.put(subject, list);
        }
        list.add(certificate);
      }
    }
    
    @Override
    public X509Certificate findTrustedCertificate(X509Certificate certificate) {
      X500Principal issuer = certificate.getIssuerX500Principal();
      // The issuer name of the certificate is looked up among the subject names; an unknown issuer
      // yields null straight away.
      List<X509Certificate> list = this.certificatesBySubject.get(issuer);
      Iterator<X509Certificate> iterator; if (list == null) {
        return null;
      }
      iterator = list.iterator();
      X509Certificate candidate;
      while (iterator.hasNext()) {
        candidate = iterator.next();
        PublicKey publicKey = candidate.getPublicKey();
        try {
          // verify throws when the candidate's key did not sign this certificate. Any such
          // exception just moves on to the next candidate with the same subject.
          certificate.verify(publicKey);
          return candidate;
        }
        catch (Exception e) {} }
      return null;
    }
  }
  
  static final class TrustAnchorChainCleaner extends TrustRootIndex {
    private final Method findTrustAnchorMethod;
    private final X509TrustManager trustManager;
    
    TrustAnchorChainCleaner(X509TrustManager trustManager, Method method) {
      this.findTrustAnchorMethod = method;
      this.trustManager = trustManager;
    }
    
    @Override
    public X509Certificate findTrustedCertificate(X509Certificate certificate) {
      try {
        // The reflective method returns null when no anchor matches. An exception thrown inside it
        // arrives wrapped in InvocationTargetException and is also treated as not found.
        TrustAnchor trustAnchor = (TrustAnchor)this.findTrustAnchorMethod.invoke(this.trustManager, new Object[] { certificate });
        return trustAnchor != null ? trustAnchor.getTrustedCert() : null;
      } catch (IllegalAccessException e) {
        // Not expected here, since setAccessible was called when the method was obtained.
        throw new AssertionError();
      } catch (InvocationTargetException e) {}
      return null;
    }
  }
}

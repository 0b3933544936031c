/*
 * Rebuilds a certificate chain from the first presented certificate toward a trust root. Each step
 * looks at the newest certificate in the result: if the TrustRootIndex returns a trusted issuer,
 * that issuer is appended; otherwise a still-unused presented certificate that signed it is moved
 * into the result. The walk succeeds at a self-signed trusted certificate, or when no signer
 * remains after a trusted one was added, and throws SSLPeerUnverifiedException if neither happens
 * within nine steps.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class CertificateChainCleaner extends CertificateCleanerBase {
   private final TrustRootIndex trustRootFinder;

   public CertificateChainCleaner(TrustRootIndex trustRootFinder) {
      this.trustRootFinder = trustRootFinder;
   }

   @Override
   public List<Certificate> clean(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException {
      Deque<Certificate> remaining = new ArrayDeque<>(chain);
      List<Certificate> result = new ArrayList<>();
      // The first presented certificate always starts the result; ArrayDeque.removeFirst throws on
      // an empty chain.
      result.add(remaining.removeFirst());

      boolean foundTrusted = false;
      int step = 0;

      while(step < 9) {
         X509Certificate last = (X509Certificate)result.get(result.size() - 1);
         X509Certificate trusted = this.trustRootFinder.findTrustedCertificate(last);
         if(trusted != null) {
            // Skips adding the trusted certificate when it is the lone first certificate itself.
            if(result.size() > 1 || !last.equals(trusted)) {
               result.add(trusted);
            }

            // a self-signed trusted certificate ends the chain
            if(this.signedBy(trusted, trusted)) {
               return result;
            }

            foundTrusted = true;
         } else {
            Iterator<Certificate> iterator = remaining.iterator();

            X509Certificate signer = null;
            while(iterator.hasNext()) {
               X509Certificate candidate = (X509Certificate)iterator.next();
               // The first matching certificate wins and is removed below, so no presented
               // certificate is used twice.
               if(this.signedBy(last, candidate)) {
                  signer = candidate;
                  break;
               }
            }

            if(signer == null) {
               if(!foundTrusted) {
                  throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + last);
               }
               return result;
            }

            iterator.remove();
            result.add(signer);
         }

         ++step;
      }

      throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
   }

   private boolean signedBy(X509Certificate certificate, X509Certificate issuer) {
      // The name check runs first; only on a match is the signature verified, and any verification
      // failure means not signed.
      if(!certificate.getIssuerDN().equals(issuer.getSubjectDN())) {
         return false;
      } else {
         try {
            certificate.verify(issuer.getPublicKey());
            return true;
         } catch (GeneralSecurityException e) {
            return false;
         }
      }
   }
}

package edu.ellazo;

import java.security.cert.Certificate;

/**
 * isSigned only checks presence; the certificate is null when unsigned, so check first.
 */
public interface Signable {
	/**
	 * Check if exists verifiable signature (does not perform verification)
	 * @return true if there is signature in the file, false otherwise
	 */
	public boolean isSigned();
	/**
	 * Gives certificate of the signer
	 * @return certificate or null if not signed
	 */
	public Certificate getSignatureCertificate();
}

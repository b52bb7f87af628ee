package edu.ellazo;

import java.io.File;

/**
 * Both overloads report the outcome only as a boolean; the one-argument form needs the embedded
 * signature and certificate format known beforehand.
 */
public interface SignVerifier {
	/**
	 * Verify with separately stored signature file and certificate
	 * @param dataToVerify data to verify
	 * @param signatureFile signature file
	 * @param certificateFile certificate file
	 * @return true if verification succeeds, false otherwise
	 */
	public boolean verify(File dataToVerify, File signatureFile, File certificateFile);
	/**
	 * Verify signed file with inserted signature and certificate. This function
	 * is be possible if verifier knows exactly what signature and certificate
	 * format is used.
	 * @param dataToVerify signed data
	 * @return true if verification succeeds, false otherwise
	 */
	public boolean verify(File dataToVerify);    //for signature in signed file
}

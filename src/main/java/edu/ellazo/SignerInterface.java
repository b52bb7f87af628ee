package edu.ellazo;

import java.io.File;
import java.security.PrivateKey;
import java.security.cert.Certificate;

/**
 * Detached signing takes an output file and returns the signature file; embedded signing returns
 * the signed file itself.
 */
public interface SignerInterface {
	/**
	 * Signs data with signature separated from data.
	 * @param namefileDataToSign the file to sign
	 * @param namefileOutput the signed file
	 * @return the file which contains separated signature
	 */
	public File sign(File namefileDataToSign, File namefileOutput, PrivateKey key, Certificate certificate);
	/**
	 * Signs data with signature inserted to the signed file.
	 * @param namefileDataToSign the file to sign
	 * @return the signed file
	 */
	public File sign(File namefileDataToSign, PrivateKey key, Certificate certificate);
}

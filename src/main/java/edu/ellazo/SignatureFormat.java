/*
 * Signs a file's bytes with a private key using the algorithm named at construction, and writes
 * the signature length, the signature and the certificate's encoding, either to a separate file or
 * in front of the original bytes. Verification parses that layout with SignedFile and checks the
 * signature with the same algorithm. Signing errors become IllegalArgumentException; verification
 * errors give false.
 */
package edu.ellazo;

import java.io.*;
import java.nio.file.Files;
import java.security.*;
import java.security.cert.*;
import java.security.cert.Certificate;

/**
 * A signature file holds the signature's length (two bytes), the signature and the X.509
 * certificate; a signed file holds the same, then the data.
 */
public class SignatureFormat implements SignerInterface, SignVerifier {
	/**
	 * Both factories map a format name straight to a new instance, so one algorithm string drives
	 * both signing and verifying.
	 */
	public static final SignerCreator SIGNERS = SignatureFormat::new;
	public static final signVerifierCreator VERIFIERS = SignatureFormat::new;
	private final String format;

	public SignatureFormat(String format) {
		this.format = format;
	}

	public File sign(File data, File output, PrivateKey key, Certificate certificate) {
		return sign(data, output, key, certificate, false);
	}

	public File sign(File data, PrivateKey key, Certificate certificate) {
		return sign(data, data, key, certificate, true);
	}

	/**
	 * When inserted is true, output is the data file itself and the data follows the certificate;
	 * otherwise output gets only the signature and certificate.
	 */
	private File sign(File data, File output, PrivateKey key, Certificate certificate, boolean inserted) {
		try {
			// The whole file is read before output is opened, because opening a FileOutputStream
			// on the same path truncates it.
			byte[] bytes = Files.readAllBytes(data.toPath());
			Signature signature = Signature.getInstance(format);
			signature.initSign(key);
			signature.update(bytes);
			byte[] signed = signature.sign();
			try (DataOutputStream out = new DataOutputStream(new FileOutputStream(output))) {
				out.writeShort(signed.length);
				out.write(signed);
				out.write(certificate.getEncoded());
				if (inserted)
					out.write(bytes);
			}
			return output;
		} catch (IOException | GeneralSecurityException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * Only the signature of the parsed signature file is used; the certificate comes from
	 * certificateFile and the data from dataToVerify.
	 */
	public boolean verify(File dataToVerify, File signatureFile, File certificateFile) {
		try (InputStream in = new FileInputStream(certificateFile)) {
			return verify(new SignedFile(signatureFile), CertificateFactory.getInstance("X.509").generateCertificate(in),
					Files.readAllBytes(dataToVerify.toPath()));
		} catch (IOException | GeneralSecurityException e) {
			return false;
		}
	}

	public boolean verify(File dataToVerify) {
		SignedFile file = new SignedFile(dataToVerify);
		return verify(file, file.certificate, file.data);
	}

	private boolean verify(SignedFile file, Certificate certificate, byte[] data) {
		if (!file.isSigned())
			return false;
		try {
			Signature signature = Signature.getInstance(format);
			signature.initVerify(certificate);
			signature.update(data);
			return signature.verify(file.signature);
		} catch (GeneralSecurityException e) {
			return false;
		}
	}

	/** A file read in the layout above. */
	public static class SignedFile implements Signable {
		private byte[] signature, data;
		private Certificate certificate;

		public SignedFile(File file) {
			try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
				signature = new byte[in.readUnsignedShort()];
				in.readFully(signature);
				// generateCertificate consumes one certificate, and readAllBytes takes whatever
				// follows as the data.
				certificate = CertificateFactory.getInstance("X.509").generateCertificate(in);
				data = in.readAllBytes();
			} catch (IOException | GeneralSecurityException e) {
				// A read or parse error, such as a file too short for its stated length, marks the
				// file unsigned, so verify returns false.
				certificate = null;
			}
		}

		public boolean isSigned() {
			return certificate != null;
		}

		public Certificate getSignatureCertificate() {
			return certificate;
		}
	}
}

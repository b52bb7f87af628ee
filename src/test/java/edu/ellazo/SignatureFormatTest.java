/*
 * Exercises both factories with a key and certificate from a test keystore, covering a separate
 * signature file, in-place signing, a plain unsigned file and a mismatched algorithm.
 */
package edu.ellazo;

import static edu.ellazo.SignatureFormat.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.security.*;
import java.security.cert.Certificate;
import org.junit.Test;

public class SignatureFormatTest {
	/**
	 * Temporary files are removed when the JVM exits.
	 */
	private static File file(byte[] content) throws Exception {
		File file = Files.write(Files.createTempFile(null, null), content).toFile();
		file.deleteOnExit();
		return file;
	}

	@Test
	public void signsAndVerifiesThroughTheFactories() throws Exception {
		KeyStore store = KeyStore.getInstance(new File("src/test/resources/test.p12"), "secret".toCharArray());
		PrivateKey key = (PrivateKey) store.getKey("test", "secret".toCharArray());
		Certificate certificate = store.getCertificate("test");
		SignerInterface signer = SIGNERS.getSigner("SHA256withRSA");
		SignVerifier verifier = VERIFIERS.getSignVerifier("SHA256withRSA");

		File data = file("data".getBytes());
		File signature = signer.sign(data, file(new byte[0]), key, certificate);
		File certificateFile = file(certificate.getEncoded());
		assertTrue(verifier.verify(data, signature, certificateFile));
		// The plain file starts with 0x64 0x61, read as a signature length of 25697, so readFully
		// runs past the end and the certificate stays null.
		assertFalse(new SignedFile(data).isSigned());
		assertFalse(verifier.verify(data));

		assertSame(data, signer.sign(data, key, certificate));
		assertEquals(certificate, new SignedFile(data).getSignatureCertificate());
		assertTrue(verifier.verify(data));
		// A verifier built for another algorithm rejects the SHA256withRSA signature.
		assertFalse(VERIFIERS.getSignVerifier("SHA512withRSA").verify(data));
		// data now holds the inserted signature too
		assertFalse(verifier.verify(data, signature, certificateFile));
	}
}

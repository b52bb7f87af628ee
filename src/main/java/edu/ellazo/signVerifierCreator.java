package edu.ellazo;

/**
 * Factory choosing a verifier by the format of the inserted signature.
 */
public interface signVerifierCreator {
	/**
	 * @param format Format of inserted signature.
	 * @return verifier for the given format
	 */
	public SignVerifier getSignVerifier(String format);
}

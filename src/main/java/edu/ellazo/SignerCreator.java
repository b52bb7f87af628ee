package edu.ellazo;

/**
 * Factory choosing a signer by the format of the inserted signature.
 */
public interface SignerCreator {
	/**
	 * @param format Format of inserted signature.
	 * @return signer for the given format
	 */
	public SignerInterface getSigner(String format);
}

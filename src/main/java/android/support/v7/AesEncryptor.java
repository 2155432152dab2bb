package android.support.v7;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {
	private String ivText = "fedcba9876543210";
	private String keyText = "YOUR_AES_KEY_16B";
	private IvParameterSpec ivSpec;
	private SecretKeySpec keySpec;
	private Cipher cipher;

	public AesEncryptor() {
		ivSpec = new IvParameterSpec(ivText.getBytes());
		keySpec = new SecretKeySpec(keyText.getBytes(), "AES");
		try {
			cipher = Cipher.getInstance("AES/CBC/NoPadding");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		}
	}
	
	// Hex string; bytes below 0x10 are written with a leading zero
	public static String toHex(byte[] buf) {
		if (buf == null)
			return null;
		String result = "";
		for (int i = 0, limit = buf.length; i < limit; i++) {
			if ((buf[i] & 0xff) < 0x10) {
				result += ("0" + Integer.toHexString((buf[i] & 0xff)));
			} else {
				result += (Integer.toHexString((buf[i] & 0xff)));
			}
		}
		return result;
	}  
	
	// Appends NUL characters up to the next full 16-byte block
	private static String padToBlock(String input) {
		String ret = input;
		int leftPos = 16 - (ret.getBytes().length % 16);
		for (int i = 0; i < leftPos; i++) {
			ret = ret + '\u0000';
		}
		return ret;
	}
	
	public byte[] encrypt(String plainText) throws Exception {
		if (plainText == null || plainText.length() == 0)
			throw new Exception("Empty string");
		byte[] encrypted = null;
		try {
			cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
			encrypted = cipher.doFinal(padToBlock(plainText).getBytes());
		} catch (Exception e) {
			throw new Exception("[encrypt] " + e.getMessage());
		}
		return encrypted;
	}
}

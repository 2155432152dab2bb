package android.support.v7;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ux {
	private String a = "fedcba9876543210";
	private String e = "YOUR_AES_KEY_16B";
	private IvParameterSpec b;
	private SecretKeySpec c;
	private Cipher d;

	public ux() {
		b = new IvParameterSpec(a.getBytes());
		c = new SecretKeySpec(e.getBytes(), "AES");
		try {
			d = Cipher.getInstance("AES/CBC/NoPadding");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		}
	}
	
	// Hex string; bytes below 0x10 are written with a leading zero
	public static String a(byte[] buf) {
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
	private static String b(String input) {
		String ret = input;
		int leftPos = 16 - (ret.getBytes().length % 16);
		for (int i = 0; i < leftPos; i++) {
			ret = ret + '\u0000';
		}
		return ret;
	}
	
	public byte[] a(String plainText) throws Exception {
		if (plainText == null || plainText.length() == 0)
			throw new Exception("Empty string");
		byte[] encrypted = null;
		try {
			d.init(Cipher.ENCRYPT_MODE, c, b);
			encrypted = d.doFinal(b(plainText).getBytes());
		} catch (Exception e) {
			throw new Exception("[encrypt] " + e.getMessage());
		}
		return encrypted;
	}
}

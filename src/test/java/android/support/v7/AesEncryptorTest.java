package android.support.v7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptorTest {

    @Test
    public void encryptsWholeBlocksThatDecryptToThePaddedText() throws Exception {
        byte[] encrypted = new AesEncryptor().encrypt("abc");
        assertEquals(16, encrypted.length);
        assertEquals(32, new AesEncryptor().encrypt("0123456789abcdef").length);
        assertEquals(16, new AesEncryptor().encrypt("Grüße").length);
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(), "AES"),
                new IvParameterSpec("fedcba9876543210".getBytes()));
        assertEquals("abc" + "\u0000".repeat(13), new String(cipher.doFinal(encrypted)));
        assertThrows(Exception.class, () -> new AesEncryptor().encrypt(""));
    }

    @Test
    public void hexWritesSmallBytesWithALeadingZero() {
        assertEquals("0aff10", AesEncryptor.toHex(new byte[]{0x0a, (byte) 0xff, 0x10}));
    }
}

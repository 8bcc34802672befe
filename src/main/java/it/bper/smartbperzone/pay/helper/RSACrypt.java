/*
 * Holds one RSA key pair, decrypts byte arrays with the private key, and formats bytes as hex.
 * init fills both fields with a fresh 2048-bit pair, and the setters can replace either key.
 * RSADecrypt reads privateKey at call time, so it needs init or setPrivateKey first; otherwise the
 * key is still null.
 */
package it.bper.smartbperzone.pay.helper;

import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RSACrypt {

    private PrivateKey privateKey;
    private PublicKey publicKey;

    public void init() throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA");
        keyPairGenerator.initialize(2048);
        KeyPair kp = keyPairGenerator.genKeyPair();

        publicKey = kp.getPublic();
        privateKey = kp.getPrivate();
    }



    /**
     * Builds a new Cipher on every call, using the provider's default transformation for the bare
     * "RSA" name.
     */
    public String RSADecrypt(byte[] encrypted) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {

        Cipher cipher = Cipher.getInstance("RSA");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        byte[] decrypted = cipher.doFinal(encrypted);
        return new String(decrypted);

    }





    /**
     * Each byte becomes two uppercase hex digits, high nibble first. Masking with 0xFF avoids sign
     * extension, so byte -1 gives v=255 and "FF". An empty array gives an empty string.
     */
    public String bytesToHex(byte[] bytes) {
        final char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }


    public PrivateKey getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(PrivateKey privateKey) {
        this.privateKey = privateKey;
    }

    public PublicKey getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(PublicKey publicKey) {
        this.publicKey = publicKey;
    }
}

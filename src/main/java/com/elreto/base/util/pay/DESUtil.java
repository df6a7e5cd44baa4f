/*
 * Decrypts Base64 text with DES in CBC mode with PKCS5 padding. The key and the IV are the UTF-8
 * bytes of the string literals in the method. Any decoding, key or cipher failure reaches the
 * caller as an exception.
 */
package com.elreto.base.util.pay;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DESUtil {

    /**
     * 解密
     */
    public String DecryptDoNet(String encryptString) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String key = "YOUR_KEY";
        String iv = "YOUR_KEY";
        //加密结果要先经Base64转换
        byte[] encryptedData =  Base64.decode(encryptString.getBytes(),Base64.DEFAULT);

        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");

        //设置密钥
        DESKeySpec desKeySpec = new DESKeySpec(key.getBytes("UTF-8"));

        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");

        SecretKey secretKey = keyFactory.generateSecret(desKeySpec);

        //直接使用加密算法进行解密
        cipher.init(Cipher.DECRYPT_MODE,secretKey,new IvParameterSpec(iv.getBytes("UTF-8")));

        // doFinal removes the PKCS5 padding. A wrong key or IV, or damaged data, usually ends in
        // BadPaddingException.
        byte[] decryptedData = cipher.doFinal(encryptedData);
        // The plaintext is decoded with the platform default charset, not the UTF-8 used for the
        // key.
        String decryptedString = new String(decryptedData);
        return decryptedString;
    }

    public String EncryptAsDoNet(String encryptString){
        return encryptString;
    }

}

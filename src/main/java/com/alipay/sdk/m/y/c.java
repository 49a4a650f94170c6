/*
 * Encrypts text into a hex string and decrypts it back, using an AES key derived from a password.
 * a(String, String) builds a PBE spec whose 16-byte salt is filled by a reflective call, derives
 * the key, encrypts with the IV from b(), and hex-encodes the salt followed by the ciphertext
 * through a(byte[]). b(String, String) reverses this: it parses the hex, reads the first 16 bytes
 * as the salt, derives the key again from the same password and decrypts the rest. Both catch
 * every exception and return null instead.
 */
package com.alipay.sdk.m.y;

import FormatUtils.StringFormatter;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class c {
    /**
     * Public and mutable, so any class can reassign it; within this file only a() reads it.
     */
    public static String a_5 = "";

    public static String a() {
        String str = new String();
        // Keeps the characters at indices 0, 4, 8 and so on while the index stays below length -
        // 1; for a 9-character value it takes indices 0 and 4 only, since 8 is not below 8.
        for (int i = 0; i < a_5.length() - 1; i += 4) {
            str = StringFormatter.newBuilder(str).append(a_5.charAt(i)).toString();
        }
        return str;
    }

    /**
     * Takes the password and the plaintext; the result is 16 salt bytes followed by the
     * ciphertext, all hex-encoded, so a 32-byte ciphertext gives 96 hex characters.
     */
    public static String a(String str, String content) {
        try {
            PBEKeySpec spec = a(str);
            // getBytes() with no charset uses the platform default, and b(String, String) decodes
            // with new String(byte[]) the same way, so both sides must share that default.
            byte[] bytes = content.getBytes();
            byte[] iv = b();
            byte[] encoded = SecretKeyFactory.getInstance("").generateSecret(spec).getEncoded();
            SecretKeySpec spec_key = new SecretKeySpec(encoded, "AES");
            Cipher cipher = Cipher.getInstance("");
            // Mode 1 is Cipher.ENCRYPT_MODE; the IV is not stored in the output, so decryption
            // must get the same bytes from b().
            cipher.init(1, spec_key, new IvParameterSpec(iv));

            // The salt is read back from the spec so it can be prepended; without it the
            // decrypting side could not derive the key again.
            byte[] salt = spec.getSalt();

            // ByteBuffer.allocate 创建一个空白内存对象
            // 长度为 salt.length 加上 cipher.getOutputSize(bytes.length) 加密后的长度
            ByteBuffer buffer = ByteBuffer.allocate(salt.length + cipher.getOutputSize(bytes.length));
            buffer.put(salt); // 复制salt数据到对象中，大小为16

            cipher.doFinal(ByteBuffer.wrap(bytes), buffer); // 在buffer对象中复制加密后数据，内存对象为满
            return a(buffer.array());
        } catch (Exception e) {
            // Failures in the salt reflection, key derivation or encryption all become a null
            // return rather than an exception.
            return null;
        }
    }

    public static String a(byte[] bytes) {
        // Null input gives an empty string, never null.
        if (bytes == null) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer(bytes.length * 2);
        for (byte b : bytes) {
            // The mask removes the sign extension of negative bytes: for 0xAB (-85) the shift
            // gives -6 and the mask gives 10, so "A" is written, then b & 15 = 11 gives "B".
            stringBuffer.append("0123456789ABCDEF".charAt((b >> 4) & 15));
            stringBuffer.append("0123456789ABCDEF".charAt(b & 15));
        }
        return stringBuffer.toString();
    }

    /**
     * Wraps the password with a new 16-byte salt, filled by calling a method looked up by name on
     * a new instance of a class also loaded by name; 10 iterations and a 128-bit key length.
     * Reflection errors propagate to the caller, whose catch turns them into null.
     */
    public static PBEKeySpec a(String content)
            throws UnsupportedEncodingException, ClassNotFoundException, IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException {

        Class<?> rClass = Class.forName(new String(a.a("")));
        Object obj = rClass.newInstance();
        byte[] salt = new byte[16];
        Method method = rClass.getMethod("", salt.getClass());
        method.setAccessible(true);
        method.invoke(obj, salt);

        return new PBEKeySpec(content.toCharArray(), salt, 10, 128);
    }

    /**
     * Takes the password and the hex produced by a(String, String); only the password from the
     * first spec is used, since the salt is taken from the data.
     */
    public static String b(String str, String hex) {
        try {
            // 创建密钥规格，取其中的密码
            PBEKeySpec passwordSpec = a(str);

            // 加密后实际数据的字节数
            int length = hex.length() / 2;

            byte[] data = new byte[length];
            for (int i = 0; i < length; i++) {
                int offset = i * 2;
                // Each digit pair is parsed as 0 to 255 and narrowed, so "FF" becomes -1; an odd
                // final character is dropped by the division, and a non-hex pair throws and leads
                // to null.
                data[i] = Integer.valueOf(hex.substring(offset, offset + 2), 16).byteValue();
            }

            byte[] base = b();
            byte[] doFinal;
            // Sixteen bytes or fewer means a salt with no ciphertext, which is forced into the
            // null path.
            if (length <= 16) {
                doFinal = null;
            } else {
                // 重新创建一个salt：加密数据取头部16个字节，
                // 后面的字节为密文
                PBEKeySpec spec = new PBEKeySpec(
                        passwordSpec.getPassword(),
                        Arrays.copyOf(data, 16),
                        10,
                        128);
                byte[] codeData = SecretKeyFactory.getInstance("").generateSecret(spec).getEncoded();
                SecretKeySpec keySpec = new SecretKeySpec(codeData, "AES");
                Cipher cipherDecrypt = Cipher.getInstance("");
                // Mode 2 is Cipher.DECRYPT_MODE; iteration count, key length and IV must match
                // encryption, or doFinal fails and null is returned.
                cipherDecrypt.init(2, keySpec, new IvParameterSpec(base));
                doFinal = cipherDecrypt.doFinal(data, 16, length - 16); // 取16之后的数据
            }
            if (doFinal == null) {
                throw new Exception();
            }
            String result = new String(doFinal);
            // The text is returned only when z.a.c(result) returns true; otherwise the method
            // falls through to null.
            if (com.alipay.sdk.m.z.a.c(result)) {
                return result;
            }
        } catch (Exception unused) {
        }
        return null;
    }

    // 从48个字符中每隔一个取一个字符，共24个，再转为字节
    public static byte[] b() {
        try {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < 48; i += 2) {
                builder.append("".charAt(i));
            }
            return a.a(builder.toString());
        } catch (Exception e) {
            // Any failure prints the stack trace and returns null.
            e.printStackTrace();
            return null;
        }
    }
}

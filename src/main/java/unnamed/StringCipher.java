/*
 * Wraps CipherUtil encryption and decryption around a built-in key. Each constructor call passes
 * that key once through EncodeUtil.encodeToString with flag 2, and every method uses the encoded
 * result. decryptBytes encodes its bytes the same way and then encrypts that string.
 */
package unnamed;

import java.util.Random;

/**
 * 用固定密钥对字符串加密、解密。
 */
public class StringCipher {
    private static Random random = new Random();

    private String key = "XwYp8WL8bm6S4wu6yEYmLGy4RRRdJDIhxCBdk3CiNZTwGoj1bScVZEeVp9vBiiIsgwDtqZHP8QLoFM6o6MRYjW8QqyrZBI654mqoUk5SOLDyzordzOU5QhYguEJh54q3K1KqMEXpdEQJJjs1Urqjm2s4jgPfCZ4hMuIjAMRrEQluA7FeoqWMJOwghcLcPVleQ8PLzAcaKidybmwhvNAxIyKRpbZlcDjNCcUvsJYvyzEA9VUIaHkIAJ62lpA3EE3H";

    public StringCipher() {
        // 构造时先对密钥做一次编码
        key = EncodeUtil.encodeToString(key.getBytes(), 2);
    }

    /**
     * 先把字节编码为字符串，再用密钥加密。
     */
    public String decryptBytes(byte[] bytes) {
        String str = EncodeUtil.encodeToString(bytes, 2);
        return CipherUtil.encrypt(key, str);
    }

    /**
     * 加密任意的字符串内容。
     */
    public String encrypt(String str) {
        return CipherUtil.encrypt(key, str);
    }

    /**
     * 解密任意的字符串内容。
     */
    public String decrypt(String str) {
        return CipherUtil.decrypt(key, str);
    }
}

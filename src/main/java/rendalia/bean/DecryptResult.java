/*
 * Holds decrypted strings in a package-private list with no accessors.
 */
package rendalia.bean;

import java.util.List;

/**
 * 解密结果类
 */
public class DecryptResult {
    List<String> data;
}

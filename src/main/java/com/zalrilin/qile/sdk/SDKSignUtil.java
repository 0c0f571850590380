/*
 * Verifies an RSA SHA-256 signature over a UTF-8 string using a Base64-encoded X.509 public key,
 * returning true only when verification succeeds.
 */
package com.zalrilin.qile.sdk;

import android.os.Build;

import com.huawei.hms.support.log.common.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public class SDKSignUtil {
    //RSA公钥校验签名
    public static boolean doCheck(String content, String sign, String publicKey) {
        // A null sign or key returns false early; null content is not checked and throws
        // NullPointerException, which is rethrown below.
        if (sign == null) {
            return false;
        }
        if (publicKey == null) {
            return false;
        }
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] encodedKey = Base64.decode(publicKey);
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
            Signature signature = Signature.getInstance("SHA256WithRSA");
            signature.initVerify(pubKey);
            // Both branches encode the content as UTF-8; StandardCharsets is only available from
            // API 19.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                signature.update(content.getBytes(StandardCharsets.UTF_8));
            } else {
                signature.update(content.getBytes(Charset.forName("UTF-8")));
            }
            return signature.verify(Base64.decode(sign));
        } catch (RuntimeException rex) {
            // Runtime exceptions propagate to the caller, while checked crypto exceptions are
            // printed and reported as false.
            throw rex;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}

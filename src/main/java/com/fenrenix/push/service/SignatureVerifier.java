/*
 * Checks a Base64 signature over a string using RSA with MD5, against a public key stored as an
 * encrypted Base64 blob. The configured server URL chooses the blob, which is decoded and
 * decrypted with appKey; the result is itself Base64 text of an X.509 key. Any failure along the
 * way, from bad Base64 to a wrong appKey, makes the result false.
 */
package com.fenrenix.push.service;

import android.content.Context;
import android.util.Base64;

import com.fenrenix.push.d.CommonUtil;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Verifies message signatures against the embedded, encrypted RSA public key.
 */
public class SignatureVerifier {

    /**
     * Decryption key read on each verification, so a change takes effect on the next call.
     */
    public static String appKey = "YOUR_APP_KEY";

    public static boolean verifySignature(Context ctx, String content, String dna) {
        boolean verifyResult = false;

        try {
            String pem;
            byte[] basekey;
            // One configured server URL selects the first key blob; every other URL uses the
            // second.
            if ("http://push-gw.example:3000".equals(CommonUtil.getServerUrl(ctx))) {
                pem = "AAAAAAAAAAAAAAAAAAAAAAE28n0emZxisNFIKSwtgxi5abiIpsdLyyY5hx+/ZQ2vEJahnV+oZ4eb\n8tcWx7Udys2335UYhpUiocdhYeV3yj7KQOJxx53KJiIWPR0HjMxYT+EkbAtZSAa1S/pkdR+Ztd3M\nBykqCE/mfItkq+VjFoxx9ZS9otHDBaFVz1TuuYza7yQGHMzEpuIhfoFIGSGbuUlOwGw+Ls9XeQQm\nGxsQUuLYHl2l2aK2lmtrPTyzkjtey+KzNF/iVmckLHImfkdt99GOwQGEqYVDuoWVpUoKhGHbP2X5\nLYHqb8GKD9nWy/siAcAv/OTSZg4b5HhqpyRlOSWZQ5WIBbG56SpeBdaQr3Bxc8qmiVwDpCnIpb6j\nNsZfWSU+XXNC7r7UgzdQPoxsA9n9Wjq+cl0PMQ7ELHg8JzjYjA6ZYDCjd/MSVqQgt01XlFllvpoy\neMl1fFXx6BY9/WlSpjnwj6T4yZYTRwZcxarbl5oYtYxRUE1H5dHsKYyTE4gZ4lmd6t7i9DhQnDOi\ngEW8iPx6SLSnsrw9QKjZOgk=";
            } else {
                pem = "AAAAAAAAAAAAAAAAAAAAAAE28n0emZxisNFIKSwtgxi5abiIpsdLyyY5hx+/ZQ2vUl63H8hTcbQk\nowmW8BuiDc7F0+12lSOMMEjuYDFLEj3B6zFGnXtP2MOady8x4W1z1MI3s/bPb1xpFkmq3JDOeg5g\nGQWuHAg56AOKsKjxqiNee1UhnzIS8Tg3habyavHTdNhCC1oUsoVGZ5xOUk5hfXKqpEe7TBcgiA5U\n6oWj6sHOuSiRKyaw/1PF+xQ+vPgvG2CnU2gvoRXGG2k4wThCq/hc7/1lwCTBAJ9jtphKMTkWGCTO\nz8HI1wUM54qGEnoRWEi7JhNx9uZxUfb+CQ3mhZ2uUzrhySSuVexw86bURK8XBATM2yE4IlacUuGJ\nVC588fhgo8K8NxxgcVKlO0t8HdD3BbYyi8aZw0kfweuRlYqzOUVrLVUnmTnujfgumL7lgzzZfKRq\nwHXvF2tJ4E8urrQLRh4xkffT3Hc3Yi20RlpKgjdMsjlECsqeRbl2vYjPa23ihVQhtOmWAS/OE1pK\n23JMVocZ1pMecqG5R2L7Kpc=";
            }
            basekey = Base64.decode(pem, Base64.DEFAULT);
            basekey = KeyCipher.decrypt(appKey, basekey);
            KeyFactory factory = KeyFactory.getInstance("RSA");
            byte[] encodedKey = Base64.decode(new String(basekey), Base64.DEFAULT);
            PublicKey publicKey = factory.generatePublic(new X509EncodedKeySpec(encodedKey));

            Signature s = Signature.getInstance("MD5withRSA");
            s.initVerify(publicKey);
            // getBytes uses the platform default charset, so the signer must encode the text the
            // same way for non-ASCII content to verify.
            s.update(content.getBytes());
            verifyResult = s.verify(Base64.decode(dna, Base64.DEFAULT));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return verifyResult;
    }
}

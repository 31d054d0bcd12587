package com.fenrenix.push.service;

/**
 * Stand-in that refuses. The cipher that decrypts SignatureVerifier's hidden public key is not part
 * of this project, and no working decoder is written for it: decrypt always throws,
 * so verifySignature answers false and signed-message paths (notification, handler, click action)
 * stop there, like a licence check.
 */
class KeyCipher {

    static byte[] decrypt(String appKey, byte[] data) {
        throw new UnsupportedOperationException("KeyCipher is a stand-in: the push public key can't be decrypted");
    }
}

/*
 * Keeps a server's challenge values and builds the Authorization header value that answers them.
 * Basic encodes "user:password" in Base64, while Digest chains MD5 hashes of the credentials, the
 * method with URI, and the nonce.
 */
package app.dispatch;

import android.net.Uri;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/** A server's authentication challenge (mechanism 1 Basic, 2 Digest) and the answer to it. */
public final class RtspAuthenticationInfo {
    public final int mechanism;
    public final String realm;
    public final String nonce;
    public final String opaque;

    public RtspAuthenticationInfo(int mechanism, String realm, String nonce, String opaque) {
        this.mechanism = mechanism;
        this.realm = realm;
        this.nonce = nonce;
        this.opaque = opaque;
    }

    /** Digest as RFC 2617 gives it, without qop. */
    public String getAuthorizationHeaderValue(RtspAuthUserInfo userInfo, Uri uri, int method) {
        // Mechanism 1 ignores realm and nonce, and any other value, not only 2, takes the Digest
        // path below.
        if (mechanism == 1) {
            return "Basic " + Base64.getEncoder().encodeToString(
                    (userInfo.username + ":" + userInfo.password).getBytes(StandardCharsets.UTF_8));
        }
        String ha1 = md5(userInfo.username + ":" + realm + ":" + userInfo.password);
        String ha2 = md5(RtspMessageUtil.toMethodString(method) + ":" + uri);
        // The response is MD5 of "HA1:nonce:HA2". The parser stores a missing opaque as empty, so
        // opaque is sent back only when the challenge carried one.
        String response = md5(ha1 + ":" + nonce + ":" + ha2);
        return "Digest username=\"" + userInfo.username + "\", realm=\"" + realm + "\", nonce=\"" + nonce
                + "\", uri=\"" + uri + "\", response=\"" + response + "\""
                + (opaque.isEmpty() ? "" : ", opaque=\"" + opaque + "\"");
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the digest unsigned, and %032x pads with zeros, so a hash whose first
            // byte is 0 still gives 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

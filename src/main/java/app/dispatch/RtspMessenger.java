/*
 * Builds and sends an RTSP client's requests. createRequest gives each request the next CSeq,
 * copies the caller's headers and, once a challenge has been parsed, adds Authorization.
 * sendRequest then files the request under its CSeq in the client's pending map and hands its
 * lines to the client's writer.
 */
package app.dispatch;

import android.net.Uri;

import builders.HeaderBuilder;

import collect.FrozenListBuilder;
import collect.FrozenMap;

import java.util.Map;

/**
 * One class in two roles. As a client's sender, {@code payload} is the client and {@code number} the
 * next CSeq. As a response, {@code number} is the status, {@code messageHeaders} the headers and
 * {@code payload} the body.
 */
public final class RtspMessenger {
    public final Object payload;
    public int number;
    public final RtspHeaders messageHeaders;
    private RtspRequest lastRequest;

    public RtspMessenger(RtspClient client) {
        this.payload = client;
        this.messageHeaders = null;
    }

    public RtspMessenger(int status, RtspHeaders headers, String body) {
        this.number = status;
        this.messageHeaders = headers;
        this.payload = body;
    }

    public RtspRequest createRequest(int method, String sessionId, FrozenMap headers, Uri uri) {
        RtspClient client = (RtspClient) payload;
        // The post-increment gives the first request CSeq 0, the next 1, and so on.
        HeaderBuilder builder = new HeaderBuilder(number++, client.userAgent, sessionId);
        for (Map.Entry<Object, Object> header : headers.entries.entrySet()) {
            builder.add((String) header.getKey(), (String) header.getValue());
        }
        // With Digest the hash covers this method and URI, so the value is computed again for
        // every request.
        if (client.authenticationInfo != null) {
            builder.add("Authorization",
                    client.authenticationInfo.getAuthorizationHeaderValue(client.authUserInfo, uri, method));
        }
        return new RtspRequest(uri, method, new RtspHeaders(builder), headers);
    }

    public void sendRequest(RtspRequest request) {
        RtspClient client = (RtspClient) payload;
        // A CSeq that is already pending replaces the earlier entry.
        client.pendingRequests.put(Integer.parseInt(request.headers.value("CSeq")), request);
        FrozenListBuilder lines = new FrozenListBuilder(8)
                .add(RtspMessageUtil.toMethodString(request.method) + " " + request.uri + " RTSP/1.0");
        for (Object name : request.headers.namesAndValues.map.keySet()) {
            for (Object value : request.headers.namesAndValues.get(name)) {
                lines.add(name + ": " + value);
            }
        }
        // Once joined with CRLF, the two empty strings end the headers with a blank line, and no
        // body is written.
        client.messageChannel.write(lines.add("").add("").build());
        lastRequest = request;
    }

    /**
     * Needs an earlier sendRequest. Resends with a new CSeq, the current session id, the same
     * caller headers, and credentials for any challenge that has arrived since.
     */
    public void retryLastRequest() {
        sendRequest(createRequest(lastRequest.method, ((RtspClient) payload).sessionId, lastRequest.extraHeaders,
                lastRequest.uri));
    }
}

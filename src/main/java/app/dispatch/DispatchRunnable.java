/*
 * Runs one of many small, unrelated jobs from a single Runnable: the integer kind passed at
 * construction picks a branch of run(), which casts target and arg to the types that branch
 * expects, does its work and returns. The largest branch handles one RTSP message split into
 * lines. A status line is a reply to a pending request found by its CSeq, and it moves the
 * client's session state forward, sends a follow-up request or reports an error. Any other first
 * line is a server request and gets a 405 reply. The remaining branches deliver callbacks,
 * complete tasks, update player fields and analytics, start a background Dart engine for a
 * download worker, keep task and work bookkeeping, and register a connectivity receiver.
 */
package app.dispatch;

import analytics.AnalyticsCollector;
import analytics.EventTime;
import analytics.IndexedEvent;

import apps.AppInstance;

import audio.AudioServices;

import builders.HeaderBuilder;

import callbacks.IndexedReply;

import checks.NullChecks;

import collect.ArrayFrozenList;
import collect.FrozenList;
import collect.FrozenListBuilder;
import collect.FrozenMap;
import collect.FrozenMultimap;

import common.ListenerHolder;
import common.SwitchingReceiver;
import common.TokenLauncher;

import completion.TaskCompletion;

import concurrent.ObservableFuture;

import dart.DartRunner;

import dialogs.DialogState;

import display.VideoDisplay;

import engine.EngineHolder;

import executors.SerialExecutor;

import fonts.FontCallback;

import future.Cancellation;

import holders.StateHolder;

import loader.LoaderState;

import media.ContentParseException;
import media.FormatInfo;
import media.FrameSize;

import messaging.BackgroundChannel;
import messaging.Messenger;
import messaging.ValueCodec;

import navigation.BackCallback;
import navigation.BackDispatcher;

import players.PlayerImpl;
import players.PlayerListener;
import players.StateTransform;
import players.VideoSizeEvent;

import plugin.ResultWrapper;
import plugin.TaskTracker;

import shared.CompositeTask;
import shared.MessageChannel;
import shared.PlayerHolder;
import shared.WorkId;

import source.SourceWrapper;

import stream.EventForwarder;

import support.IntentHandler;
import support.PathSettings;
import support.TaskSource;

import tasks.TaskHandle;
import tasks.TaskState;
import tasks.TrackedTask;

import text.LineJoiner;

import updates.SourceUpdate;

import util.Checks;
import util.ConditionLatch;
import util.HandlerWrapper;
import util.NetworkMonitor;
import util.PlatformUtil;
import util.StateRunnable;
import util.ValueConsumer;

import webview.ChannelProxy;
import webview.IdentifierRegistry;
import webview.IndexedAction;
import webview.ReplyHandler;

import work.ExecutionListener;
import work.Processor;
import work.RunToken;
import work.WorkerWrapper;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.util.SparseArray;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.ads.Fm;
import com.google.android.gms.internal.ads.jD;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;
import io.flutter.view.FlutterCallbackInformation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vn.hunghd.flutterdownloader.DownloadWorker;

/**
 * Runs one of several small tasks, chosen by {@code kind}, on a target and an argument.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch of run(); 0 to 28 have their own cases and any other value falls to the
     * default branch, which registers a connectivity receiver.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on; its expected type depends on kind.
     */
    public final Object target;
    /**
     * The second input of the chosen branch, such as a list of message lines, a byte array, a
     * latch or a context.
     */
    public final Object arg;

    public DispatchRunnable(Object target, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Takes target and arg in the opposite order from the constructor above, with kind last; run()
     * reads only the three fields.
     */
    public DispatchRunnable(Object target, Object arg, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Each branch casts target and arg on entry, so pairing a kind with the wrong types throws
     * ClassCastException before any work is done.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Handles an RTSP message (response or server request) received by the client.
                ListenerHolder holder = (ListenerHolder) this.target;
                FrozenList lines = (FrozenList) this.arg;
                // The holder's owner is the RTSP client; this branch reads its messenger, its
                // table of pending requests and its session state, and updates them.
                RtspClient client = (RtspClient) holder.owner;
                RtspMessenger messenger = client.messenger;
                // Pending requests are keyed by CSeq; an entry is removed once its reply is
                // handled, so a second reply with the same CSeq finds nothing and is dropped.
                SparseArray pendingRequests = client.pendingRequests;
                Pattern statusLinePattern = RtspMessageUtil.STATUS_LINE_PATTERN;
                // The first line decides direction: if it matches the status-line pattern the
                // message is a reply; otherwise it must match the request-line pattern, or
                // checkArgument throws.
                if (statusLinePattern.matcher((CharSequence) lines.get(0)).matches()) {
                    // A fresh matcher is needed because group() only works after matches() has
                    // succeeded on that same matcher.
                    Matcher matcher = statusLinePattern.matcher((CharSequence) lines.get(0));
                    Checks.checkArgument(matcher.matches());
                    String statusGroup = matcher.group(1);
                    NullChecks.checkNotNull(statusGroup);
                    // The first captured group becomes the numeric status code; a capture that is
                    // not a number throws NumberFormatException here, outside the try below.
                    int statusCode = Integer.parseInt(statusGroup);
                    int separatorIndex = lines.indexOf("");
                    Checks.checkArgument(separatorIndex > 0);
                    List headerLines = lines.subList(1, separatorIndex);
                    HeaderBuilder headerBuilder = new HeaderBuilder(9);
                    headerBuilder.addAll(headerLines);
                    RtspHeaders headers = new RtspHeaders(headerBuilder);
                    LineJoiner joiner = new LineJoiner(RtspMessageUtil.LINE_SEPARATOR);
                    // The body lines are joined with the protocol's line separator; if the empty
                    // line is the last one, the body is empty.
                    String body = joiner.join(lines.subList(separatorIndex + 1, lines.size()));
                    String sequenceValue = headers.value("CSeq");
                    NullChecks.checkNotNull(sequenceValue);
                    // Every reply must carry CSeq; a missing header fails checkNotNull, and the
                    // parsed number is the key into the pending table.
                    int sequenceNumber = Integer.parseInt(sequenceValue);
                    SessionInfoListener sessionInfoListener = client.sessionInfoListener;
                    RtspRequest request = (RtspRequest) pendingRequests.get(sequenceNumber);
                    // A reply whose CSeq matches no pending request is ignored.
                    if (request != null) {
                        pendingRequests.remove(sequenceNumber);
                        // The method code of the original request decides how a 200 reply is used;
                        // codes with no body below (1, 3, 7, 8, 9, 11, 12) only consume the reply.
                        int method = request.method;
                        try {
                            if (statusCode == 200) {
                                switch (method) {
                                    case 1:
                                        return;
                                    case 2: {
                                        // The body is parsed as a session description and handed,
                                        // with the headers, to the holder's describe callback.
                                        SessionDescription description = SessionDescriptionParser.parse(body);
                                        holder.onDescribeResponse(new CompositeTask(headers, description, 5, false));
                                        return;
                                    }
                                    case 3:
                                        return;
                                    case 4: {
                                        // The Public header is parsed into a list of supported
                                        // method codes.
                                        FrozenList publicMethods = FrozenList.copyOf(
                                                RtspMessageUtil.parsePublicHeader(headers.value("Public")));
                                        // If a keep-alive monitor already exists, no follow-up
                                        // request is sent.
                                        if (client.keepAliveMonitor != null) {
                                            return;
                                        }
                                        // An empty Public list counts as support: the code-2
                                        // request asking for application/sdp is sent to the
                                        // client's current URI. Only a non-empty list that lacks 2
                                        // leads to the failure report.
                                        if (publicMethods.isEmpty() || publicMethods.contains(2)) {
                                            messenger.sendRequest(messenger.createRequest(2, client.sessionId,
                                                    FrozenMap.create(1, new Object[]{"Accept", "application/sdp"}, null),
                                                    client.uri));
                                            return;
                                        }
                                        sessionInfoListener.onSessionTimelineRequestFailed("DESCRIBE not supported.", null);
                                        return;
                                    }
                                    case 5:
                                        holder.onPauseResponse();
                                        return;
                                    case 6: {
                                        String range = headers.value("Range");
                                        // A missing Range header falls back to the default timing
                                        // instead of failing.
                                        SessionTiming timing = range == null ? SessionTiming.DEFAULT
                                                : SessionTiming.parseTiming(range);
                                        ArrayFrozenList trackTimings;
                                        // A malformed RTP-Info header is caught here, so the reply
                                        // still succeeds with an empty track-timing list.
                                        try {
                                            String rtpInfo = headers.value("RTP-Info");
                                            if (rtpInfo == null) {
                                                trackTimings = ArrayFrozenList.EMPTY;
                                            } else {
                                                trackTimings = TrackTimingParser.parseTrackTiming(client.uri, rtpInfo);
                                            }
                                        } catch (ContentParseException ignored) {
                                            trackTimings = ArrayFrozenList.EMPTY;
                                        }
                                        FrozenList trackTimingList = FrozenList.copyOf(trackTimings);
                                        // This reply is accepted only in state 1 or 2; otherwise
                                        // checkState throws IllegalStateException, which the catch
                                        // below does not handle, so it propagates out of run().
                                        // The state then becomes 2.
                                        int state = client.rtspState;
                                        boolean validState = state == 1 || state == 2;
                                        Checks.checkState(validState);
                                        client.rtspState = 2;
                                        // One monitor is created per client, and its started flag
                                        // keeps it from being posted twice.
                                        if (client.keepAliveMonitor == null) {
                                            // Keep-alives run at half the session timeout; a 60000
                                            // ms timeout gives a first post after 30000 ms.
                                            long intervalMs = client.sessionTimeoutMs / 2;
                                            KeepAliveMonitor monitor = new KeepAliveMonitor(client, intervalMs);
                                            client.keepAliveMonitor = monitor;
                                            if (!monitor.started) {
                                                monitor.started = true;
                                                monitor.keepAliveHandler.postDelayed(monitor, intervalMs);
                                            }
                                        }
                                        // A successful reply of this kind clears any pending seek,
                                        // then passes the start time, converted to microseconds,
                                        // and the track timings to the playback listener.
                                        client.pendingSeekPositionUs = RtspClient.NO_PENDING_SEEK_US;
                                        client.playbackEventListener.onPlaybackStarted(
                                                PlatformUtil.msToUs(timing.startTimeMs), trackTimingList);
                                        return;
                                    }
                                    case 7:
                                        return;
                                    case 8:
                                        return;
                                    case 9:
                                        return;
                                    case 10: {
                                        String session = headers.value("Session");
                                        String transport = headers.value("Transport");
                                        // Both headers are required; the malformed-content
                                        // exception thrown here is caught below and reported as a
                                        // playback error.
                                        if (session == null || transport == null) {
                                            throw ContentParseException.malformed(
                                                    "Missing mandatory session or transport header", null);
                                        }
                                        SessionHeader sessionHeader = RtspMessageUtil.parseSessionHeader(session);
                                        // The client must not be in state -1; the reply moves it
                                        // to state 1 and stores the server's session token and
                                        // timeout before setup continues with the next track.
                                        Checks.checkState(client.rtspState != -1);
                                        client.rtspState = 1;
                                        client.sessionId = sessionHeader.sessionToken;
                                        client.sessionTimeoutMs = sessionHeader.timeoutMs;
                                        client.continueSetupRtspTrack();
                                        return;
                                    }
                                    case 11:
                                        return;
                                    case 12:
                                        return;
                                    // An unknown method code throws IllegalStateException, which
                                    // the catch below does not handle.
                                    default:
                                        throw new IllegalStateException();
                                }
                            } else if (statusCode == 301 || statusCode == 302) {
                                // On a redirect, state is reset to 0 unless the client is in state
                                // -1.
                                if (client.rtspState != -1) {
                                    client.rtspState = 0;
                                }
                                String location = headers.value("Location");
                                if (location == null) {
                                    sessionInfoListener.onSessionTimelineRequestFailed("Redirection without new location.", null);
                                    return;
                                }
                                // The client's URI is replaced by the Location value before user
                                // info is read from it; credentials found in the new URI replace
                                // the stored ones, and without any the old ones stay.
                                RtspAuthUserInfo userInfo = RtspMessageUtil.parseUserInfo(client.uri = Uri.parse(location));
                                if (userInfo != null) {
                                    client.authUserInfo = userInfo;
                                }
                                // The code-2 request is sent again, now to the redirected URI.
                                messenger.sendRequest(messenger.createRequest(2, client.sessionId,
                                        FrozenMap.create(1, new Object[]{"Accept", "application/sdp"}, null), client.uri));
                                return;
                            } else if (statusCode != 401) {
                                if (statusCode == 461) {
                                    // The message is the method name followed by the status, for
                                    // example the method string plus " 461".
                                    String message = RtspMessageUtil.toMethodString(method) + " " + statusCode;
                                    String transport = request.headers.value("Transport");
                                    // A request answered with 461 must have carried a Transport
                                    // header; the check throws NullPointerException if it did not.
                                    NullChecks.checkNotNull(transport);
                                    // Only method 10 whose original Transport header lacks "TCP"
                                    // yields UnsupportedTransportException; every other 461 yields
                                    // a general playback exception.
                                    RtspClient.dispatchRtspError(client, (method == 10 && !transport.contains("TCP"))
                                            ? new UnsupportedTransportException(message)
                                            : new RtspPlaybackException(message));
                                    return;
                                }
                                // Any other non-401 status is reported as a playback error named
                                // by method and status.
                                RtspClient.dispatchRtspError(client,
                                        new RtspPlaybackException(RtspMessageUtil.toMethodString(method) + " " + statusCode));
                                return;
                            } else if (client.authUserInfo == null || client.receivedAuthChallenge) {
                                RtspClient.dispatchRtspError(client,
                                        new RtspPlaybackException(RtspMessageUtil.toMethodString(method) + " " + statusCode));
                                return;
                            } else {
                                // All WWW-Authenticate values are looked up under the header's
                                // standard name; a 401 without any is treated as malformed.
                                FrozenList challenges = headers.namesAndValues.get(
                                        RtspHeaders.toStandardName("WWW-Authenticate"));
                                if (challenges.isEmpty()) {
                                    throw ContentParseException.malformed(
                                            "Missing WWW-Authenticate header in a 401 response.", null);
                                }
                                // Stops at the first challenge whose mechanism is 2.
                                for (int i = 0; i < challenges.size()
                                        && (client.authenticationInfo = RtspMessageUtil.parseWwwAuthenticateHeader(
                                                (String) challenges.get(i))).mechanism != 2; i++) {
                                }
                                // The last request is resent after the challenge has been parsed
                                // into authenticationInfo, and the flag is set so a second 401
                                // ends in an error.
                                messenger.retryLastRequest();
                                client.receivedAuthChallenge = true;
                                return;
                            }
                        } catch (ContentParseException | IllegalArgumentException e) {
                            RtspClient.dispatchRtspError(client, new RtspPlaybackException(e));
                            return;
                        }
                    }
                } else {
                    // A request from the server: answer it with 405 Method Not Allowed.
                    Matcher requestMatcher = RtspMessageUtil.REQUEST_LINE_PATTERN.matcher((CharSequence) lines.get(0));
                    // A first line that matches neither pattern fails here with
                    // IllegalArgumentException.
                    Checks.checkArgument(requestMatcher.matches());
                    String methodName = requestMatcher.group(1);
                    NullChecks.checkNotNull(methodName);
                    RtspMessageUtil.parseMethodString(methodName);
                    String requestUri = requestMatcher.group(2);
                    NullChecks.checkNotNull(requestUri);
                    Uri.parse(requestUri);
                    // Headers and body are split the same way as for a reply; the request must
                    // carry CSeq, which is echoed in the answer.
                    int separatorIndex = lines.indexOf("");
                    Checks.checkArgument(separatorIndex > 0);
                    List headerLines = lines.subList(1, separatorIndex);
                    HeaderBuilder headerBuilder = new HeaderBuilder(9);
                    headerBuilder.addAll(headerLines);
                    RtspHeaders headers = new RtspHeaders(headerBuilder);
                    new LineJoiner(RtspMessageUtil.LINE_SEPARATOR).join(lines.subList(separatorIndex + 1, lines.size()));
                    String sequenceValue = headers.value("CSeq");
                    NullChecks.checkNotNull(sequenceValue);
                    int sequenceNumber = Integer.parseInt(sequenceValue);
                    // The messenger's payload is the client, whose user agent and session id go
                    // into the reply headers along with the CSeq.
                    RtspClient owner = (RtspClient) messenger.payload;
                    String userAgent = owner.userAgent;
                    String sessionId = owner.sessionId;
                    HeaderBuilder responseHeaderBuilder = new HeaderBuilder(sequenceNumber, userAgent, sessionId);
                    RtspHeaders builtHeaders = new RtspHeaders(responseHeaderBuilder);
                    // Every server request gets the same reply: status 405, the headers just built
                    // and an empty body.
                    RtspMessenger response = new RtspMessenger(405, builtHeaders, "");
                    RtspHeaders responseHeaders = response.messageHeaders;
                    int status = response.number;
                    // A reply without CSeq is rejected before it is written.
                    Checks.checkArgument(responseHeaders.value("CSeq") != null);
                    FrozenListBuilder builder = new FrozenListBuilder(4);
                    // Maps the status to its reason phrase; a status not listed throws
                    // IllegalArgumentException. Here 405 gives "Method Not Allowed".
                    String reason = switch (status) {
                        case 200 -> "OK";
                        case 301 -> "Move Permanently";
                        case 302 -> "Move Temporarily";
                        case 400 -> "Bad Request";
                        case 401 -> "Unauthorized";
                        case 404 -> "Not Found";
                        case 405 -> "Method Not Allowed";
                        case 454 -> "Session Not Found";
                        case 455 -> "Method Not Valid In This State";
                        case 456 -> "Header Field Not Valid";
                        case 457 -> "Invalid Range";
                        case 461 -> "Unsupported Transport";
                        case 500 -> "Internal Server Error";
                        case 505 -> "RTSP Version Not Supported";
                        default -> throw new IllegalArgumentException();
                    };
                    // Produces a status line such as "RTSP/1.0 405 Method Not Allowed".
                    builder.add("RTSP/1.0 " + status + " " + reason);
                    FrozenMultimap namesAndValues = responseHeaders.namesAndValues;
                    // Each header name is written once per value as "name: value", formatted with
                    // Locale.US, so a name with two values yields two lines.
                    Iterator iterator = namesAndValues.map.keySet().unmodifiableIterator();
                    while (iterator.hasNext()) {
                        String name = (String) iterator.next();
                        FrozenList values = namesAndValues.get(name);
                        for (int i = 0; i < values.size(); i++) {
                            builder.add(String.format(Locale.US, "%s: %s", name, values.get(i)));
                        }
                    }
                    // The empty line ends the headers; the body follows it, and the lines are
                    // written to the client's message channel.
                    builder.add("");
                    builder.add((String) response.payload);
                    ArrayFrozenList responseLines = builder.build();
                    owner.messageChannel.write(responseLines);
                    // Raises the client's next sequence number past the server's CSeq: with number
                    // 4 and a server CSeq of 7 it becomes 8, and with CSeq 2 it stays 4.
                    messenger.number = Math.max(messenger.number, sequenceNumber + 1);
                }
                return;
            }
            case 1: {
                StreamWriter writer = (StreamWriter) this.target;
                byte[] bytes = (byte[]) this.arg;
                // The writer is checked for null; after that, any exception from the write is
                // caught and ignored, so a failed write is not reported.
                NullChecks.checkNotNull(writer);
                try {
                    writer.outputStream.write(bytes);
                } catch (Exception ignored) {
                }
                return;
            }
            case 2:
                ((FontCallback) this.target).onFontRetrieved((Typeface) this.arg);
                return;
            case 3:
                ((ValueConsumer) this.target).accept(this.arg);
                return;
            case 4:
                ((SourceWrapper) this.target).onUpdate((SourceUpdate) this.arg);
                return;
            case 5: {
                String appName = (String) this.target;
                TaskCompletion taskCompletion = (TaskCompletion) this.arg;
                // Looks up the named app and deletes it. An IllegalStateException from delete is
                // ignored, so the completion still gets a null result; any other failure,
                // including one from the lookup, completes it with that exception.
                try {
                    AppInstance app = AppInstance.getInstance(appName);
                    try {
                        app.delete();
                    } catch (IllegalStateException ignored) {
                    }
                    taskCompletion.setResult(null);
                } catch (Exception e) {
                    taskCompletion.setException(e);
                }
                return;
            }
            case 6: {
                Intent intent = (Intent) this.target;
                CountDownLatch countDownLatch = (CountDownLatch) this.arg;
                // Hands the intent and the latch to the background messaging service's static
                // handler.
                FlutterFirebaseMessagingBackgroundService.J.k(intent, countDownLatch);
                return;
            }
            case 7: {
                PlayerHolder playerHolder = (PlayerHolder) this.target;
                FrameSize frameSize = (FrameSize) this.arg;
                ((VideoDisplay) playerHolder.display).sizeListeners.register(frameSize);
                return;
            }
            case 8: {
                ListenerHolder holder = (ListenerHolder) this.target;
                FrameSize frameSize = (FrameSize) this.arg;
                PlayerListener listener = (PlayerListener) holder.owner;
                PlayerImpl player = listener.player;
                // The size is stored on the player before the event is queued, so listeners that
                // read the player see the new value.
                player.videoSize = frameSize;
                player.listenerSet.queueEvent(25, new VideoSizeEvent(frameSize));
                return;
            }
            case 9: {
                ListenerHolder holder = (ListenerHolder) this.target;
                FormatInfo format = (FormatInfo) this.arg;
                PlayerListener listener = (PlayerListener) holder.owner;
                PlayerImpl player = listener.player;
                // The new video format is stored on the player and an analytics event is sent with
                // the collector's current event time.
                player.videoFormat = format;
                AnalyticsCollector collector = player.analytics;
                collector.sendEvent(collector.currentEventTime(), 1017, new IndexedEvent(3));
                return;
            }
            case 10: {
                ListenerHolder holder = (ListenerHolder) this.target;
                jD lockObject = (jD) this.arg;
                synchronized (lockObject) {
                }
                PlayerListener listener = (PlayerListener) holder.owner;
                PlayerImpl player = listener.player;
                AnalyticsCollector collector = player.analytics;
                // The event time is taken for the period being read; the event is sent before the
                // player's video format is cleared.
                EventTime eventTime = collector.eventTimeFor(collector.queueTracker.readingPeriodId);
                collector.sendEvent(eventTime, 1020, new IndexedAction(eventTime, lockObject, 23));
                player.videoFormat = null;
                return;
            }
            case 11: {
                JobService service = (JobInfoSchedulerService) this.target;
                JobParameters parameters = (JobParameters) this.arg;
                // Tells the job scheduler the job is done; false asks for no reschedule.
                service.jobFinished(parameters, false);
                return;
            }
            case 12:
                ((IntentHandler) this.target).handle((Intent) this.arg);
                return;
            case 13: {
                TaskSource taskSource = (TaskSource) this.target;
                TaskCompletion taskCompletion = (TaskCompletion) this.arg;
                // Completes the task with the value of call(), or with the exception it throws.
                try {
                    taskCompletion.setResult(taskSource.call());
                } catch (Exception e) {
                    taskCompletion.setException(e);
                }
                return;
            }
            case 14: {
                DialogState dialogState = (DialogState) this.target;
                androidx.fragment.app.O_2 fragmentCallback = (androidx.fragment.app.O_2) this.arg;
                // Passes the dialog's outcome to the fragment callback.
                fragmentCallback.a(dialogState.outcome);
                return;
            }
            case 15: {
                DownloadWorker downloadWorker = (DownloadWorker) this.target;
                Context context = (Context) this.arg;
                // The engine is static and shared by all workers, so it is created under a static
                // lock and only when none exists yet.
                synchronized (DownloadWorker.a0) {
                    if (DownloadWorker.c0 == null) {
                        SharedPreferences sharedPreferences =
                                context.getSharedPreferences("vn.sampledev.downloader.pref", Context.MODE_PRIVATE);
                        NullChecks.checkNotNullExpression(sharedPreferences, "getSharedPreferences(...)");
                        // The callback handle stored in preferences is read, with 0 when it is
                        // missing, and looked up as Flutter callback information.
                        long callbackHandle = sharedPreferences.getLong("callback_dispatcher_handle_key", 0L);
                        DownloadWorker.c0 = new EngineHolder(downloadWorker.getApplicationContext(), 0);
                        FlutterCallbackInformation callbackInformation =
                                FlutterCallbackInformation.lookupCallbackInformation(callbackHandle);
                        // With no matching callback the worker reports the failure and the branch
                        // returns without creating a background channel.
                        if (callbackInformation == null) {
                            downloadWorker.n("Fatal: failed to find callback");
                            return;
                        }
                        // The Dart entry callback is run on the engine with the app's assets and
                        // the bundle path from the loader settings.
                        String bundlePath = (String) ((PathSettings) ((LoaderState) Fm.u().C).settings).bundlePath;
                        AssetManager assets = downloadWorker.getApplicationContext().getAssets();
                        EngineHolder engineHolder = DownloadWorker.c0;
                        if (engineHolder != null) {
                            DartRunner runner = engineHolder.runner;
                            if (runner != null) {
                                runner.executeCallback(new Fm(assets, bundlePath, callbackInformation, 24));
                            }
                        }
                    }
                }
                // Runs on every call, including those that find an engine already present: the
                // worker gets a new background channel on the shared engine's runner and becomes
                // its handler.
                EngineHolder engineHolder = DownloadWorker.c0;
                NullChecks.checkNotNull(engineHolder);
                DartRunner runner = engineHolder.runner;
                (downloadWorker.J = new BackgroundChannel(runner, "vn.sampledev/downloader_background"))
                        .setHandler(downloadWorker);
                return;
            }
            case 16: {
                DownloadWorker downloadWorker = (DownloadWorker) this.target;
                ArrayList list = (ArrayList) this.arg;
                BackgroundChannel channel = downloadWorker.J;
                // If the worker has no background channel, the list is dropped.
                if (channel != null) {
                    channel.invoke("", list, null);
                }
                return;
            }
            case 17: {
                ChannelProxy channelProxy = (ChannelProxy) this.target;
                String message = (String) this.arg;
                ListenerHolder api = channelProxy.api;
                ReplyHandler replyHandler = new ReplyHandler(11);
                // The channel proxy must be registered with an identifier; otherwise an
                // IllegalStateException is thrown and nothing is sent.
                Long identifier = ((IdentifierRegistry) api.owner).getIdentifier(channelProxy);
                if (identifier == null) {
                    throw new IllegalStateException("Could not find identifier for JavaScriptChannel.");
                }
                Messenger messenger = (Messenger) api.channel;
                ValueCodec codec = new ValueCodec();
                // Sends [identifier, message] to the Flutter side on the JavaScript channel's
                // postMessage channel.
                MessageChannel channel = new MessageChannel(messenger,
                        "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannelFlutterApi.postMessage", codec,
                        null);
                List list = Arrays.asList(new Serializable[]{identifier, message});
                channel.send(new ArrayList<>(list), new IndexedReply(28, replyHandler));
                return;
            }
            case 18: {
                ResultWrapper wrapper = (ResultWrapper) this.target;
                ((ResultWrapper) wrapper.delegate).success(this.arg);
                return;
            }
            case 19:
                // Registers the back callback with the dispatcher.
                BackDispatcher.addObserverForBackInvoker((BackDispatcher) this.target, (BackCallback) this.arg);
                return;
            case 20: {
                TrackedTask task = (TrackedTask) this.target;
                TaskState taskState = (TaskState) this.arg;
                NullChecks.checkNotNull(task);
                // beforeApply runs before the new state is stored, and onStateChanged after it, so
                // the change hook sees the new state.
                taskState.beforeApply.run();
                task.state = taskState;
                task.onStateChanged.run();
                return;
            }
            case 21: {
                TaskTracker tracker = (TaskTracker) this.target;
                TrackedTask task = (TrackedTask) this.arg;
                synchronized (tracker) {
                    // The snapshot is taken before this task is added to the active set, so the
                    // loop below dispatches the tasks that were active before it.
                    HashSet<TrackedTask> previouslyActive = new HashSet<>(tracker.activeTasks);
                    tracker.pendingTasks.remove(task);
                    tracker.activeTasks.add(task);
                    TaskState taskState = task.state;
                    androidx.fragment.app.p_2 origin;
                    // Drops the id mapping unless the task's origin reports it finished.
                    if (taskState == null || (origin = taskState.source) == null
                            || !((TaskHandle) origin.B).isFinished()) {
                        if (taskState != null && taskState.id() != null) {
                            tracker.tasksById.remove(taskState.id());
                        }
                    }
                    // The task is dispatched first, then each previously active task, all while
                    // holding the tracker's lock.
                    tracker.dispatch(task);
                    for (TrackedTask other : previouslyActive) {
                        tracker.dispatch(other);
                    }
                }
                return;
            }
            case 22: {
                SerialExecutor executor = (SerialExecutor) this.target;
                Runnable runnable = (Runnable) this.arg;
                NullChecks.checkNotNull(executor);
                // The finally block schedules the next task even if this one throws; the exception
                // still propagates.
                try {
                    runnable.run();
                } finally {
                    executor.scheduleNext();
                }
                return;
            }
            case 23: {
                Processor processor = (Processor) this.target;
                WorkId workId = (WorkId) this.arg;
                // Each execution listener is told, under the processor's lock, that this work ran,
                // with false as the flag; the list size is read once before the loop.
                synchronized (processor.lock) {
                    ArrayList executionListeners = processor.executionListeners;
                    int size = executionListeners.size();
                    for (int i = 0; i < size; i++) {
                        ((ExecutionListener) executionListeners.get(i)).onExecuted(workId, false);
                    }
                }
                return;
            }
            case 24: {
                WorkerWrapper wrapper = (WorkerWrapper) this.target;
                Future pending = (ObservableFuture) this.arg;
                // If the wrapper's future already holds a cancellation, the pending future is
                // cancelled with interruption; otherwise nothing happens.
                if (wrapper.future.value instanceof Cancellation) {
                    pending.cancel(true);
                }
                return;
            }
            case 25: {
                TokenLauncher launcher = (TokenLauncher) this.target;
                RunToken token = (RunToken) this.arg;
                // Both parameters are checked, then the launcher's processor is told to stop the
                // work for this token with reason 3.
                NullChecks.checkParameterIsNotNull(launcher, "this$0");
                NullChecks.checkParameterIsNotNull(token, "$token");
                launcher.processor.stopWork(token, 3);
                return;
            }
            case 26:
                ((EventForwarder) this.target).sink.emit((ArrayList) this.arg);
                return;
            case 27: {
                Context context = (Context) this.target;
                ConditionLatch latch = (ConditionLatch) this.arg;
                // The audio manager is stored before the latch opens, so a thread waiting on the
                // latch finds it set.
                AudioServices.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                latch.open();
                return;
            }
            case 28: {
                StateHolder stateHolder = (StateHolder) this.target;
                StateTransform transform = (StateTransform) this.arg;
                Object previous = stateHolder.current;
                // The transform is applied to the current value and the result stored at once,
                // whether or not the notice below is posted.
                Object updated = transform.apply(previous);
                stateHolder.current = updated;
                StateRunnable notifier = new StateRunnable(stateHolder, updated, 1);
                HandlerWrapper handlerWrapper = stateHolder.handlerWrapper;
                // Skips posting once the handler's thread has ended.
                if (!handlerWrapper.handler.getLooper().getThread().isAlive()) {
                    return;
                }
                handlerWrapper.post(notifier);
                return;
            }
            default: {
                // Any kind outside 0 to 28 lands here and registers a receiver for
                // connectivity-change broadcasts on the given context.
                NetworkMonitor monitor = (NetworkMonitor) this.target;
                Context context = (Context) this.arg;
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                context.registerReceiver(new SwitchingReceiver(9, monitor), intentFilter);
                return;
            }
        }
    }
}

/*
 * Checks DispatchRunnable kind by kind under Robolectric. Each test builds a target and an
 * argument, runs the dispatch directly or through a looper, and asserts the effect on the target,
 * on static registries or on seen, which callbacks append to in call order. Kinds that post to a
 * Handler show their effect only after the main looper is idled. Kinds that work through a channel
 * are read back by decoding the bytes that a DartRunner recorded.
 */
package jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import analytics.AnalyticsCollector;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import app.dispatch.DispatchRunnable;
import apps.AppInstance;
import audio.AudioServices;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.ads.Fm;
import com.google.android.gms.internal.ads.jD;
import common.ListenerHolder;
import common.TokenLauncher;
import completion.TaskCompletion;
import dart.DartRunner;
import dialogs.DialogState;
import display.VideoDisplay;
import executors.SerialExecutor;
import holders.StateHolder;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;
import io.flutter.view.FlutterCallbackInformation;
import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import media.FormatInfo;
import media.FrameSize;
import navigation.BackCallback;
import navigation.BackDispatcher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import players.PlayerImpl;
import players.PlayerListener;
import players.VideoSizeEvent;
import plugin.ResultWrapper;
import plugin.TaskTracker;
import shared.CompositeTask;
import shared.PlayerHolder;
import shared.WorkId;
import source.PeriodId;
import stream.EventForwarder;
import tasks.TaskHandle;
import tasks.TaskState;
import tasks.TrackedTask;
import updates.SourceUpdate;
import util.ConditionLatch;
import util.HandlerWrapper;
import util.NetworkMonitor;
import vn.hunghd.flutterdownloader.DownloadWorker;
import webview.ChannelProxy;
import webview.IdentifierRegistry;
import webview.IndexedAction;
import work.Processor;
import work.RunToken;
import work.WorkerWrapper;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    final List<Object> seen = new ArrayList<>();
    final Context context = RuntimeEnvironment.getApplication();
    final PlayerImpl player = new PlayerImpl();
    /**
     * Wraps a PlayerListener of player, so dispatches on this holder update player's fields and
     * reach its listener set.
     */
    final ListenerHolder holder = new ListenerHolder(new PlayerListener(player), null);

    @Test
    public void videoSizeReachesPlayerListeners() {
        player.listenerSet.listeners.add((flag, event) -> seen.add(flag + " " + ((VideoSizeEvent) event).size.width));
        // Kind 7 reaches the player through the display's size listeners, and kind 8 goes straight
        // through the holder. Both tell listeners flag 25 and store the size, so the later 320 is
        // what remains.
        new DispatchRunnable(new PlayerHolder(new VideoDisplay(holder)), 7, new FrameSize(640, 480)).run();
        new DispatchRunnable(holder, 8, new FrameSize(320, 240)).run();
        assertEquals("[25 640, 25 320]", seen.toString());
        assertEquals(320, player.videoSize.width);
    }

    @Test
    public void analyticsEventsCarryTheirPeriod() {
        AnalyticsCollector analytics = player.analytics;
        analytics.listeners.add((time, flag, event) -> seen.add(flag + " " + time.periodId.periodUid));
        analytics.queueTracker.playingPeriodId = new PeriodId("playing");
        analytics.queueTracker.readingPeriodId = new PeriodId("reading");
        // Kind 9 stores the format and sends analytics flag 1017, tagged with the playing period.
        new DispatchRunnable(holder, 9, new FormatInfo("video/avc")).run();
        assertEquals("video/avc", player.videoFormat.sampleMimeType);
        jD counters = new jD();
        analytics.listeners.add((time, flag, event) -> assertSame(counters, ((IndexedAction) event).second));
        // Kind 10 clears the format and sends flag 1020, tagged with the reading period; its event
        // is an IndexedAction whose second value is counters.
        new DispatchRunnable(holder, 10, counters).run();
        assertEquals("[1017 playing, 1020 reading]", seen.toString());
        assertNull(player.videoFormat);
    }

    @Test
    public void taskStateHooksRunInOrder() {
        TrackedTask task = new TrackedTask(() -> seen.add("changed"));
        // The new state's hook runs while task.state is still null, and the change hook runs after
        // it.
        new DispatchRunnable(task, 20, new TaskState(() -> seen.add("before " + task.state), null)).run();
        assertEquals("[before null, changed]", seen.toString());
    }

    @Test
    public void trackerActivatesAndDispatches() {
        TaskTracker tracker = new TaskTracker();
        TrackedTask old = new TrackedTask(() -> seen.add("old"));
        TrackedTask task = new TrackedTask(() -> seen.add("new"));
        TaskHandle handle = new TaskHandle("t");
        task.state = new TaskState(() -> { }, new androidx.fragment.app.p_2(handle));
        tracker.activeTasks.add(old);
        tracker.pendingTasks.add(task);
        tracker.tasksById.put("t", task);
        // With the origin's handle finished, kind 21 runs the new task's hook and then the old
        // active task's hook. It also moves the task from pending to active and keeps its id
        // entry.
        handle.finished = true;
        new DispatchRunnable(tracker, 21, task).run();
        assertEquals("[new, old]", seen.toString());
        assertTrue(tracker.pendingTasks.isEmpty() && tracker.activeTasks.contains(task) && tracker.tasksById.containsKey("t"));
        // With the handle unfinished, the same dispatch drops the task's id entry.
        handle.finished = false;
        new DispatchRunnable(tracker, 21, task).run();
        assertTrue(tracker.tasksById.isEmpty());
    }

    @Test
    public void serialExecutorRunsInOrderPastFailures() {
        List<Runnable> queued = new ArrayList<>();
        // The backing executor only records runnables, so the test runs each one by hand and sees
        // when the next one is handed over.
        SerialExecutor serial = new SerialExecutor(queued::add);
        serial.execute(() -> seen.add(1));
        serial.execute(() -> {
            throw new IllegalStateException();
        });
        serial.execute(() -> seen.add(3));
        // Only the first task is handed over while it has not run.
        assertEquals(1, queued.size());
        queued.get(0).run();
        // The throwing task still hands over the third, so one failure does not stall the queue.
        assertThrows(IllegalStateException.class, queued.get(1)::run);
        queued.get(2).run();
        assertEquals("[1, 3]", seen.toString());
    }

    @Test
    public void workListenersAndCancellation() {
        Processor processor = new Processor();
        WorkId id = new WorkId("w");
        processor.executionListeners.add((workId, reschedule) -> seen.add(workId.workSpecId() + reschedule));
        // Kind 23 tells each execution listener the id, with needsReschedule false.
        new DispatchRunnable(processor, 23, id).run();
        assertEquals("[wfalse]", seen.toString());

        WorkerWrapper wrapper = new WorkerWrapper();
        concurrent.ObservableFuture pending = new concurrent.ObservableFuture();
        // Kind 24 copies the cancellation of the wrapper's future to pending, and nothing is
        // cancelled yet.
        new DispatchRunnable(wrapper, 24, pending).run();
        assertFalse(pending.isCancelled());
        processor.runningWork.put(id, wrapper);
        // A fresh WorkId equal by value finds the running work, because WorkId is a record;
        // stopWork removes it and cancels its future with interrupt.
        new DispatchRunnable(new TokenLauncher(new CompositeTask(processor, null, 0, false)), 25, new RunToken(new WorkId("w"))).run();
        assertTrue(processor.runningWork.isEmpty() && wrapper.future.isCancelled());
        new DispatchRunnable(wrapper, 24, pending).run();
        assertTrue(pending.isCancelled());
    }

    /**
     * Reads back a value that ValueCodec encoded with Java serialization.
     */
    static Object decode(Object bytes) throws Exception {
        return new ObjectInputStream(new ByteArrayInputStream((byte[]) bytes)).readObject();
    }

    @Test
    public void callbacksGetTheirArgument() {
        Intent intent = new Intent("go");
        SourceUpdate update = new SourceUpdate();
        ArrayList<Object> events = new ArrayList<>();
        DialogState dialog = new DialogState();
        dialog.outcome = "ok";
        // Each kind hands its argument to the callback. Kind 14 gives the dialog's outcome rather
        // than the dialog, and kind 26 hands the events list to the sink.
        new DispatchRunnable((fonts.FontCallback) seen::add, 2, Typeface.DEFAULT).run();
        new DispatchRunnable((util.ValueConsumer) seen::add, 3, "value").run();
        new DispatchRunnable((source.SourceWrapper) seen::add, 4, update).run();
        new DispatchRunnable((support.IntentHandler) seen::add, 12, intent).run();
        new DispatchRunnable(dialog, 14, (androidx.fragment.app.O_2) seen::add).run();
        new DispatchRunnable(new EventForwarder(seen::add), 26, events).run();
        assertEquals(List.of(Typeface.DEFAULT, "value", update, intent, "ok", events), seen);
    }

    @Test
    public void completionsGetResultOrException() throws Exception {
        new AppInstance("a");
        TaskCompletion deleted = new TaskCompletion();
        TaskCompletion missing = new TaskCompletion();
        // The first kind-5 run for app a completes without an exception, and the second for the
        // same name completes with an IllegalStateException.
        new DispatchRunnable("a", 5, deleted).run();
        new DispatchRunnable("a", 5, missing).run();
        deleted.done.await();
        assertNull(deleted.exception);
        assertTrue(missing.exception instanceof IllegalStateException);
        // Kind 13 stores what the source returns, or the exception it throws, even on completions
        // whose latch is already down.
        new DispatchRunnable((support.TaskSource) () -> "done", 13, deleted).run();
        Exception failure = new Exception();
        new DispatchRunnable((support.TaskSource) () -> { throw failure; }, 13, missing).run();
        assertEquals("done", deleted.result);
        assertSame(failure, missing.exception);
    }

    @Test
    public void servicesFinishAndOpen() {
        Intent intent = new Intent();
        CountDownLatch latch = new CountDownLatch(1);
        // Kind 6 counts the latch down, and the intent is the first one recorded in the background
        // service class's static list.
        new DispatchRunnable(intent, 6, latch).run();
        assertEquals(0, latch.getCount());
        assertSame(intent, FlutterFirebaseMessagingBackgroundService.J.intents.get(0));

        JobInfoSchedulerService service = Robolectric.setupService(JobInfoSchedulerService.class);
        // Kind 11 marks the job service's job finished, as its shadow reports.
        new DispatchRunnable(service, 11, null).run();
        assertTrue(shadowOf(service).getIsJobFinished());

        ConditionLatch audioReady = new ConditionLatch();
        // Kind 27 opens audioReady and sets the shared audio manager; block(0) returns true only
        // if it is already open.
        new DispatchRunnable(context, 27, audioReady).run();
        assertTrue(audioReady.block(0));
        assertNotNull(AudioServices.audioManager);

        NetworkMonitor monitor = new NetworkMonitor();
        // After kind -1 the monitor follows connectivity broadcasts. Once the main looper handles
        // one, it holds the type of Robolectric's default active network, which is mobile.
        new DispatchRunnable(monitor, -1, context).run();
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ConnectivityManager.TYPE_MOBILE, monitor.networkType);
    }

    @Test
    public void backPressReachesNewestCallback() {
        BackDispatcher dispatcher = new BackDispatcher();
        for (String name : new String[]{"first", "newest"}) {
            new DispatchRunnable(dispatcher, 19, new BackCallback() {
                public void handleOnBackPressed() {
                    seen.add(name);
                }
            }).run();
        }
        // Kind 19 adds each callback, and a back press reaches only the one added last.
        dispatcher.onBackPressed();
        assertEquals("[newest]", seen.toString());
    }

    @Test
    public void stateIsStoredAndToldWhileHandlerLives() {
        HandlerThread thread = new HandlerThread("state");
        thread.start();
        StateHolder holder = new StateHolder(1, new HandlerWrapper(new Handler(Looper.getMainLooper())), seen::add);
        // Kind 28 stores the transformed state, 1 plus 1, and posts the listener call, which
        // arrives once the main looper is idled.
        new DispatchRunnable(holder, 28, (players.StateTransform) state -> (Integer) state + 1).run();
        shadowOf(Looper.getMainLooper()).idle();
        holder = new StateHolder(1, new HandlerWrapper(new Handler(thread.getLooper())), seen::add);
        // After quit, a post to this thread's handler returns false, so 6 is stored but the
        // listener never hears it.
        thread.quit();
        new DispatchRunnable(holder, 28, (players.StateTransform) state -> (Integer) state + 5).run();
        assertEquals(6, holder.current);
        assertEquals("[2]", seen.toString());
    }

    @Test
    public void downloaderEngineAndChannel() throws Exception {
        DownloadWorker worker = new DownloadWorker(context);
        ArrayList<Object> list = new ArrayList<>(List.of("progress"));
        new DispatchRunnable(worker, 16, list).run();
        // Without a stored callback handle, kind 15 logs the fatal message and leaves the field
        // checked below null.
        new DispatchRunnable(worker, 15, context).run();
        assertEquals("Fatal: failed to find callback", ShadowLog.getLogsForTag("DownloadWorker").get(0).msg);
        assertNull(worker.J);
        DownloadWorker.c0 = null;
        // Storing handle 7 and registering its callback lets kind 15 start the engine; the second
        // worker's run adds no further callback, as the count of 1 shows.
        context.getSharedPreferences("vn.sampledev.downloader.pref", 0).edit().putLong("callback_dispatcher_handle_key", 7).commit();
        FlutterCallbackInformation.callbacks.put(7L, new FlutterCallbackInformation("cb"));
        new DispatchRunnable(worker, 15, context).run();
        new DispatchRunnable(new DownloadWorker(context), 15, context).run();
        DartRunner runner = DownloadWorker.c0.runner;
        assertEquals(1, runner.executedCallbacks.size());
        assertEquals("flutter_assets", ((Fm) runner.executedCallbacks.get(0)).bundlePath);
        assertSame(worker, worker.J.handler);
        // With the engine up, kind 16 sends on the background channel a pair whose second item is
        // list.
        new DispatchRunnable(worker, 16, list).run();
        Object[] sent = runner.sentMessages.get(0);
        assertEquals("vn.sampledev/downloader_background", sent[0]);
        assertEquals(List.of("", list), decode(sent[1]));
    }

    @Test
    public void javaScriptMessageReachesFlutter() throws Exception {
        IdentifierRegistry registry = new IdentifierRegistry();
        DartRunner runner = new DartRunner();
        ChannelProxy proxy = new ChannelProxy(new ListenerHolder(registry, runner));
        // Run directly, kind 17 fails while the proxy has no identifier.
        assertEquals("Could not find identifier for JavaScriptChannel.", assertThrows(IllegalStateException.class,
                () -> new DispatchRunnable(proxy, 17, "hi").run()).getMessage());
        registry.identifiers.put(proxy, 4L);
        // postMessage posts kind 17 to the main looper; once the looper is idled, the message goes
        // out as identifier 4 together with the text.
        proxy.postMessage("hello");
        shadowOf(Looper.getMainLooper()).idle();
        Object[] sent = runner.sentMessages.get(0);
        assertEquals("dev.flutter.pigeon.webview_flutter_android.JavaScriptChannelFlutterApi.postMessage", sent[0]);
        assertEquals(List.of(4L, "hello"), decode(sent[1]));
    }

    @Test
    public void resultReachesInnermostOnMainThread() {
        ResultWrapper inner = new ResultWrapper(null);
        // Each wrapper with a delegate posts the result to it on the main looper, so idling runs
        // both hops before the innermost one keeps r.
        new ResultWrapper(new ResultWrapper(inner)).success("r");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("r", inner.result);
    }
}

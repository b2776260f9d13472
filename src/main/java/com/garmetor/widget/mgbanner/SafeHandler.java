/*
 * Posts Runnables to an Android Handler through wrappers that hold them only by weak reference,
 * while a lock-guarded doubly linked list keeps each pending Runnable strongly reachable. wrap
 * links a new node right after the head and returns that node's RemovableTask, which is what the
 * Handler queues. Running the task unlinks its node and then runs the Runnable. remove unlinks a
 * node by Runnable identity and drops its queued task. The inner Handler is built without a
 * Looper, so a SafeHandler must be created on a thread that has one.
 */
package com.garmetor.widget.mgbanner;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 避免handler的内存泄漏
 */
public class SafeHandler {
    /**
     * A single lock shared by the head and every node, so all list changes are serialized.
     */
    private Lock lock = new ReentrantLock();
    /**
     * Sentinel node with a null task; the newest nodes sit right after it.
     */
    final TaskNode head = new TaskNode(lock, null);
    private final CallbackHandler handler = new CallbackHandler();

    private RemovableTask wrap(Runnable runnable) {
        if (runnable == null) {
            throw new NullPointerException("Runnable can't be null");
        }
        TaskNode node = new TaskNode(lock, runnable);
        head.insertAfter(node);
        return node.removable;
    }

    public final boolean post(Runnable runnable) {
        return handler.post(wrap(runnable));
    }

    public final boolean postDelayed(Runnable runnable,
                                     long delayMillis) {
        return handler.postDelayed(wrap(runnable), delayMillis);
    }

    /**
     * Only the first match from the head is unlinked, which is the latest post of that Runnable.
     * Earlier posts of the same instance stay queued. Nothing happens if the Runnable already ran
     * or was never posted.
     */
    public final void remove(Runnable runnable) {
        RemovableTask removable = head.findAndUnlink(runnable);
        if (removable != null) {
            handler.removeCallbacks(removable);
        }
    }

    static class TaskNode {
        final Runnable task;
        TaskNode next;
        TaskNode prev;
        Lock lock;

        final RemovableTask removable;

        public TaskNode(Lock lock, Runnable task) {
            this.task = task;
            this.lock = lock;
            removable = new RemovableTask(new WeakReference<>(task),
                    new WeakReference<>(this));
        }

        public void insertAfter(TaskNode node) {
            lock.lock();
            try {
                if (next != null) {
                    next.prev = node;
                }
                node.next = next;
                this.next = node;
                node.prev = this;
            } finally {
                lock.unlock();
            }
        }

        public RemovableTask unlink() {
            TaskNode removed;
            lock.lock();
            try {
                if (prev != null) {
                    prev.next = next;
                }
                if (next != null) {
                    next.prev = prev;
                }
                removed = this;
                removed.prev = null;
                removed.next = null;
            } finally {
                lock.unlock();
            }
            return removable;
        }

        /**
         * Runs with the lock held; unlink locks again, which the ReentrantLock allows for the same
         * thread. Matching is by reference, not equals.
         */
        public RemovableTask findAndUnlink(Runnable task) {
            lock.lock();
            try {
                TaskNode current = next;
                while (current != null) {
                    if (current.task == task) {
                        return current.unlink();
                    }
                    current = current.next;
                }
            } finally {
                lock.unlock();
            }
            return null;
        }
    }

    static class RemovableTask implements Runnable {
        private final WeakReference<Runnable> runnableRef;
        private final WeakReference<TaskNode> nodeRef;

        RemovableTask(WeakReference<Runnable> runnableRef,
                      WeakReference<TaskNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        /**
         * Unlinks first so the list no longer holds the Runnable, then runs it; a step is skipped
         * if its referent was collected.
         */
        @Override
        public void run() {
            Runnable task = runnableRef.get();
            TaskNode node = nodeRef.get();
            if (node != null) {
                node.unlink();
            }
            if (task != null) {
                task.run();
            }
        }
    }

    private static class CallbackHandler extends Handler {
        private final WeakReference<Handler.Callback> callbackRef = null;

        @Override
        public void handleMessage(Message msg) {
            if (callbackRef == null) {
                return;
            }
            Handler.Callback callback = callbackRef.get();
            if (callback == null) {
                return;
            }
            callback.handleMessage(msg);
        }
    }
}

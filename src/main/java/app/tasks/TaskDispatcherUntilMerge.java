package app.tasks;

/**
 * Only while TaskDispatcher.java is excluded from this branch's build (javac would pull that file in from the
 * source path for RunnableTask). Delete this file when TaskDispatcher.java joins the build.
 */
final class TaskDispatcher implements Runnable {
    TaskDispatcher(Object target, int taskId, Object argument) {
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("TaskDispatcher is not built on this branch");
    }
}

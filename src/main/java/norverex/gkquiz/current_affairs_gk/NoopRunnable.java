/*
 * Keeps a reference to a QuestionLoadThread and does nothing when run.
 */
package norverex.gkquiz.current_affairs_gk;

    /**
     * Does nothing.
     */
    class NoopRunnable implements Runnable {
        final QuestionLoadThread loader;

        NoopRunnable(QuestionLoadThread loader) {
            this.loader = loader;
        }

        @Override
        public void run() {
        }
    }
